/*
 * Holds ten composable bodies behind one three-argument function, chosen by kind, each reading the
 * single captured argument as a different type. Kinds 0 to 3, 5 and 6 draw row or column content
 * from a navigation callback, a formatted string, a timeline fragment, a replay option, and
 * weather options or sports. Kind 7 builds a layout node for a pager page that shows a player
 * surface when a player is present and an image. Kinds 4, 8 and the default wrap fragment content
 * in AppTheme.themed through a remembered content lambda. Each body first checks its change flags
 * so the composer can skip it, and remembered callbacks are rebuilt only when the values they
 * capture change.
 */
package app.ui.compose

import androidx.camera.core.impl.utils.executor.g_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material.o0_2
import androidx.compose.material.q0_2
import androidx.compose.material3.n0_2
import androidx.compose.ui.layout.i_2
import androidx.compose.ui.node.j_2
import androidx.compose.ui.text.M_2
import androidx.media3.exoplayer.ExoPlayer
import actions.ActionContent
import app.click.ParticipantDetailActions as MethodReference
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.w1_2
import fonts.Weights
import kotlin.Function3 as CollectionUtils2
import kotlin.Function0 as Provider
import graphics.ColorFactory
import graphics.Palette
import graphics.SolidFill
import app.ui.helpers.AppHelpers
import host.ContentHost
import host.HostContent
import images.Images
import lambdas.ContentLambdas
import layout.BoxLayouts
import androidx.compose.foundation.layout.ColumnScope as ColumnContentScope
import androidx.compose.foundation.pager.PagerScope as PagerItemScope
import androidx.compose.foundation.layout.RowScope as RowContentScope
import media.PlayerViews
import menu.EntryPoints
import model.Model
import event.state.EventState
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import kotlin.reflect.KFunction as FunctionHandle
import resources.Strings
import androidx.compose.runtime.Composer as ActiveComposer
import androidx.compose.runtime.Composer as Composer2
import runtime.ComposerDefaults
import runtime.Updaters
import theme.AppTheme
import app.theme.AppTypography
import theme.ThemeLocals
import timeline.TimelineClickHandler as TimelineAction
import timeline.EventDetailViewModel as TimelineViewModel
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import androidx.compose.ui.graphics.vector.PathNode.Close as PathClose
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo as PathLineBy
import androidx.compose.ui.graphics.vector.PathNode.MoveTo as PathMove
import vector.VectorBuilder
import vector.VectorDefaults
import runtime.*

class ScreenComposables(
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : CollectionUtils2<Any?, Any?, Any?, Any?> {
    // kind selects the branch and sets the type argument must have; a mismatched argument throws
    // ClassCastException when that branch casts it.
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = p0 as RowContentScope
                val composer = p1 as Composer2
                val changed = (p2 as Number).toInt()
                val navigateBack = argument as Provider<Any?>
                // The body may skip only when the flags have bit 4 set, bit 0 clear and the
                // composer is skipping; kinds 1, 2, 3, 7 and 8 use the same test.
                if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    val impl = composer as ActiveComposer
                    impl.startGroup(5004770)
                    // The click action wraps navigateBack and is rebuilt only when a different
                    // callback instance arrives; otherwise the same object is reused on each
                    // recomposition.
                    val invalid = impl.changedInstance(navigateBack)
                    var onNavigationClick = impl.rememberedValue()
                    if (invalid || onNavigationClick === ComposerDefaults.empty) {
                        onNavigationClick = ActionLambda2(navigateBack, 2)
                        impl.updateRememberedValue(onNavigationClick)
                    }
                    impl.endGroup(false)
                    // Receives the remembered action rather than navigateBack itself, together
                    // with the shared ToolbarSingleton.lambda content.
                    o0_2.a(
                        onNavigationClick as Provider<Any?>,
                        null,
                        false,
                        ToolbarSingleton.lambda,
                        impl,
                        24576,
                        14
                    )
                }
            }
            1 -> {
                val receiver = p0 as RowContentScope
                val composer = p1 as Composer2
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // The captured String is the only format argument for the string resource,
                    // which is formatted through the composer.
                    val label = Strings.format(2132017452, arrayOf<Any?>(argument as String), composer)
                    val typographyKey = U1_2.b
                    // Starts from the j style of the typography read through U1_2.b and applies
                    // Weights.strong as the weight.
                    val style = M_2.a(
                        ((composer as ActiveComposer).consume(typographyKey) as T1_2).j,
                        0L,
                        0L,
                        Weights.strong,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777211
                    )
                    // Draws the formatted label in Palette.contentColor with the derived style.
                    n0_2.a(label, null, Palette.contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 65530)
                }
            }
            2 -> {
                val receiver = p0 as ColumnContentScope
                val composer = p1 as Composer2
                val changed = (p2 as Number).toInt()
                val fragment = argument as TimelineFragment
                if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // Title and colour are read from EventState on every pass and are not
                    // remembered, so they always reflect its current values.
                    val title = EventState.eventName
                    val color = ColorFactory.fromValue(EventState.eventColor)
                    val impl = composer as ActiveComposer
                    impl.startGroup(5004770)
                    // onDismiss is keyed on the fragment: a different fragment yields a new
                    // TimelineAction of kind 9.
                    val invalid = impl.changed(fragment)
                    var onDismiss = impl.rememberedValue()
                    if (invalid || onDismiss === ComposerDefaults.empty) {
                        onDismiss = TimelineAction(fragment, 9)
                        impl.updateRememberedValue(onDismiss)
                    }
                    impl.endGroup(false)
                    // The save reference is keyed separately on the view model, so a new view
                    // model rebuilds it even when the fragment is unchanged.
                    val viewModel = fragment.timelineViewModel
                    impl.startGroup(5004770)
                    val invalidViewModel = impl.changed(viewModel)
                    var onSubmit = impl.rememberedValue()
                    if (invalidViewModel || onSubmit === ComposerDefaults.empty) {
                        // Binds saveAlreadyOpenedEvent on this viewModel as a no-argument function
                        // handle, which is then passed where a Provider is expected.
                        onSubmit = MethodReference(
                            0,
                            viewModel,
                            TimelineViewModel::class.java,
                            "saveAlreadyOpenedEvent",
                            "saveAlreadyOpenedEvent()V",
                            0,
                            13
                        )
                        impl.updateRememberedValue(onSubmit)
                    }
                    val saveReference = onSubmit as FunctionHandle<*>
                    impl.endGroup(false)
                    // Both remembered callbacks are handed over with the title and colour; neither
                    // is invoked here.
                    com.bumptech.glide.e_2.a(title, color, onDismiss as Provider<Any?>, saveReference as Provider<Any?>, impl, 0)
                }
            }
            3 -> {
                val receiver = p0 as RowContentScope
                val composer = p1 as Composer2
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // The option's stringRes is resolved through the composer and passed through
                    // capitalizeFirst before display.
                    val label = with(AppHelpers) {
                        Strings.string(composer, (argument as RaceReplayLineGraphOptions).stringRes).capitalizeFirst()
                    }
                    val impl = composer as ActiveComposer
                    // Typography is read inside a keyed group that is closed before the text is
                    // drawn; its e style is used for the label.
                    impl.startGroup(427066105)
                    val typography = impl.consume(ThemeLocals.typography) as T1_2
                    impl.endGroup(false)
                    val style = typography.e
                    val weight = Weights.strong
                    val color = Palette.contentColor
                    // The label and the arrow below share one color value, Palette.contentColor.
                    S1_2.b(
                        label,
                        null,
                        color,
                        0L,
                        weight,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        196992,
                        0,
                        65498
                    )
                    // The dropdown arrow icon is built once and cached
                    var icon = g_2.c
                    // g_2.c is read and written through the class itself, so once it is set, later
                    // passes and other instances skip the build.
                    if (icon == null) {
                        // Declares a 24 by 24 size and viewport for the icon.
                        val builder = VectorBuilder(
                            "Filled.ArrowDropDown",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        )
                        val fillType = VectorDefaults.fillType
                        val fill = SolidFill(Palette.pathColor)
                        val pathData = ArrayList<Any>(32)
                        // The path starts at (7, 10), moves by (5, 5) to (12, 15), then by (5, -5)
                        // to (17, 10) and closes, giving a downward triangle 10 units wide and 5
                        // tall.
                        pathData.add(PathMove(7.0f, 10.0f))
                        pathData.add(PathLineBy(5.0f, 5.0f))
                        pathData.add(PathLineBy(5.0f, -5.0f))
                        pathData.add(PathClose)
                        VectorBuilder.addPath(builder, pathData, fill)
                        icon = builder.build()
                        g_2.c = icon
                    }
                    // Draws the cached icon in the same colour as the label.
                    q0_2.b(icon, null, null, color, composer, 3120, 4)
                }
            }
            4 -> {
                val action = p0 as Provider<Any?>
                val composer = p1 as Composer2
                var dirty = (p2 as Number).toInt()
                // When bits 1 and 2 are clear the action's state is unknown, so it is compared: 2
                // if unchanged, 4 if changed.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (!(composer as ActiveComposer).changed(action)) 2 else 4
                }
                // An unchanged action with flags 16 gives 18 and allows skipping; a changed one
                // gives 20, which masks to 16 and makes the content run.
                if ((dirty and 0x13) == 18 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // Theming wraps a content lambda remembered under a fixed key, built from
                    // ActionContent kind 12 with the tracking fragment and the action.
                    AppTheme.themed(
                        null,
                        false,
                        null,
                        ContentLambdas.rememberLambda(
                            1744983905,
                            ActionContent(12, argument as TrackingMapFragment, action),
                            composer
                        ),
                        composer,
                        3072,
                        7
                    )
                }
            }
            5 -> {
                val receiver = p0 as RowContentScope
                val composer = p1 as Composer2
                var dirty = (p2 as Number).toInt()
                val option = argument as WeatherForecastOption
                if ((dirty and 6) == 0) {
                    // Here the compared value is the receiver row scope, checked by instance.
                    dirty = dirty or if (!(composer as ActiveComposer).changedInstance(receiver)) 2 else 4
                }
                if ((dirty and 0x13) == 18 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // Builds a Model from the option's resolved string and its resId on every pass
                    // that is not skipped.
                    val optionItem = Model(Strings.string(composer, option.stringRes), option.resId)
                    // dirty and 0xe forwards only the receiver's change bits to optionLabel.
                    EntryPoints.optionLabel(
                        receiver,
                        optionItem,
                        composer,
                        dirty and 0xe
                    )
                }
            }
            // Matches kind 5 but reads a WeatherForecastSport, so options and sports both render
            // through the same optionLabel call.
            6 -> {
                val receiver = p0 as RowContentScope
                val composer = p1 as Composer2
                var dirty = (p2 as Number).toInt()
                val sport = argument as WeatherForecastSport
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (!(composer as ActiveComposer).changedInstance(receiver)) 2 else 4
                }
                if ((dirty and 0x13) == 18 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    val optionItem = Model(Strings.string(composer, sport.stringRes), sport.resId)
                    EntryPoints.optionLabel(
                        receiver,
                        optionItem,
                        composer,
                        dirty and 0xe
                    )
                }
            }
            7 -> {
                val receiver = p0 as PagerItemScope
                val composer = p1 as Composer2
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // d_2.c is used both as the base of the layout's modifier through w1_2.f and
                    // as the modifier handed to the player surface.
                    val fill = d_2.c
                    val modifier = w1_2.f(fill, 7)
                    val player = argument as ExoPlayer?
                    val measurePolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
                    val impl = composer as ActiveComposer
                    // The key hash and the current composition locals are captured before the node
                    // starts, then written into it.
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = j_2.b
                    // Starts the layout node directly: the first insertion creates it from the
                    // factory, and later passes reuse the existing node.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are written in that order
                    // through the j_2 setters.
                    Updaters.set(j_2.g, composer, measurePolicy)
                    Updaters.set(j_2.f, composer, locals)
                    val setKeyHash = j_2.j
                    // Apply the key hash when inserting or when it differs from the remembered one
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        N1.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(j_2.d, composer, materialized)
                    // The surface is conditional, so it is wrapped in its own group; a null player
                    // leaves only that group empty.
                    impl.startGroup(1067846830)
                    if (player != null) {
                        PlayerViews.playerSurface(fill, player, composer, 6)
                    }
                    impl.endGroup(false)
                    // The painter comes from a fixed drawable resource and the image is placed
                    // with Alignments.center.
                    val painter = PlayerViews.loadPainter(2131231755, 0, composer)
                    val alignment = Alignments.center
                    Images.image(
                        painter,
                        null,
                        d_2.c(b_2.a.a(EmptyModifier.instance, alignment), 1.0f),
                        null,
                        i_2.c,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104
                    )
                    // endGroup(true) closes the node opened by startNode, so the two calls must
                    // stay paired.
                    impl.endGroup(true)
                }
            }
            8 -> {
                val action = p0 as Provider<Any?>
                val composer = p1 as Composer2
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // Unlike kind 4 and the default branch, this one neither compares nor passes
                    // on the action; only the captured host reaches HostContent.
                    AppTheme.themed(
                        null,
                        false,
                        null,
                        ContentLambdas.rememberLambda(
                            1904823889,
                            HostContent(argument as ContentHost, 0),
                            composer
                        ),
                        composer,
                        3072,
                        7
                    )
                }
            }
            else -> {
                val action = p0 as Provider<Any?>
                val composer = p1 as Composer2
                var dirty = (p2 as Number).toInt()
                // Uses the same flag handling as kind 4: an unchanged action with flags 16 makes
                // 18 and may skip.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (!(composer as ActiveComposer).changed(action)) 2 else 4
                }
                if ((dirty and 0x13) == 18 && (composer as ActiveComposer).isSkipping()) {
                    (composer as ActiveComposer).skipGroup()
                } else {
                    // Wraps the route map fragment and the action in ActionContent kind 17 under
                    // its own fixed key.
                    AppTheme.themed(
                        null,
                        false,
                        null,
                        ContentLambdas.rememberLambda(
                            -1736245037,
                            ActionContent(17, argument as RouteMapFragment, action),
                            composer
                        ),
                        composer,
                        3072,
                        7
                    )
                }
            }
        }
        // Every branch falls through to here, so the function always returns Unit.
        return Unit
    }
}
