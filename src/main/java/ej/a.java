package ej;

import timber.log.Timber;

/** The log the callers reach as tl.a.a, written through Timber. */
public final class a {
    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    /** Debug message. */
    public final void c(String message) {
        Timber.d(message);
    }

    /** Error with its throwable. */
    public final void d(Throwable throwable) {
        Timber.e(throwable);
    }

    /** Warning. */
    public final void f(String message) {
        Timber.w(message);
    }

    /** Information. */
    public final void h(String message) {
        Timber.i(message);
    }
}
