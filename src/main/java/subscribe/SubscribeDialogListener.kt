package subscribe

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment

/**
 * The buttons of the subscription dialog: [kind] 0 opens the store's subscriptions page for this
 * app, 1 only closes the dialog.
 */
class SubscribeDialogListener(val fragment: Fragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) {
            val context = fragment.requireContext()
            val page = Uri.parse("https://play.google.com/store/account/subscriptions")
                .buildUpon().appendQueryParameter("package", context.packageName).build()
            fragment.startActivity(Intent(Intent.ACTION_VIEW, page))
        }
        dialog.dismiss()
        // The answered dialog is not shown again.
        (fragment as? TracxPlusSubscribeFragment)?.viewModel?.onDialogDismissed()
    }
}
