/*
 * Keeps the state of MainLooperHolder.perform while it is suspended: a PostgrestClient, an
 * HttpResponse, the label and the last result.
 */
package coroutines;

import looper.MainLooperHolder;

import kotlin.coroutines.Continuation;

import io.ktor.client.statement.HttpResponse;

import postgrest.PostgrestClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state machine for MainLooperHolder.perform
public final class SuspendStateHolder extends ContinuationImpl {
   public PostgrestClient continuation;
   public HttpResponse responseHolder;
   public int labelState;
   public Object result;

   public SuspendStateHolder(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume. perform gets null arguments because the values it needs are
      // stored in this holder.
      this.labelState |= Integer.MIN_VALUE;
      return MainLooperHolder.perform(null, null, this);
   }
}
