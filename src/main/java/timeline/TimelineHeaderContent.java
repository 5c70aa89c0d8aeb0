/*
 * Composable body for a timeline header. It reads whether $visibleState is true and gets the event
 * color from EventState. It passes them, with $headerType, a cached callback and $showDivider, to
 * the c2_2.d call. Reading the state's value during composition ties this body to that state, so a
 * change to it triggers recomposition.
 */
package timeline;

import androidx.compose.runtime.Composer;

import runtime.ComposerDefaults;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.internal.measurement.c2_2;

import app.dispatch2.CallbackDispatcher;
import androidx.compose.ui.graphics.ColorKt;
import event.state.EventState;

import nu.veldezo.event_core.feature.timeline.UpdateHeaderType;

public final class TimelineHeaderContent implements Function2 {
    public final UpdateHeaderType $headerType;
    public final boolean $showDivider;
    public final MutableState $visibleState;
    public final ComposeViewHolder $viewModel;

    public TimelineHeaderContent(UpdateHeaderType headerType, ComposeViewHolder viewModel, boolean showDivider, MutableState visibleState) {
        this.$headerType = headerType;
        this.$viewModel = viewModel;
        this.$showDivider = showDivider;
        this.$visibleState = visibleState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Skipped only when the low two bits of i equal 2 and the composer allows skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            State state = this.$visibleState;
            boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
            long color = ColorKt.Color(EventState.getEventColor());
            androidx.compose.runtime.Composer composer2 = composer;
            // The CallbackDispatcher with variant 12 is built around $viewModel and the visible
            // state. It is cached in the composition and rebuilt only when composer.changed
            // reports a different view model or the slot is still empty.
            composer2.startReplaceGroup(-1633490746);
            boolean changed = composer2.changed(this.$viewModel);
            Object remembered = composer2.rememberedValue();
            if (changed || remembered == ComposerDefaults.Empty) {
                remembered = new CallbackDispatcher(12, this.$viewModel, state);
                composer2.updateRememberedValue(remembered);
            }
            composer2.endReplaceGroup();
            c2_2.d(this.$headerType, booleanValue, color, (Function1) remembered, this.$showDivider, composer2, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
