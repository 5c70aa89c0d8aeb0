/*
 * Shows a WebView's custom view full screen by replacing the activity's content view with a black
 * container that holds it, then restores the content view when the page leaves full screen.
 * onShowCustomView stores the view, its callback, the container and the hidden content view, and
 * onHideCustomView reads those same fields. Only one custom view is held at a time.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import app.media.viewer.WebFragment
import app.util.AppUtils

class FullscreenChromeClient(val fragment: WebFragment) : WebChromeClient() {

    var customView: View? = null
    var contentView: FrameLayout? = null
    var customViewContainer: FrameLayout? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * One MATCH_PARENT params object is shared by the container and the custom view.
     */
    val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun onHideCustomView() {
        // Leaves full screen and puts the page's content view back
        if (customView == null) return
        // Without an attached activity nothing is restored, and customView stays set.
        val ac = this.fragment.activity ?: return
        this.customView?.let { AppUtils.hide(it) }
        this.customViewContainer?.removeView(this.customView)
        this.customView = null
        this.customViewContainer?.let { AppUtils.hide(it) }
        // The callback is notified only after the view has been removed from the container and
        // customView has been cleared.
        this.customViewCallback?.onCustomViewHidden()
        contentView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        ac.setContentView(contentView)
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // Shows the custom view full screen in place of the content view
        if (customView != null) {
            // A second show request while one is active is refused at once through its own
            // callback, so the first view stays.
            callback.onCustomViewHidden()
            return
        }
        val ac = this.fragment.activity ?: return
        this.fragment.context?.let {
            // The content view is found by a fixed id and only hidden, so onHideCustomView can
            // make it visible again and set it back.
            contentView = ac.findViewById<View>(2131362023) as FrameLayout
            contentView?.visibility = View.GONE
            customViewContainer = FrameLayout(it)
            customViewContainer?.layoutParams = this.layoutParams
            customViewContainer?.setBackgroundResource(android.R.color.black)
            view.layoutParams = this.layoutParams
            customViewContainer?.addView(
                view
            )
            customView = view
            customViewCallback = callback
            customViewContainer?.visibility = View.VISIBLE
            ac.setContentView(customViewContainer)
        }
    }
}
