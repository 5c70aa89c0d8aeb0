/*
 * Builds the onboarding name screen's view binding from an inflated root view: it looks up seven
 * required child views in a fixed order and, on the first one missing, throws a
 * NullPointerException naming that view's resource. Only when every lookup succeeds is the binding
 * created, with the root itself cast to ScrollView.
 */
package app.sport.flow

import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.FragmentOnboardingAnonymousNameBinding
import app.functions.Callback
import views.ViewFinder as ViewLookup
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventInput

object OnboardingNameBinder : Callback {
    override fun invoke(view: Any?): Any? {
        val rootView = view as View
        // viewId always holds the id of the lookup in progress, so the error after the nested
        // checks names exactly the first view that was not found.
        var viewId = R.id.content_container
        val contentContainer = ViewLookup.findChildViewById(R.id.content_container, rootView) as ConstraintLayout?
        if (contentContainer != null) {
            viewId = R.id.loader
            val loader = ViewLookup.findChildViewById(R.id.loader, rootView) as ProgressBar?
            if (loader != null) {
                viewId = R.id.name
                val eventInput = ViewLookup.findChildViewById(R.id.name, rootView) as EventInput?
                if (eventInput != null) {
                    viewId = R.id.register_button
                    val eventButton = ViewLookup.findChildViewById(R.id.register_button, rootView) as EventButton?
                    if (eventButton != null) {
                        // A root that is not a ScrollView fails here with ClassCastException
                        // rather than the missing-view error.
                        val rootView2 = rootView as ScrollView
                        viewId = R.id.start_button
                        val startButton = ViewLookup.findChildViewById(R.id.start_button, rootView) as EventButton?
                        if (startButton != null) {
                            viewId = R.id.subtitle
                            val textView = ViewLookup.findChildViewById(R.id.subtitle, rootView) as TextView?
                            if (textView != null) {
                                viewId = R.id.title
                                val textView2 = ViewLookup.findChildViewById(R.id.title, rootView) as TextView?
                                if (textView2 != null) {
                                    // The root is passed twice, and the content container,
                                    // subtitle and title are required but not passed.
                                    return FragmentOnboardingAnonymousNameBinding(
                                        rootView2,
                                        loader,
                                        eventInput,
                                        eventButton,
                                        rootView2,
                                        startButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the name input is missing, viewId is still R.id.name and the message
        // ends with that id's resource name.
        val resName = rootView.resources.getResourceName(viewId)
        val throwable = NullPointerException(
            "Missing required view with ID: ".plus(
                resName
            )
        )
        throw throwable
    }
}
