package androidx.lifecycle;

/** Lifecycle observer whose implementations handle creation in b(). */
public interface h_2 extends DefaultLifecycleObserver {
    default void b(LifecycleOwner owner) {
    }

    @Override
    default void onCreate(LifecycleOwner owner) {
        b(owner);
    }
}
