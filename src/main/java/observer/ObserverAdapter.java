package observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A live data observer that hands each value to a function. The kind names which merged observer
 * this is; every kind passes the value on unchanged.
 */
public final class ObserverAdapter implements Observer {
    public final int kind;
    public final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        this.function.invoke(value);
    }
}
