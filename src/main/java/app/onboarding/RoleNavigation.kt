package app.onboarding

import androidx.navigation.NavController

/** Leaves the role step (pops it off the back stack) before the next screen is opened. */
fun NavController.o() {
    popBackStack()
}
