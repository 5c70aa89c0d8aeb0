package app.lifecycle.observers

import androidx.navigation.NavController

/** Closes the screen shown (an edit screen once its change is saved): back to the one before. */
fun NavController.hide() {
    navigateUp()
}
