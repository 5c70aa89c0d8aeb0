/*
 * Holds a filter list row's binding, view-type number and the callback that reports a changed
 * value as a key and a string. The primary constructor only sets up the base holder, and the
 * secondary ones fill all three; the switch form fixes the type at 6 and tints its toggle with the
 * event color.
 */
package app.filter

import app.event.lambdas.DispatchLambda
import event.state.EventState
import app.event.binding.SwitchItemBinding
import androidx.viewbinding.ViewBinding as RowBinding
import recycler.BaseViewHolder

class FilterViewHolder(binding: RowBinding) : BaseViewHolder(binding.root) {

    @JvmField
    var viewType: Int = 0

    /**
     * Reading this before a secondary constructor has set it throws.
     */
    lateinit var binding: RowBinding

    lateinit var onValueChanged: SuspendFunction22

    constructor(
        binding: RowBinding,
        onValueChanged: SuspendFunction22,
        viewType: Int
    ) : this(binding) {
        this.viewType = viewType
        this.binding = binding
        this.onValueChanged = onValueChanged
    }

    constructor(binding: SwitchItemBinding, onValueChanged: SuspendFunction22) : this(binding) {
        viewType = 6
        this.binding = binding
        this.onValueChanged = onValueChanged
        binding.toggle.setSwitchColor(EventState.getEventColor())
    }

    companion object {
        const val TYPE_SINGLE: Int = 0
        const val TYPE_RANGE: Int = 0
        const val TYPE_TOGGLE: Int = 0
        const val TYPE_SLIDER: Int = 0
        const val TYPE_CHECKBOX: Int = 0
        const val TYPE_DATE: Int = 0
        const val TYPE_TEXT: Int = 0
    }
}
