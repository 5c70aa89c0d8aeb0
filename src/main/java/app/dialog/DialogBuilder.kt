package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.event.binding.LinearStatsBinding
import nu.veldezo.sportid.R

/**
 * A list dialog being built on [host]: the layout's rows in [binding] (title, message, three
 * actions, a clearing row) and the listeners of the positive, neutral and negative actions.
 */
class DialogBuilder(@JvmField val host: Context) {
    @JvmField
    val binding: LinearStatsBinding = inflate(host)

    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var neutralListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    /** Runs on the clearing row. */
    @JvmField
    var clearListener: (() -> Unit)? = null

    /** The dialog around the binding's view, its action rows wired to the listeners; each row closes it. */
    fun create(): android.app.AlertDialog {
        val root = binding.root
        (root.parent as? android.view.ViewGroup)?.removeView(root)
        val dialog = android.app.AlertDialog.Builder(host).setView(root).create()
        wire(binding.row2, dialog, positiveListener, DialogInterface.BUTTON_POSITIVE)
        wire(binding.row3, dialog, neutralListener, DialogInterface.BUTTON_NEUTRAL)
        wire(binding.row4, dialog, negativeListener, DialogInterface.BUTTON_NEGATIVE)
        binding.row5.setOnClickListener {
            clearListener?.invoke()
            dialog.dismiss()
        }
        return dialog
    }

    /** [create]s the dialog and shows it. */
    fun show(): android.app.AlertDialog = create().also { it.show() }

    private fun wire(row: View, dialog: android.app.AlertDialog, listener: DialogInterface.OnClickListener?, which: Int) {
        row.setOnClickListener {
            listener?.onClick(dialog, which)
            dialog.dismiss()
        }
    }

    private companion object {
        fun inflate(context: Context): LinearStatsBinding {
            val root = LayoutInflater.from(context).inflate(R.layout.dialog_linear_stats, null) as LinearLayout
            fun <T : View> view(id: Int): T = root.findViewById(id)
            return LinearStatsBinding(
                root, view<TextView>(R.id.label1), view<LinearLayout>(R.id.row2), view<TextView>(R.id.label2),
                view<LinearLayout>(R.id.row3), view<TextView>(R.id.label3), view<LinearLayout>(R.id.row4),
                view<LinearLayout>(R.id.row5), view<View>(R.id.divider), view<Space>(R.id.space), view<TextView>(R.id.label4),
                view<View>(R.id.divider2), view<TextView>(R.id.value1), view<TextView>(R.id.value2),
                view<LinearLayout>(R.id.frame), view<TextView>(R.id.value3),
            )
        }
    }
}
