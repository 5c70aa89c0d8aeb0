/*
 * Listener on the replay slider: a saves whether the view model was playing and cancels the replay
 * job, and b calls play only when that saved flag is set, so playback restarts only if it had been
 * running.
 */
package app.replay;

import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment;

public final class ReplaySliderListener2 implements com.google.android.material.slider.b_2 {
    public final RaceReplayFragment fragment;
    public boolean resumeAfterDrag;

    public ReplaySliderListener2(RaceReplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.google.android.material.slider.g_2 slider) {
        RaceReplayFragment fragment = this.fragment;
        Boolean playing = (Boolean) fragment.getViewModel().playingState.getValue();
        // A null playing state counts as not playing.
        resumeAfterDrag = playing != null ? playing.booleanValue() : false;
        fragment.getViewModel().cancelReplayJob();
    }

    @Override
    public final void b(com.google.android.material.slider.g_2 slider) {
        if (resumeAfterDrag) {
            resumeAfterDrag = true;
            fragment.getViewModel().play();
        }
    }

}
