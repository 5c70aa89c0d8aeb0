/*
 * Packs a type number and up to three captured values into one two-argument function, so one class
 * can serve several call sites. invoke switches on type, casts the stored values back to the
 * classes that branch expects and passes them, with the first argument as the composer, to a call
 * that takes that composer. Type 5 differs: it reads the first argument as a ChartScope and places
 * chart markers instead. The second argument is never read, and every branch returns Unit.
 */
package app.ui.compose

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.media3.exoplayer.ExoPlayer
import app.list.model.ParticipantPoint
import cards.CardComposables
import chart.ChartScope
import chartmarker.ChartMarker
import com.google.android.gms.internal.measurement.F1_2
import composable.ComposableContent
import dropdown.DropdownMenus
import entries.EntryData
import kotlin.jvm.functions.Function0 as Func0
import kotlin.jvm.functions.Function1 as Func1
import kotlin.jvm.functions.Function2 as Func2
import graphs.GraphComposables
import host.ViewHost
import app.veldezo.util.UiHelpers
import lists.ListComposables
import logging.Logger
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import runtime.ChangedFlags
import androidx.compose.runtime.Composer as ComposeContext
import state.ContentState
import ui.UiModifier
import video.VideoComposables

class ActionLambda : Func2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 to 7 each pick a call, and any other value falls to the
     * entry card branch.
     */
    @JvmField
    val type: Int

    /**
     * firstArg, drawer and thirdArg hold untyped values whose meaning changes with type. A value
     * of the wrong class fails with ClassCastException only when invoke runs.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val drawer: Any?

    @JvmField
    val thirdArg: Any?

    constructor(flags: Int, type: Int, firstArg: Any?, drawer: Any?, thirdArg: Any?) {
        // The caller chooses type here, so the values passed must match the casts in that branch.
        // flags is not stored.
        this.type = type
        this.firstArg = firstArg
        this.drawer = drawer
        this.thirdArg = thirdArg
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (type) {
            0 -> {
                val firstArg = this.firstArg as SearchState
                val drawer = this.drawer as Func1<Any?, Any?>
                val thirdArg = this.thirdArg as ComposableContent
                val composer = o as ComposeContext
                DropdownMenus.searchDropdown(firstArg, drawer, thirdArg, composer, ChangedFlags.update(3457))
            }
            1 -> {
                val firstArg = this.firstArg as UiModifier
                val thirdArg = this.thirdArg as ListShortcut
                val drawer = this.drawer as Func1<Any?, Any?>
                val composer = o as ComposeContext
                F1_2.b(firstArg, thirdArg, drawer, composer, ChangedFlags.update(1))
            }
            2 -> {
                val firstArg = this.firstArg as UnitDistance
                val drawer = this.drawer as UnitSpeed
                val thirdArg = this.thirdArg as List<*>
                val composer = o as ComposeContext
                UiHelpers.distanceSpeedList(firstArg, drawer, thirdArg, composer, ChangedFlags.update(1))
            }
            3 -> {
                val firstArg = this.firstArg as UiModifier
                val drawer = this.drawer as UnitDistance
                val thirdArg = this.thirdArg as List<*>
                val composer = o as ComposeContext
                GraphComposables.distanceChart(firstArg, drawer, thirdArg, composer, ChangedFlags.update(7))
            }
            4 -> {
                val firstArg = this.firstArg as ViewGroup
                val drawer = this.drawer as ComposeView
                val thirdArg = this.thirdArg as ComposableContent
                val composer = o as ComposeContext
                ViewHost.content(firstArg, drawer, thirdArg, composer, ChangedFlags.update(65))
            }
            5 -> {
                val firstArg = this.firstArg as List<*>
                val drawer = this.drawer as ArrayList<*>
                val thirdArg = this.thirdArg as ArrayList<*>
                // Here the first argument is a ChartScope rather than a composer, and no flags are
                // passed.
                val scope = o as ChartScope
                // Moves each participant's marker to the chart x value closest to it
                firstArg.mapIndexed { index, element ->
                    val point = element as ParticipantPoint
                    // Picks the candidate x value closest to the participant. For candidates 1.0,
                    // 2.5 and 4.0 and an xValue of 2.2, the distances are 1.2, 0.3 and 1.8, so 2.5
                    // wins. An empty drawer list gives null, and the participant's own xValue is
                    // used instead. Candidates must be Doubles for the cast to succeed.
                    val closest = drawer.minByOrNull { Math.abs((it as Number).toDouble() - point.xValue) } as Double?
                    val xValue = closest ?: point.xValue
                    Logger.tree.log("Updating persistent marker for Participant: " + point.name + ", Closest X value: " + xValue)
                    // Markers are matched to participants by index, so thirdArg needs at least as
                    // many entries as firstArg.
                    scope.addMarker(thirdArg[index] as ChartMarker, xValue)
                }
                // Returns directly, and the list built by mapIndexed is discarded.
                return Unit
            }
            6 -> {
                val firstArg = this.firstArg as List<*>
                val drawer = this.drawer as Func1<Any?, Any?>
                val thirdArg = this.thirdArg as Func0<Any?>
                val composer = o as ComposeContext
                ListComposables.itemList(firstArg, drawer, thirdArg, composer, ChangedFlags.update(1))
            }
            7 -> {
                val firstArg = this.firstArg as ContentState
                val drawer = this.drawer as ExoPlayer
                val thirdArg = this.thirdArg as Func0<Any?>
                val composer = o as ComposeContext
                VideoComposables.videoPlayer(firstArg, drawer, thirdArg, composer, ChangedFlags.update(1))
            }
            else -> {
                // Any type other than 0 to 7 lands here and renders an entry card.
                val firstArg = this.firstArg as UiModifier
                val thirdArg = this.thirdArg as EntryData
                val drawer = this.drawer as Func1<Any?, Any?>
                val composer = o as ComposeContext
                CardComposables.entryCard(firstArg, thirdArg, drawer, composer, ChangedFlags.update(7))
            }
        }
        return Unit
    }

    /**
     * Used by the branches that take a UiModifier, a second value and a one-argument callback,
     * such as type 1 and the entry card branch. flags is not stored.
     */
    constructor(modifier: UiModifier, thirdArg: Any?, drawer: Func1<Any?, Any?>, flags: Int, type: Int) {
        this.type = type
        this.firstArg = modifier
        this.thirdArg = thirdArg
        this.drawer = drawer
    }

    /**
     * Fixes type 5, the chart marker branch, with the participant points, the candidate x values
     * and the markers to move.
     */
    constructor(firstArg: List<*>, drawer: ArrayList<*>, thirdArg: ArrayList<*>) {
        this.type = 5
        this.firstArg = firstArg
        this.drawer = drawer
        this.thirdArg = thirdArg
    }
}
