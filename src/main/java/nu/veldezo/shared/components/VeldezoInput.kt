/*
 * Compound text field built as a vertical LinearLayout. It inflates a layout holding an EditText
 * plus title, icon, clear, info and error views, and forwards most calls to that EditText. The
 * constructor reads the XML attributes and passes them through the same public setters callers
 * use, so XML and code follow one path. The error, title and icon setters also change the
 * visibility or padding of the neighbouring views. The clearable and delayed-listener features
 * attach text watchers to the EditText, each guarded by its own flag so it is attached only once.
 */
package nu.veldezo.shared.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import listener.AppInitializer
import app.listener.ClickDispatcher
import listener.DelayedTextWatcher
import watcher.TextChangeDispatcher
import app.util5.AppUtils

import com.bugsnag.android.e_2

import colors.ColorAlphaUtils

import databinding.SportunityInputBinding

@Suppress("MemberVisibilityCanBePrivate")
open class VeldezoInput : LinearLayout {


    /**
     * Every setter reaches the inner views through this binding, not through the lateinit fields
     * below.
     */
    val binding: SportunityInputBinding

    /**
     * Set to true by setText; the constructor calls setText, so it is already true once
     * construction finishes, even when the text is null.
     */
    var initialized: Boolean = false

    var delayedAfterTextChangedListener: (() -> Unit)? = null
    /**
     * Guards against adding a second DelayedTextWatcher when the listener is set again.
     */
    private var delayedListenerAttached: Boolean = false

    /**
     * Assigned only in onFinishInflate, which runs after XML inflation. Reading these earlier, or
     * on an instance built in code, throws UninitializedPropertyAccessException.
     */
    lateinit var editText: EditText
    lateinit var iconImageView: ImageView

    private val clearableTextWatcher: TextChangeDispatcher
    private val handler: Handler

    var light: Boolean = false
        set(value) {
            if (field == value) return

            field = value

            setEditTextStyle(field)
        }

    var clearable: Boolean = false
        set(value) {
            // Returning on an unchanged value means the watcher is never added twice, and never
            // removed when it was not added.
            if (field == value) return

            field = value

            val newValue = field

            val clearableClickListener = OnClickListener { binding.editText.text = null }

            with(binding) {
                if (newValue) {
                    clearButton.setOnClickListener(clearableClickListener)
                    editText.addTextChangedListener(clearableTextWatcher)
                } else {
                    // A no-op listener takes the place of the clearing one, so clicks on the clear
                    // button do nothing.
                    clearButton.setOnClickListener {}
                    editText.removeTextChangedListener(clearableTextWatcher)
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_FLAGS)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, DEFAULT_FLAGS) {
        // Passing attachToRoot as true makes the layout's views children of this LinearLayout.
        // This must run before anything else touches binding.
        binding = SportunityInputBinding.inflate(LayoutInflater.from(context), this, true)
        clearableTextWatcher = TextChangeDispatcher(1, this)

        val initList = mutableListOf<Int>()
        handler = Handler()

        binding.apply {

            // This resolves to the LinearLayout's own orientation, since the binding has none, so
            // the children stack vertically.
            orientation = VERTICAL

            // A generated id keeps several inputs on one screen from giving their inner EditTexts
            // the same id.
            binding.editText.id = View.generateViewId()
            // Values are resolved from the XML attrs first, then from the theme's
            // veldezoInputStyle, then from the default input style.
            val attributes = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.VeldezoInput,
                    R.attr.veldezoInputStyle,
                    R.style.veldezo_theme_default_input
            )

            if (attributes.hasValue(R.styleable.VeldezoInput_inputTitle)) setTitle(attributes.getString(R.styleable.VeldezoInput_inputTitle))
            if (attributes.hasValue(R.styleable.VeldezoInput_inputShowDeleteButton)) binding.infoButton.visibility = if (attributes.getBoolean(R.styleable.VeldezoInput_inputShowDeleteButton, false)) View.VISIBLE else View.GONE
            if (attributes.hasValue(R.styleable.VeldezoInput_inputError)) setError(attributes.getString(R.styleable.VeldezoInput_inputError) ?: "")

            setEditTextStyle(attributes.getBoolean(R.styleable.VeldezoInput_isShowcard, true))

            // Focusability defaults to false, so the field cannot take focus unless inputfocus is
            // true.
            setEditTextFocusable(attributes.getBoolean(R.styleable.VeldezoInput_inputfocus, false))

            attributes.getDrawable(R.styleable.VeldezoInput_android_icon) ?.let { drawable -> icon = drawable }
            attributes.getString(R.styleable.VeldezoInput_android_hint)   ?.let { text -> hint = text }

            // This runs even when android:text is absent, passing null, and that call also sets
            // initialized.
            setText(attributes.getString(R.styleable.VeldezoInput_android_text))

            setImeOptions(attributes.getInt(R.styleable.VeldezoInput_android_imeOptions, InputType.TYPE_NULL))

            // The value goes through setInputType, so a password inputType declared in XML gets
            // the masked mode too.
            setInputType(attributes.getInt(R.styleable.VeldezoInput_android_inputType, InputType.TYPE_CLASS_TEXT))

            attributes.getColorStateList(R.styleable.VeldezoInput_android_textColor) ?.let { colorList -> setTextColor(colorList) }

            binding.editText.setTextAppearance(attributes.getResourceId(R.styleable.VeldezoInput_android_textAppearance, R.style.Widget_Veldezo_EditText))

            binding.titleTextView.setTextAppearance(attributes.getResourceId(R.styleable.VeldezoInput_titleTextAppearance, R.style.Widget_Veldezo_InputTitle))

            attributes.getColorStateList(R.styleable.VeldezoInput_android_textColorHint) ?.let { colorList -> binding.titleTextView.setTextColor(colorList) }

            attributes.getColorStateList(R.styleable.VeldezoInput_android_iconTint) ?.let { colorList -> setIconTint(colorList) }

            attributes.getDrawable(R.styleable.VeldezoInput_android_background) ?.let { drawable -> binding.editText.background = drawable }

            binding.errorTextView.setTextAppearance(attributes.getResourceId(R.styleable.VeldezoInput_errorTextAppearance, DEFAULT_RESOURCE_ID))

            // Recycling must come after every attribute read, because the TypedArray cannot be
            // read afterwards.
            attributes.recycle()
        }
    }

    private fun setEditTextFocusable(focusable: Boolean) {
        binding.editText.isFocusable = focusable
    }

    private fun setEditTextStyle(light: Boolean) {
    }

    fun setOnDelayedAfterTextChangedListener(onDelayedAfterTextChangedListener: () -> Unit) {
        delayedAfterTextChangedListener = onDelayedAfterTextChangedListener
        // The listener is replaced on every call, but the DelayedTextWatcher is added only on the
        // first, so repeated calls do not stack watchers.
        if (delayedListenerAttached) return

        delayedListenerAttached = true
        val runnable = e_2(
            25,
            this
        )
        binding.editText.addTextChangedListener(DelayedTextWatcher(this, runnable))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = binding
        editText = binding.editText
        iconImageView = binding.iconImageView
        binding.inputContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * Focus requests on the container are handed to the inner EditText, and its result is
     * returned.
     */
    override fun requestFocus(i: Int, rect: Rect?): Boolean {
        return binding.editText.requestFocus(i, rect)
    }

    fun setError(error: String?) {
        with(binding) {
            // Both views show only for a non-null, non-empty message; null or an empty string
            // hides them.
            validationBackground.isVisible = error?.isNotEmpty() == true
            errorTextView.isVisible = error?.isNotEmpty() == true
            errorTextView.text = error
        }
    }

    /** Hides the error. */
    fun clearError() = setError(null as String?)

    /**
     * A null resource id becomes an empty string, which hides the error the same way clearError
     * does.
     */
    fun setError(error: Int?) {
        setError(error?.let { res ->
            context.getString(res)
        } ?: "")
    }

    fun setErrorBackgroundColor(@ColorInt color: Int) {
        binding.validationBackground.imageTintList = ColorStateList.valueOf(color)
    }

    fun setTextColor(color: Int) {
        binding.editText.setTextColor(color)
    }

    fun setMaxLength(maxLength: Int) {
        // Assigning a new array replaces every filter set earlier on the EditText with this single
        // length filter.
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun setTypeFace(typeface: Typeface) {
        binding.editText.typeface = typeface
    }

    fun setImeOptions(imeOptions: Int) {
        binding.editText.imeOptions = imeOptions
    }

    fun setHint(@StringRes hint: Int) {
        this.hint = context.getString(hint)
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(onEditorActionListener)
    }

    override fun setOnFocusChangeListener(focusChangeListener: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(focusChangeListener)
        // The listener is set on both the container and the EditText, so focus changes on either
        // one reach it.
        binding.editText.onFocusChangeListener = focusChangeListener
    }

    fun setHighlightColor(color: Int) {
        binding.editText.highlightColor = ColorAlphaUtils.withAlpha(
            color,
            130
        )
    }

    var hint: String?
        get() = binding.editText.hint?.toString().orEmpty()
        set(hint) {
            binding.editText.hint = hint
        }

    fun setIcon(@DrawableRes drawable: Int) {
        icon = context.getDrawable(drawable)
    }

    var icon: Drawable?
        get() = binding.iconImageView.drawable
        set(drawable) {
            val editText = binding.editText
            val imageView = binding.iconImageView
            if (drawable == null) {
                // Without an icon both sides get 20 dp of padding; with one the right side grows
                // to 60 dp, leaving 40 dp more room on that edge.
                editText.setPadding(AppUtils.dpToPx(20), 0, AppUtils.dpToPx(20), 0)
            } else {
                editText.setPadding(AppUtils.dpToPx(20), 0, AppUtils.dpToPx(60), 0)
            }
            imageView.setImageDrawable(drawable)
        }

    fun setIconTint(@ColorInt color: Int) {
        setIconTint(ColorStateList.valueOf(color))
    }

    fun setIconTint(colorList: ColorStateList) {
        val binding = binding
        binding.iconImageView.imageTintList = colorList
        // The clear button uses the same tint as the icon.
        binding.clearButton.imageTintList = colorList
    }

    fun setInfoOnClickListener(onClickListener: () -> Unit) {
        binding.infoButton.setOnClickListener(ClickDispatcher(2, onClickListener))
    }

    fun setInputType(type: Int) {
        val binding = binding
        val editText = binding.editText
        // Password variations get a visibility toggle on the icon and masked single-line text
        val variation = type and InputType.TYPE_MASK_VARIATION
        // For example, TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD is 0x81; masking it with
        // TYPE_MASK_VARIATION leaves 0x80, which matches the first check.
        if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            // The stored type is always the visible-password variation; the masking comes from the
            // transformation method set below.
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // setIcon also widens the right padding to 60 dp.
            setIcon(R.drawable.baseline_visibility_off_24)
            val clickListener = AppInitializer(
                this,
                1
            )
            binding.iconImageView.setOnClickListener(clickListener)
            editText.setSingleLine(true)
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            // Other types are stored as given; a transformation method or icon listener set by an
            // earlier password call stays in place.
            editText.inputType = type
        }
    }

    fun getText(): String {
        return binding.editText.text.toString()
    }

    fun setText(@StringRes text: Int) {
        setText(context.getString(text))
    }

    fun setText(text: String?) {
        binding.editText.setText(text)
        initialized = true
    }

    fun setSelection(position: Int) {
        binding.editText.setSelection(position)
    }

    fun setTextColor(colorList: ColorStateList) {
        binding.editText.setTextColor(colorList)
    }

    fun setTitle(@StringRes text: Int) {
        setTitle(context.getString(text))
    }

    fun setTitle(text: String?) {
        val binding = binding
        binding.titleTextView.text = text
        // The title row is hidden for null or empty text.
        binding.titleLayout.isVisible = (text?.isNotEmpty() == true)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Click listeners go to the EditText, not to this layout.
        binding.editText.setOnClickListener(l)
    }

    companion object {

        const val DEFAULT_FLAGS = 0
        private const val DEFAULT_RESOURCE_ID = 0
    }
}
