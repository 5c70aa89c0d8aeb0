/*
 * Routes one composable entry point to one of twenty screen bodies: the stored caseIndex picks a
 * private overload, and target supplies the single object that overload needs, cast to its type.
 * Each overload first applies the skip test to the changed bits. It then reads its state from
 * LiveData or flows through the composer and usually hands those values to a themed content lambda
 * remembered under a fixed key. Remembered objects depend on slot order: each rememberedValue read
 * is compared with the empty sentinel and, when rebuilt, stored with updateRememberedValue inside
 * a balanced startReplaceGroup/end pair. Two overloads emit layout nodes directly, and the
 * subscription overload also drives billing, navigation, error reporting and a dialog from the
 * collected state.
 */
package app.ui.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.TypedValue

import layout.FillElement
import layout.LayoutWeightElement
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material.o0_2
import androidx.compose.material.q0_2
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.measurement.y1

import java.time.Duration
import java.time.ZonedDateTime

import capture.ShareImageCapturer
import checks.Preconditions
import colors.ColorResources
import timeline.SubscribeContentLambda
import timeline.TimelineContent
import composelambda.ComposableLambdas
import config.EventConfig
import event.state.EventState
import errors.ErrorEvents
import events.EventEffects
import flows.FlowStates
import graphics.BitmapImage
import app.graphics.ColorUtils
import androidx.compose.ui.graphics.GraphicsContext
import graphics.GraphicsLayerHolder
import images.ImageComposables
import layout.Arrangements
import layout.ColumnLayouts
import layout.RowLayouts
import layout.Spacers
import livedata.LiveDataStates
import logging.Logger
import navigation.NavigationUtils as NavigationExtensions
import app.events.ui.NewsletterViewHolder
import newsletterui.NewsletterContent
import r5.a as PainterResources
import androidx.compose.ui.graphics.painter.Painter
import pager.RememberedStates
import platform.CompositionLocals
import providers.ConstantLambda
import ranking.RankingList
import androidx.compose.runtime.Composer
import runtime.ComposerCompanion
import androidx.compose.runtime.Composer as ComposerImpl
import runtime.RuntimeCalls
import app.click.ScreenLambda as ScreenContent
import screens.ScreenEffect
import session.UserSession
import shareresult.ShareResultContent
import shareresult.ShareResultPagerContent
import purchase.TracxPlusSubscribeFragmentArgs as SubscribeArgs
import app.plus.purchase.copy
import subscribe.SubscribeDialogListener
import subscribe.SubscribeDirections
import theme.BasicThemes
import theme.EventCoreThemes
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import util.ShareEventHandler
import util.TextJoin
import app.ui.compose.MessageDialog as AlertDialogBuilder

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment
import nu.veldezo.event_core.feature.plus.compare.category.CompareToCategoryFragment
import nu.veldezo.event_core.feature.plus.compare.event.CompareToEventFragment
import nu.veldezo.event_core.feature.plus.compare.myfavourites.CompareToMyFavouritesFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions
import nu.veldezo.event_core.feature.plus.compare.tracx.CompareToTracxFragment
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment
import nu.veldezo.event_core.feature.plus.subscribe.learnmore.TracxPlusLearnMoreFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet
import nu.veldezo.event_core.theme.AppTheme
import nu.veldezo.shared.data.model.NetworkError
import runtime.*

class ContentLambda(
    val caseIndex: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {
    // Entry point that takes the composer and the changed bits as untyped arguments. p0 must be a
    // Composer and p1 a Number, or the casts throw ClassCastException. The result is Unit in every
    // branch.
    override operator fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? {
        val composer = p0 as Composer
        // changed is passed to the chosen overload as it is; only its two low bits are ever tested
        // there.
        val changed = (p1 as Number).toInt()
        // caseIndex selects the overload and fixes the type target must have, and a mismatch
        // throws ClassCastException at the cast. Any value outside 0..18, negatives included,
        // falls to the NewsletterViewHolder branch. For example, caseIndex 19 and caseIndex -1
        // both render the newsletter content.
        when (this.caseIndex) {
            // Case 0 expects a function with no arguments and passes it on as the first argument
            // of the call in its overload.
            0 ->
                invoke(
                    this.target as Function0<*>,
                    composer,
                    changed,
                )
            1 ->
                invoke(
                    this.target as ParticipantDetailBeforeFragment,
                    composer,
                    changed,
                )
            2 ->
                invoke(
                    this.target as ListShortcut,
                    composer,
                    changed,
                )
            3 ->
                invoke(
                    this.target as ScreenSlideShareResultEventFragment,
                    composer,
                    changed,
                )
            4 ->
                invoke(
                    this.target as ShareResultFragment,
                    composer,
                    changed,
                )
            // Case 5 accepts any ArrayList; its elements are not checked here and go straight to
            // RankingList.
            5 ->
                invoke(
                    this.target as ArrayList<*>,
                    composer,
                    changed,
                )
            6 ->
                invoke(
                    this.target as CompareWithFragment,
                    composer,
                    changed,
                )
            7 ->
                invoke(
                    this.target as CompareToCategoryFragment,
                    composer,
                    changed,
                )
            8 ->
                invoke(
                    this.target as TimelineFragment,
                    composer,
                    changed,
                )
            9 ->
                invoke(
                    this.target as CompareToEventFragment,
                    composer,
                    changed,
                )
            10 ->
                invoke(
                    this.target as CompareToMyFavouritesFragment,
                    composer,
                    changed,
                )
            11 ->
                invoke(
                    this.target as RaceReplayFragment,
                    composer,
                    changed,
                )
            // Case 12 takes a Race model rather than a fragment, and its overload pairs it with
            // the local Context.
            12 ->
                invoke(
                    this.target as Race,
                    composer,
                    changed,
                )
            13 ->
                invoke(
                    this.target as WeatherForecastBottomSheet,
                    composer,
                    changed,
                )
            14 ->
                invoke(
                    this.target as CompareToTracxFragment,
                    composer,
                    changed,
                )
            15 ->
                invoke(
                    this.target as WeatherAlertDetailBottomSheet,
                    composer,
                    changed,
                )
            16 ->
                invoke(
                    this.target as TracxPlusSubscribeFragment,
                    composer,
                    changed,
                )
            17 ->
                invoke(
                    this.target as TracxPlusLearnMoreFragment,
                    composer,
                    changed,
                )
            // Case 18 takes a raw Bitmap, which its overload wraps before drawing.
            18 ->
                invoke(
                    this.target as Bitmap,
                    composer,
                    changed,
                )
            else ->
                invoke(
                    this.target as NewsletterViewHolder,
                    composer,
                    changed,
                )
        }
        return Unit
    }

    // Body for case 0. Apart from the skip test it makes one call, with content first and the
    // shared iconButtonContent fourth.
    private operator fun invoke(
        content: Function0<*>,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            // The body is skipped only when the composer also reports that it is skipping. For
            // example, changed = 6 gives 6 and 3 = 2, but a composer that is not skipping still
            // runs the body.
            if (impl.getSkipping()) {
                // skipToGroupEnd keeps this group's earlier output instead of composing it again.
                impl.skipToGroupEnd()
                return
            }
        }
        // ContentSingletons.iconButtonContent is one shared instance, so every case-0 call passes
        // the same content lambda and only content varies.
        o0_2.a(content, null, false, ContentSingletons.iconButtonContent, composer, 24576, 14)
    }


    // Body for case 1: shows the fragment's shortcut list only when the view model holds at least
    // one item.
    private operator fun invoke(
        fragment: ParticipantDetailBeforeFragment,
        composer: Composer,
        changed: Int,
    ) {
        // Same two-bit skip test as in every overload. With changed = 7 the low bits are 3, so the
        // body always runs; with changed = 2 it may be skipped.
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // Fallback for a LiveData that has no value yet, so a null value behaves exactly like an
        // empty list.
        val noItems: List<*> = emptyList<Any?>()
        // observeAsState subscribes this body to the LiveData, so a new items value recomposes it.
        val value = LiveDataStates.observeAsState(
            fragment.viewModelLazy.value.items,
            composer,
        ).value as List<*>?
        val shortcuts = value ?: noItems
        // With no shortcuts nothing is emitted, not even the theme wrapper. For example, a null
        // value becomes noItems and this branch is skipped.
        if (!shortcuts.isEmpty()) {
            // The content is built from index 3 with the list and the fragment, so it always shows
            // the list read in this same composition.
            EventCoreThemes.eventCoreTheme(
                null,
                false,
                null,
                ComposableLambdas.rememberComposableLambda(
                    12827518,
                    ScreenContent(
                        3,
                        shortcuts,
                        fragment,
                    ),
                    composer,
                ),
                composer,
                3072,
                7,
            )
        }
    }


    // Body for case 2: lays out one shortcut as a padded column holding an optional icon, a title
    // and a subtitle. It emits its column node by hand, so the startReusableNode below must be
    // matched by the end(true) at the bottom.
    private operator fun invoke(
        shortcut: ListShortcut,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // The bare Modifier companion is the base for the padding, the icon and both spacers, so
        // no modifier carries over from one to the next.
        val modifier = ModifierCompanion.INSTANCE
        // The same 16f value pads the column and sets the spacer after the icon.
        val padding = 16f
        val paddedModifier = androidx.compose.foundation.layout.a.l(modifier, padding)
        // Children are stacked from the top and aligned at the start edge.
        val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val impl = composer as ComposerImpl
        // The key hash, the local map and the materialized modifier are read before the node
        // starts, because they describe the current position in the composition.
        val keyHash = impl.compoundKeyHash
        val localMap = impl.getCurrentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
        val constructor = androidx.compose.ui.node.j_2.b
        // On first composition (inserting) a node is created from the constructor; on
        // recomposition the node already in this slot is reused.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        // The node receives the column policy and the composition-local map first, then the key
        // hash if needed, and the materialized modifier last.
        RuntimeCalls.update(androidx.compose.ui.node.j_2.g, composer, columnPolicy)
        RuntimeCalls.update(androidx.compose.ui.node.j_2.f, composer, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
        // The key hash is written only when the node is new or the stored hash differs, so
        // ordinary recompositions skip this write. For example, a node at a new key position still
        // holds its old hash, the comparison fails and N1.q is called with keyHash.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            N1.q(keyHash, impl, keyHash, setCompositeKeyHash)
        }
        RuntimeCalls.update(androidx.compose.ui.node.j_2.d, composer, materialized)
        // Either icon or its imageRes may be null; both cases leave imageRes null and no icon is
        // drawn.
        val icon: Icon? = shortcut.icon
        val imageRes = icon?.imageRes
        // This replace group wraps only the optional icon, so the slots that follow keep their
        // positions whether or not an icon is drawn. impl.end(false) closes it.
        impl.startReplaceGroup(454812831)
        if (imageRes != null) {
            val resId = imageRes.toInt()
            // The icon modifier is derived from the bare base modifier with 28f, and the icon is
            // drawn in EventConfig's primary color.
            val iconModifier = androidx.compose.foundation.layout.d_2.j(modifier, 28f)
            q0_2.a(
                PainterResources.J(resId, 0, composer),
                null,
                iconModifier,
                EventConfig.primaryColor(composer),
                composer,
                432,
                0,
            )
        }
        impl.end(false)
        Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, padding))
        // A missing title or subtitle is shown as the literal text N/A.
        val title: String = shortcut.title ?: "N/A"
        val typographyLocal = U1_2.b
        S1_2.b(
            title,
            null,
            0L,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            0,
            0,
            null,
            (impl.consume(typographyLocal) as T1_2).c,
            composer,
            0,
            48,
            63486,
        )
        // An 8f gap separates title from subtitle, against 16f after the icon.
        Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, 8f))
        val description: String = shortcut.subtitle ?: "N/A"
        // The subtitle uses the same call shape as the title; only the text and the typography
        // entry differ.
        S1_2.b(
            description,
            null,
            0L,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            0,
            0,
            null,
            (impl.consume(typographyLocal) as T1_2).g,
            composer,
            0,
            48,
            63486,
        )
        // end(true) closes the node opened by startReusableNode. The icon group was already closed
        // above, so the groups nest in order.
        impl.end(true)
    }


    // Body for case 3: the share-result screen appears only once participant, event and a
    // non-empty items list are all present. Each null stops the body early; with no participant,
    // the event flow is not even collected.
    private operator fun invoke(
        fragment: ScreenSlideShareResultEventFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // The participant is observed first, because every later read depends on it being
        // non-null.
        val participant = LiveDataStates.observeAsState(
            fragment.viewModel.participant,
            composer,
        ).value as Participant?
        if (participant != null) {
            val event = FlowStates.collectAsState(
                fragment.viewModel.event,
                composer,
            ).value as Event?
            if (event != null) {
                // uiState is read without a cast; its items list decides below whether the screen
                // content appears.
                val selectedEventType = FlowStates.collectAsState(
                    fragment.viewModel.uiState,
                    composer,
                ).value
                // empty is the composer's sentinel for a slot never written. Comparing by identity
                // (===) tells a fresh slot from a stored value.
                val empty = ComposerCompanion.empty
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-343918132)
                // The graphics context comes from a composition local and is used only when the
                // holder is first created.
                val graphicsContext = impl.consume(CompositionLocals.localGraphicsContext) as GraphicsContext
                var holder = impl.rememberedValue()
                // The holder is created once per slot and never replaced, so its graphicsLayer
                // stays the same object across recompositions.
                if (holder === empty) {
                    holder = GraphicsLayerHolder(graphicsContext)
                    impl.updateRememberedValue(holder)
                }
                val graphicsLayer = (holder as GraphicsLayerHolder).graphicsLayer
                impl.startReplaceGroup(434761762)
                // changed records the layer in the slot table. Because the holder is kept, the
                // capturer is normally built once and then reused.
                val layerChanged = impl.changed(graphicsLayer)
                var rememberedCapturer = impl.rememberedValue()
                if (layerChanged || rememberedCapturer === empty) {
                    rememberedCapturer = ShareImageCapturer(graphicsLayer)
                    impl.updateRememberedValue(rememberedCapturer)
                }
                val capturer = rememberedCapturer as ShareImageCapturer
                // The two ends close the inner group 434761762 and then the outer group
                // -343918132, in reverse order of opening.
                impl.end(false)
                impl.end(false)
                val shareEvents = fragment.viewModel.shareEvents
                // An empty key array ties the event observation to no extra key values.
                val keys = arrayOfNulls<Any>(0)
                impl.startReplaceGroup(-1633490746)
                // The handler is rebuilt when the capturer or the fragment is a different
                // instance. or is used rather than || so that both changedInstance calls run and
                // each records its slot.
                val handlerChanged = impl.changedInstance(capturer) or impl.changedInstance(fragment)
                var rememberedHandler = impl.rememberedValue()
                if (handlerChanged || rememberedHandler === empty) {
                    rememberedHandler = ShareEventHandler(capturer, fragment, null)
                    impl.updateRememberedValue(rememberedHandler)
                }
                val handler = rememberedHandler as Function3<*, *, *, *>
                impl.end(false)
                // Share events go to the remembered handler, which holds the capturer and the
                // fragment, so each event is served with the current layer.
                EventEffects.observeEvents(shareEvents, keys, null, null, handler, impl, 0)
                // With an empty items list, the theme and content are left out, but the
                // share-event observation above stays active.
                if (!selectedEventType.items.isEmpty()) {
                    val finishTime: ZonedDateTime? = participant.finishTime
                    // true when start and finish lie at least a full hour apart
                    val isLiveTracking = if (finishTime != null) {
                        // Duration.toHours truncates toward zero. For example, 59 minutes gives 0
                        // and false, 61 minutes gives 1 and true, and a finish 90 minutes before
                        // the start gives -1, which also counts as true.
                        Duration.between(
                            participant.startTime,
                            finishTime,
                        ).toHours() != 0L
                    } else {
                        // Without a finish time the participant is never treated as
                        // isLiveTracking.
                        false
                    }
                    // All five values read above are captured in ShareResultContent under a fixed
                    // lambda key.
                    EventCoreThemes.eventCoreTheme(
                        null,
                        false,
                        null,
                        ComposableLambdas.rememberComposableLambda(
                            297963664,
                            ShareResultContent(
                                capturer,
                                participant,
                                isLiveTracking,
                                selectedEventType,
                                event,
                            ),
                            impl,
                        ),
                        impl,
                        3072,
                        7,
                    )
                }
            }
        }
    }


    // Body for case 4: collects the page index and passes it, together with 0, into the pager
    // content inside the theme wrapper.
    private operator fun invoke(
        fragment: ShareResultFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // The flow value is cast to Number before toInt, so a null or non-numeric value throws
        // here.
        val previewEventState: Int = (FlowStates.collectAsState(
            fragment.viewModel.pageIndex,
            composer,
        ).value as Number).toInt()
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                -1879491892,
                ShareResultPagerContent(
                    previewEventState,
                    0,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 5: a column holding a header row, a caption and the ranking list built from
    // credits. It emits two nodes by hand, a column and a nested row, each opened with
    // startReusableNode and closed with end(true) in reverse order.
    private operator fun invoke(
        credits: ArrayList<*>,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val modifier = ModifierCompanion.INSTANCE
        val padding = 16f
        val paddedModifier = androidx.compose.foundation.layout.a.l(modifier, padding)
        // Column children are stacked from the top and aligned to the start edge, and the column
        // itself is padded by 16f.
        val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val impl = composer as ComposerImpl
        val keyHash = impl.compoundKeyHash
        val localMap = impl.getCurrentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
        // One constructor value serves both nodes; the column and the row differ only in the
        // policy, local map and modifier written into them.
        val constructor = androidx.compose.ui.node.j_2.b
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        // The setters are kept in locals because both nodes use them, first with the column's
        // values and then with the row's.
        val setMeasurePolicy = androidx.compose.ui.node.j_2.g
        RuntimeCalls.update(setMeasurePolicy, composer, columnPolicy)
        val setLocalMap = androidx.compose.ui.node.j_2.f
        RuntimeCalls.update(setLocalMap, composer, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
        // The hash is written only when the node is new or the stored hash no longer matches; the
        // row below follows the same rule.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            N1.q(keyHash, impl, keyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.j_2.d
        RuntimeCalls.update(setModifier, composer, materialized)
        val centerVertically = Alignments.centerVertically
        val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
        // The row reads the key hash and local map again after the column node has started,
        // because its position in the composition differs from the column's.
        val rowKeyHash = impl.compoundKeyHash
        val rowLocalMap = impl.getCurrentCompositionLocalMap()
        // The row takes the bare modifier, so only the column carries the 16f padding.
        val rowModifier = ModifierMaterializer.materialize(composer, modifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        RuntimeCalls.update(setMeasurePolicy, composer, rowPolicy)
        RuntimeCalls.update(setLocalMap, composer, rowLocalMap)
        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
            N1.q(rowKeyHash, impl, rowKeyHash, setCompositeKeyHash)
        }
        RuntimeCalls.update(setModifier, composer, rowModifier)
        val typographyLocal = U1_2.b
        val rankingStyle = (impl.consume(typographyLocal) as T1_2).i
        // The header, the trailing item and the caption all use the same content color.
        val textColor = ColorUtils.contentColor
        S1_2.b(
            "Ranking",
            null,
            textColor,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            rankingStyle,
            composer,
            384,
            0,
            65530,
        )
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // The spacer with weight 1.0f takes the leftover row width, which pushes the item after it
        // to the row's end edge.
        Spacers.spacer(composer, LayoutWeightElement(1.0f, true))
        q0_2.b(
            w1_2.p(),
            null,
            com.bumptech.glide.e_2.d(
                modifier,
                0.4f,
            ),
            textColor,
            composer,
            3504,
            0,
        )
        // Closes the row node; the caption and the list after it belong to the column again.
        impl.end(true)
        S1_2.b(
            "Who is the #1 of my favourites",
            null,
            textColor,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (impl.consume(typographyLocal) as T1_2).g,
            composer,
            390,
            0,
            65530,
        )
        Spacers.spacer(composer, androidx.compose.foundation.layout.a.l(modifier, padding))
        // credits reaches RankingList unchanged and unchecked; this body adds nothing per element.
        RankingList.rankingList(
            androidx.compose.foundation.layout.a.j(20f),
            credits,
            composer,
            6,
        )
        // Closes the column node opened at the top.
        impl.end(true)
    }


    // Body for case 6: renders the compare screen, runs an effect keyed on the completed flag and
    // pushes the selected rows back into the view model.
    private operator fun invoke(
        fragment: CompareWithFragment,
        composer: Composer,
        changed: Int,
    ) {
        // The lazy is read before the skip test; its value is first forced after that test, when
        // state is collected.
        val viewModelLazy = fragment.viewModelLazy
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // Initial value for selectedRows, so the collection is empty until the flow emits.
        val noItems: List<*> = emptyList<Any?>()
        val compareToViewModel = FlowStates.collectAsState(
            viewModelLazy.value.state,
            composer,
        ).value
        val selectableCompareRows = FlowStates.collectAsStateWithInitial(
            fragment.selectionViewModelLazy.value.selectedRows,
            noItems,
            composer,
        ).value as Collection<*>
        // Passes AppTheme.TracxPlus as the theme argument, where most overloads pass null.
        EventCoreThemes.eventCoreTheme(
            AppTheme.TracxPlus,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                1195248836,
                ScreenContent(
                    6,
                    compareToViewModel,
                    fragment,
                ),
                composer,
            ),
            composer,
            3078,
            6,
        )
        // completed is the effect key. The effect starts on first composition and restarts
        // whenever completed takes a new value.
        val effectKey = compareToViewModel.completed
        val empty = ComposerCompanion.empty
        val impl = composer as ComposerImpl
        impl.startReplaceGroup(-1633490746)
        // A new ScreenEffect is remembered when either the state object or the fragment is a
        // different instance; both checks run because or does not short-circuit.
        val effectChanged = impl.changedInstance(compareToViewModel) or impl.changedInstance(fragment)
        var rememberedEffect = impl.rememberedValue()
        if (effectChanged || rememberedEffect === empty) {
            rememberedEffect = ScreenEffect(compareToViewModel, fragment, null, 5)
            impl.updateRememberedValue(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<*, *, *>
        impl.end(false)
        RuntimeCalls.launchedEffect(effect, impl, effectKey)
        // A non-empty selection is written into compareRows on every composition that sees it. An
        // empty selection leaves compareRows untouched, so an earlier selection is not cleared
        // from here.
        if (!selectableCompareRows.isEmpty()) {
            val viewModel = viewModelLazy.value
            // toList makes a separate list, so later changes to the collected collection do not
            // reach compareRows through this value.
            val selectedCompareRows = selectableCompareRows.toList()
            EventEffects.updateValue(viewModel.compareRows, selectedCompareRows)
        }
    }


    // Body for case 7: passes the fragment and then its collected uiState to content index 7 under
    // the default theme.
    private operator fun invoke(
        fragment: CompareToCategoryFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val compareToCategoryUiState =
            FlowStates.collectAsState(
                fragment.viewModelLazy.value.uiState,
                composer,
            ).value
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                -2078138978,
                ScreenContent(
                    7,
                    fragment,
                    compareToCategoryUiState,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 8: renders only while the current event is non-null. The other flags fall back
    // to defaults while their LiveData has no value.
    private operator fun invoke(
        fragment: TimelineFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // The session flag is false while its LiveData holds no value.
        val isTracxPlusUser = (
            LiveDataStates.observeAsState(
                UserSession.isTracxPlus,
                composer,
            ).value as Boolean?
        ) ?: false
        val raceEvent =
            LiveDataStates.observeAsState(
                EventState.eventFlow,
                composer,
            ).value as Event?
        if (raceEvent != null) {
            // When unset, laps default to true but passlanes to false. Before either LiveData
            // emits, the content receives true and false.
            val isEnabledLaps =
                (
                    LiveDataStates.observeAsState(
                        fragment.viewModel.lapsEnabled,
                        composer,
                    ).value as Boolean?
                ) ?: true
            val isEnabledPasslanes =
                (
                    LiveDataStates.observeAsState(
                        fragment.viewModel.passlanesEnabled,
                        composer,
                    ).value as Boolean?
                ) ?: false
            // This flow value is cast to a non-null Boolean, so a null value throws rather than
            // falling back as the LiveData reads do.
            val selectedTimelineSource = FlowStates.collectAsState(
                fragment.viewModel.sourceSelected,
                composer,
            ).value as Boolean
            // TimelineContent captures the six values read above, together with the fragment.
            EventCoreThemes.eventCoreTheme(
                null,
                false,
                null,
                ComposableLambdas.rememberComposableLambda(
                    -1546934916,
                    TimelineContent(
                        raceEvent,
                        fragment,
                        isTracxPlusUser,
                        isEnabledLaps,
                        isEnabledPasslanes,
                        selectedTimelineSource,
                    ),
                    composer,
                ),
                composer,
                3072,
                7,
            )
        }
    }


    // Body for case 9: same shape as case 7, with content index 8 and the uiState of
    // CompareToEventFragment's view model.
    private operator fun invoke(
        fragment: CompareToEventFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val compareToCategoryUiState =
            FlowStates.collectAsState(
                fragment.viewModelLazy.value.uiState,
                composer,
            ).value
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                682400102,
                ScreenContent(
                    8,
                    fragment,
                    compareToCategoryUiState,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 10: collects three flows from one view model and passes them with the
    // fragment, plus the trailing value 2, to CapturedContent.
    private operator fun invoke(
        fragment: CompareToMyFavouritesFragment,
        composer: Composer,
        changed: Int,
    ) {
        // The lazy is read before the skip test, as in case 6.
        val viewModelLazy = fragment.viewModelLazy
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val compareToMyFavouritesUiState =
            FlowStates.collectAsState(
                viewModelLazy.value.uiState,
                composer,
            ).value
        val currentUser =
            FlowStates.collectAsState(
                viewModelLazy.value.currentUser,
                composer,
            ).value
        val events =
            FlowStates.collectAsState(
                viewModelLazy.value.events,
                composer,
            ).value
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                1492389574,
                CapturedContent(
                    fragment,
                    compareToMyFavouritesUiState,
                    currentUser,
                    events,
                    2,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 11: collects four replay flows, each allowed to be null, and wraps the replay
    // content in the basic theme instead of the event theme.
    private operator fun invoke(
        fragment: RaceReplayFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // RaceReplayContent receives the values in a different order from their collection:
        // selected, options, progress, then selectable.
        val selectedParticipants =
            FlowStates.collectAsState(
                fragment.getViewModel().selectedParticipants,
                composer,
            ).value as List<*>?
        val selectableParticipants =
            FlowStates.collectAsState(
                fragment.getViewModel().selectableParticipants,
                composer,
            ).value as List<*>?
        val replayLineGraphOptions =
            FlowStates.collectAsState(
                fragment.getViewModel().lineGraphOptions,
                composer,
            ).value as RaceReplayLineGraphOptions?
        val replayScrollProgress =
            FlowStates.collectAsState(
                fragment.getViewModel().scrollProgress,
                composer,
            ).value as Double?
        BasicThemes.basicTheme(
            false,
            ComposableLambdas.rememberComposableLambda(
                1534738358,
                RaceReplayContent(
                    fragment,
                    selectedParticipants,
                    replayLineGraphOptions,
                    replayScrollProgress,
                    selectableParticipants,
                ),
                composer,
            ),
            composer,
            48,
        )
    }


    // Body for case 12: reads the Context from the composition local and pairs it with the race
    // for content index 10.
    private operator fun invoke(
        race: Race,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val impl = composer as ComposerImpl
        val context = impl.consume(LocalContext) as Context
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                -1017053607,
                ScreenContent(
                    10,
                    race,
                    context,
                ),
                impl,
            ),
            impl,
            3072,
            7,
        )
    }


    // Body for case 13: the forecast state and the sheet go to content index 13, state first.
    private operator fun invoke(
        sheet: WeatherForecastBottomSheet,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val newWeatherItem =
            FlowStates.collectAsState(
                sheet.viewModelLazy.value.forecast,
                composer,
            ).value
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                368738943,
                ScreenContent(
                    13,
                    newWeatherItem,
                    sheet,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 14: like case 7 but with index 14, fragment first and state second.
    private operator fun invoke(
        fragment: CompareToTracxFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val compareToTracxUiState =
            FlowStates.collectAsState(
                fragment.viewModelLazy.value.uiState,
                composer,
            ).value
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                -158835988,
                ScreenContent(
                    14,
                    fragment,
                    compareToTracxUiState,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 15: the alert uiState and the sheet go to content index 15.
    private operator fun invoke(
        sheet: WeatherAlertDetailBottomSheet,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val weatherAlertDetailUiState =
            FlowStates.collectAsState(
                sheet.viewModelLazy.value.uiState,
                composer,
            ).value
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                676576864,
                ScreenContent(
                    15,
                    weatherAlertDetailUiState,
                    sheet,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }


    // Body for case 16, the subscription screen. Besides rendering, it launches the billing flow
    // when a product is selected and navigates after a completed purchase. It also reports network
    // errors and shows a dialog when the state asks for one.
    private operator fun invoke(
        fragment: TracxPlusSubscribeFragment,
        composer: Composer,
        changed: Int,
    ) {
        // The three lazies are captured before the skip test; their values are forced only in the
        // branches that need them.
        val navControllerLazy = fragment.navControllerLazy
        val viewModelLazy = fragment.viewModelLazy
        val argsLazy = fragment.argsLazy
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val selectedProductDetails =
            FlowStates.collectAsState(
                viewModelLazy.value.uiState,
                composer,
            ).value
        // isSubscribed is cast to a non-null Boolean, so its flow must not hold null.
        val isPaidSubscriber =
            FlowStates.collectAsState(
                fragment.billingManager.isSubscribed,
                composer,
            ).value as Boolean
        val billingState = fragment.billingManager.purchaseCompleted
        // Both billing flags read false until their flows emit, so neither the navigation nor the
        // error branch fires before a value arrives.
        val billingEvent =
            FlowStates.collectAsStateWithInitial(
                billingState,
                false,
                composer,
            ).value as Boolean
        val networkErrorEvent =
            FlowStates.collectAsStateWithInitial(
                fragment.billingManager.networkError,
                false,
                composer,
            ).value as Boolean
        val impl = composer as ComposerImpl
        // The Context comes from the composition local and is only the starting point of the
        // search for the activity.
        val context = impl.consume(LocalContext) as Context
        val productDetails = selectedProductDetails.selectedProduct
        // A selected product starts a purchase launch. The selection is cleared afterwards, so a
        // later composition that reads the cleared state does not launch again.
        if (productDetails != null) {
            val manager = fragment.billingManager
            // productId is set on the manager before the activity search, so it is set even if
            // that search throws.
            manager.productId = productDetails.productId
            val billingManager = fragment.billingManager
            // walk up the context wrappers to the hosting activity
            var currentContext: Context = context
            // For example, a wrapper around another wrapper around an Activity reaches it after
            // two steps through baseContext. A plain Context that is not a ContextWrapper stops
            // the loop with IllegalStateException.
            while (true) {
                // The wrapper check comes first; an Activity is itself a ContextWrapper, so it
                // passes this check and is caught by the next one.
                if (currentContext !is ContextWrapper) {
                    throw IllegalStateException("no activity")
                }
                if (currentContext is Activity) {
                    val flowParams = productDetails.flowParams
                    // A client that is not ready only produces a warning. launchBillingFlow is
                    // still called, and its response code and message are logged.
                    if (!billingManager.billingClient.isReady()) {
                        Logger.tree.warn("launchBillingFlow: BillingClient is not ready")
                    }
                    val result = billingManager.billingClient.launchBillingFlow(currentContext, flowParams)
                    Logger.tree.debug(
                        "launchBillingFlow: BillingResponse responseCode=%d debugMessage=%s",
                        result.responseCode,
                        result.debugMessage,
                    )
                    // clear the selected product
                    val mutableUiState = viewModelLazy.value.mutableUiState
                    // compareAndSet replaces the state only if nothing changed it since value was
                    // read. On a clash the loop reads again and retries, so concurrent changes to
                    // other fields are kept.
                    while (true) {
                        val state = mutableUiState.value
                        if (mutableUiState.compareAndSet(state, state.copy(selectedProduct = null))) {
                            break
                        }
                    }
                    // Leaves the context walk once the activity has been handled.
                    break
                }
                currentContext = currentContext.baseContext
            }
        }
        // SubscribeContentLambda receives the state read at the top of this composition, which
        // still holds the product just cleared.
        EventCoreThemes.eventCoreTheme(
            AppTheme.TracxPlus,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                901419409,
                SubscribeContentLambda(
                    2,
                    selectedProductDetails,
                    fragment,
                    isPaidSubscriber,
                ),
                impl,
            ),
            impl,
            3078,
            6,
        )
        // After a completed purchase, the screen navigates to SubscribeDirections if both ids
        // differ from -1; otherwise it goes back. For example, eventId 12 with raceId -1 fails the
        // test and calls navigateUp.
        if (billingEvent) {
            if ((argsLazy.value as SubscribeArgs).eventId != -1L && (argsLazy.value as SubscribeArgs).raceId != -1L) {
                val navController = navControllerLazy.value
                val eventId = (argsLazy.value as SubscribeArgs).eventId
                val raceId = (argsLazy.value as SubscribeArgs).raceId
                // navigateSafely receives both ids read from the same args value that passed the
                // test.
                NavigationExtensions.navigateSafely(navController, SubscribeDirections(eventId, raceId))
            } else {
                navControllerLazy.value.navigateUp()
            }
        }
        // A network error is reported by emitting a NetworkError into ErrorEvents.
        if (networkErrorEvent) {
            viewModelLazy.value
            val errorBus = ErrorEvents
            errorBus.emit(
                NetworkError(
                    null,
                    2132018238,
                ),
            )
        }
        // The positive label joins two strings with a slash; for example, strings A and B give
        // A/B.
        if (selectedProductDetails.showDialog) {
            val dest: String =
                TextJoin.concat(
                    fragment.getString(2132017766),
                    "/",
                    fragment.getString(2132018309),
                )
            val context2 = fragment.requireContext()
            val builder = AlertDialogBuilder(
                context2,
                0,
            )
            builder.setIcon(
                2131231594,
                EventConfig.primaryColor(),
            )
            builder.setTitle(2132017767)
            builder.setMessage(2132018535)
            // Each listener is remembered in its own replace group. Both groups use key 5004770
            // but sit at different slot positions, so each keeps its own listener.
            val empty = ComposerCompanion.empty
            impl.startReplaceGroup(5004770)
            val positiveChanged = impl.changedInstance(fragment)
            var rememberedPositive = impl.rememberedValue()
            // A listener is rebuilt only when the fragment instance changes; the second argument
            // is 0 for the positive button and 1 for the negative.
            if (positiveChanged || rememberedPositive === empty) {
                rememberedPositive = SubscribeDialogListener(fragment, 0)
                impl.updateRememberedValue(rememberedPositive)
            }
            val positiveListener = rememberedPositive as DialogInterface.OnClickListener
            impl.end(false)
            builder.setPositiveButton(
                dest,
                positiveListener,
            )
            impl.startReplaceGroup(5004770)
            val negativeChanged = impl.changedInstance(fragment)
            var rememberedNegative = impl.rememberedValue()
            if (negativeChanged || rememberedNegative === empty) {
                rememberedNegative = SubscribeDialogListener(fragment, 1)
                impl.updateRememberedValue(rememberedNegative)
            }
            val negativeListener = rememberedNegative as DialogInterface.OnClickListener
            impl.end(false)
            builder.setNegativeButton(
                context2.getString(2132017571),
                negativeListener,
            )
            builder.show()
        }
    }


    // Body for case 17: collects the player, remembers a state seeded by a constant initializer,
    // renders the content and starts one effect bound to the fragment and the context.
    private operator fun invoke(
        fragment: TracxPlusLearnMoreFragment,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val empty = ComposerCompanion.empty
        val impl = composer as ComposerImpl
        val context = impl.consume(LocalContext) as Context
        val player =
            FlowStates.collectAsState(
                fragment.viewModelLazy.value.player,
                impl,
            ).value as ExoPlayer?
        impl.startReplaceGroup(1849434622)
        // The initializer lambda is created on first composition and reused after, so
        // rememberState always receives the same function instance.
        var rememberedInitial = impl.rememberedValue()
        if (rememberedInitial === empty) {
            rememberedInitial = ConstantLambda(23)
            impl.updateRememberedValue(rememberedInitial)
        }
        val initialValue = rememberedInitial as Function0<*>
        impl.end(false)
        // scope goes to CapturedContent with the player and the fragment, followed by the trailing
        // value 6.
        val scope =
            RememberedStates.rememberState(
                initialValue,
                impl,
                384,
            )
        EventCoreThemes.eventCoreTheme(
            AppTheme.TracxPlus,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                -1487867352,
                CapturedContent(
                    scope,
                    player,
                    fragment,
                    6,
                ),
                impl,
            ),
            impl,
            3078,
            6,
        )
        impl.startReplaceGroup(-1633490746)
        // The effect lambda is rebuilt when the fragment or the context is a different instance.
        val effectChanged = impl.changedInstance(fragment) or impl.changedInstance(context)
        var rememberedEffect = impl.rememberedValue()
        if (effectChanged || rememberedEffect === empty) {
            rememberedEffect = ScreenEffect(fragment, context, null, 15)
            impl.updateRememberedValue(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<*, *, *>
        impl.end(false)
        // The key is Unit, which never changes, so the effect depends on this call staying in
        // composition rather than on the values it captures.
        RuntimeCalls.launchedEffect(
            effect,
            impl,
            Unit,
        )
    }


    // Body for case 18: draws the bitmap through a painter that is kept until changed reports a
    // different wrapper.
    private operator fun invoke(
        bitmap: Bitmap,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
        // A new BitmapImage wrapper is built on every run of this body; whether the painter is
        // rebuilt depends on how changed compares it with the stored wrapper.
        val imageBitmap = BitmapImage(bitmap)
        val alignment = Alignments.center
        val empty = ComposerCompanion.empty
        val impl = composer as ComposerImpl
        val bitmapChanged = impl.changed(imageBitmap)
        var rememberedPainter = impl.rememberedValue()
        if (bitmapChanged || rememberedPainter === empty) {
            rememberedPainter = y1.a(imageBitmap, 1)
            impl.updateRememberedValue(rememberedPainter)
        }
        // Passes the painter with a null second argument, the fill modifier, center alignment and
        // 1.0f.
        ImageComposables.image(
            rememberedPainter as Painter,
            null,
            fillModifier,
            alignment,
            androidx.compose.ui.layout.i_2.b,
            1.0f,
            null,
            impl,
            25008,
            0,
        )
    }


    // Body for the fallback case: derives a background color from the theme's colorControlNormal
    // attribute and passes it with the holder to NewsletterContent.
    private operator fun invoke(
        holder: NewsletterViewHolder,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.getSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // resolveAttribute writes into typedValue. With the third argument true, references are
        // followed, so resourceId names the final resource.
        val typedValue = TypedValue()
        val impl = composer as ComposerImpl
        (impl.consume(LocalContext) as Context)
            .theme
            .resolveAttribute(
                nu.veldezo.event_core.R.attr.colorControlNormal,
                typedValue,
                true,
            )
        // resourceId is read only after resolveAttribute returns, so that call must come first.
        // The color is then passed through ColorUtils.copy with 0.05f and 14, again on every run
        // of this body.
        val backgroundColor =
            ColorUtils.copy(
                ColorResources.colorResource(
                    impl,
                    typedValue.resourceId,
                ),
                0.05f,
                14,
            )
        EventCoreThemes.eventCoreTheme(
            null,
            false,
            null,
            ComposableLambdas.rememberComposableLambda(
                583179953,
                NewsletterContent(
                    backgroundColor,
                    holder,
                ),
                composer,
            ),
            composer,
            3072,
            7,
        )
    }
}
