package app.plus.purchase

import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment

class FragmentArgumentsProvider(
    val fragment: TracxPlusSubscribeFragment,
    val kind: Int,
) : () -> Any {
    // Kind 0 supplies the fragment's arguments, any other kind the fragment itself
    override fun invoke(): Any {
        return when (kind) {
            // Reading before arguments are set throws instead of returning null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
