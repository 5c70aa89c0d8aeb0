/*
 * Calls a method on the bound receiver, chosen by a kind fixed at construction. The receiver is
 * cast to the type its kind expects, so a receiver of another type fails with a ClassCastException
 * only when invoked, and an unknown kind throws.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.profile.setup.ProfileSetupViewModel4;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment;

/**
 * Bound references to no-argument functions, picked by kind: 5 and 7 are the privacy page's
 * showNextPage, 6 the setup flow's showPincodeSetup.
 */
public final class ReceiverCallback extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    /**
     * The first six arguments go to the function reference base, which keeps the receiver and
     * name; kind only picks the branch in invoke.
     */
    public ReceiverCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 5:
            case 7:
                ((ProfileSetupPrivacyFragment) this.receiver).showNextPage();
                // Unit.INSTANCE stands for Kotlin's Unit result, since a Function0 returns an
                // object.
                return Unit.INSTANCE;
            case 6:
                ((ProfileSetupViewModel4) this.receiver).showPincodeSetup();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("No function reference " + getName() + " of kind " + this.kind);
        }
    }
}
