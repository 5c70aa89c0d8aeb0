package app.ui.compose;

import kotlin.jvm.functions.Function0;

import http.CallFactory;

import network.NetworkClient;

/**
 * Seventeen bodies share this class. Only case 0 tolerates a null $action.
 */
public final class ActionLambda2 implements Function0 {
    // Selects which of the merged lambda bodies get runs.
    public final int classId;
    public final Function0 $action;

    public ActionLambda2(Function0 provider, int i10) {
        this.classId = i10;
        this.$action = provider;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            // A null action is skipped here and the unit result is still returned.
            case 0:
                Function0 provider = this.$action;
                if (provider != null) {
                    provider.get();
                }
                return kotlin.z_2.a;
            // Cases 1 to 16 call $action without a null check, so a null action throws
            // NullPointerException.
            case 1:
                this.$action.get();
                break;
            case 2:
                this.$action.get();
                break;
            case 3:
                this.$action.get();
                break;
            case 4:
                this.$action.get();
                break;
            case 5:
                this.$action.get();
                break;
            case 6:
                this.$action.get();
                break;
            case 7:
                this.$action.get();
                break;
            case 8:
                this.$action.get();
                break;
            case 9:
                this.$action.get();
                break;
            case 10:
                this.$action.get();
                break;
            case 11:
                this.$action.get();
                break;
            case 12:
                this.$action.get();
                break;
            case 13:
                this.$action.get();
                break;
            case 14:
                this.$action.get();
                break;
            case 15:
                this.$action.get();
                break;
            case 16:
                this.$action.get();
                break;
            // Any classId outside 0 to 16, negative ones included, lands here. The provider must
            // yield a CallFactory, and a fresh NetworkClient is built on every get.
            default:
                CallFactory callFactory = (CallFactory) this.$action.get();
                return new NetworkClient(callFactory);
        }
        return kotlin.z_2.a;
    }
}
