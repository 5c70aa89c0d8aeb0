/*
 * Supplies a value on demand: with kind 0 the fragment's arguments, throwing IllegalStateException
 * when they are null, and with any other kind the fragment itself.
 */
package app.sport.flow

import app.functions.Provider
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment

class FragmentArgumentsProvider(
    val fragment: OnboardingAnonymousNameFragment,
    val kind: Int,
) : Provider {

    override fun provide(): Any? {
        when (kind) {
            0 -> {
                val argsOrNull = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")

                return argsOrNull
            }
            else -> return this.fragment
        }
    }
}
