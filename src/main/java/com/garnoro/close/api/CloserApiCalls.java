/*
 * Queues the Retrofit call asynchronously, handing both callbacks to a CloserApiCallback that
 * receives the outcome.
 */
package com.garnoro.close.api;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public final class CloserApiCalls {
  public static void submit(Function1 callback, Function1 callback2, Call call) {
    call.enqueue(new CloserApiCallback<>(callback, callback2));
  }
}
