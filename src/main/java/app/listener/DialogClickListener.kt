package app.listener

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.dialog.DialogBuilder

/**
 * A row of a built dialog: 0 the positive action, 1 the neutral, 2 the negative; the other rows
 * only close it. Each closes the dialog first.
 */
class DialogClickListener(
    private val builder: DialogBuilder,
    private val dialog: AlertDialog,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        when (index) {
            0 -> builder.positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            1 -> builder.neutralListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            2 -> builder.negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }
    }
}
