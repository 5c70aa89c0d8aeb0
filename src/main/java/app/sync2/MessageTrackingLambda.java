/*
 * Coroutine body over one message for a ChatMessageService, with two behaviours picked by
 * caseIndex. Case 0 records the message as received through trackMessageReceived; any other value
 * inserts it with the service's chatMessageDao. Each invoke makes a fresh copy bound to the given
 * completion and runs it at once, returning Unit without suspending.
 */
package app.sync2;

import chat.ChatMessage;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

public final class MessageTrackingLambda extends te.i_2 implements Function2 {

    public final int caseIndex;
    public final ChatMessageService this$0;
    public final ChatMessage artifact;

    public MessageTrackingLambda(ChatMessageService chatmessageService, ChatMessage artifact, re.d_2 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.this$0 = chatmessageService;
        this.artifact = artifact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Vf.z_2 and the second to re.d_2 before create, so other
        // argument types throw ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return ((MessageTrackingLambda) create((Vf.z_2) obj, (re.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((MessageTrackingLambda) create((Vf.z_2) obj, (re.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final re.d_2 create(Object obj, re.d_2 completion) {
        // create maps case 0 to 0 and every other index to 1, so a copy keeps the same behaviour:
        // an instance built with 5 inserts, and so does its copy.
        switch (this.caseIndex) {
            case 0:
                return new MessageTrackingLambda(this.this$0, this.artifact, completion, 0);
            default:
                return new MessageTrackingLambda(this.this$0, this.artifact, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons instance = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.checkResult(result);
                ChatMessageService.trackMessageReceived(this.this$0, this.artifact);
                return kotlin.Unit.INSTANCE;
            default:
                CoroutineSingletons instance2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.checkResult(result);
                this.this$0.chatMessageDao.insert(this.artifact);
                return kotlin.Unit.INSTANCE;
        }
    }
}
