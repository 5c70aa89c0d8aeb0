/*
 * Composable lambda that calls one of two renderers again with captured arguments, chosen by
 * classId: Sections.titledSection for classId 0, and SplitRows.splitRow for any other value. Both
 * branches reuse the three Object fields but cast them differently, so the constructor arguments
 * must match the chosen classId or invoke throws ClassCastException.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SplitX;
import nu.veldezo.event_core.data.model.UnitDistance;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

import section.Sections;

import split.SplitRows;

public final class SplitContentLambda implements Function2 {
    public final int $changed;
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    public final Object $timingReference;
    public final Object $unitDistance;
    public final Object $uniqueSplit;
    public final int $withStrava;

    public SplitContentLambda(Object unitDistance, Object splitX, Object participant, int i10, int i11, int i12) {
        this.classId = i12;
        this.$unitDistance = unitDistance;
        this.$uniqueSplit = splitX;
        this.$timingReference = participant;
        // The two int fields swap roles between branches. Branch 0 passes $withStrava through
        // updateChangedFlags as its flags and passes $changed unchanged. The other branch does the
        // reverse and passes $withStrava as a plain argument.
        this.$withStrava = i10;
        this.$changed = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // In branch 0, the fields named for unit distance, split and participant actually
                // hold a Function2 and two Strings.
                Function2 suspendFunction22 = (Function2) this.$unitDistance;
                String str = (String) this.$uniqueSplit;
                String str2 = (String) this.$timingReference;
                int iZ = ComposableHelpers.updateChangedFlags(this.$withStrava | 1);
                ((Number) obj2).intValue();
                Sections.titledSection(suspendFunction22, str, str2, (Composer) obj, iZ, this.$changed);
                return kotlin.z_2.a;
            default:
                UnitDistance unitDistance = (UnitDistance) this.$unitDistance;
                SplitX splitX = (SplitX) this.$uniqueSplit;
                Participant participant = (Participant) this.$timingReference;
                ((Number) obj2).intValue();
                int iZ2 = ComposableHelpers.updateChangedFlags(this.$changed | 1);
                SplitRows.splitRow(unitDistance, splitX, participant, this.$withStrava, (Composer) obj, iZ2);
                return kotlin.z_2.a;
        }
    }
}
