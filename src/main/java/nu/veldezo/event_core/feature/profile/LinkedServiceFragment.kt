/*
 * Shows the linked participant's name and start number in a plain alert dialog. The data comes
 * from the profile view model it shares with its parent fragment.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import di.ProfileViewModel
import nu.veldezo.event_core.R

/** The participant the signed-in profile is linked to: name and start number. */
class LinkedServiceFragment : DialogFragment() {

    /**
     * Scoped to the parent fragment, so this is the parent's instance of the view model and not a
     * new one.
     */
    private val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The value is read once, when the dialog is built, so later profile changes do not update
        // an open dialog.
        val participant = viewModel.profileLiveData.value?.participant
        // With no participant the message is null, and the dialog shows only its title and button.
        val message = participant?.let {
            getString(R.string.profile_linked_participant_details, it.fullName(), it.startNumber.orEmpty())
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_linked_participant)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        const val TAG = "linked_service"
    }
}
