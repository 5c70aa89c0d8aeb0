/*
 * Supplies one callable object whose invoke either draws one of several Compose screens or, for
 * switchIds outside 0 to 17, compares two candidates with two targets. In the drawing branches p1
 * is the Composer and p2 a number of change flags. Such a branch may skip its group, then casts
 * payload and extra to the screen's state and its host fragment, view model, colour or callback.
 * Callbacks handed to child composables are cached in the composer's remembered slots and rebuilt
 * only when a captured object changes instance. SwitchIds 14 to 17 call private helpers that
 * follow the same pattern.
 */
package app.click

import android.content.Context
import android.graphics.Color
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.g1_2
import androidx.compose.material.q0_2
import androidx.compose.ui.platform.LocalContext
import app.actions.SheetAction
import app.chat.coroutine.FunctionRefAdapter
import app.callbacks.SheetCallback
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer as ForecastChartState
import app.collections.CollectionUtils
import app.search.CompareWithScreenContent as CompareWithScreenKt
import app.search.CompareWithUiState
import app.search.RankingViewModel
import app.compare2.CompareToCategoryFragmentArgs
import app.compare3.ParticipantWithSplits
import app.compare3.UiItems
import compare.CompareSharedViewModel as CompareViewModel
import app.dispatch.ComposableHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import runtime.emit
import runtime.end
import event.state.EventState
import app.effects.ParticipantBlinkEffectStart
import app.event.ui.ParticipantBlinkEffect
import app.event.ui.ComposeViewHolder as ParticipantItemActions
import app.event.ui.ParticipantListItem
import app.eventargs.CompareToEventFragmentArgs
import app.eventcompare.CompareToEventScreen
import androidx.compose.foundation.lazy.LazyListState as ForecastListState
import app.format.DateFormatting
import androidx.compose.ui.graphics.Color as ComposeColor
import runtime.packed
import lambdas.ComposableLambdas
import layout.BoxLayouts as Layouts
import app.list.model.AlternateIcon
import app.list.model.PrimaryIcon
import app.list.model.TickerCheckpoint as RouteCheckpoint
import app.list.model.TickerMessage as RouteLoaded
import app.list.model.TrackingUiState as RouteState
import app.list.model.SecondaryIcon
import app.list.model.RouteLoaded as TrackingLoaded
import app.livedata.LiveDataState
import app.mapui.MapControls
import app.matching.MatchCandidate
import app.matching.MatchTarget
import app.palette.ThemeColors
import app.prefs.AppPreferences
import app.reference.TickerFunctionRef
import app.routemap.RouteMapSettingsHandler
import app.routemap.RouteMapViewModel
import app.state.StateCollection
import app.theme.AppTypography
import app.ticker.TickerCards
import app.timetable.RaceSummary as ElevationChartKt
import app.timetable.ElevationUiState
import app.timetable.ElevationViewModel
import app.timetable.ParticipantElevationInfo
import app.timetable.TimetableViewModel
import app.tracking.map.MapHandler
import app.tracking.map.ScopedEffect
import app.tracking.map.TrackingViewModel
import app.tracx.TracxUi
import app.tracxargs.CompareToTracxFragmentArgs
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.Modifiers as Modifier2
import app.weather.WeatherAlertUiState
import screens.ScreenEffect
import app.click.RaceInfoContent as QueryHolder
import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.measurement.N1
import kotlin.jvm.internal.Ref
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SearchWidgetState
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment
import nu.veldezo.event_core.feature.plus.compare.category.CompareToCategoryFragment
import nu.veldezo.event_core.feature.plus.compare.event.CompareToEventFragment
import nu.veldezo.event_core.feature.plus.compare.tracx.CompareToTracxFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.feature.tracking.MapViewMode
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet
import weather.detail.WeatherAlertList
import weather.detail.WeatherDetailState
import weather.detail.WeatherDetailViewModel
import weather.WeatherForecastBottomSheetArgs
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

// Compose content lambdas of several screens, selected by switchId.
class ScreenLambda(
    val switchId: Int,
    val payload: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Draws the comparison list for a CompareToTracxFragment taken from payload, using the rows in
     * extra's UiItems. Each row is rebuilt with a colour before the list goes to
     * TracxUi.CompareList, along with a cached callback bound to the fragment's close method. Both
     * casts throw ClassCastException if switchId 14 is built with other types.
     */
    private fun composeCompareList(p1: Any?, p2: Any?): Any? {
        val activity = payload as CompareToTracxFragment
        val composer = p1 as Composer
        // The group is skipped only when the low two bits of the flags equal 0b10 and the composer
        // reports skipping; any other flag value runs the whole body again, even when the composer
        // could skip.
        if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val p11 = composer as ComposerImpl
            // This replaceable group holds a single remembered slot; the matching end(false) must
            // run before the next group opens, or later slot reads shift.
            p11.startReplaceableGroup(5004770)
            val onBackPressFragmentView = p11.changedInstance(activity)
            var backPressCallback = p11.rememberedValue()
            // rememberedValue returns Composer.Empty on first composition, so the callback is
            // built then, and again only when changedInstance sees a different fragment object;
            // otherwise the cached one is reused and child composables get a stable reference.
            if (onBackPressFragmentView || backPressCallback == Composer.Empty) {
                // The reference is bound to the fragment by method name and JVM signature, so it
                // calls close() on the instance that was captured when it was built.
                backPressCallback = TrackingMapHandlerRef(0, activity, CompareToTracxFragment::class.java, "close", "close()V", 0, 26)
                p11.updateRememberedValue(backPressCallback)
            }
            p11.end(false)

            // The rows are read as ParticipantWithSplits; the new list's capacity is only a sizing
            // hint, and the list still grows if more rows arrive.
            val comparisonParticipants = (extra as UiItems).items as Iterable<ParticipantWithSplits>
            val mappedItems = ArrayList<ParticipantWithSplits>(CollectionUtils.collectionSizeOrDefault(comparisonParticipants, 10))
            // Rows are appended in source order, so the output list matches the input one-to-one.
            for (item in comparisonParticipants) {
                val participant = item.participant
                val splits = item.splits
                // The followed participant gets the selected colour, others their assigned colour or black
                val selectionColor = if (participant.id == (activity.args.value as CompareToTracxFragmentArgs).participantId) {
                    (activity.compareViewModel.value as CompareViewModel).colors.selectedColor
                } else {
                    ((activity.compareViewModel.value as CompareViewModel).colors.colorById[participant.id] as Int?) ?: Color.BLACK
                }
                // The rebuilt row takes the colour first, then the original splits and
                // participant. Example: if the args participantId is 7, the row with id 7 gets
                // selectedColor, a row with id 9 that is in colorById gets its mapped colour, and
                // one with id 12 that is not in the map gets Color.BLACK.
                mappedItems.add(ParticipantWithSplits(selectionColor, splits, participant))
            }
            // The cached slot holds a plain Any?, so it is cast back to () -> Unit at the call
            // site.
            TracxUi.CompareList(backPressCallback as () -> Unit, mappedItems, p11, 0)
        }
        // Unit is returned on both the skipped and the composed paths to satisfy invoke's Any?
        // return type.
        return Unit
    }

    /**
     * Shows alert details for the WeatherAlertDetailBottomSheet in extra, using the alert list
     * from payload's WeatherAlertUiState. It caches one click callback and one dismiss action,
     * both built over the sheet, and passes them with the alerts to
     * CollectionUtils.WeatherAlertDetail.
     */
    private fun composeWeatherAlert(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        val sheet = extra as WeatherAlertDetailBottomSheet
        // The sheet is cast before this check, so a wrong extra throws even on a pass that would
        // be skipped.
        if ((intValue and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // The alert list is read only after the skip check, so a skipped pass never touches
            // payload.
            val alerts = (payload as WeatherAlertUiState).alerts
            val p11 = composer as ComposerImpl
            p11.startReplaceableGroup(5004770)
            val sheetChanged = p11.changedInstance(sheet)
            var alertCallback = p11.rememberedValue()
            // The click callback is a one-argument SheetCallback over the sheet; it is rebuilt
            // only on first composition or when the sheet instance changes.
            if (sheetChanged || alertCallback == Composer.Empty) {
                alertCallback = SheetCallback(10, sheet)
                p11.updateRememberedValue(alertCallback)
            }
            val onAlertClick = alertCallback as (Any?) -> Unit
            p11.end(false)

            // The dismiss action lives in its own group right after the click callback. Slots are
            // matched by position, so swapping these two blocks would hand each block the other's
            // cached object, and the casts below would fail.
            p11.startReplaceableGroup(5004770)
            val sheetChangedForDismiss = p11.changedInstance(sheet)
            var dismissCallback = p11.rememberedValue()
            if (sheetChangedForDismiss || dismissCallback == Composer.Empty) {
                // SheetAction takes no argument when invoked, unlike the SheetCallback above,
                // which is why it is cast to () -> Unit.
                dismissCallback = SheetAction(6, sheet)
                p11.updateRememberedValue(dismissCallback)
            }
            val onDismiss = dismissCallback as () -> Unit
            p11.end(false)

            // Alerts come first, then the click callback, then the dismiss action; the trailing 0
            // is passed through to the call.
            CollectionUtils.WeatherAlertDetail(alerts, onAlertClick, onDismiss, p11, 0)
        }
        return Unit
    }

    /**
     * Draws the ticker card on the route map: a RouteCheckpoint shows a checkpoint card and a
     * RouteLoaded a message card. A null state draws nothing, and any other RouteState subtype
     * throws NoWhenBranchMatchedException. Both cards get a cached callback bound to
     * RouteMapViewModel's removeTicker.
     */
    private fun composeRouteMap(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        val fragment = extra as RouteMapFragment
        // The state is nullable; null means no ticker and is handled last.
        val state = payload as RouteState?
        if ((intValue and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // Each outcome opens its own outer group with a distinct key, so the composer can tell
            // whether the card on screen changed kind since the last pass.
            if (state is RouteCheckpoint) {
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(-990364527)
                val checkpointName = state.name
                val checkpointTime = state.time

                // fragment.viewModel is read on every pass; the callback below is rebuilt only if
                // this returns a different instance.
                val removeTicker = fragment.viewModel

                p11.startReplaceableGroup(5004770)
                val tickerRemoved = p11.changedInstance(removeTicker)
                var undo = p11.rememberedValue()
                if (tickerRemoved || undo == Composer.Empty) {
                    // The reference calls removeTicker() on the view model captured here, not on
                    // whatever fragment.viewModel returns later.
                    undo = TickerFunctionRef(0, removeTicker, RouteMapViewModel::class.java, "removeTicker", "removeTicker()V", 0, 14)
                    p11.updateRememberedValue(undo)
                }
                p11.end(false)

                // The checkpoint card gets the name, the time, the remove callback and 0.0f for
                // its float parameter.
                TickerCards.showCheckpoint(checkpointName, checkpointTime, undo as () -> Unit, 0.0f, p11, 0, 8)
                // This closes the outer checkpoint group; the inner remember group is already
                // closed above, so the groups stay nested in order.
                p11.end(false)
            } else if (state is RouteLoaded) {
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(-990008926)
                // A loaded ticker carries four fields, passed to the message card in this order.
                val loadedTitle = state.title
                val loadedSubtitle = state.subtitle
                val loadedNote = state.note
                val loadedDistance = state.distance

                val removeTicker = fragment.viewModel

                p11.startReplaceableGroup(5004770)
                val tickerRemoved = p11.changedInstance(removeTicker)
                var undo = p11.rememberedValue()
                if (tickerRemoved || undo == Composer.Empty) {
                    undo = TickerFunctionRef(0, removeTicker, RouteMapViewModel::class.java, "removeTicker", "removeTicker()V", 0, 15)
                    p11.updateRememberedValue(undo)
                }
                p11.end(false)

                // 0.0f goes before the callback here, whereas showCheckpoint takes the callback
                // before the float.
                TickerCards.showMessage(loadedTitle, loadedSubtitle, loadedNote, loadedDistance, 0.0f, undo as () -> Unit, p11, 0, 16)
                p11.end(false)
            } else {
                // Any other non-null subtype is treated as impossible: its group is still opened
                // and closed, so the group stack stays balanced when the exception is thrown.
                if (state != null) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(-170496376)
                    p11.end(false)
                    throw NoWhenBranchMatchedException()
                }
                // For a null state an empty group is recorded, so moving between no ticker and a
                // ticker swaps groups by key instead of leaving a gap.
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(-989578243)
                p11.end(false)
            }
        }
        return Unit
    }

    /**
     * Draws the map controls for the RouteMapFragment in payload, with extra as a no-argument
     * action. The view mode comes from a lifecycle-aware flow and the tracking state from
     * LiveData, so a change in either recomposes this body. Three RouteMapSettingsHandler objects,
     * built with the indexes 0, 1 and 2, are cached and passed as the three control handlers.
     */
    private fun composeTrackingMap(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        val onMapAction = extra as () -> Unit
        val fragment = payload as RouteMapFragment
        if ((intValue and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // The collected value is cast to MapViewMode, so the flow must emit that type; a null
            // would throw here.
            val mapViewMode = StateCollection.collectAsStateWithLifecycle(fragment.viewModel.mapViewMode, composer).value as MapViewMode
            val trackingState = LiveDataState.observeAsState(fragment.viewModel.trackingState, composer).value
            val mapType = fragment.mapType
            val pois = fragment.pois
            // The route control is enabled only once the tracking state is TrackingLoaded; while
            // it is null or any other state, the flag is false.
            val mapRouteEnabled = trackingState is TrackingLoaded

            val p11 = composer as ComposerImpl
            p11.startReplaceableGroup(-1633490746)
            // Each handler captures both fragment and onMapAction, so a change in either one
            // rebuilds it. The non-short-circuit or makes sure both changed checks run, keeping
            // their slots in step on every pass.
            val firstChanged = p11.changedInstance(fragment) or p11.changed(onMapAction)
            var firstHandler = p11.rememberedValue()
            if (firstChanged || firstHandler == Composer.Empty) {
                // Only the last argument differs between the three handlers; index 0 is the first
                // handler passed to MapControls.draw.
                firstHandler = RouteMapSettingsHandler(fragment, onMapAction, 0)
                p11.updateRememberedValue(firstHandler)
            }
            val onFirst = firstHandler as (Any?) -> Unit
            p11.end(false)

            // The three groups use the same key but sit at fixed positions, so each keeps its own
            // handler as long as the order stays 0, 1, 2.
            p11.startReplaceableGroup(-1633490746)
            val secondChanged = p11.changedInstance(fragment) or p11.changed(onMapAction)
            var secondHandler = p11.rememberedValue()
            if (secondChanged || secondHandler == Composer.Empty) {
                secondHandler = RouteMapSettingsHandler(fragment, onMapAction, 1)
                p11.updateRememberedValue(secondHandler)
            }
            val onSecond = secondHandler as (Any?) -> Unit
            p11.end(false)

            p11.startReplaceableGroup(-1633490746)
            val thirdChanged = p11.changedInstance(fragment) or p11.changed(onMapAction)
            var thirdHandler = p11.rememberedValue()
            if (thirdChanged || thirdHandler == Composer.Empty) {
                thirdHandler = RouteMapSettingsHandler(fragment, onMapAction, 2)
                p11.updateRememberedValue(thirdHandler)
            }
            val onThird = thirdHandler as (Any?) -> Unit
            p11.end(false)

            // false is passed in the slot where the tracking-map variant passes activity.trail;
            // the handlers follow in index order.
            MapControls.draw(mapViewMode, mapType, pois, mapRouteEnabled, false, onFirst, onSecond, onThird, p11, 0, 16)
        }
        return Unit
    }

    /**
     * Dispatches on switchId. Branches 0 to 13 are inline composable bodies, 14 to 17 call the
     * private helpers, and any other value runs the match check. In the composable branches p1
     * must be a Composer and p2 a Number, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            // Draws an icon whose size argument comes from payload as a nullable Float, with 0f
            // used when it is null, and whose tint is extra as a nullable Compose Color.
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val dp = payload as Float?
                val mod = F1_2.F(Modifier, dp?.toFloat() ?: 0f)
                // The icon comes from TracxUi.icon() on every pass; nothing here caches it.
                val icon = TracxUi.icon()
                val argb = extra as ComposeColor?
                val p11 = composer as ComposerImpl
                // This group only wraps the composition-local reads, so they are tracked whether
                // or not extra supplies a colour.
                p11.startReplaceableGroup(-1193889671)
                // Without an explicit colour the current content colour and alpha are used
                val color: Long = argb?.packed() ?: ComposeColor.copyWithAlpha(
                    (p11.consume(LocalContentColor) as ComposeColor).packed(),
                    (p11.consume(LocalContentAlpha) as Number).toFloat(), 14)
                p11.end(false)
                // The icon is given no content description (null), the size modifier and the
                // packed colour.
                q0_2.b(icon, null, mod, color, p11, 48, 0)
                return Unit
            }
            // Shows elevation content for a ParticipantDetailBottomSheetFragment from payload, but
            // only when the elevation state has points. RaceState from extra is read only inside
            // that branch.
            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val activity = payload as ParticipantDetailBottomSheetFragment
                // The holder is captured before the skip check, but its value is read only below,
                // after the check.
                val elevationViewModel = activity.elevationViewModel

                if ((intValue and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                // Elevation state and selected info are collected with lifecycle awareness; the
                // comparison list uses emptyList as its initial value, so the first frame already
                // has a list to key on.
                val elevationData = StateCollection.collectAsStateWithLifecycle((elevationViewModel.value as ElevationViewModel).elevationState, composer).value as ElevationUiState
                val comparisonParticipants = StateCollection.collectAsState(activity.mainViewModel().comparisonParticipants, emptyList<Any?>(), composer).value as List<*>
                // The selected info is cast to a non-null ParticipantElevationInfo, so the flow
                // must not emit null.
                val selectedComparisonData = StateCollection.collectAsStateWithLifecycle((elevationViewModel.value as ElevationViewModel).selectedElevationInfo, composer).value as ParticipantElevationInfo

                // Example: a state with zero elevation points composes nothing and starts no
                // effect; when points arrive, recomposition enters this branch.
                if (elevationData.elevationPoints.isNotEmpty()) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(-1633490746)
                    // Both the fragment and the participant list are checked; a new list instance
                    // rebuilds the ScreenEffect passed to the effect below.
                    val changed = p11.changedInstance(activity) or p11.changedInstance(comparisonParticipants)
                    var comparisonCallback = p11.rememberedValue()
                    if (changed || comparisonCallback == Composer.Empty) {
                        comparisonCallback = ScreenEffect(activity, comparisonParticipants, null, 0)
                        p11.updateRememberedValue(comparisonCallback)
                    }
                    val effect = comparisonCallback as (Any?, Any?) -> Any?
                    p11.end(false)

                    // The participant list is passed as the key argument along with the effect, so
                    // a different list goes in with each new collected value.
                    ComposableHelpers.LaunchedEffect(effect, p11, comparisonParticipants)

                    // The payload's race state is cast only here, after the points check, so an
                    // empty state never reads extra.
                    val state = extra as RaceState
                    // The detail content is wrapped as a composable lambda holding elevation data,
                    // participants, race state and selected info, then drawn inside
                    // ProvideAppTypography.
                    val participantDetail = ComposableLambdas.composableLambda(
                        -1336884264,
                        QueryHolder(elevationData, comparisonParticipants, state, selectedComparisonData, 0),
                        p11
                    )
                    AppTypography.ProvideAppTypography(null, false, null, participantDetail, p11, 3072, 7)
                }
                return Unit
            }
            // Branches 2, 3 and 4 share one shape: payload is the list of ListShortcut links, and
            // extra is the participant-detail fragment for after, before or during the race. A
            // cached reference to that fragment's openPersonalUrl is passed with the links.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val links = payload as List<ListShortcut>
                val activity = extra as ParticipantDetailAfterFragment

                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(5004770)
                val openLink = p11.changedInstance(activity)
                var currentCallback = p11.rememberedValue()
                if (openLink || currentCallback == Composer.Empty) {
                    // The adapter binds the one-argument openPersonalUrl, which takes a
                    // ListShortcut, on the captured fragment; it is rebuilt only when the fragment
                    // instance changes.
                    currentCallback = FunctionRefAdapter(1, activity, ParticipantDetailAfterFragment::class.java, "openPersonalUrl", "openPersonalUrl(Lnu/veldezo/event_core/data/model/ListShortcut;)V", 0, 4)
                    p11.updateRememberedValue(currentCallback)
                }
                p11.end(false)

                // The cached callback is cast to (ListShortcut) -> Unit and passed after the
                // links.
                F1_2.a(null, links, currentCallback as (ListShortcut) -> Unit, p11, 0)
                return Unit
            }
            // Same as branch 2, except that extra is a ParticipantDetailBeforeFragment.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val links = payload as List<ListShortcut>
                val activity = extra as ParticipantDetailBeforeFragment

                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(5004770)
                val openLink = p11.changedInstance(activity)
                var currentCallback = p11.rememberedValue()
                if (openLink || currentCallback == Composer.Empty) {
                    // The method name and signature match branch 2; only the bound class differs.
                    currentCallback = FunctionRefAdapter(1, activity, ParticipantDetailBeforeFragment::class.java, "openPersonalUrl", "openPersonalUrl(Lnu/veldezo/event_core/data/model/ListShortcut;)V", 0, 5)
                    p11.updateRememberedValue(currentCallback)
                }
                p11.end(false)

                F1_2.a(null, links, currentCallback as (ListShortcut) -> Unit, p11, 0)
                return Unit
            }
            // Same as branch 2, except that extra is a ParticipantDetailDuringFragment.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val links = payload as List<ListShortcut>
                val activity = extra as ParticipantDetailDuringFragment

                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(5004770)
                val openLink = p11.changedInstance(activity)
                var currentCallback = p11.rememberedValue()
                if (openLink || currentCallback == Composer.Empty) {
                    // The method name and signature match branch 2; only the bound class differs.
                    currentCallback = FunctionRefAdapter(1, activity, ParticipantDetailDuringFragment::class.java, "openPersonalUrl", "openPersonalUrl(Lnu/veldezo/event_core/data/model/ListShortcut;)V", 0, 6)
                    p11.updateRememberedValue(currentCallback)
                }
                p11.end(false)

                F1_2.a(null, links, currentCallback as (ListShortcut) -> Unit, p11, 0)
                return Unit
            }
            // Renders one participant row from the Participant in payload, with extra as the row's
            // actions. During a live race it also starts a blink effect and a pace effect that
            // share the row's pacer and pace flag.
            5 -> {
                val composer = p1 as Composer
                val p2i = (p2 as Number).toInt()
                val participant = payload as Participant

                if ((p2i and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val p11 = composer as ComposerImpl
                // The Android context is read from LocalContext and handed to the row content.
                val context = p11.consume(LocalContext) as Context

                // An ObjectRef lets the row content and the blink effect share one ProgressPacer
                // through the same holder.
                val holder = Ref.ObjectRef<app.race.ProgressPacer>()
                val participantRef = participant.copy()
                val eventState = participant.state
                // The pacer is built from participant.copy() rather than from the payload object
                // itself.
                holder.element = app.race.ProgressPacer(participantRef, null)

                // Starts enabled only for a participant running longer than 30 minutes in a live race
                val runningTimeInMinutes = participantRef.elapsedSeconds / 60
                // The pace flag is remembered once with no keys, so later changes in elapsed time
                // or race state do not reset it; only code holding the MutableState can change it.
                // Example: 2,000 elapsed seconds gives 33 minutes, which in a DURING race starts
                // it true, while 1,800 seconds gives exactly 30 and starts it false.
                p11.startReplaceableGroup(1849434622)
                var enablePaceAnimation = p11.rememberedValue()
                if (enablePaceAnimation == Composer.Empty) {
                    enablePaceAnimation = ComposableHelpers.remember(runningTimeInMinutes > 30L && eventState.raceState == RaceState.DURING)
                    p11.updateRememberedValue(enablePaceAnimation)
                }
                val paceAnimationState = enablePaceAnimation as androidx.compose.runtime.MutableState<Boolean>
                p11.end(false)

                // Icons are chosen in priority order: own participant first, then a followed
                // profile, otherwise the primary icon. A null profile counts as not followed.
                val listItemIcon = if (participant.isOwnParticipant) {
                    SecondaryIcon.INSTANCE
                } else if (participant.profile?.isFollowed == true) {
                    AlternateIcon.INSTANCE
                } else PrimaryIcon.INSTANCE

                val itemActions = extra as ParticipantItemActions
                // The row content gets the participant, the pacer holder, the context, the icon,
                // the actions, the running minutes and the pace flag.
                AppTypography.ProvideAppTypography(
                    null, false, null,
                    ComposableLambdas.composableLambda(-158253902, ParticipantListItem(participant, holder, context, listItemIcon, itemActions, runningTimeInMinutes, paceAnimationState), p11),
                    p11, 3072, 7
                )

                // The effects run only while the race state is DURING; in any other state the row
                // is drawn without them.
                if (eventState.raceState == RaceState.DURING) {
                    // The blink-start effect is keyed on Unit, so its key never changes across
                    // passes.
                    ComposableHelpers.LaunchedEffect(ParticipantBlinkEffectStart(holder, participant, null, 24), p11, Unit)
                    // The pace flag's current value is read here so it can serve as an effect key.
                    val isTimeChange = paceAnimationState.value as Boolean
                    val shortAddress = participant.liveTrackingKey()

                    // The blink effect captures the participant and the pace flag; it is rebuilt
                    // only when the participant instance changes.
                    p11.startReplaceableGroup(-1633490746)
                    val currentParticipant = p11.changedInstance(participant)
                    var communityEventDetailPage = p11.rememberedValue()
                    if (currentParticipant || communityEventDetailPage == Composer.Empty) {
                        communityEventDetailPage = ParticipantBlinkEffect(participant, paceAnimationState, null, 0)
                        p11.updateRememberedValue(communityEventDetailPage)
                    }
                    val blinkEffect = communityEventDetailPage as (Any?, Any?) -> Any?
                    p11.end(false)

                    // The effect is keyed on the pace flag and the live tracking key, so toggling
                    // the flag or getting a new key gives it new keys.
                    ComposableHelpers.LaunchedEffectWithKeys(isTimeChange, shortAddress, blinkEffect, p11)
                }
                return Unit
            }
            // Builds the compare-with search screen from the CompareWithUiState in payload and the
            // CompareWithFragment in extra. Eight RankingViewModel method references and the
            // fragment's close method are cached, then passed with the state fields to
            // CompareWithScreen.
            6 -> {
                val composer = p1 as Composer
                val p2i = (p2 as Number).toInt()
                val state = payload as CompareWithUiState
                val activity = extra as CompareWithFragment
                // Each remember block reads viewModel.value on its own, and every block checks
                // whatever instance that read returns.
                val fragmentView = activity.viewModel

                if ((p2i and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val participantNameSearchTerm = state.query
                // searchResults holds the selected ranking id and goes first in the screen call.
                val searchResults = state.selectedRankingId
                val rankings = state.rankings
                val comparisonParticipants = state.participants
                val searchWidgetState = state.searchWidgetState

                val p11 = composer as ComposerImpl
                val searchWidgetStateRef = fragmentView.value as RankingViewModel
                // Each group pairs one method reference with one slot. Slots are positional, so
                // adding, removing or reordering blocks changes which cached callback each block
                // reads back.
                p11.startReplaceableGroup(5004770)
                val updateSearch = p11.changedInstance(searchWidgetStateRef)
                var currentSearchCallback = p11.rememberedValue()
                if (updateSearch || currentSearchCallback == Composer.Empty) {
                    // This adapter takes a SearchWidgetState argument; the one below takes the
                    // participant id as a Long.
                    currentSearchCallback = FunctionRefAdapter(1, searchWidgetStateRef, RankingViewModel::class.java, "updateSearchWidgetState", "updateSearchWidgetState(Lnu/veldezo/event_core/data/model/SearchWidgetState;)V", 0, 7)
                    p11.updateRememberedValue(currentSearchCallback)
                }
                p11.end(false)

                val participantsRef = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val shouldSelectParticipant = p11.changedInstance(participantsRef)
                var currentSelectCallback = p11.rememberedValue()
                if (shouldSelectParticipant || currentSelectCallback == Composer.Empty) {
                    currentSelectCallback = FunctionRefAdapter(1, participantsRef, RankingViewModel::class.java, "onParticipantSelected", "onParticipantSelected(J)V", 0, 8)
                    p11.updateRememberedValue(currentSelectCallback)
                }
                p11.end(false)

                val addParticipantRef = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val addParticipant = p11.changedInstance(addParticipantRef)
                var currentAddCallback = p11.rememberedValue()
                if (addParticipant || currentAddCallback == Composer.Empty) {
                    // No-argument methods use TrackingMapHandlerRef, while methods with one
                    // argument use FunctionRefAdapter.
                    currentAddCallback = TrackingMapHandlerRef(0, addParticipantRef, RankingViewModel::class.java, "onAddParticipants", "onAddParticipants()V", 0, 1)
                    p11.updateRememberedValue(currentAddCallback)
                }
                p11.end(false)

                val favoritesClickCallback = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val onFavoritesClick = p11.changedInstance(favoritesClickCallback)
                var currentFavoritesCallback = p11.rememberedValue()
                if (onFavoritesClick || currentFavoritesCallback == Composer.Empty) {
                    currentFavoritesCallback = TrackingMapHandlerRef(0, favoritesClickCallback, RankingViewModel::class.java, "onFavoritesClicked", "onFavoritesClicked()V", 0, 2)
                    p11.updateRememberedValue(currentFavoritesCallback)
                }
                p11.end(false)

                val rankingSelectedAdd = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val rankingAddCallback = p11.changedInstance(rankingSelectedAdd)
                var currentRankingCallback = p11.rememberedValue()
                if (rankingAddCallback || currentRankingCallback == Composer.Empty) {
                    // The ranking click passes a Long ranking id, matching the (Long) -> Unit cast
                    // in the call.
                    currentRankingCallback = FunctionRefAdapter(1, rankingSelectedAdd, RankingViewModel::class.java, "onRankingClicked", "onRankingClicked(J)V", 0, 9)
                    p11.updateRememberedValue(currentRankingCallback)
                }
                p11.end(false)

                val loadsResultsRef = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val shouldLoadMore = p11.changedInstance(loadsResultsRef)
                var currentLoadMoreCallback = p11.rememberedValue()
                if (shouldLoadMore || currentLoadMoreCallback == Composer.Empty) {
                    currentLoadMoreCallback = TrackingMapHandlerRef(0, loadsResultsRef, RankingViewModel::class.java, "loadMoreParticipants", "loadMoreParticipants()V", 0, 3)
                    p11.updateRememberedValue(currentLoadMoreCallback)
                }
                p11.end(false)

                // Taken from state.isEnabled and passed right after the load-more callback.
                val canLoadMore = state.isEnabled

                val onQueryChangeRef = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val queryChangeCallback = p11.changedInstance(onQueryChangeRef)
                var currentQueryCallback = p11.rememberedValue()
                if (queryChangeCallback || currentQueryCallback == Composer.Empty) {
                    currentQueryCallback = FunctionRefAdapter(1, onQueryChangeRef, RankingViewModel::class.java, "onQueryChange", "onQueryChange(Ljava/lang/String;)V", 0, 10)
                    p11.updateRememberedValue(currentQueryCallback)
                }
                p11.end(false)

                // The back callback is keyed on the fragment rather than the view model, because
                // it calls the fragment's own close().
                p11.startReplaceableGroup(5004770)
                val onBackPressFragmentView = p11.changedInstance(activity)
                var backPressCallback = p11.rememberedValue()
                if (onBackPressFragmentView || backPressCallback == Composer.Empty) {
                    backPressCallback = TrackingMapHandlerRef(0, activity, CompareWithFragment::class.java, "close", "close()V", 0, 4)
                    p11.updateRememberedValue(backPressCallback)
                }
                p11.end(false)

                // Taken from state.isLoading and passed last, after the refresh and back
                // callbacks.
                val isContentRefreshing = state.isLoading

                val refreshContentRef = fragmentView.value as RankingViewModel
                p11.startReplaceableGroup(5004770)
                val refreshContent = p11.changedInstance(refreshContentRef)
                var currentRefreshCallback = p11.rememberedValue()
                if (refreshContent || currentRefreshCallback == Composer.Empty) {
                    currentRefreshCallback = TrackingMapHandlerRef(0, refreshContentRef, RankingViewModel::class.java, "refreshResults", "refreshResults()V", 0, 5)
                    p11.updateRememberedValue(currentRefreshCallback)
                }
                p11.end(false)

                // The positional order must match CompareWithScreen: selected ranking, rankings
                // and participants, then callbacks mixed with the load-more flag, widget state,
                // query, refresh and loading flag.
                CompareWithScreenKt.CompareWithScreen(searchResults, rankings, comparisonParticipants, currentSelectCallback as (Long) -> Unit, currentAddCallback as () -> Unit, currentFavoritesCallback as () -> Unit, currentRankingCallback as (Long) -> Unit, currentLoadMoreCallback as () -> Unit, canLoadMore, searchWidgetState, currentSearchCallback as (SearchWidgetState) -> Unit, participantNameSearchTerm, currentQueryCallback as (String) -> Unit, currentRefreshCallback as () -> Unit, backPressCallback as () -> Unit, isContentRefreshing, p11, 0)
                return Unit
            }
            // Category comparison: the fragment comes from payload and the rows from extra's
            // UiItems. Rows get the same colouring as composeCompareList, with the followed id
            // read from CompareToCategoryFragmentArgs.
            7 -> {
                val activity = payload as CompareToCategoryFragment
                val composer = p1 as Composer

                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(5004770)
                val onBackPressFragmentView = p11.changedInstance(activity)
                var backPressCallback = p11.rememberedValue()
                if (onBackPressFragmentView || backPressCallback == Composer.Empty) {
                    // Rebuilt only on first composition or when the fragment instance changes.
                    backPressCallback = TrackingMapHandlerRef(0, activity, CompareToCategoryFragment::class.java, "close", "close()V", 0, 6)
                    p11.updateRememberedValue(backPressCallback)
                }
                p11.end(false)

                val comparisonParticipants = extra as UiItems
                val intermediateParticipants = comparisonParticipants.items as Iterable<ParticipantWithSplits>

                val mappedItems = ArrayList<ParticipantWithSplits>(CollectionUtils.collectionSizeOrDefault(intermediateParticipants, 10))
                for (item in intermediateParticipants) {
                    val p2 = item.participant
                    val findRotationByFileName = item.splits
                    // args and the compare view model are read through .value once per row, not
                    // once per pass.
                    val isColorSelected = p2.id == (activity.args.value as CompareToCategoryFragmentArgs).participantId

                    // The followed participant gets the selected colour, others their assigned colour or black
                    val selectionColor = if (isColorSelected) (activity.compareViewModel.value as CompareViewModel).colors.selectedColor
                    else ((activity.compareViewModel.value as CompareViewModel).colors.colorById[p2.id] as Int?) ?: Color.BLACK

                    // The new row keeps the original splits and participant, with only the colour
                    // chosen here.
                    mappedItems.add(ParticipantWithSplits(selectionColor, findRotationByFileName, p2))
                }

                // The close callback and the coloured rows are passed together inside the block
                // given to emit.
                p11.emit { com.bumptech.glide.c_2.a(backPressCallback as () -> Unit, mappedItems) }
                return Unit
            }
            // Event comparison: same steps as branch 7, with the followed id read from
            // CompareToEventFragmentArgs and the rows drawn by CompareToEventScreen.CompareList.
            8 -> {
                val activity = payload as CompareToEventFragment
                val composer = p1 as Composer

                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(5004770)
                val onBackPressed = p11.changedInstance(activity)
                var deeplinkState = p11.rememberedValue()
                if (onBackPressed || deeplinkState == Composer.Empty) {
                    // The cached back callback calls close() on the captured
                    // CompareToEventFragment.
                    deeplinkState = TrackingMapHandlerRef(0, activity, CompareToEventFragment::class.java, "close", "close()V", 0, 14)
                    p11.updateRememberedValue(deeplinkState)
                }
                p11.end(false)

                val participants = extra as UiItems
                val showSelectedList = participants.items as Iterable<ParticipantWithSplits>

                val participantList = ArrayList<ParticipantWithSplits>(CollectionUtils.collectionSizeOrDefault(showSelectedList, 10))

                // An explicit iterator walks the rows in order, so participantList keeps the
                // source order.
                val m = showSelectedList.iterator()
                while (m.hasNext()) {
                    val s1 = m.next()
                    val p2 = s1.participant
                    val paginationConfig = s1.splits
                    // The selected colour goes to the followed participant; any other id uses its
                    // colorById entry or Color.BLACK when the map has none.
                    val item = if (p2.id == (activity.args.value as CompareToEventFragmentArgs).participantId) (activity.compareViewModel.value as CompareViewModel).colors.selectedColor
                    else ((activity.compareViewModel.value as CompareViewModel).colors.colorById[p2.id] as Int?) ?: Color.BLACK
                    participantList.add(ParticipantWithSplits(item, paginationConfig, p2))
                }
                // The close callback comes first, then the coloured list.
                CompareToEventScreen.CompareList(deeplinkState as () -> Unit, participantList, p11, 0)
                return Unit
            }
            // Timetable ticker: the same branching as composeRouteMap, but the state is shown for
            // a TimetableFragment, removeTicker is bound on its TimetableViewModel, and both cards
            // get 0.75f instead of 0.0f.
            9 -> {
                val composer = p1 as Composer
                val p2i = (p2 as Number).toInt()
                val fragment = extra as TimetableFragment
                val state = payload as RouteState?

                if ((p2i and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                // The checkpoint case returns right after closing its outer group, so the later
                // branches never run in the same pass.
                if (state is RouteCheckpoint) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(-1638088050)
                    val checkpointName = state.name
                    val checkpointTime = state.time

                    val removeTicker = fragment.timetableViewModel

                    p11.startReplaceableGroup(5004770)
                    val tickerRemoved = p11.changedInstance(removeTicker)
                    var undo = p11.rememberedValue()
                    if (tickerRemoved || undo == Composer.Empty) {
                        // The reference calls removeTicker() on the timetable view model captured
                        // at build time.
                        undo = TrackingMapHandlerRef(0, removeTicker, TimetableViewModel::class.java, "removeTicker", "removeTicker()V", 0, 18)
                        p11.updateRememberedValue(undo)
                    }
                    p11.end(false)

                    // Here the float argument is 0.75f, the value that differs from the route-map
                    // and tracking-map cards.
                    TickerCards.showCheckpoint(checkpointName, checkpointTime, undo as () -> Unit, 0.75f, p11, 3072, 0)
                    p11.end(false)
                    return Unit
                }
                if (state is RouteLoaded) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(-1637685825)
                    val loadedTitle = state.title
                    val loadedSubtitle = state.subtitle
                    val loadedNote = state.note
                    val loadedDistance = state.distance

                    val removeTicker = fragment.timetableViewModel

                    p11.startReplaceableGroup(5004770)
                    val tickerRemoved = p11.changedInstance(removeTicker)
                    var undo = p11.rememberedValue()
                    if (tickerRemoved || undo == Composer.Empty) {
                        undo = TrackingMapHandlerRef(0, removeTicker, TimetableViewModel::class.java, "removeTicker", "removeTicker()V", 0, 19)
                        p11.updateRememberedValue(undo)
                    }
                    p11.end(false)

                    // The message card also gets 0.75f, placed before the callback.
                    TickerCards.showMessage(loadedTitle, loadedSubtitle, loadedNote, loadedDistance, 0.75f, undo as () -> Unit, p11, 24576, 0)
                    p11.end(false)
                    return Unit
                }
                // Any other non-null subtype balances its group and then throws
                // NoWhenBranchMatchedException.
                if (state != null) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(-2131053286)
                    p11.end(false)
                    throw NoWhenBranchMatchedException()
                }
                // A null state records an empty group and draws nothing.
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(-1637209975)
                p11.end(false)
                return Unit
            }
            // Race summary: the name, the average speed in the user's unit, the start time and two
            // counts are turned into strings for ElevationSummary. Here extra is the Context and
            // payload the Race.
            10 -> {
                val p11 = p1 as Composer
                val p2i = (p2 as Number).toInt()
                val context = extra as Context
                val race = payload as Race

                if ((p2i and 0b11) == 0b10 && (p11 as ComposerImpl).skipping) {
                    (p11 as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                // The display name is built with the context, so it follows the device's
                // resources.
                val elevationGainUnit = race.displayName(context)
                val performanceRange = race.stats
                val averageSpeedKph = race.averageSpeed
                // The speed unit is read twice, once for the label resource and once for the
                // conversion; both reads must return the same unit for the label to match the
                // number.
                val averageSpeedUnitResId = AppPreferences.getSpeedUnit().unitResId
                val averageSpeedUnit = context.getString(averageSpeedUnitResId)

                // Average speed depending on the user selected unit
                val speed = AppPreferences.getSpeedUnit()
                // The when covers both UnitSpeed values, so it yields a string for every unit.
                val averageSpeed = when (speed) {
                    UnitSpeed.KILOMETERS_PER_HOUR -> {
                        // toInt truncates toward zero: 12.9 km/h shows as 12.
                        val averageSpeedRounded = averageSpeedKph.toInt()
                        "$averageSpeedRounded $averageSpeedUnit"
                    }
                    UnitSpeed.MILES_PER_HOUR -> {
                        // Converts kilometres to miles per hour. Example: 25.0 / 1.60934 ≈ 15.53,
                        // which shows as 15.
                        val averageSpeedInMph = averageSpeedKph / 1.60934
                        val averageSpeedRounded = averageSpeedInMph.toInt()
                        "$averageSpeedRounded $averageSpeedUnit"
                    }
                }

                // Start time
                val raceStart = race.startTime
                // A null start time shows "-"; otherwise the time is formatted with the pattern
                // HH:mm.
                val startTime = if (raceStart != null) DateFormatting.format("HH:mm", raceStart) else "-"

                // The participant count, with null treated as 0, becomes maxAltitude.
                val maxAltitude = (performanceRange.participantCount ?: 0).toString()
                // The finisher count, with null treated as 0, becomes minAltitude, so the card
                // always shows two numbers.
                val minAltitude = (performanceRange.finisherCount ?: 0).toString()

                // The five strings go in this order: name, speed, start time, then the two counts.
                ElevationChartKt.ElevationSummary(elevationGainUnit, averageSpeed, startTime, maxAltitude, minAltitude, p11, 0)
                return Unit
            }
            // Tracking ticker: the same branching as composeRouteMap for a TrackingMapFragment in
            // extra, with removeTicker bound on its TrackingViewModel and 0.0f for both cards.
            11 -> {
                val composer = p1 as Composer
                val p2i = (p2 as Number).toInt()
                val activity = extra as TrackingMapFragment
                val state = payload as RouteState?

                if ((p2i and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                if (state is RouteCheckpoint) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(692441507)
                    val checkpointName = state.name
                    val checkpointTime = state.time

                    // The tracking view model is read on every pass; the callback is rebuilt only
                    // when that instance changes.
                    val removeTicker = activity.trackingViewModel

                    p11.startReplaceableGroup(5004770)
                    val tickerRemoved = p11.changedInstance(removeTicker)
                    var undo = p11.rememberedValue()
                    if (tickerRemoved || undo == Composer.Empty) {
                        undo = TrackingMapHandlerRef(0, removeTicker, TrackingViewModel::class.java, "removeTicker", "removeTicker()V", 0, 21)
                        p11.updateRememberedValue(undo)
                    }
                    p11.end(false)

                    // Same arguments as the route-map checkpoint card.
                    TickerCards.showCheckpoint(checkpointName, checkpointTime, undo as () -> Unit, 0.0f, p11, 0, 8)
                    p11.end(false)
                    return Unit
                }
                if (state is RouteLoaded) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(692797108)
                    val loadedTitle = state.title
                    val loadedSubtitle = state.subtitle
                    val loadedNote = state.note
                    val loadedDistance = state.distance

                    val removeTicker = activity.trackingViewModel

                    p11.startReplaceableGroup(5004770)
                    val tickerRemoved = p11.changedInstance(removeTicker)
                    var undo = p11.rememberedValue()
                    if (tickerRemoved || undo == Composer.Empty) {
                        undo = TrackingMapHandlerRef(0, removeTicker, TrackingViewModel::class.java, "removeTicker", "removeTicker()V", 0, 22)
                        p11.updateRememberedValue(undo)
                    }
                    p11.end(false)

                    // Same arguments as the route-map message card.
                    TickerCards.showMessage(loadedTitle, loadedSubtitle, loadedNote, loadedDistance, 0.0f, undo as () -> Unit, p11, 0, 16)
                    p11.end(false)
                    return Unit
                }
                // Any other non-null subtype balances its group and then throws
                // NoWhenBranchMatchedException.
                if (state != null) {
                    val p11 = composer as ComposerImpl
                    p11.startReplaceableGroup(299429686)
                    p11.end(false)
                    throw NoWhenBranchMatchedException()
                }
                // A null state records an empty group and draws nothing.
                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(693227791)
                p11.end(false)
                return Unit
            }
            // Map controls for the TrackingMapFragment in payload, with extra as a no-argument
            // callback. Three MapHandler objects, built with the indexes 0, 1 and 2, are cached
            // and rebuilt when the fragment or the callback changes, then drawn with the view
            // mode, map type, POIs, route flag and trail.
            12 -> {
                val composer = p1 as Composer
                val p2i = (p2 as Number).toInt()
                val pageScroll = extra as () -> Unit
                val activity = payload as TrackingMapFragment

                if ((p2i and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                // Collected with lifecycle awareness and cast to MapViewMode, so a null emission
                // would throw.
                val mapViewMode = StateCollection.collectAsStateWithLifecycle(activity.trackingViewModel.mapViewMode, composer).value as MapViewMode
                val mapType = activity.mapType
                val pois = activity.pois
                // Like mapViewMode, this is observed as state.
                val mapRouteEnabled = LiveDataState.observeAsState(activity.trackingViewModel.trackingState, composer).value is TrackingLoaded
                // activity.trail is passed in the slot where composeTrackingMap passes false.
                val trail = activity.trail

                val p11 = composer as ComposerImpl
                p11.startReplaceableGroup(-1633490746)
                // Both checks are stored in vals before the test, so both always run and keep
                // their slots in step.
                val onZoomIn = p11.changedInstance(activity)
                val mapHideReasonConfigValue = p11.changed(pageScroll)
                var expiredTicketType = p11.rememberedValue()
                if (onZoomIn or mapHideReasonConfigValue || expiredTicketType == Composer.Empty) {
                    // Index 0 marks the first of the three handlers; all three capture the same
                    // fragment and callback.
                    expiredTicketType = MapHandler(activity, pageScroll, 0)
                    p11.updateRememberedValue(expiredTicketType)
                }
                val firstHandler = expiredTicketType as (Any?) -> Unit
                p11.end(false)

                p11.startReplaceableGroup(-1633490746)
                val showPoisControl = p11.changedInstance(activity)
                val isMapMoving = p11.changed(pageScroll)
                var onPoiClick = p11.rememberedValue()
                if (showPoisControl or isMapMoving || onPoiClick == Composer.Empty) {
                    onPoiClick = MapHandler(activity, pageScroll, 1)
                    p11.updateRememberedValue(onPoiClick)
                }
                val secondHandler = onPoiClick as (Any?) -> Unit
                p11.end(false)

                p11.startReplaceableGroup(-1633490746)
                val trailingAccessory = p11.changedInstance(activity)
                val miniMapActivityExit = p11.changed(pageScroll)
                var onTrailClick = p11.rememberedValue()
                if (trailingAccessory or miniMapActivityExit || onTrailClick == Composer.Empty) {
                    onTrailClick = MapHandler(activity, pageScroll, 2)
                    p11.updateRememberedValue(onTrailClick)
                }
                val thirdHandler = onTrailClick as (Any?) -> Unit
                p11.end(false)

                // The handlers are passed in index order; the trailing ints are 0 and 0 here,
                // versus 0 and 16 in composeTrackingMap.
                MapControls.draw(mapViewMode, mapType, pois, mapRouteEnabled, trail, firstHandler, secondHandler, thirdHandler, p11, 0, 0)
                return Unit
            }
            // Weather forecast sheet: a layout node is started and filled by hand. When the hourly
            // list is empty it shows a progress indicator; otherwise it remembers list and chart
            // state, starts a forecast effect and draws the forecast view. payload is the
            // WeatherDetailState, and extra the bottom sheet that holds the view model and
            // arguments.
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b11) == 0b10 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                    return Unit
                }
                val fillElement = androidx.compose.foundation.layout.d_2.c
                val uiState = payload as WeatherDetailState
                val bottomSheet = extra as WeatherForecastBottomSheet
                val viewModelRef = bottomSheet.viewModelLazy
                val uiState1 = bottomSheet.argsLazy

                // The box measure policy aligns children to the top start; false is passed as its
                // second argument.
                val weatherBoxMeasurePolicy = Layouts.measurePolicy(Alignment.TopStart, false)

                // The key hash and the local map are read before the node starts so they can be
                // set on it.
                val p1i = composer as ComposerImpl
                val compoundKeyHash = p1i.compoundKeyHash
                val currentCompositionLocalMap = p1i.currentCompositionLocalMap
                val materializeModifier = Modifier2.materialize(composer, fillElement)
                val nodeFactory = androidx.compose.ui.node.j_2.b

                // On insert the node is created from the factory; on later passes the existing
                // node is reused, which keeps the child state below.
                p1i.startNode()
                if (p1i.inserting) {
                    p1i.createNode(nodeFactory)
                } else {
                    p1i.useNode()
                }

                // The measure policy, the local map, the key hash and the modifier are set on the
                // current node, in that order.
                ComposableHelpers.set(androidx.compose.ui.node.j_2.g, composer, weatherBoxMeasurePolicy)
                ComposableHelpers.set(androidx.compose.ui.node.j_2.f, composer, currentCompositionLocalMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                // The key hash is written only on insert or when the remembered value differs from
                // the current compoundKeyHash.
                if (p1i.inserting || p1i.rememberedValue() != compoundKeyHash) {
                    N1.q(compoundKeyHash, p1i, compoundKeyHash, setCompositeKeyHash)
                }
                ComposableHelpers.set(androidx.compose.ui.node.j_2.d, composer, materializeModifier)

                // The branch depends only on whether hourlyForecasts is empty, and each branch has
                // its own group key, so switching between them replaces the content.
                if (uiState.hourlyForecasts.isEmpty()) {
                    p1i.startReplaceableGroup(2067144824)
                    // Nothing to show yet: a centred progress indicator
                    val center = Alignment.Center
                    g1_2.b(androidx.compose.foundation.layout.b_2.a.a(Modifier, center), ThemeColors.primary(composer), 0.0f, 0L, 0, composer, 0, 28)
                    p1i.end(false)
                } else {
                    p1i.startReplaceableGroup(2067506284)

                    // The list state and the chart state are remembered without keys, so scroll
                    // position and chart model last as long as this branch stays composed.
                    p1i.startReplaceableGroup(1849434622)
                    var combinedFlows = p1i.rememberedValue()
                    if (combinedFlows == Composer.Empty) {
                        combinedFlows = ForecastListState()
                        p1i.updateRememberedValue(combinedFlows)
                    }
                    val turbulence = combinedFlows as ForecastListState

                    var p0 = N1.j(p1i, false, 1849434622)
                    if (p0 == Composer.Empty) {
                        p0 = ForecastChartState()
                        p1i.updateRememberedValue(p0)
                    }
                    val timeDifference = p0 as ForecastChartState
                    p1i.end(false)

                    val hourlyForecasts = uiState.hourlyForecasts
                    val selectedHourlyForecast = uiState.selectedOption
                    p1i.startReplaceableGroup(-1746271574)
                    // The forecast effect captures uiState and both remembered states; a new
                    // instance of any of them rebuilds it.
                    val changed = p1i.changedInstance(uiState) or p1i.changedInstance(turbulence) or p1i.changedInstance(timeDifference)
                    var hourlyForecastRow = p1i.rememberedValue()
                    if (changed || hourlyForecastRow == Composer.Empty) {
                        hourlyForecastRow = ScopedEffect(uiState, turbulence, timeDifference, null, 6)
                        p1i.updateRememberedValue(hourlyForecastRow)
                    }
                    val forecastEffect = hourlyForecastRow as (Any?, Any?) -> Any?
                    p1i.end(false)

                    // Keyed on the hourly list and the selected option, so the effect gets new
                    // keys whenever either changes.
                    ComposableHelpers.LaunchedEffectWithKeys(hourlyForecasts, selectedHourlyForecast, forecastEffect, composer)

                    // Falls back to the date from the sheet arguments when the state has none
                    val finalRequest = uiState.date
                    // An empty state date falls back to the sheet arguments. Parsing throws
                    // DateTimeParseException if the chosen string is not an ISO offset date-time.
                    val mealDate = ZonedDateTime.parse(
                        if (finalRequest.length == 0) (uiState1.value as WeatherForecastBottomSheetArgs).date else finalRequest,
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    )
                    val currentSportForecast = uiState.title
                    val performanceForecastOptions = uiState.hourlyForecasts
                    val selectedPerformanceForecastSport = uiState.selectedIndex

                    // Three view model methods are bound below: sport selection, hourly option
                    // selection and day selection. Each is rebuilt only when the view model
                    // instance changes.
                    val updateSelectedSportRef = viewModelRef.value as WeatherDetailViewModel
                    p1i.startReplaceableGroup(5004770)
                    val updateSelectedSport = p1i.changedInstance(updateSelectedSportRef)
                    var currentUpdateSelectedSportCallback = p1i.rememberedValue()
                    if (updateSelectedSport || currentUpdateSelectedSportCallback == Composer.Empty) {
                        currentUpdateSelectedSportCallback = FunctionRefAdapter(1, updateSelectedSportRef, WeatherDetailViewModel::class.java, "updateSelectedPerformanceForecastSport", "updateSelectedPerformanceForecastSport(Lnu/veldezo/event_core/feature/weather/WeatherForecastSport;)V", 0, 19)
                        p1i.updateRememberedValue(currentUpdateSelectedSportCallback)
                    }
                    p1i.end(false)

                    val isHourlyForecastLoading = viewModelRef.value as WeatherDetailViewModel
                    p1i.startReplaceableGroup(5004770)
                    val isLoading = p1i.changedInstance(isHourlyForecastLoading)
                    var forecastError = p1i.rememberedValue()
                    if (isLoading || forecastError == Composer.Empty) {
                        forecastError = FunctionRefAdapter(1, isHourlyForecastLoading, WeatherDetailViewModel::class.java, "updateHourlyForecastSelection", "updateHourlyForecastSelection(Lnu/veldezo/event_core/feature/weather/WeatherForecastOption;)V", 0, 20)
                        p1i.updateRememberedValue(forecastError)
                    }
                    p1i.end(false)

                    // These state fields go into the draw call under the local names given here.
                    val weatherWidgetSelectedHourlyForecast = uiState.selectedSport
                    val weatherAlerts = uiState.selectedOption
                    val forecastSelectionChange = uiState.dailyForecasts
                    val isForecastLoading = uiState.sportForecasts
                    val hasForecastError = uiState.performanceForecasts
                    // The temperature unit is read from the preferences on every pass and not
                    // cached.
                    val temperatureFormatted = AppPreferences.getTemperatureUnit()

                    val updateSelectedDayRef = viewModelRef.value as WeatherDetailViewModel
                    p1i.startReplaceableGroup(5004770)
                    val updateSelectedDay = p1i.changedInstance(updateSelectedDayRef)
                    var currentUpdateSelectedDayCallback = p1i.rememberedValue()
                    if (updateSelectedDay || currentUpdateSelectedDayCallback == Composer.Empty) {
                        currentUpdateSelectedDayCallback = FunctionRefAdapter(1, updateSelectedDayRef, WeatherDetailViewModel::class.java, "updateSelectedDay", "updateSelectedDay(Ljava/time/ZonedDateTime;)V", 0, 21)
                        p1i.updateRememberedValue(currentUpdateSelectedDayCallback)
                    }
                    p1i.end(false)

                    // isLive comes from the sheet arguments, not from uiState.
                    val isLive = (uiState1.value as WeatherForecastBottomSheetArgs).isLive
                    val warnings = uiState.warnings
                    val onSportSelected = currentUpdateSelectedSportCallback as (WeatherForecastSport) -> Unit
                    val onOptionSelected = forecastError as (WeatherForecastOption) -> Unit

                    // Two sheet callbacks follow: a no-argument SheetAction and a one-argument
                    // SheetCallback. Both are keyed on the bottom sheet instance.
                    p1i.startReplaceableGroup(5004770)
                    val sheetChanged = p1i.changedInstance(bottomSheet)
                    var sheetAction = p1i.rememberedValue()
                    if (sheetChanged || sheetAction == Composer.Empty) {
                        sheetAction = SheetAction(5, bottomSheet)
                        p1i.updateRememberedValue(sheetAction)
                    }
                    val onSheetAction = sheetAction as () -> Unit
                    p1i.end(false)

                    val onDaySelected = currentUpdateSelectedDayCallback as (ZonedDateTime) -> Unit

                    p1i.startReplaceableGroup(5004770)
                    val sheetChangedForCallback = p1i.changedInstance(bottomSheet)
                    var sheetCallback = p1i.rememberedValue()
                    if (sheetChangedForCallback || sheetCallback == Composer.Empty) {
                        sheetCallback = SheetCallback(9, bottomSheet)
                        p1i.updateRememberedValue(sheetCallback)
                    }
                    val onSheetCallback = sheetCallback as (Any?) -> Unit
                    p1i.end(false)

                    // A long positional call: the remembered list state goes first and the chart
                    // state in the middle, so each argument must stay in WeatherAlertList.draw's
                    // order.
                    WeatherAlertList.draw(turbulence, mealDate, currentSportForecast, performanceForecastOptions, selectedPerformanceForecastSport, hasForecastError, onSportSelected, onOptionSelected, weatherWidgetSelectedHourlyForecast, weatherAlerts, forecastSelectionChange, isForecastLoading, timeDifference, temperatureFormatted, onSheetAction, onDaySelected, onSheetCallback, isLive, warnings, composer, 0)
                    // This closes the non-empty branch group; the node itself is closed below.
                    p1i.end(false)
                }

                // end(true) pairs with startNode above, while the replaceable groups in this code
                // close with end(false).
                p1i.end(true)
                return Unit
            }
            14 -> return composeCompareList(p1, p2)
            15 -> return composeWeatherAlert(p1, p2)
            16 -> return composeRouteMap(p1, p2)
            17 -> return composeTrackingMap(p1, p2)
            else -> {
                // Any switchId outside 0 to 17 runs this check, which does no composing. It
                // returns true only when p1 equals payload and p2 equals extra; if any of the four
                // values has the wrong type, the casts throw ClassCastException.
                val target = payload as MatchTarget
                val otherTarget = extra as MatchTarget
                val candidate = p1 as MatchCandidate
                val otherCandidate = p2 as MatchCandidate
                return candidate == target && otherCandidate == otherTarget
            }
        }
    }
}
