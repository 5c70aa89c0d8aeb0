/*
 * Acts as one composable lambda with nine bodies chosen by caseIndex. Each body casts the three
 * untyped constructor arguments to the types it needs and emits one screen or section: a bar-graph
 * card, the compare-to-favourites screen, hosted view content, tracking or route map forecast
 * cards, a tracking map overlay, the learn-more screen or the explore header with its list. Each
 * body first reads the composer and changed flags from invoke's two arguments and returns early
 * when the composer can skip. Otherwise it caches callbacks in remembered slots, so they are
 * rebuilt only when an instance they capture changes. Bodies that build layouts open nodes by hand
 * and must close each one with end(true), innermost first.
 */
package app.ui.compose

import android.content.Context
import android.view.ViewGroup
import layout.LayoutWeightElement
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material.o0_2
import androidx.compose.material.q0_2
import androidx.compose.ui.platform.ComposeView
import androidx.media3.exoplayer.ExoPlayer
import charts.BarGraphs
import colors.ParticipantColorsViewModel
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.w1_2
import compare.CompareScreens
import design.DesignLocals
import design.ThemeColorScheme
import explore.ExploreAction
import app.explore.ExploreScreenWeatherUiState
import favourites.CompareFragmentArgs
import app.compare3.CompareToMyFavouritesUiState
import app.compare3.CompareToMyFavouritesViewModel
import app.compare3.ParticipantWithSplits
import forecast.ForecastCards
import graphics.Colors
import interop.ComposeViewHost
import lambdas.ComposableContent
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import learnmore.LearnMoreScreens
import mapui.TrackingMapContent
import app.list.model.BarGraphData
import models.ForecastItem
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.plus.compare.myfavourites.CompareToMyFavouritesFragment
import nu.veldezo.event_core.feature.plus.subscribe.learnmore.TracxPlusLearnMoreFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import padding.ContentPadding
import preconditions.InlineChecks
import resources.Strings
import routemap.RouteMapAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as Composer2
import runtime.ComposerConstants
import runtime.NodeUpdater
import theme.ThemeColors
import trackingmap.TrackingMapAction
import trackingmap.TrackingMapCallback
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import runtime.*

class ComposeScreenContent(
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val tertiaryArg: Any?,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    // Called by the composition runtime with the current composer and the changed-flags integer.
    // Both arrive as Any? and are cast here, as are the constructor arguments, so a wrong argument
    // type for the chosen case fails with ClassCastException. Every branch returns Unit.
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Base modifier passed, either directly or through helper calls, to every layout and
        // spacer built below.
        val modifier = EmptyModifier.INSTANCE
        // Sentinel returned by rememberedValue for a slot that holds nothing yet. Comparing
        // against it by identity detects the first composition, so each cached callback is created
        // at least once.
        val empty = ComposerConstants.EMPTY
        // Values 0 to 7 each have their own branch. Any other value, including negatives, falls
        // through to the route-map forecast card.
        when (caseIndex) {

            0 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                val state = tertiaryArg as Function0<*>
                val event = secondaryArg as Function1<*, *>
                val screenEntry = primaryArg as String
                // Nothing changed and the composer may skip this group
                if ((changedFlags and 3) == 2) {
                    val composerImpl = composer as Composer2
                    // The flag check alone is not enough: when isSkipping is false, the group is
                    // composed in full even with unchanged parameters.
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val key = composer as Composer2
                // Opens a replace group so the remembered slot read below belongs to this call
                // site. It is closed by end(false) before anything else reads slots.
                key.startReplaceGroup(-1746271574)
                // Uses the non-short-circuit `or`, so changed() runs on all three values in every
                // composition. Each call records its value in the composer's slots, and
                // short-circuiting would skip some and misalign later reads.
                val changed = key.changed(screenEntry) or key.changed(event) or key.changed(state)
                var next = key.rememberedValue()
                // Rebuilt on first composition or when any of the three inputs differs from last
                // time, then stored for reuse. For example, a new event lambda with the same
                // screenEntry still produces a new ComposeScreenAction.
                if (changed || next === empty) {
                    next = ComposeScreenAction(screenEntry, event, state, 0)
                    key.updateRememberedValue(next)
                }
                val screenState = next as Function0<*>
                key.end(false)
                // screenState stays the same object across compositions unless one of its three
                // inputs changed. It is passed together with the shared
                // ScreenSingletons.buttonContent lambda.
                o0_2.a(screenState, null, false, ScreenSingletons.buttonContent, key, 24576, 14)
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The same value is passed again to build the spacer before the graph box, so
                // changing it affects both places.
                val padding = 16f
                val modifier16dp = androidx.compose.foundation.layout.a.l(modifier, padding)
                val title = primaryArg as String
                val graphData = secondaryArg as BarGraphData
                val onBarClick = tertiaryArg as Function0<*>
                // The policy, locals, materialized modifier and key hash are all gathered before
                // the column node is opened, then written into it right after.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val composerImpl = composer as Composer2
                // Identifies this position in the composition. It is written to the node only when
                // inserting or when it differs from the remembered value, so an unchanged node
                // keeps its stored hash.
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, modifier16dp)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                // On first composition createNode builds the node from nodeFactory; on
                // recomposition useNode reuses the existing one. Every node opened this way needs
                // a matching end(true), and this column is closed last.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.j_2.g
                // These setters write the measure policy, composition locals, key hash and
                // modifier onto the current node. The row and box below reuse the same four setter
                // references.
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
                val setLocals = androidx.compose.ui.node.j_2.f
                NodeUpdater.set(setLocals, composer, columnLocals)
                val setKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    N1.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.j_2.d
                NodeUpdater.set(setModifier, composer, columnModifier)
                val centerVertically = Alignments.centerVertically
                // Opened while the column is still open, so the row becomes the column's first
                // child.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalMap()
                val rowModifier = ModifierMaterializer.materialize(composer, modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
                NodeUpdater.set(setLocals, composer, rowLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    N1.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                NodeUpdater.set(setModifier, composer, rowModifier)
                val localTypography = U1_2.b
                val titleStyle = (composerImpl.consume(localTypography) as T1_2).i
                val textColor = Colors.white
                // All text in this case uses textColor, with its style taken from the value
                // consumed through localTypography.
                S1_2.b(title, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530)
                if (!(1.0f > 0.0)) {
                    InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                Spacers.spacer(composer, LayoutWeightElement(1.0f, true))
                q0_2.b(w1_2.p(), null, com.bumptech.glide.e_2.d(modifier, 0.4f), textColor, composer, 3504, 0)
                // Closes the row; the spacer, text and box that follow are added to the column
                // instead.
                composerImpl.end(true)
                Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, 4f))
                S1_2.b(
                    "Your running speed is 3.4 km/h faster than the average man athlete between 30 - 34 years.",
                    null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.consume(localTypography) as T1_2).g, composer, 390, 0, 65530,
                )
                Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, padding))
                // The box that holds the graph is opened and filled with the same four setters as
                // the column and row.
                val boxModifierInput = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap()
                val boxModifier = ModifierMaterializer.materialize(composer, boxModifierInput)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, boxPolicy)
                NodeUpdater.set(setLocals, composer, boxLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    N1.q(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                NodeUpdater.set(setModifier, composer, boxModifier)
                // graphData and onBarClick come from the second and third constructor arguments.
                // The graph's modifier is built from modifier with 1.0f and 300f.
                BarGraphs.barGraph(
                    androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 300f),
                    graphData, onBarClick, composer, 6,
                )
                // The first end(true) closes the box and the second closes the column. Dropping or
                // reordering either leaves a node open for the rest of the composition.
                composerImpl.end(true)
                composerImpl.end(true)
                return Unit
            }

            2 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // Supplies the lazily created view model, the fragment arguments and the colour
                // holder used below.
                val fragment = primaryArg as CompareToMyFavouritesFragment
                val viewModelLazy = fragment.viewModelLazy
                if ((changedFlags and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as Composer2
                // Remembers fragment::close so the close callback keeps its identity across
                // compositions. changedInstance compares by identity, so only a different fragment
                // instance replaces it.
                composerImpl.startReplaceGroup(5004770)
                val fragmentChanged = composerImpl.changedInstance(fragment)
                var closeRef = composerImpl.rememberedValue()
                if (fragmentChanged || closeRef === empty) {
                    closeRef = fragment::close
                    composerImpl.updateRememberedValue(closeRef)
                }
                composerImpl.end(false)
                val onClose = closeRef as Function0<*>
                @Suppress("UNCHECKED_CAST")
                val results = (secondaryArg as CompareToMyFavouritesUiState).data as Iterable<ParticipantWithSplits>
                // The followed participant gets the own colour, others their mapped colour or black
                val coloredResults = results.map { item ->
                    val participant = item.participant
                    val splits = item.splits
                    // Example: if the fragment arguments name participant 42, the item with id 42
                    // gets ownColor. An item with id 7 gets colorsById[7], or the fallback
                    // constant when 7 has no entry or maps to null.
                    val participantId = participant.id
                    val argsLazy = fragment.argsLazy
                    val colorsLazy = fragment.colorsLazy
                    val color: Int
                    if (participantId == (argsLazy.value as CompareFragmentArgs).participantId) {
                        color = (colorsLazy.value as ParticipantColorsViewModel).colors.ownColor
                    } else {
                        // colorsById must be a LinkedHashMap with Long keys; any other map type
                        // fails this cast.
                        @Suppress("UNCHECKED_CAST")
                        val mapped = ((colorsLazy.value as ParticipantColorsViewModel).colors.colorsById as LinkedHashMap<Long, Int?>)[item.participant.id]
                        color = mapped ?: -16777216
                    }
                    // Builds a new item with the chosen colour and the original splits and
                    // participant, leaving the input untouched. map keeps the input order and
                    // size.
                    ParticipantWithSplits(color, splits, participant)
                }
                val graphData = tertiaryArg as BarGraphData
                // viewModelLazy.value is read once for each of the two remembered references. Each
                // group keys on the instance it captures, so a reference is recreated only when
                // that view model instance changes.
                val viewModel = viewModelLazy.value as CompareToMyFavouritesViewModel
                composerImpl.startReplaceGroup(5004770)
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var finishTimeRef = composerImpl.rememberedValue()
                if (viewModelChanged || finishTimeRef === empty) {
                    finishTimeRef = viewModel::fetchFinishTimeData
                    composerImpl.updateRememberedValue(finishTimeRef)
                }
                composerImpl.end(false)
                val onFetchFinishTime = finishTimeRef as Function0<*>
                val statsViewModel = viewModelLazy.value as CompareToMyFavouritesViewModel
                composerImpl.startReplaceGroup(5004770)
                val statsViewModelChanged = composerImpl.changedInstance(statsViewModel)
                var athleteStatsRef = composerImpl.rememberedValue()
                if (statsViewModelChanged || athleteStatsRef === empty) {
                    athleteStatsRef = statsViewModel::fetchAthleteStats
                    composerImpl.updateRememberedValue(athleteStatsRef)
                }
                composerImpl.end(false)
                // fetchFinishTimeData is passed as a no-argument function and fetchAthleteStats as
                // a one-argument function.
                CompareScreens.compareToMyFavouritesScreen(
                    onClose, coloredResults, graphData, onFetchFinishTime,
                    athleteStatsRef as Function1<*, *>, composerImpl, 24576,
                )
                return Unit
            }

            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val group = primaryArg as ViewGroup
                val view = secondaryArg as ComposeView
                val content = tertiaryArg as ComposableContent
                // Forwards the view group, ComposeView and content unchanged; this case keeps no
                // remembered state.
                ComposeViewHost.hostContent(group, view, content, composer, 64)
                return Unit
            }

            4 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                val fragment = tertiaryArg as TrackingMapFragment
                if ((changedFlags and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val items = primaryArg as List<*>
                val contentPadding = secondaryArg as ContentPadding
                val composerImpl = composer as Composer2
                // Two replace groups, both keyed on the fragment instance, hold
                // TrackingMapCallback objects built with the tags 17 and 18. They must stay in
                // this order because each one reads the next remembered slot.
                composerImpl.startReplaceGroup(5004770)
                val firstChanged = composerImpl.changedInstance(fragment)
                var firstCallback = composerImpl.rememberedValue()
                if (firstChanged || firstCallback === empty) {
                    firstCallback = TrackingMapCallback(fragment, 17)
                    composerImpl.updateRememberedValue(firstCallback)
                }
                val onFirst = firstCallback as Function1<*, *>
                composerImpl.end(false)
                composerImpl.startReplaceGroup(5004770)
                val secondChanged = composerImpl.changedInstance(fragment)
                var secondCallback = composerImpl.rememberedValue()
                if (secondChanged || secondCallback === empty) {
                    secondCallback = TrackingMapCallback(fragment, 18)
                    composerImpl.updateRememberedValue(secondCallback)
                }
                val onSecond = secondCallback as Function1<*, *>
                composerImpl.end(false)
                // items and contentPadding come straight from the constructor; only the two
                // callbacks are cached.
                TrackingMapContent.trackingMapOverlay(items, contentPadding, onFirst, onSecond, composerImpl, 0)
                return Unit
            }

            5 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                val fragment = tertiaryArg as TrackingMapFragment
                val item = primaryArg as ForecastItem
                if ((changedFlags and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The card values are recomputed on every composition that is not skipped; only
                // the click action is remembered.
                val title = item.title()
                // The description needs a Context, taken from the second constructor argument.
                val description = item.description(secondaryArg as Context)
                val temperature = item.temperature
                // Probability is scaled to percent and truncated by toInt: 0.456 gives 45.6 and
                // then 45, which is passed with the "%" suffix. A probability of 1.0 gives 100.
                val percentage = android.support.v4.media.session.a.f((item.probability * 100.0).toInt(), "%")
                val iconRes = item.condition.iconRes
                val color = item.color()
                val composerImpl = composer as Composer2
                composerImpl.startReplaceGroup(5004770)
                val fragmentChanged = composerImpl.changedInstance(fragment)
                var action = composerImpl.rememberedValue()
                // TrackingMapAction with tag 6 is recreated only when a different fragment
                // instance is passed.
                if (fragmentChanged || action === empty) {
                    action = TrackingMapAction(fragment, 6)
                    composerImpl.updateRememberedValue(action)
                }
                val onClick = action as Function0<*>
                composerImpl.end(false)
                ForecastCards.forecastCard(title, description, temperature, percentage, iconRes, color, onClick, composerImpl, 0)
                return Unit
            }

            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val contentPadding = primaryArg as ContentPadding
                val player = secondaryArg as ExoPlayer
                val fragment = tertiaryArg as TracxPlusLearnMoreFragment
                val composerImpl = composer as Composer2
                // Caches fragment::close the same way as the compare case, so the learn-more
                // screen gets a stable close callback. contentPadding and player are forwarded
                // unchanged.
                composerImpl.startReplaceGroup(5004770)
                val fragmentChanged = composerImpl.changedInstance(fragment)
                var closeRef = composerImpl.rememberedValue()
                if (fragmentChanged || closeRef === empty) {
                    closeRef = fragment::close
                    composerImpl.updateRememberedValue(closeRef)
                }
                composerImpl.end(false)
                LearnMoreScreens.learnMoreScreen(contentPadding, player, closeRef as Function0<*>, composerImpl, 0)
                return Unit
            }

            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val items = primaryArg as List<*>
                val weatherState = secondaryArg as ExploreScreenWeatherUiState
                val fragment = tertiaryArg as ExploreFragment
                // Outer column node, closed by the final end(true) after the conditional group.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val composerImpl = composer as Composer2
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.j_2.g
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
                val setLocals = androidx.compose.ui.node.j_2.f
                NodeUpdater.set(setLocals, composer, columnLocals)
                val setKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    N1.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.j_2.d
                NodeUpdater.set(setModifier, composer, columnModifier)
                // Wrapping the conditional part in a replace group keeps the slot table aligned
                // whether or not items is empty. With no items, the column gets no children and
                // only this group and the column are closed.
                composerImpl.startReplaceGroup(1835345718)
                if (!items.isEmpty()) {
                    // This row, holding the header and the show-all label, is built only when
                    // items is not empty.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(composer, modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
                    NodeUpdater.set(setLocals, composer, rowLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        N1.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(setModifier, composer, rowModifier)
                    if (!(1.0f > 0.0)) {
                        InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    // The header and the label text come from string resources looked up through
                    // the composer.
                    val header = Strings.stringResource(composer, 2132017526)
                    val localTypography = U1_2.b
                    S1_2.b(
                        header, weight, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.consume(localTypography) as T1_2).b, composer, 0, 0, 65532,
                    )
                    // ExploreAction with tag 1 is remembered per fragment instance and passed,
                    // through a helper, into the modifier of the label that follows.
                    composerImpl.startReplaceGroup(5004770)
                    val fragmentChanged = composerImpl.changedInstance(fragment)
                    var showAllAction = composerImpl.rememberedValue()
                    if (fragmentChanged || showAllAction === empty) {
                        showAllAction = ExploreAction(fragment, 1)
                        composerImpl.updateRememberedValue(showAllAction)
                    }
                    val onShowAll = showAllAction as Function0<*>
                    composerImpl.end(false)
                    val clickableModifier = androidx.compose.foundation.a.e(modifier, null, onShowAll, 7)
                    val showAllLabel = Strings.stringResource(composer, 2132018453)
                    val labelStyle = (composerImpl.consume(localTypography) as T1_2).i
                    S1_2.b(
                        showAllLabel, clickableModifier, ThemeColors.primaryColor(composer), 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528,
                    )
                    // Closes the row before the spacer, list and forecast section are added to the
                    // column.
                    composerImpl.end(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, 16f))
                    val listPadding = androidx.compose.foundation.layout.a.b(0.0f, 2f, 7)
                    // Passed to spacedBy for the list and again to build the spacer after it, so
                    // one change affects both.
                    val itemSpacing = 8f
                    val arrangement = Arrangements.spacedBy(itemSpacing)
                    // The list content captures weatherState, items and fragment, so it is rebuilt
                    // when any of these instances changes. The non-short-circuit `or` keeps all
                    // three changedInstance calls running.
                    composerImpl.startReplaceGroup(-1746271574)
                    val listChanged = composerImpl.changedInstance(weatherState) or composerImpl.changedInstance(items) or
                        composerImpl.changedInstance(fragment)
                    var listContent = composerImpl.rememberedValue()
                    if (listChanged || listContent === empty) {
                        listContent = ComposeListContent(weatherState, items, fragment, 7)
                        composerImpl.updateRememberedValue(listContent)
                    }
                    val lazyContent = listContent as Function1<*, *>
                    composerImpl.end(false)
                    c2_2.b(null, null, listPadding, arrangement, null, null, false, null, lazyContent, composer, 24960, 491)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, itemSpacing))
                    val titleRes = weatherState.titleRes
                    // -1 means there is no forecast section to show
                    if (titleRes != -1) {
                        // Group around reading the colour scheme local; only its secondary colour
                        // is used.
                        composerImpl.startReplaceGroup(-884424046)
                        val colorScheme = composerImpl.consume(DesignLocals.localColors) as ThemeColorScheme
                        composerImpl.end(false)
                        val secondaryColor = colorScheme.secondary
                        val viewModel = fragment.viewModel
                        // Remembers the view model's updateSelectedPerformanceForecastSport
                        // reference per view model instance. It is passed along with titleRes, the
                        // secondary colour, the sport list and the selected sport.
                        composerImpl.startReplaceGroup(5004770)
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var sportRef = composerImpl.rememberedValue()
                        if (viewModelChanged || sportRef === empty) {
                            sportRef = viewModel::updateSelectedPerformanceForecastSport
                            composerImpl.updateRememberedValue(sportRef)
                        }
                        composerImpl.end(false)
                        com.google.common.reflect.d_2.h(
                            titleRes, secondaryColor, sportRef as Function1<*, *>,
                            weatherState.sports, weatherState.selectedSport, composer, 0,
                        )
                    }
                }
                // Closes the replace group opened before the items check, then the column node.
                // This order is fixed because the group sits inside the node.
                composerImpl.end(false)
                composerImpl.end(true)
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // Same shape as case 5, but with a RouteMapFragment and a RouteMapAction tagged 4.
                // Any caseIndex outside 0 to 7 ends here, so the arguments must then be a
                // ForecastItem, a Context and a RouteMapFragment.
                val fragment = tertiaryArg as RouteMapFragment
                val item = primaryArg as ForecastItem
                if ((changedFlags and 3) == 2) {
                    val composerImpl = composer as Composer2
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val title = item.title()
                val description = item.description(secondaryArg as Context)
                val temperature = item.temperature
                // Truncates like case 5: a probability of 0.999 becomes 99, not 100.
                val percentage = android.support.v4.media.session.a.f((item.probability * 100.0).toInt(), "%")
                val iconRes = item.condition.iconRes
                val color = item.color()
                val composerImpl = composer as Composer2
                composerImpl.startReplaceGroup(5004770)
                val fragmentChanged = composerImpl.changedInstance(fragment)
                var action = composerImpl.rememberedValue()
                if (fragmentChanged || action === empty) {
                    action = RouteMapAction(fragment, 4)
                    composerImpl.updateRememberedValue(action)
                }
                val onClick = action as Function0<*>
                composerImpl.end(false)
                ForecastCards.forecastCard(title, description, temperature, percentage, iconRes, color, onClick, composerImpl, 0)
                return Unit
            }
        }
    }
}
