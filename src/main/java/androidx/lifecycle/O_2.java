package androidx.lifecycle;

/** Observer whose implementations receive each value in a(). */
public interface O_2 extends Observer<Object> {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
