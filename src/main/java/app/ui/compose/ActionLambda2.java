/*
 * Wraps a zero-argument provider as a Function0 whose behaviour classId picks. For indices 0 to
 * 16, invoke runs the provider for its side effect, discards its result and returns Unit. For any
 * other index, invoke turns the provider's result into a Coil network client. The provider and
 * classId are fixed at construction.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;

import okhttp3.Call.Factory;


public final class ActionLambda2 implements Function0 {
    // Selects which of the merged lambda bodies get runs.
    public final int classId;
    /**
     * The provider every branch calls. Only branch 0 accepts null here; every other branch
     * dereferences it directly and throws NullPointerException if it is null.
     */
    public final Function0 $action;

    public ActionLambda2(Function0 provider, int classId) {
        this.classId = classId;
        this.$action = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // With a null provider, branch 0 does nothing and still returns Unit.
                Function0 provider = this.$action;
                if (provider != null) {
                    provider.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Branches 1 to 16 all have this same body: run the provider, ignore what it
                // returns, then break out to the Unit return after the switch.
                this.$action.invoke();
                break;
            case 2:
                this.$action.invoke();
                break;
            case 3:
                this.$action.invoke();
                break;
            case 4:
                this.$action.invoke();
                break;
            case 5:
                this.$action.invoke();
                break;
            case 6:
                this.$action.invoke();
                break;
            case 7:
                this.$action.invoke();
                break;
            case 8:
                this.$action.invoke();
                break;
            case 9:
                this.$action.invoke();
                break;
            case 10:
                this.$action.invoke();
                break;
            case 11:
                this.$action.invoke();
                break;
            case 12:
                this.$action.invoke();
                break;
            case 13:
                this.$action.invoke();
                break;
            case 14:
                this.$action.invoke();
                break;
            case 15:
                this.$action.invoke();
                break;
            case 16:
                this.$action.invoke();
                break;
            // Any classId outside 0 to 16, negative ones included, lands here. The provider must
            // yield a call factory, and a fresh network client is built on every call.
            default:
                Factory callFactory = (Factory) this.$action.invoke();
                return coil3.network.okhttp.OkHttpNetworkFetcher.asNetworkClient(callFactory);
        }
        // Only the breaks in branches 1 to 16 reach this line.
        return kotlin.Unit.INSTANCE;
    }
}
