/*
 * Function2 that renders a participant row. It calls showParticipantItem with the captured
 * participant, active flag, distance and callback, and the Composer passed as the first argument.
 */
package app.tracking.map;

import nu.veldezo.event_core.data.model.Participant;

import app.ui.race.AbstractDecoder;

public final class ParticipantPassingInvoker implements kotlin.jvm.functions.Function2 {
    public final Participant participant;
    public final boolean isActive;
    public final double distance;
    public final Ce.k_2 callback;

    public ParticipantPassingInvoker(Participant participant, boolean isActive, double distance, Ce.k_2 callback, int changed) {
        this.participant = participant;
        this.isActive = isActive;
        this.distance = distance;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = O0.b_2.z(1);
        AbstractDecoder.showParticipantItem(this.participant, this.isActive, this.distance, this.callback, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
