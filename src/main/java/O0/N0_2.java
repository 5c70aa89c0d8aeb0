package O0;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

import kotlin.jvm.functions.Function0;

/** A static composition local (staticCompositionLocalOf) under the name the lowered code builds it by. */
public final class N0_2 extends ProvidableCompositionLocal<Object> {
    public N0_2(Function0<?> defaultFactory) {
        super(defaultFactory);
    }

    /** provides(value). */
    public ProvidedValue<Object> a(Object value) {
        return provides(value);
    }

    @Override
    public ProvidedValue<Object> defaultProvidedValue$runtime(Object value) {
        return new ProvidedValue<>(this, value, value == null, null, null, null, false);
    }
}
