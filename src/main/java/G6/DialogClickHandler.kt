package G6

import android.content.DialogInterface
import java.io.File
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import wi.SelfieActionArgs

/** A dialog button's action, chosen by [kind]; [target] is what it acts on. */
class DialogClickHandler(val kind: Int, val target: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // remove the selfie: its file goes and the actions sheet closes
            11 -> {
                val fragment = target as SelfieActionBottomSheetFragment
                File((fragment.args as Any as SelfieActionArgs).imagePath).delete()
                dialog.dismiss()
                fragment.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
