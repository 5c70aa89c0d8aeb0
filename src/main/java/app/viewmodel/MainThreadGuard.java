/*
 * Requires a call on the Android main thread and an empty pending set, and throws otherwise.
 */
package app.viewmodel;

import errors.IteratorErrors;

import looper.MainLooperHolder;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final HashSet pending = new HashSet<>();

    public final void assertEmpty() {
        // The main thread is looked up on first use, then reused from MainLooperHolder.
        if (MainLooperHolder.mainThread == null) {
            MainLooperHolder.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != MainLooperHolder.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.pending.iterator();
        // Any element fails the check; the thrown error comes from IteratorErrors using the
        // iterator.
        if (iterator.hasNext()) {
            throw IteratorErrors.unexpectedElement(iterator);
        }
    }
}
