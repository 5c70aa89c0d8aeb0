/*
 * Turns an inflated overlay layout into a FragmentImageOverlayBinding by looking up six required
 * children by ID, in a fixed nested order, and wrapping them with the root view. The object also
 * acts as a one-argument function, so it can be passed wherever a Callback taking the view is
 * expected, and both entry points end in bind.
 */
package app.overlay

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FragmentImageOverlayBinding
import kotlin.jvm.functions.Function1 as Callback
import nu.veldezo.event_core.components.EventButton
import views.ViewFinder as ViewLookup

object ImageOverlayBindingFactory : Callback<Any?, Any?> {

    /**
     * The argument must be a View; anything else, null included, fails the cast before any lookup.
     */
    override fun invoke(t: Any?): Any = bind(t as View)

    fun bind(view: View): FragmentImageOverlayBinding {
        // id is set to each ID just before that lookup, so when a lookup returns null the nested
        // lets fall through with the first missing ID still held; e.g. if text_name is absent, id
        // is text_name at the throw.
        var id = nu.veldezo.event_core.R.id.participant_button
        (ViewLookup.findChildViewById(nu.veldezo.event_core.R.id.participant_button, view) as EventButton?)?.let { participantButton ->
            id = nu.veldezo.event_core.R.id.participant_image
            (ViewLookup.findChildViewById(nu.veldezo.event_core.R.id.participant_image, view) as ImageView?)?.let { participantImage ->
                id = nu.veldezo.event_core.R.id.progress
                (ViewLookup.findChildViewById(nu.veldezo.event_core.R.id.progress, view) as ProgressBar?)?.let { progress ->
                    id = nu.veldezo.event_core.R.id.text_finished
                    (ViewLookup.findChildViewById(nu.veldezo.event_core.R.id.text_finished, view) as TextView?)?.let { textFinished ->
                        id = nu.veldezo.event_core.R.id.text_name
                        (ViewLookup.findChildViewById(nu.veldezo.event_core.R.id.text_name, view) as TextView?)?.let { textName ->
                            id = nu.veldezo.event_core.R.id.text_speed
                            (ViewLookup.findChildViewById(nu.veldezo.event_core.R.id.text_speed, view) as TextView?)?.let {
                                // Reached only when all six views exist; the root must be a
                                // ConstraintLayout or the cast throws.
                                return FragmentImageOverlayBinding(
                                    view as ConstraintLayout,
                                    participantButton,
                                    participantImage,
                                    progress,
                                    textFinished,
                                    textName,
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                id
            )}"
        )
    }
}
