package newsletter.ui

import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment

/**
 * Mode 0 supplies the fragment's arguments, any other mode supplies the fragment itself.
 */
class FragmentArgumentsProvider(
    val fragment: NewsletterBottomSheetFragment,
    val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // A missing arguments bundle fails here, with the fragment named, instead of returning
            // null.
            0 -> fragment.arguments
                ?: throw IllegalStateException(
                    "Fragment $fragment has null arguments",
                )
            else -> fragment
        }
    }
}
