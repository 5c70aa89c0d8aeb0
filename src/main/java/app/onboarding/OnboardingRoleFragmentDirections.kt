package app.onboarding

import androidx.navigation.NavDirections

/** Where the onboarding role step leads. */
object OnboardingRoleFragmentDirections {
    /** On to the step that asks for the anonymous name. */
    fun actionOnboardingRoleToAnonymousName(): NavDirections = OnboardingRoleToAnonymousNameAction()
}
