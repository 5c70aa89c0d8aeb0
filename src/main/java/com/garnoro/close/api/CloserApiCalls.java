package com.garnoro.close.api;

import callbacks.Callback;

import calls.ApiCall;

public final class CloserApiCalls {
  /**
   * Both callbacks are wrapped in a single CloserApiCallback, which decides which of them fires.
   */
  public static void submit(Callback callback, Callback callback2, ApiCall call) {
    call.enqueue(new CloserApiCallback<>(callback, callback2));
  }
}
