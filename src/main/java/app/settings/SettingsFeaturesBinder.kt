/*
 * Builds a FragmentSettingsFeaturesBinding from an inflated settings-features view. It casts the
 * root to LinearLayout, then finds btnThirdAction, llListContainer and rvResults in that order.
 * The first one missing stops the lookup with a NullPointerException that names its resource id.
 * The binding holds the same view instances the lookups return.
 */
package app.settings

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.FragmentSettingsFeaturesBinding
import app.functions.Callback
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton

object SettingsFeaturesBinder : Callback<View, FragmentSettingsFeaturesBinding> {

    override fun invoke(view: View): FragmentSettingsFeaturesBinding {
        // A root that is not a LinearLayout throws ClassCastException before any child is
        // searched.
        val rootView = view as LinearLayout
        val btnThirdAction: EventActionButton
        val llListContainer: LinearLayout
        val rvResults: RecyclerView
        // Each lookup runs only when the one before it succeeded, so a layout missing several
        // views reports only the first.
        val refTempButton = view.findViewById<EventActionButton>(R.id.btnThirdAction)
        if (refTempButton != null) {
            val refTempLayout = view.findViewById<LinearLayout>(R.id.llListContainer)
            if (refTempLayout != null) {
                val refTempList = view.findViewById<RecyclerView>(R.id.rvResults)
                if (refTempList != null) {
                    btnThirdAction = refTempButton
                    llListContainer = refTempLayout
                    rvResults = refTempList
                } else {
                    // getResourceName gives the full package:type/name form, so the message names
                    // the exact view id.
                    val missingId = view.resources.getResourceName(R.id.rvResults)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            } else {
                val missingId = view.resources.getResourceName(R.id.llListContainer)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = view.resources.getResourceName(R.id.btnThirdAction)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The fields are filled only when all three lookups succeed.
        return FragmentSettingsFeaturesBinding(
            rootView = rootView,
            btnThirdAction = btnThirdAction,
            llListContainer = llListContainer,
            rvResults = rvResults,
        )
    }
}
