package animation

/** Calls [onStart] when an animation starts and [onEnd] when it ends; either may be absent. */
class AnimationListener(val onStart: (() -> Unit)?, val onEnd: (() -> Unit)?) {
    fun onAnimationStart() {
        onStart?.invoke()
    }

    fun onAnimationEnd() {
        onEnd?.invoke()
    }
}
