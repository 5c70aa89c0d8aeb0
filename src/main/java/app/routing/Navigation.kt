package app.routing

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import navigation.NavigationUtils

/** Navigates the controller to the directions' destination. */
fun navigate(navController: NavController, directions: NavDirections) {
    NavigationUtils.navigate(navController, directions)
}
