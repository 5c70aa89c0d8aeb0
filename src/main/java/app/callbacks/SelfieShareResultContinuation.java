/*
 * Resumption frame for ScreenSlideShareResultSelfieFragment.setupMap: on resume it records the
 * value, flags labelState and calls setupMap again with the same fragment and this frame.
 */
package app.callbacks;

import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment;

public final class SelfieShareResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelState;
    public final ScreenSlideShareResultSelfieFragment fragment;
    public Object dataStart;

    public SelfieShareResultContinuation(ScreenSlideShareResultSelfieFragment fragment, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here lets setupMap tell a resumed call from a first call, per the
        // Kotlin coroutine frame convention.
        this.labelState |= 0x80000000;
        return ScreenSlideShareResultSelfieFragment.setupMap(this.fragment, this);
    }
}
