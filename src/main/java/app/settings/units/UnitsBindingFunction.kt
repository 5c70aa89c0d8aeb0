/*
 * Builds a FragmentSettingsUnitsBinding from a view root by finding mapStyleButton,
 * progressContainer and rvList through ViewFinder, in that order. If one is missing, it throws a
 * NullPointerException with the resource name of the first missing view.
 */
package app.settings.units

import kotlin.Function1 as Callback

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.event.binding.FragmentSettingsUnitsBinding

import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton

import views.ViewFinder

class UnitsBindingFunction : Callback<View, FragmentSettingsUnitsBinding> {
    /**
     * The root must be a LinearLayout; any other type throws ClassCastException at the final cast,
     * after all three lookups succeed.
     */
    override fun invoke(view: View): FragmentSettingsUnitsBinding {
        val rootView = view
        // A child with a matching ID but a different class fails its cast instead of reading as
        // missing.
        val switchTimeButton = ViewFinder.findChild(R.id.mapStyleButton, rootView) as EventActionButton?
        if (switchTimeButton != null) {
            val laps = ViewFinder.findChild(R.id.progressContainer, rootView) as LinearLayout?
            if (laps != null) {
                val listArticles = ViewFinder.findChild(R.id.rvList, rootView) as RecyclerView?
                if (listArticles != null) {
                    return FragmentSettingsUnitsBinding(rootView as LinearLayout, switchTimeButton, laps, listArticles)
                }
                val missingId = rootView.resources.getResourceName(R.id.rvList)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val missingId = rootView.resources.getResourceName(R.id.progressContainer)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val missingId = rootView.resources.getResourceName(R.id.mapStyleButton)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        /**
         * The class is stateless, so one shared instance serves every binding call.
         */
        @JvmField
        val BINDER = UnitsBindingFunction()
    }
}
