/*
 * Composable body for the timeline screen. It reads the event's name and subtitle, builds
 * callbacks bound to the fragment, checks which features are enabled, and hands everything to the
 * w1_2.c call. Each callback is cached in the composition and rebuilt only when the fragment
 * changes, so recompositions reuse the same objects. When both $showPrompt and $hasChannel are
 * true, it also composes the L_2.a call. That call's first callback is bound to the view model's
 * saveAlreadyOpenedEvent, and its content is a ScreenComposables built from the fragment.
 */
package timeline;

import app.ui.compose.ScreenComposables;

import androidx.compose.runtime.Composer;

import runtime.ComposerDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.click.ParticipantDetailActions;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;

import androidx.compose.material.K_2;
import androidx.compose.material3.L_2;
import androidx.compose.material3.e0_2;

import com.google.android.gms.internal.measurement.w1_2;

import java.util.Set;

import features.FeatureAccess;
import collections.ArrayUtils;
import lambdas.ComposableLambdas;

import event.state.EventState;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.global.Feature;

public final class TimelineContent implements Function2 {
    public final Event $event;
    public final TimelineFragment $fragment;
    public final boolean $hasChannel;
    public final boolean $isLiveTracking;
    public final boolean $isLoggedIn;
    /**
     * Only takes effect together with $hasChannel; either one alone shows no prompt.
     */
    public final boolean $showPrompt;

    public TimelineContent(Event event, TimelineFragment timelineFragment, boolean isLoggedIn, boolean hasChannel, boolean isLiveTracking, boolean showPrompt) {
        this.$event = event;
        this.$fragment = timelineFragment;
        this.$isLoggedIn = isLoggedIn;
        this.$hasChannel = hasChannel;
        this.$isLiveTracking = isLiveTracking;
        this.$showPrompt = showPrompt;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // The whole body is skipped only when the low two bits of i equal 2 and the composer
        // allows skipping; i = 0 or i = 1 always composes.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            Event event = this.$event;
            String name = event.getName();
            String subtitle = event.getSubtitle();
            androidx.compose.runtime.Composer composer2 = composer;
            // Each replace group below caches one callback in the composer's slot for its
            // position. The callback is recreated when composer.changed reports a different
            // fragment, or when the slot still holds ComposerDefaults.Empty on first composition.
            // The groups must keep their order, since cached values are matched by position, not
            // by key.
            composer2.startReplaceGroup(5004770);
            TimelineFragment timelineFragment = this.$fragment;
            boolean changed = composer2.changed(timelineFragment);
            Object remembered = composer2.rememberedValue();
            if (changed || remembered == ComposerDefaults.Empty) {
                remembered = new ParticipantDetailActions(0, timelineFragment, TimelineFragment.class, "switchEvent", "switchEvent()V", 0, 9);
                composer2.updateRememberedValue(remembered);
            }
            KFunction kFunction = (KFunction) remembered;
            composer2.endReplaceGroup();
            FeatureAccess featureAccess = FeatureAccess.INSTANCE;
            // containsAll on a one-element list is true only when that feature is in
            // FeatureAccess.enabledFeatures; here that is LIVE_TRACKING, and PROFILE on the next
            // line.
            Feature[] features = {Feature.LIVE_TRACKING};
            featureAccess.getClass();
            Set<Feature> set = FeatureAccess.enabledFeatures;
            boolean containsAll = set.containsAll(ArrayUtils.toList(features));
            boolean containsAll2 = set.containsAll(ArrayUtils.toList(new Feature[]{Feature.PROFILE}));
            composer2.startReplaceGroup(5004770);
            boolean changed2 = composer2.changed(timelineFragment);
            Object remembered2 = composer2.rememberedValue();
            if (changed2 || remembered2 == ComposerDefaults.Empty) {
                remembered2 = new ParticipantDetailActions(0, timelineFragment, TimelineFragment.class, "openLastCloseChannel", "openLastCloseChannel()V", 0, 10);
                composer2.updateRememberedValue(remembered2);
            }
            KFunction kFunction2 = (KFunction) remembered2;
            composer2.endReplaceGroup();
            // Reads the event currently held by EventState rather than $event, so hasDetails is
            // false when that flow holds null or its event has no description.
            Event event3 = EventState.INSTANCE.getEventFlow().getValue();
            boolean hasDetails = (event3 != null ? event3.getDescription() : null) != null;
            composer2.startReplaceGroup(5004770);
            boolean changed3 = composer2.changed(timelineFragment);
            Object remembered3 = composer2.rememberedValue();
            if (changed3 || remembered3 == ComposerDefaults.Empty) {
                remembered3 = new ParticipantDetailActions(0, timelineFragment, TimelineFragment.class, "openSettingsScreen", "openSettingsScreen()V", 0, 11);
                composer2.updateRememberedValue(remembered3);
            }
            KFunction kFunction3 = (KFunction) remembered3;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(5004770);
            boolean changed4 = composer2.changed(timelineFragment);
            Object remembered4 = composer2.rememberedValue();
            if (changed4 || remembered4 == ComposerDefaults.Empty) {
                // TimelineClickHandler variants 7 and 8 become the two Function0 arguments placed
                // right after the subtitle.
                remembered4 = new TimelineClickHandler(timelineFragment, 7);
                composer2.updateRememberedValue(remembered4);
            }
            Function0 provider = (Function0) remembered4;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(5004770);
            boolean changed5 = composer2.changed(timelineFragment);
            Object remembered5 = composer2.rememberedValue();
            if (changed5 || remembered5 == ComposerDefaults.Empty) {
                remembered5 = new TimelineClickHandler(timelineFragment, 8);
                composer2.updateRememberedValue(remembered5);
            }
            Function0 provider2 = (Function0) remembered5;
            composer2.endReplaceGroup();
            // Arguments are positional: name and subtitle, then the two handlers, then
            // switchEvent, openLastCloseChannel and openSettingsScreen. They are followed by
            // isLoggedIn, hasChannel, isLiveTracking, the LIVE_TRACKING check, hasDetails and the
            // PROFILE check. Swapping two booleans still compiles but passes the wrong flag.
            w1_2.c(null, name, subtitle, provider, provider2, (Function0) kFunction, (Function0) kFunction2, (Function0) kFunction3, this.$isLoggedIn, this.$hasChannel, this.$isLiveTracking, containsAll, hasDetails, containsAll2, composer, 0, 0);
            if (this.$showPrompt && this.$hasChannel) {
                e0_2 sheetState = L_2.f(6, 2, composer);
                TimelineFragment timelineFragment2 = this.$fragment;
                KProperty[] $$delegatedProperties = app.util.DelegatedProperties.of(TimelineFragment.class);
                EventDetailViewModel viewModel = timelineFragment2.getTimelineViewModel();
                androidx.compose.runtime.Composer composer3 = composer;
                composer3.startReplaceGroup(5004770);
                // This cached callback is keyed on the view model from getTimelineViewModel, not
                // on the fragment, so it is rebuilt only when that view model instance changes.
                boolean changed6 = composer3.changed(viewModel);
                Object remembered6 = composer3.rememberedValue();
                if (changed6 || remembered6 == ComposerDefaults.Empty) {
                    remembered6 = new ParticipantDetailActions(0, viewModel, EventDetailViewModel.class, "saveAlreadyOpenedEvent", "saveAlreadyOpenedEvent()V", 0, 12);
                    composer3.updateRememberedValue(remembered6);
                }
                KFunction kFunction4 = (KFunction) remembered6;
                composer3.endReplaceGroup();
                // The content lambda is remembered under a fixed key and wraps ScreenComposables
                // variant 2 with the fragment.
                L_2.a((Function0) kFunction4, null, sheetState, 0.0f, null, composer3.consume(K_2.a).b(), 0L, 0.0f, 0L, null, null, null, ComposableLambdas.remember(-1005472380, new ScreenComposables(2, this.$fragment), composer3), composer3, 805306368);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
