package actions

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant

/** A fragment's button about an item. Kind 4: the participant's race in the rankings. */
class FragmentItemListener(private val kind: Int, private val fragment: Fragment, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        val race = (item as Participant).race ?: return
        fragment.findNavController().navigate(R.id.action_open_ranking, bundleOf("raceId" to race.id))
    }
}
