/*
 * Bundles several unrelated actions behind one no-argument function. The constructor stores three
 * untyped arguments plus a kind, and invoke casts them back according to that kind and runs the
 * matching branch. Kind 0 picks between two callbacks. Kinds 1 and 2 append two placement rows to
 * a caller's list. Kind 3 launches a task for a participant and then navigates, and any other kind
 * draws start markers and moves a map camera. Callers must pass arguments in the order and types
 * each branch casts to, or the cast throws when invoke runs, and invoke always returns Unit.
 */
package app.ui.compose

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.list.model.ParticipantStatsItem
import app.viewholder.MapViewHolder
import bindings.MarkerStartBinding
import java.util.List as ArrayListBuilder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import eventui.PoiIconFactory
import kotlin.Function1 as Callback
import kotlin.Function0 as Provider
import coroutines.CoroutineLauncher
import com.google.android.gms.maps.model.BitmapDescriptorFactory as BitmapDescriptors
import com.google.android.gms.maps.CameraUpdateFactory
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.shared.data.model.Gender
import app.tracking.map.ParticipantPassingInfo
import app.tracking.map.ParticipantViewModel
import com.google.maps.android.ui.IconGenerator as DataSource2
import event.state.EventState
import app.intro.ui.EventSuspendTask
import utils.CollectionUtils

/**
 * The meaning of first, second and third depends on kind, so a mismatch is not caught at
 * construction but only when invoke casts them.
 */
class ParticipantTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Provider<Any?> {

    /**
     * Shortcut for kind 3 that takes the view model, the participant and the navigation callback
     * in the order that branch casts them.
     */
    constructor(viewModel: ParticipantViewModel, participant: Participant, openNavigation: Provider<Any?>) :
        this(viewModel, participant, openNavigation, 3)

    override fun invoke(): Any {
        // Every kind outside 0 to 3, negatives included, falls through to the map branch.
        when (kind) {
            0 -> {
                val dialAction = first as String
                val findNearest = second as Callback<Any?, Any?>
                val openMaps = third as Provider<Any?>
                // A non-empty first string runs the one-argument callback with an empty string,
                // while an empty string runs the no-argument callback instead.
                if (dialAction.isNotEmpty()) {
                    findNearest.invoke("")
                } else {
                    openMaps.invoke()
                }
            }

            1 -> {
                // A null participant adds nothing and leaves the list as the caller passed it.
                val participant = first as Participant?
                val fragment = second as ParticipantDetailAfterFragment
                val result = third as ArrayListBuilder<ParticipantStatsItem>
                if (participant != null) {
                    val position = participant.positions
                    // Missing race statistics fall back to a default RaceStats, and each null
                    // count below is formatted as 0.
                    val stats = participant.race?.statistics ?: RaceStats()
                    val gender = participant.gender
                    // Participants with Gender.OTHER get no rows at all, and a gender matched by
                    // neither branch below keeps an empty label.
                    if (gender != Gender.OTHER) {
                        var valueText = ""
                        when (gender) {
                            Gender.MALE -> valueText =
                                fragment.getString(2132018090, stats.men ?: 0)

                            Gender.FEMALE -> valueText =
                                fragment.getString(2132018089, stats.women ?: 0)

                            else -> {}
                        }
                        // A missing position shows as a dash, so overall 12 gives "12" while null
                        // gives "-".
                        val genderPos = position.gender?.toString() ?: "-"
                        val genderLabel = fragment.getString(2132018095, stats.ranked ?: 0)
                        // Rows are appended in a fixed order: the gender placement with type 4
                        // comes first, then the overall placement with type 5, labelled with the
                        // ranked count.
                        val item1 = ParticipantStatsItem(4, genderPos, valueText)
                        result.add(item1)
                        val overallPos = position.overall?.toString() ?: "-"
                        val item2 = ParticipantStatsItem(5, overallPos, genderLabel)
                        result.add(item2)
                    }
                }
            }

            2 -> {
                val passing = first as ParticipantPassingInfo?
                val fragment = second as ParticipantDetailDuringFragment
                val result = third as ArrayListBuilder<ParticipantStatsItem>
                // Builds the same rows as kind 1, but the participant comes from the passing info,
                // so a null passing, or one without a participant, adds nothing.
                val participant = passing?.participant
                if (participant != null) {
                    val position = participant.positions
                    val stats = participant.race?.statistics ?: RaceStats()
                    val gender = participant.gender
                    if (gender != Gender.OTHER) {
                        var valueText = ""
                        when (gender) {
                            Gender.MALE -> valueText =
                                fragment.getString(2132018090, stats.men ?: 0)

                            Gender.FEMALE -> valueText =
                                fragment.getString(2132018089, stats.women ?: 0)

                            else -> {}
                        }
                        val genderPos = position.gender?.toString() ?: "-"
                        val genderLabel = fragment.getString(2132018095, stats.ranked ?: 0)
                        val item1 = ParticipantStatsItem(4, genderPos, valueText)
                        result.add(item1)
                        val overallPos = position.overall?.toString() ?: "-"
                        val item2 = ParticipantStatsItem(5, overallPos, genderLabel)
                        result.add(item2)
                    }
                }
            }

            3 -> {
                val viewModel = first as ParticipantViewModel
                val participant = second as Participant
                val openNavigation = third as Provider<Any?>
                val id = participant.id
                // invoke does not suspend, so navigation below runs as soon as this launch call
                // returns.
                CoroutineLauncher.launch(
                    androidx.lifecycle.e0_2.l(viewModel), null, null,
                    EventSuspendTask(viewModel, id, null, 10), 3
                )
                openNavigation.invoke()
            }

            else -> {
                val pathPoints = first as List<LatLng>
                val viewHolder = second as MapViewHolder
                val context = third as Context
                // The path's first point is treated as the start, and when there is none, nothing
                // is drawn and the camera stays where it was.
                val latLng = CollectionUtils.firstOrNull(pathPoints)
                if (latLng != null) {
                    // The map is read again before each of the three steps, and each step is
                    // skipped on its own when the map is null.
                    val map1 = viewHolder.map
                    if (map1 != null) {
                        val markerOptions = MarkerOptions()
                        markerOptions.icon(PoiIconFactory.createIcon(context, 6, false))
                        markerOptions.position(latLng)
                        // Each of these two anchor calls changes only one axis, which gives (0.5,
                        // 0.5) and centres the icon on the point.
                        markerOptions.anchor(0.5f, markerOptions.anchorV)
                        markerOptions.anchor(markerOptions.anchorU, 0.5f)
                        map1.addMarker(markerOptions)
                    }
                    val map2 = viewHolder.map
                    if (map2 != null) {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        val icon = Icon.START
                        val generator = DataSource2(context)
                        // Clearing the generator background leaves only the inflated layout in the
                        // bitmap, without the library's default bubble.
                        generator.setBackground(null)
                        val binding = MarkerStartBinding.inflate(LayoutInflater.from(context))
                        val container = binding.container as FrameLayout
                        val iconView = binding.iconView as ImageView
                        (binding.backgroundView as ImageView).setImageTintList(EventState.getEventColorStateList())
                        iconView.setImageResource(icon.imageRes)
                        iconView.setImageTintList(ColorStateList.valueOf(androidx.camera.core.impl.utils.executor.g_2.n(nu.veldezo.event_core.R.attr.colorSurface, container)))
                        generator.setContentView(container)
                        // makeIcon renders the content view to a bitmap, so the tints and the
                        // image must be set before this call.
                        val icon0 = BitmapDescriptors.fromBitmap(generator.makeIcon())
                        markerOptions.icon(icon0)
                        markerOptions.anchor(0.5f, markerOptions.anchorV)
                        // Anchor (0.5, 1.0) puts the bottom centre of the bitmap on the start
                        // point, so this marker stands above the centred one.
                        markerOptions.anchor(markerOptions.anchorU, 1.0f)
                        map2.addMarker(markerOptions)
                    }
                    val map3 = viewHolder.map
                    if (map3 != null) {
                        // The camera jumps without animation to the start point and keeps its
                        // current zoom.
                        val factory = CameraUpdateFactory.newLatLng(latLng)
                        map3.moveCamera(factory)
                    }
                }
            }
        }
        return Unit
    }
}
