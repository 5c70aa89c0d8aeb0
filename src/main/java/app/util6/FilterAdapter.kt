/*
 * Shows a list of filter options as form rows, one row per FilterItem, with the row layout chosen
 * by the option's FilterType. onCreateViewHolder inflates the layout for a type, finds each child
 * view by id and wraps them in a binding and a FilterViewHolder; if a child is missing it throws
 * with that child's resource name. onBindViewHolder fills the row's views from the item's option
 * and current string value and attaches listeners built from the holder and option. Most holders
 * are given onValueChanged and button rows get onButtonClicked. List updates are diffed with the
 * shared diffCallback.
 */
package app.util6

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.impl.utils.executor.g_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.filter.OptionPickerListener as ActionClickListener
import app.dispatch2.CallbackDispatcher
import app.event.binding.InputItemBinding
import app.event.binding.SwitchItemBinding
import app.event.lambdas.DispatchLambda
import app.filter.FilterViewHolder
import app.filter.OptionClickListener
import app.filter.SliderListener
import app.replay.ReplaySliderListener
import app.ui.compose.BiAction
import bindings.DistanceItemBinding
import bindings.ItemViewsBinding
import app.filter.adapter.FilterCallback
import clicks.ClearClickListener
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.N1
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import formatting.formatDate
import edittext.setTextChangedListener
import event.state.EventState
import app.dispatch2.CallbackDispatcher as ScrollChildView
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import kotlin.math.max
import kotlin.math.min
import nu.veldezo.event_core.components.FilterButton
import nu.veldezo.event_core.components.SwitchItem
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.FilterType
import views.ViewFinder

/**
 * A ListAdapter, so rows come from submitList and getItem; the secondary constructor wraps its
 * callback in an OptionInputForwarder and points that forwarder back at this adapter, so the
 * adapter must be built before any row reports a value.
 */
class FilterAdapter(
    val onValueChanged: (Any?, Any?) -> Any?,
    val onRangeChanged: (FilterOption, FilterOption) -> Boolean,
) : ListAdapter<FilterItem, FilterViewHolder>(diffCallback) {

    /**
     * The ranking filter screen's form: each value a row changes goes to [onOptionInput] as the
     * option's new row; [sameOption] tells whether two options are the same row.
     */
    constructor(
        onOptionInput: (FilterItem) -> Unit,
        sameOption: (FilterOption, FilterOption) -> Boolean,
    ) : this(OptionInputForwarder(onOptionInput), sameOption) {
        (onValueChanged as OptionInputForwarder).adapter = this
    }

    /**
     * Only button rows get this dispatcher in place of onValueChanged; every other branch of
     * onCreateViewHolder that builds its own holder passes onValueChanged.
     */
    val onButtonClicked = DispatchLambda(20, this)

    /** Told when a filter's button is tapped: the filter's key, its value now and the screen to pick a value on. */
    var listener: FilterClickListener = FilterClickListener { _, _, _ -> }

    fun interface FilterClickListener {
        fun onFilterClick(key: String, value: Any?, type: FilterScreenType)
    }

    /**
     * The view type is the FilterType ordinal, and onCreateViewHolder matches on the same
     * ordinals, so the two stay in step as long as both read the enum the same way.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).option.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Each layout is bound by hand; a missing child view fails with its resource name.
        return when (viewType) {
            FilterType.TEXT_INPUT.ordinal -> {
                val view = N1.h(parent, 2131558680, parent, false)
                // missingId starts at the id whose check below has no else branch, so if that
                // lookup returns null the code falls through to the throw with this id already
                // set.
                var missingId = 2131362694
                val clearButton = ViewFinder.findById(2131362205, view) as ImageView?
                if (clearButton != null) {
                    val input = ViewFinder.findById(2131362406, view) as EditText?
                    if (input != null) {
                        if ((ViewFinder.findById(2131362694, view) as ImageView?) != null) {
                            if ((ViewFinder.findById(2131362750, view) as ImageView?) != null) {
                                val titleContainer = ViewFinder.findById(2131363553, view) as LinearLayout?
                                if (titleContainer != null) {
                                    val titleView = ViewFinder.findById(2131363556, view) as TextView?
                                    if (titleView != null) {
                                        val binding = ItemViewsBinding(
                                            view as LinearLayout, clearButton, input, titleContainer, titleView, 6
                                        )
                                        // The number passed here, 4, is the one onBindViewHolder
                                        // switches on to treat this holder as a text input row.
                                        return FilterViewHolder(binding, onValueChanged, 4)
                                    }
                                    missingId = 2131363556
                                } else {
                                    missingId = 2131363553
                                }
                            } else {
                                missingId = 2131362750
                            }
                        }
                    } else {
                        missingId = 2131362406
                    }
                } else {
                    missingId = 2131362205
                }
                // Reached only when one lookup failed; getResourceName turns the stored id into
                // its name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            FilterType.TEXT_PICKER.ordinal -> {
                // Picker rows, and at the end any type without its own branch, are built by the
                // same d_2.s call with onValueChanged.
                d_2.s(parent, onValueChanged)
            }

            FilterType.DATE_PICKER.ordinal -> {
                val view = N1.h(parent, 2131558677, parent, false)
                // Same lookup chain as the text input, plus the icon at the id that has no else
                // branch; the holder gets 1, which binds as a date row.
                var missingId = 2131362694
                val clearButton = ViewFinder.findById(2131362205, view) as ImageView?
                if (clearButton != null) {
                    val input = ViewFinder.findById(2131362406, view) as EditText?
                    if (input != null) {
                        val icon = ViewFinder.findById(2131362694, view) as ImageView?
                        if (icon != null) {
                            if ((ViewFinder.findById(2131362750, view) as ImageView?) != null) {
                                val titleContainer = ViewFinder.findById(2131363553, view) as LinearLayout?
                                if (titleContainer != null) {
                                    val titleView = ViewFinder.findById(2131363556, view) as TextView?
                                    if (titleView != null) {
                                        val binding = InputItemBinding(
                                            view as LinearLayout, clearButton, input, icon, titleContainer, titleView, 0
                                        )
                                        return FilterViewHolder(binding, onValueChanged, 1)
                                    }
                                    missingId = 2131363556
                                } else {
                                    missingId = 2131363553
                                }
                            } else {
                                missingId = 2131362750
                            }
                        }
                    } else {
                        missingId = 2131362406
                    }
                } else {
                    missingId = 2131362205
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            FilterType.BUTTON.ordinal -> {
                val view = N1.h(parent, 2131558676, parent, false)
                // Starts at the title view's id because the titleView check has no else branch;
                // every other failed lookup overwrites it.
                var missingId = 2131363556
                val button = ViewFinder.findById(2131362119, view) as FilterButton?
                if (button != null) {
                    if ((ViewFinder.findById(2131362750, view) as ImageView?) != null) {
                        val titleContainer = ViewFinder.findById(2131363553, view) as LinearLayout?
                        if (titleContainer != null) {
                            val titleView = ViewFinder.findById(2131363556, view) as TextView?
                            if (titleView != null) {
                                val binding = DistanceItemBinding(
                                    view as LinearLayout, button, titleContainer, titleView, 7
                                )
                                // Built with 0, so it binds in the button branch of
                                // onBindViewHolder.
                                return FilterViewHolder(binding, onButtonClicked, 0)
                            }
                        } else {
                            missingId = 2131363553
                        }
                    } else {
                        missingId = 2131362750
                    }
                } else {
                    missingId = 2131362119
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            FilterType.SLIDER.ordinal -> {
                val view = N1.h(parent, 2131558679, parent, false)
                // As with buttons, the title view's check has no else branch, so its id is the
                // default; a missing value view sets its own id.
                var missingId = 2131363556
                if ((ViewFinder.findById(2131362750, view) as ImageView?) != null) {
                    val slider = ViewFinder.findById(2131363344, view) as Slider?
                    if (slider != null) {
                        val titleContainer = ViewFinder.findById(2131363553, view) as LinearLayout?
                        if (titleContainer != null) {
                            val titleView = ViewFinder.findById(2131363556, view) as TextView?
                            if (titleView != null) {
                                val valueView = ViewFinder.findById(2131363625, view) as TextView?
                                if (valueView != null) {
                                    val binding = ItemViewsBinding(
                                        view as LinearLayout, slider, titleContainer, titleView, valueView, 5
                                    )
                                    return FilterViewHolder(binding, onValueChanged, 3)
                                }
                                missingId = 2131363625
                            }
                        } else {
                            missingId = 2131363553
                        }
                    } else {
                        missingId = 2131363344
                    }
                } else {
                    missingId = 2131362750
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            FilterType.RANGE_SLIDER.ordinal -> {
                val view = N1.h(parent, 2131558678, parent, false)
                // Same chain as the plain slider but casting to RangeSlider; the holder gets 2,
                // which binds in the range branch.
                var missingId = 2131363556
                if ((ViewFinder.findById(2131362750, view) as ImageView?) != null) {
                    val slider = ViewFinder.findById(2131363344, view) as RangeSlider?
                    if (slider != null) {
                        val titleContainer = ViewFinder.findById(2131363553, view) as LinearLayout?
                        if (titleContainer != null) {
                            val titleView = ViewFinder.findById(2131363556, view) as TextView?
                            if (titleView != null) {
                                val valueView = ViewFinder.findById(2131363625, view) as TextView?
                                if (valueView != null) {
                                    val binding = ItemViewsBinding(
                                        view as LinearLayout, slider, titleContainer, titleView, valueView, 4
                                    )
                                    return FilterViewHolder(binding, onValueChanged, 2)
                                }
                                missingId = 2131363625
                            }
                        } else {
                            missingId = 2131363553
                        }
                    } else {
                        missingId = 2131363344
                    }
                } else {
                    missingId = 2131362750
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            FilterType.TOGGLE.ordinal -> {
                val view = N1.h(parent, 2131558682, parent, false)
                // The root must be a SwitchItem; it serves both as the binding's root and as its
                // switch item.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val item = view as SwitchItem
                FilterViewHolder(SwitchItemBinding(item, item, 1), onValueChanged)
            }

            else -> d_2.s(parent, onValueChanged)
        }
    }

    /**
     * Reads the option and its string value from the item, then fills the views that the holder's
     * binding holds; listeners are replaced on every bind because holders are reused for other
     * rows.
     */
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        val option = item.option
        val value = item.value
        val title = item.option.title
        // The branches match the numbers passed when holders are built: 0 buttons, 3 sliders, 2
        // range sliders, 1 date inputs, 4 text inputs; 5 reads an InputItemBinding with a list of
        // options, and every other number binds as a toggle.
        when (holder.viewType) {
            0 -> {
                val screenType = option.screenType
                val buttonText = option.buttonText
                val binding = holder.binding as DistanceItemBinding
                (binding.titleView as TextView).text = title ?: ""
                (binding.titleContainer as LinearLayout).isVisible = title != null
                val button = binding.buttonView as FilterButton
                button.setText(buttonText ?: "")
                if (screenType != null) {
                    // A click handler is attached only when the option names a screen to open;
                    // otherwise any earlier row's handler is removed.
                    button.setOnClickListener(ActionClickListener(holder, option, screenType, 1))
                } else {
                    button.setOnClickListener(null)
                }
                if (!value.isNullOrEmpty()) {
                    if (screenType != FilterScreenType.MULTI) {
                        button.setText(buttonText)
                    }
                } else {
                    button.setText(buttonText)
                }
                // The button shows as checked when the value holds text; null and "" both leave it
                // unchecked.
                button.checked = !value.isNullOrEmpty()
            }

            3 -> {
                val binding = holder.binding as ItemViewsBinding
                (binding.titleView as TextView).text = title ?: ""
                (binding.startView as LinearLayout).isVisible = title != null
                (binding.controlView as Slider).run {
                    // Both collections are cleared before this bind adds to them, so a reused view
                    // does not keep entries from the row it showed before.
                    m.clear()
                    n.clear()
                    // The thumb takes the theme's control colour while no value is set and the
                    // event colour once one is.
                    thumbTintList = ColorStateList.valueOf(
                        if (value.isNullOrEmpty()) {
                            g_2.n(
                                nu.veldezo.event_core.R.attr.colorControlNormal, this
                            )
                        } else {
                            EventState.getEventColor()
                        }
                    )
                    // With no min or max on the option the slider runs from 0 to 100.
                    valueFrom = option.min?.toFloat() ?: 0f
                    valueTo = option.max?.toFloat() ?: 100f
                    val replaySliderListener =
                        ReplaySliderListener(
                            3,
                            holder
                        )
                    m.add(replaySliderListener)
                    val listener = SliderListener(holder, option, 1)
                    n.add(listener)

                    // The stored value is clamped into the slider's bounds; for example with min 1
                    // and max 10, "25" becomes 10, "-3" becomes 1 and null becomes 1. A value that
                    // is not a number throws NumberFormatException from toFloat.
                    val intValue = value?.toFloat()
                    this.value =
                        if (intValue == null) valueFrom
                        else if (intValue < valueFrom) valueFrom
                        else if (intValue > valueTo) valueTo
                        else intValue
                }
            }

            2 -> {
                val binding = holder.binding as ItemViewsBinding
                (binding.titleView as TextView).text = title ?: ""
                (binding.startView as LinearLayout).isVisible = title != null
                (binding.controlView as RangeSlider).run {
                    m.clear()
                    n.clear()

                    thumbTintList = ColorStateList.valueOf(
                        if (value.isNullOrEmpty()) {
                            g_2.n(
                                nu.veldezo.event_core.R.attr.colorControlNormal, this
                            )
                        } else {
                            EventState.getEventColor()
                        }
                    )
                    valueFrom = option.min?.toFloat() ?: 0f
                    valueTo = option.max?.toFloat() ?: 100f

                    val replaySliderListener =
                        ReplaySliderListener(
                            2,
                            holder
                        )
                    m.add(replaySliderListener)
                    val listener = SliderListener(holder, option, 0)
                    n.add(listener)

                    // The value holds the two thumbs as comma-separated numbers; any part that is
                    // not a number throws NumberFormatException.
                    val intervals = value?.split(",")?.map { it.toFloat() }
                    // Taking the min and max of the parts means lower never exceeds upper once
                    // parsed; with no value the thumbs sit at the slider's two ends.
                    val lower = intervals?.minOrNull() ?: valueFrom
                    var upper = intervals?.maxOrNull() ?: valueTo
                    // Pull each thumb back inside the slider's bounds, keeping a gap of 5 when they cross.
                    val start = if (lower in valueFrom..min(upper, valueTo)) lower
                    else if (lower in upper..valueTo) max(valueFrom, upper - 5) else valueFrom
                    // The upper check compares against the parsed lower, not the clamped start.
                    // With bounds 0 to 100: "20,150" gives 20 and 100; "-10,50" gives 0 and 50;
                    // "150,200" gives 0 and 100, because both parts lie past the top.
                    if (upper !in lower..valueTo) {
                        upper = if (upper in valueFrom..lower) min(valueTo, lower + 5) else valueTo
                    }
                    setValues(
                        listOf(start, upper)
                    )
                }
            }

            1 -> {
                val binding = holder.binding as InputItemBinding
                binding.title.setText(title ?: "")
                binding.titleContainer.isVisible = title != null
                binding.input.setHint(option.hint ?: "")
                // The OptionClickListener with 0 handles taps on the field; the one with 1 is
                // attached to the clear button below.
                binding.input.setOnClickListener(OptionClickListener(holder, option, 0))
                // The value is read as epoch milliseconds and shown as a short UTC date; null or
                // text that is not a whole number shows an empty field.
                val dateTime =
                    value?.toLongOrNull()
                        ?.let {
                            ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC)
                        }
                val text =
                    dateTime?.formatDate(FormatStyle.SHORT)
                        ?: ""
                binding.input.setText(text)
                binding.input.setTextChangedListener(CallbackDispatcher(
                    20,
                    holder
                ))
                // The icon shows for both null and "", but the clear button shows whenever the
                // value is non-null, so an empty string shows both.
                binding.icon.isVisible = value.isNullOrEmpty()
                binding.clearButton.imageTintList = EventState.getEventColorStateList()
                binding.clearButton.setOnClickListener(OptionClickListener(holder, option, 1))
                binding.clearButton.isVisible = value != null
            }

            5 -> {
                val options = option.options
                val binding = holder.binding as InputItemBinding
                binding.title.text = title ?: ""
                binding.titleContainer.isVisible = title != null
                binding.input.setHint(option.hint ?: "")
                // Tapping opens the option list only when the option has one; otherwise the
                // previous row's handler is removed.
                if (options != null) {
                    binding.input.setOnClickListener(ActionClickListener(holder, options, option, 2))
                } else {
                    binding.input.setOnClickListener(null)
                }
                // Shows the label of the first option whose value equals the stored value, or
                // nothing when no option matches.
                val text =
                    options?.find { filter -> filter.value == value }?.label ?: ""
                binding.input.setText(text)
                binding.input.setTextChangedListener(
                    ScrollChildView(
                        25,
                        holder,
                        binding.input
                    )
                )
                // Same visibility rules as the date row: the icon follows empty-or-null, the clear
                // button follows non-null.
                binding.icon.isVisible = value.isNullOrEmpty()
                binding.clearButton.imageTintList = EventState.getEventColorStateList()
                binding.clearButton.setOnClickListener(ClearClickListener(16, holder, option))
                binding.clearButton.isVisible = value != null
            }

            4 -> {
                val binding = holder.binding as ItemViewsBinding
                val input = binding.controlView as EditText
                (binding.titleView as TextView).setText(title ?: "")
                (binding.endView as LinearLayout).isVisible = title != null
                input.hint = option.hint ?: ""
                // A null value shows an empty field with the hint.
                input.setText(value ?: "")
                input.setTextChangedListener(
                    ScrollChildView(
                        24, holder, option
                    ),
                )
                val clearButton = binding.startView as ImageView
                clearButton.imageTintList = EventState.getEventColorStateList()
                clearButton.setOnClickListener(ClearClickListener(15, holder, option))
                // Unlike the date and picker rows, the clear button here hides for an empty string
                // as well as null.
                clearButton.isVisible = !value.isNullOrEmpty()
            }

            else -> {
                val binding = holder.binding as SwitchItemBinding
                binding.switchItem.setTitle(title ?: "")
                val switchItem = binding.switchItem
                // The listener is removed before isChecked is set and added again after, so
                // setting the bound state does not report a change of its own.
                switchItem.setOnCheckedChangeListener(null)
                // toBoolean yields true only for "true", ignoring case; any other text, or no
                // value, leaves the switch off.
                val intValue = value?.toBoolean() ?: false
                (switchItem.binding.switchView as SwitchMaterial).isChecked = intValue
                switchItem.setOnCheckedChangeListener(BiAction(
                    7, holder, option
                ))
            }
        }
    }

    companion object {
        // The shared callback compares items of any type; type 0 treats them as ranking filter rows.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val diffCallback = ItemDiffCallback(0) as androidx.recyclerview.widget.DiffUtil.ItemCallback<FilterItem>
    }
}
