package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garnoro.close.R
import databinding.SurveyActionViewBinding
import entities.SurveyQuestionOption
import java.util.function.Supplier

/**
 * The survey card's action view: a spinner of the selector question's options (the last entry
 * chooses none) and the submit button, enabled once an option is chosen.
 */
class SurveyActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val loadingButton: SurveyActionViewBinding
    val options = ArrayList<SurveyQuestionOption>()
    var selectedOption: SurveyQuestionOption? = null
        private set
    private var onOptionSelect: ((SurveyQuestionOption) -> Unit)? = null
    private var onSubmit: ((SurveyQuestionOption?) -> Unit)? = null

    /** The submit the button's click runs; unset until a submit listener is set. */
    var t: Supplier<Unit>? = null

    init {
        orientation = VERTICAL
        loadingButton = SurveyActionViewBinding.inflate(LayoutInflater.from(context), this)
        loadingButton.button.setText(R.string.actions_ok)
    }

    /** The option at the spinner's position, or none for the placeholder (or -1). */
    fun select(position: Int) {
        val option = options.getOrNull(position)
        selectedOption = option
        if (option != null) onOptionSelect?.invoke(option)
        refresh()
    }

    /** Submits the chosen option (the button's click). */
    fun submit() {
        onSubmit?.invoke(selectedOption)
    }

    fun refresh() {
        loadingButton.button.isEnabled = selectedOption != null
    }

    fun setOnSurveyQuestionOptionSelectListener(listener: (SurveyQuestionOption) -> Unit) {
        onOptionSelect = listener
    }

    fun setOnSubmitSurveyClickListener(listener: (SurveyQuestionOption?) -> Unit) {
        onSubmit = listener
        t = Supplier { submit() }
    }
}
