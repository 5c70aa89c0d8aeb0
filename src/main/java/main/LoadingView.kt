package main

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import nu.veldezo.event_core.R

/** A loading view added to [container]: a turning icon over a label, shown while [active]. */
class LoadingView(container: ViewGroup) {
    val binding = Binding(ImageView(container.context).apply { setImageResource(R.drawable.ic_shortcut) }, TextView(container.context))

    val root = LinearLayout(container.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(binding.icon)
        addView(binding.label)
        container.addView(this)
    }

    var active = false

    /** Shows the view while it is active. */
    fun update() {
        root.isVisible = active
    }

    /** Shows the view and turns its icon. */
    fun start() {
        update()
        binding.icon.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
        })
    }

    class Binding(val icon: ImageView, val label: TextView)
}
