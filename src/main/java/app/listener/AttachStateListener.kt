/*
 * Runs one of three one-shot jobs on a view's attach state, chosen by kind, with owner cast to
 * whatever that job needs. Kind 0 waits for detach, then cancels a SlidingPanel's scope and clears
 * both its flags. Kind 1 waits for a compose host to attach, installs a lifecycle-bound strategy
 * and stores the result in the owner ref. Any other kind disposes a ViewDisposer on detach. Each
 * branch that acts also removes this listener, so it fires once.
 */
package app.listener

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.compose.ui.platform.AbstractComposeView as ComposeHostView
import composehost.CompositionStrategies
import composeui.ViewDisposer
import coroutines.CoroutineLauncher
import kotlin.jvm.internal.Ref
import logging.Logger
import preconditions.Checks

class AttachStateListener(val view: View, val owner: Any?, val kind: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
            }
            1 -> {
                view as ComposeHostView
                // If the view tree has no lifecycle owner, Checks.fail is called with a message
                // naming the view.
                val lifecycleOwner =
                    view.findViewTreeLifecycleOwner()
                        ?: Checks.fail("View tree for $view has no ViewTreeLifecycleOwner")

                // Hand the disposal callback back to the holder waiting for it.
                @Suppress("UNCHECKED_CAST")
                (owner as Ref.ObjectRef<Any?>).element = CompositionStrategies.installForLifecycle(
                    view,
                    lifecycleOwner.lifecycle
                )
                view.removeOnAttachStateChangeListener(this)
            }
            else -> {
            }
        }
    }


    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                Logger.debug("DETACHED")

                owner as SlidingPanel

                val job = owner.scope
                CoroutineLauncher.cancelScope(job, null)
                owner.isClosing = false
                owner.isHidden = false
            }
            1 -> {
            }
            else -> {
                view.removeOnAttachStateChangeListener(this)

                owner as ViewDisposer

                owner.dispose()
            }
        }
    }
}
