/*
 * Image view that keeps a checked flag and flips it on each click. It exposes the flag as the
 * android state_checked drawable state, so state-list drawables and tints can react to it. Each
 * actual change is reported to an optional listener.
 */
package nu.veldezo.shared.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), Checkable {

    private var checked = false

    private var onCheckedChangedListener: ((CheckableImageView, Boolean) -> Unit)? = null

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(i: Int): IntArray {
        // The extra slot requested here gives mergeDrawableStates room to add state_checked.
        return super.onCreateDrawableState( i + 1).apply {
            if (checked) {
                View.mergeDrawableStates(this, CHECKED_STATE_SET)
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value again returns early, so the listener fires only on a real
        // change and the drawable state is refreshed only then.
        if (this.checked != checked) {
            this.checked = checked
            onCheckedChangedListener?.invoke(this, checked)
            refreshDrawableState()
        }
    }

    fun setOnCheckedChangedListener(listener: (CheckableImageView, Boolean) -> Unit) {
        onCheckedChangedListener = listener
    }

    override fun toggle() {
        isChecked = !checked
    }

    companion object {

        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    init {
        // Any later setOnClickListener call replaces this toggle.
        setOnClickListener { toggle() }
    }
}
