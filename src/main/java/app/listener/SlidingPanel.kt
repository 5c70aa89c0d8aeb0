/*
 * Wraps an inflated panel that slides down into place and back up out of sight, with a message, an
 * icon and a close button. isClosing marks it shown and isHidden marks it hidden. show does
 * nothing while either flag is set, and hide runs only once, until reset or a detach clears both
 * flags. With autoLaunch set, show also starts a task in the panel's own scope. That scope is
 * cancelled when the root detaches, or during construction if the root was not yet attached.
 */
package app.listener

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.sync2.TaskContinuation
import app.util5.AppUtils
import app.view.observers.InitialPadding
import app.view.observers.WindowInsetsForwarder
import attach.InsetsAttachListener
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Job as LaunchedJob
import insets.InsetsCallback
import itembindings.CountryItemBinding
import logging.Logger
import kotlinx.coroutines.CoroutineScope as ScopeHandle

class SlidingPanel(val parent: ViewGroup, val binding: CountryItemBinding) {

    var isHidden: Boolean = false
    /**
     * Set by show, not by hide; together with isHidden it blocks repeat calls to show.
     */
    var isClosing: Boolean = false

    val scope: ScopeHandle = CoroutineLauncher.newScope()
    var autoLaunch = false
    var job: LaunchedJob? = null

    fun show() {
        if (isClosing || isHidden) return
        isClosing = true

        // A task left from an earlier show is cancelled before a new one may start, so only one
        // stored job is live.
        job?.cancel(null)
        job = null

        (binding.root as FrameLayout).run {
            // Slides from the parked offset back to the resting position in 300 ms.
            animate()
                .setDuration(300L)
                .translationY(0f)
        }

        if (autoLaunch) {
            val pendingJob = TaskContinuation(this, null, 13)
            val job = CoroutineLauncher.launch(
                scope,
                null,
                null,
                pendingJob,
                3
            )
            this.job = job
        }
    }

    fun showTextRes(i: Int) {
        setText(parent.context.getString(i))
    }

    fun setText(text: String) {
        (binding.message as TextView).run {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    fun setPlaceholderImage() {
        (binding.icon as ImageView).run {
            val drawable: Drawable? = this@SlidingPanel.parent.context.getDrawable(2131231480)
            setImageDrawable(drawable)
        }
    }

    fun applyWindowInsets() {
        val mask = InsetsCallback(3)
        (binding.content as LinearLayout).run {

            val insetSnapshot = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            setOnApplyWindowInsetsListener(
                WindowInsetsForwarder(
                    mask,
                    insetSnapshot
                )
            )

            // requestApplyInsets is called only on an attached view; a detached one gets an attach
            // listener instead.
            if (!isAttachedToWindow) {
                addOnAttachStateChangeListener(InsetsAttachListener(1))
            } else {
                requestApplyInsets()
            }
        }
    }

    fun hide() {
        if (isHidden) return
        isHidden = true

        (binding.root as FrameLayout).run {
            // Slides back up to HIDDEN_OFFSET in 300 ms; the end action is built with this panel.
            animate()
                .setDuration(300L)
                .translationY(HIDDEN_OFFSET)
                .withEndAction(com.bugsnag.android.e_2(24, this@SlidingPanel))
        }
    }

    init {
        (binding.root as FrameLayout).run {
            val isAttached = isAttachedToWindow

            // An attached root gets a kind 0 AttachStateListener, which cancels the scope and
            // clears both flags on detach; otherwise that same cleanup runs here at once.
            if (isAttached) {
                val listener = AttachStateListener(this, this@SlidingPanel, 0)

                addOnAttachStateChangeListener(listener)
            } else {
                Logger.debug("DETACHED")

                CoroutineLauncher.cancelScope(scope, null)
                isClosing = false
                isHidden = false
            }
            val offset = HIDDEN_OFFSET
            // Parks the panel 500 dp above its resting position until show slides it down.
            translationY = offset

        }

        // The close button hides the panel through ClickDispatcher id 1.
        binding.closeButton.setOnClickListener(ClickDispatcher(1, this))
    }

    /** The panel's root view. */
    val view: android.view.View get() = binding.root

    /** Whether a shown panel hides itself after a while (the auto task). */
    var autoDismiss: Boolean
        get() = autoLaunch
        set(value) {
            autoLaunch = value
        }

    /**
     * Puts the panel back to its starting state before it is filled anew: no pending auto task,
     * neither shown nor hidden, parked off screen, title and message hidden.
     */
    fun reset() {
        job?.cancel(null)
        job = null
        isClosing = false
        isHidden = false
        (binding.root as FrameLayout).translationY = HIDDEN_OFFSET
        (binding.title as TextView).visibility = View.GONE
        (binding.message as TextView).visibility = View.GONE
    }

    /** Gives the collapsed panel its icon (the placeholder image), to be tinted by the caller. */
    fun onPanelCollapsed() = setPlaceholderImage()

    companion object {
        // The value is negative, so hidden means shifted up; its pixel size depends on screen
        // density.
        @JvmField
        val HIDDEN_OFFSET: Float = -AppUtils.dpToPx(500).toFloat()

        /** Inflates a panel into [parent] (added as its child) and wraps it. */
        @JvmStatic
        fun G(parent: ViewGroup): SlidingPanel {
            val binding = CountryItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, true)
            return SlidingPanel(parent, binding)
        }
    }
}
