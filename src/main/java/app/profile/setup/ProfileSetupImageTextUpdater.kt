/*
 * Writes a string resource id into one text of the image step, chosen by kind: 0 the toolbar
 * title, 1 the description, 2 the next button's text and icon, and any other kind the title. It
 * reads the fragment's binding and view model when it runs, so it must only run while the binding
 * exists. A null id clears the text for kinds 0 and 1 but throws for the others.
 */
package app.profile.setup

import event.state.EventState
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ProfileSetupImageTextUpdater(
    @JvmField val fragment: ProfileSetupImageFragment,
    @JvmField val kind: Int
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        when (kind) {
            0 -> {
                val titleView = fragment.binding.tvToolbarTitle
                var text = ""
                if (value != null) {
                    val image: CharSequence? = fragment.viewModel.imageUrl.value
                    if (image != null && image.length != 0) {
                        // With an image chosen, the title is formatted with the first name
                        val firstName = fragment.viewModel.profile.value?.firstName ?: ""
                        // If no profile is loaded, the format argument is an empty string.
                        text = fragment.getString(value, firstName)
                    } else {
                        text = fragment.getString(value)
                    }
                }
                titleView.setText(text)
            }
            1 -> {
                val currentEventName = EventState.getEventName()
                var eventName: String? = null
                // An empty event name counts as none and falls back to a fixed string resource.
                if (currentEventName.length > 0) {
                    eventName = currentEventName
                }
                if (eventName == null) {
                    eventName = fragment.getString(2132017190)
                }

                val descriptionView = fragment.binding.tvDescription
                var text = ""
                if (value != null) {
                    text = fragment.getString(value, eventName)
                }

                descriptionView.setText(text)
            }
            2 -> {
                fragment.binding.btnNext.setText(value!!)
                val image = fragment.viewModel.imageUrl.value
                // Only null hides the icon, so an empty URL still shows it, unlike kind 0, which
                // treats an empty URL as no image.
                if (image == null) {
                    fragment.binding.btnNext.setIcon(null)
                } else {
                    fragment.binding.btnNext.setIconResource(2131231468)
                }
            }
            else -> {
                fragment.binding.tvTitle.setText(value!!)
            }
        }
    }
}
