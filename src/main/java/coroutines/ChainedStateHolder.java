/*
 * Keeps the state of SuspendCall.call between suspensions: the current label, the last result, a
 * chained RequestHandler and the owning SuspendCall.
 */
package coroutines;

import postgrest.RequestHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state machine for SuspendCall.call
public final class ChainedStateHolder extends ContinuationImpl {
   public RequestHandler chainedCall;
   public int labelState;
   public Object result;
   public final SuspendCall owner;

   public ChainedStateHolder(SuspendCall oc, ContinuationImpl $completion) {
      super($completion);
      this.owner = oc;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the label's sign bit, then re-enters call with null arguments, so call takes its
      // state from this holder.
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.call(null, null, null, this);
   }
}
