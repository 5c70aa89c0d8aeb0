/*
 * Builds the view binding for the finished-participant detail layout by looking up each required
 * child of the root view by ID with ViewLookup.findChild, in a fixed order, and casting it to its
 * widget type. Lookups stop at the first absence, and the ID last stored in i then names that view
 * in the thrown exception. On success the root, cast to ConstraintLayout, and ten of the found
 * views go to the ParticipantDetailAfterBinding constructor.
 */
package ui.participant.detail

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.ParticipantDetailAfterBinding
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.FilledToggle
import views.ViewFinder as ViewLookup

class ParticipantDetailAfterBindingFactory {
    companion object {
        @JvmStatic
        fun bind(view: View): ParticipantDetailAfterBinding {
            // i always holds the ID being checked, so when a lookup fails the message can name
            // exactly the view that was missing; each step updates it before its lookup.
            var i = R.id.banner
            // The banner is only checked for presence and is not passed to the binding, yet a
            // layout without it still fails.
            if ((ViewLookup.findChild(R.id.banner, view) as ImageView?) != null) {
                i = R.id.compare_button
                // Each cast is to a nullable type, so a missing view yields null and falls through
                // to the exception, while a view of the wrong class throws ClassCastException
                // instead.
                val eventButton = ViewLookup.findChild(R.id.compare_button, view) as EventButton?
                if (eventButton != null) {
                    i = R.id.distances_header
                    val textView = ViewLookup.findChild(R.id.distances_header, view) as TextView?
                    if (textView != null) {
                        i = R.id.info_tile_list
                        val recyclerView = ViewLookup.findChild(R.id.info_tile_list, view) as RecyclerView?
                        if (recyclerView != null) {
                            i = R.id.laps_text
                            val composeView = ViewLookup.findChild(R.id.laps_text, view) as ComposeView?
                            if (composeView != null) {
                                i = R.id.non_multi_sport_header
                                val relativeLayout = ViewLookup.findChild(R.id.non_multi_sport_header, view) as RelativeLayout?
                                if (relativeLayout != null) {
                                    i = R.id.non_multi_sport_header_button
                                    val filledToggle = ViewLookup.findChild(R.id.non_multi_sport_header_button, view) as FilledToggle?
                                    if (filledToggle != null) {
                                        i = R.id.non_multi_sport_most_efficient_lap
                                        val composeView2 = ViewLookup.findChild(R.id.non_multi_sport_most_efficient_lap, view) as ComposeView?
                                        if (composeView2 != null) {
                                            i = R.id.non_multi_sport_most_efficient_lap_text
                                            val textView2 = ViewLookup.findChild(R.id.non_multi_sport_most_efficient_lap_text, view) as TextView?
                                            if (textView2 != null) {
                                                i = R.id.non_multi_sport_most_efficient_lap_title
                                                // Like the banner, the most-efficient-lap title and,
                                                // further on, the stats header must exist but are
                                                // left out of the binding.
                                                if ((ViewLookup.findChild(R.id.non_multi_sport_most_efficient_lap_title, view) as TextView?) != null) {
                                                    i = R.id.non_multi_sport_stage_list
                                                    val recyclerView2 = ViewLookup.findChild(R.id.non_multi_sport_stage_list, view) as RecyclerView?
                                                    if (recyclerView2 != null) {
                                                        i = R.id.not_started_message
                                                        val textView4 = ViewLookup.findChild(R.id.not_started_message, view) as TextView?
                                                        if (textView4 != null) {
                                                            i = R.id.stats_header
                                                            if ((ViewLookup.findChild(R.id.stats_header, view) as TextView?) != null) {
                                                                // Argument order must match the binding constructor,
                                                                // and the root view itself must be a
                                                                // ConstraintLayout or this cast throws.
                                                                return ParticipantDetailAfterBinding(view as ConstraintLayout, eventButton, textView, recyclerView, composeView, relativeLayout, filledToggle, composeView2, textView2, recyclerView2, textView4)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any lookup returned null. For example, a layout missing only
            // laps_text leaves i at R.id.laps_text, so the message names that resource.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        }
    }
}
