package racefinish

import android.view.View
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment

/**
 * The race finish dialog's buttons, by [kind]: 0 (OK) closes the dialog, 1 (the message) closes
 * it and opens the ranking, any other (the event's button) closes it and opens the selfie.
 */
class RaceFinishClickListener(private val fragment: RaceFinishDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val navController = fragment.findNavController()
        fragment.dismiss()
        when (kind) {
            0 -> Unit
            1 -> navController.navigate(R.id.action_open_ranking)
            else -> navController.navigate(R.id.action_open_selfie)
        }
    }
}
