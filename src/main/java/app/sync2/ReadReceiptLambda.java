/*
 * Coroutine body that passes one ImageMeta to a stored callback; case 0 and every other caseIndex
 * both just invoke the callback with the artifact. Each invoke creates a fresh copy bound to the
 * given continuation and runs its body at once, returning Unit without suspending.
 */
package app.sync2;

import chat.ImageMeta;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

public final class ReadReceiptLambda extends te.i_2 implements Function2 {

    public final int caseIndex;
    /**
     * Despite the this$0 name, this holds the Function1 callback, not an enclosing instance; every
     * copy that create makes reuses it unchanged.
     */
    public final Function1 this$0;
    public final ImageMeta artifact;

    public ReadReceiptLambda(Function1 callback, ImageMeta artifact, re.d_2 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.this$0 = callback;
        this.artifact = artifact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return ((ReadReceiptLambda) create((Vf.z_2) obj, (re.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((ReadReceiptLambda) create((Vf.z_2) obj, (re.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final re.d_2 create(Object obj, re.d_2 continuation) {
        // Copies keep case 0 as 0 and turn any other index into 1. Since both cases behave alike,
        // this mapping does not change the outcome.
        switch (this.caseIndex) {
            case 0:
                return new ReadReceiptLambda(this.this$0, this.artifact, continuation, 0);
            default:
                return new ReadReceiptLambda(this.this$0, this.artifact, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.checkResult(result);
                this.this$0.invoke(this.artifact);
                return kotlin.Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.checkResult(result);
                this.this$0.invoke(this.artifact);
                return kotlin.Unit.INSTANCE;
        }
    }
}
