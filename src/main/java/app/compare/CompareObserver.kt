/*
 * Handles values observed by the compare fragment, choosing what to do by kind. Kind 0 takes a
 * nullable Participant and fills the card with the full name as subtitle, an avatar loaded with
 * Coil, the initials, the info text and the profile-state button. Any other kind takes a MapHandle
 * and only then starts observing the view model's race with the view lifecycle, so race updates
 * reach the map through a CallbackDispatcher.
 */
package app.compare

import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.lifecycle.Observer
import app.dispatch2.CallbackDispatcher
import coil.load
import maps.MapHandle
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.CompareFragment

class CompareObserver(val fragment: CompareFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast accepts null, but a value of any other type throws ClassCastException.
                val participant = p1 as Participant?
                if (participant != null) {
                    val binding = fragment.binding
                    val subtitle = binding.subtitle
                    val profileStateButton = binding.profileStateButton
                    val name = binding.name
                    subtitle.text = participant.fullName
                    val profile = participant.profile
                    if (profile != null) {
                        val avatarUrl = profile.avatarUrl
                        if (avatarUrl != null) {
                            binding.image.load(avatarUrl)
                        }
                    }
                    name.text = participant.initials
                    // The initials are only shown when there is no avatar.
                    name.visibility = if (!profile?.avatarUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.info.text = Participant.info(participant)
                    profileStateButton.setProfileState(participant)
                    profileStateButton.setColor(g_2.o(fragment.requireContext(), nu.veldezo.event_core.R.attr.colorPrimary, 0))
                }
                // This also runs for null, so a participant that becomes null hides the card
                // again.
                fragment.binding.card.visibility = if (participant != null) View.VISIBLE else View.GONE
            }
            else -> {
                val map = p1 as MapHandle
                // Each MapHandle delivered adds one more observer; tying it to the view lifecycle
                // owner removes it when the view is destroyed.
                fragment.viewModel.race.observe(
                    fragment.viewLifecycleOwner,
                    Observer<Any?>(CallbackDispatcher(9, fragment, map)::invoke),
                )
            }
        }
    }
}
