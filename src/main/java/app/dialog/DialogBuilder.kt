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

    private companion object {
        fun inflate(context: Context): LinearStatsBinding {
            val root = LayoutInflater.from(context).inflate(R.layout.dialog_image_source, null) as LinearLayout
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
