/*
 * Collects dialog parts into one inflated layout through setter calls. Then show() or
 * buildDialog() wraps that layout in a MessageAlertDialog and wires each clickable part to a
 * DialogButtonListener by index. The setters only fill in text and visibility and store listeners.
 * A header listener must be set before building, since the header is only wired if one exists
 * then. Every dialog built from one instance shares the same binding.
 */
package app.ui.compose

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import dialogs.MessageAlertDialog
import nu.veldezo.event_core.databinding.DialogBinding

/**
 * A message dialog built step by step: an optional icon, header, message, footer and up to three
 * buttons. Each button calls its listener (if any) with the dialog and then dismisses it; the
 * close button only dismisses. Parts that are not set stay hidden.
 */
class MessageDialog(val context: Context, val flags: Int) {
    /** A dialog with the default look. */
    constructor(context: Context) : this(context, 0)


    /**
     * Inflated once when the object is created, without a parent; all setters write into this view
     * tree.
     */
    val binding: DialogBinding = DialogBinding.inflate(LayoutInflater.from(context))

    /**
     * When this is null at build time, the header gets no click handler at all.
     */
    @JvmField
    var headerListener: DialogInterface.OnClickListener? = null

    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    @JvmField
    var neutralListener: DialogInterface.OnClickListener? = null

    /**
     * Passed to the dialog only at build time, so changing it after show() or buildDialog() has no
     * effect on that dialog.
     */
    var cancelable: Boolean = true

    /** Shows [icon]; a [tint] colours it, null keeps the drawable's own colours. */
    fun setIcon(icon: Int, tint: Int?) {
        binding.icon.setImageResource(icon)
        // A null tint clears any earlier tint list, so a later call without a tint shows the
        // drawable's own colours.
        binding.icon.imageTintList = tint?.let { ColorStateList.valueOf(it) }
        binding.icon.visibility = View.VISIBLE
    }

    /**
     * The resource form passes no listener, so any header listener set earlier is cleared.
     */
    fun setHeader(header: Int) = setHeader(context.getString(header))

    /** A [listener] makes the header tappable. */
    fun setHeader(header: String?, listener: DialogInterface.OnClickListener? = null) {
        show(binding.header, header)
        headerListener = listener
    }

    /**
     * The title goes into the header view, since there is no separate title view.
     */
    fun setTitle(title: Int) = setHeader(context.getString(title))

    fun setMessage(message: Int) = setMessage(context.getString(message))

    /**
     * A null or empty message hides the message view.
     */
    fun setMessage(message: String?) = show(binding.message, message)

    fun setFooter(footer: Int) = setFooter(context.getString(footer))

    fun setFooter(footer: String?) = show(binding.footer, footer)

    fun setPositiveButton(text: Int, listener: DialogInterface.OnClickListener? = null) =
        setPositiveButton(context.getString(text), listener)

    fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener? = null) {
        // The text and listener are replaced together. Calling again with null text hides the
        // button and drops its listener.
        show(binding.positiveButton, text)
        positiveListener = listener
    }

    fun setNegativeButton(text: Int, listener: DialogInterface.OnClickListener? = null) =
        setNegativeButton(context.getString(text), listener)

    fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener? = null) {
        show(binding.negativeButton, text)
        negativeListener = listener
    }

    fun setNeutralButton(text: Int, listener: DialogInterface.OnClickListener? = null) =
        setNeutralButton(context.getString(text), listener)

    fun setNeutralButton(text: String?, listener: DialogInterface.OnClickListener? = null) {
        show(binding.neutralButton, text)
        neutralListener = listener
    }

    fun show(): MessageAlertDialog {
        val dialog = MessageAlertDialog(context, binding.root)
        dialog.setCancelable(cancelable)
        // The indexes tell DialogButtonListener which part it serves: 0 header, 1 positive, 2
        // close, 3 negative, 4 neutral. Buttons are wired even when hidden.
        if (headerListener != null) binding.header.setOnClickListener(DialogButtonListener(this, dialog, 0))
        binding.positiveButton.setOnClickListener(DialogButtonListener(this, dialog, 1))
        binding.closeButton.setOnClickListener(DialogButtonListener(this, dialog, 2))
        binding.negativeButton.setOnClickListener(DialogButtonListener(this, dialog, 3))
        binding.neutralButton.setOnClickListener(DialogButtonListener(this, dialog, 4))
        // Shown only after all the wiring, which is the one step buildDialog leaves out.
        dialog.show()
        return dialog
    }

    /** The dialog with its buttons wired but not shown yet, for screens that show it later. */
    fun buildDialog(): MessageAlertDialog {
        // Same steps as show() except dialog.show(), so any change to the wiring has to be made in
        // both.
        val dialog = MessageAlertDialog(context, binding.root)
        dialog.setCancelable(cancelable)
        if (headerListener != null) binding.header.setOnClickListener(DialogButtonListener(this, dialog, 0))
        binding.positiveButton.setOnClickListener(DialogButtonListener(this, dialog, 1))
        binding.closeButton.setOnClickListener(DialogButtonListener(this, dialog, 2))
        binding.negativeButton.setOnClickListener(DialogButtonListener(this, dialog, 3))
        binding.neutralButton.setOnClickListener(DialogButtonListener(this, dialog, 4))
        return dialog
    }

    /**
     * The helper all text setters share: it sets the text first, then makes the view GONE for null
     * or empty text and VISIBLE otherwise.
     */
    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
