/*
 * Applies one value from the onboarding name screen to its fragment according to kind: a loading
 * flag toggles the loader and buttons, an enabled flag toggles the start button, and any other
 * kind passes a name string with the key "name" to the view model's handle.
 */
package app.sport.flow

import app.functions.Callback
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment

class NameStateObserver(
    val fragment: OnboardingAnonymousNameFragment,
    val kind: Int,
) : Callback {

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                val obj = v as Boolean
                val loader = fragment.binding.loader
                // 0, 8 and 4 are View.VISIBLE, GONE and INVISIBLE: while loading, the loader shows
                // and both buttons hide but keep their space; otherwise the loader is gone and
                // both buttons show.
                val visibility = if ((obj as Boolean)) 0 else 8
                loader.visibility = visibility
                val startButton = fragment.binding.startButton
                val visibility2 = if (obj) {
                    4
                } else {
                    0
                }
                startButton.visibility = visibility2
                val registerButton = fragment.binding.registerButton
                val visibility3 = if (obj) {
                    4
                } else {
                    0
                }
                registerButton.visibility = visibility3
            }

            1 -> {
                val enabled = v as Boolean
                val startButton = fragment.binding.startButton
                startButton.isEnabled = enabled
            }

            else -> {
                val name = v as String
                val savedStateHandle = fragment.viewModel.handle
                savedStateHandle.d(name, "name")
            }
        }
        return Unit
    }
}
