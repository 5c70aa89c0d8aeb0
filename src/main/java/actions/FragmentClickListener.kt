package actions

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R

/**
 * A fragment's button. Kind 4 is the participant screen's follow button: following asks for the
 * participant's pin code.
 */
class FragmentClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val participantId = fragment.arguments?.getLong("participantId") ?: return
        fragment.findNavController().navigate(R.id.followPinCodeFragment, bundleOf("participantId" to participantId))
    }
}
