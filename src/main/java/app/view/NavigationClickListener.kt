/*
 * Handles a web fragment's navigation clicks: action 0 triggers the activity's back press, 1 steps
 * the WebView back, and any other value steps it forward. The last two move only when the WebView
 * reports that it can.
 */
package app.view

import android.view.View
import android.webkit.WebView
import app.media.viewer.WebFragment

class NavigationClickListener(val fragment: WebFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With no activity attached, the click is ignored.
                val activity = fragment.activity
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
            1 -> {
                // binding!! throws if the binding has already been cleared when the click arrives.
                if ((fragment.binding!!.webView as WebView).canGoBack()) {
                    (fragment.binding!!.webView as WebView).goBack()
                }
            }
            else -> {
                if ((fragment.binding!!.webView as WebView).canGoForward()) {
                    (fragment.binding!!.webView as WebView).goForward()
                }
            }
        }
    }
}
