/*
 * Acts as a no-argument click handler in one of two modes chosen by the constructor. It either
 * calls a Boolean callback with the inverse of the captured checked flag or, only while checked is
 * true, emits Unit into whatever SyncHolder.computeProgress returns, doing nothing when that is
 * null.
 */
package app.ui.modifier

import holder.SyncHolder

class ToggleLambda : () -> Unit {

    // 0: toggles the callback's value, else: signals the holder's flow
    private val kind: Int
    private val iconView: Any
    private val checked: Boolean

    constructor(iconView: (Boolean) -> Unit, checked: Boolean) {
        kind = 0
        this.iconView = iconView
        this.checked = checked
    }

    constructor(checked: Boolean, holder: SyncHolder) {
        kind = 1
        this.checked = checked
        iconView = holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (iconView as (Boolean) -> Unit).invoke(!checked)
            else -> if (checked) {
                (iconView as SyncHolder).computeProgress()?.tryEmit(Unit)
            }
        }
    }
}
