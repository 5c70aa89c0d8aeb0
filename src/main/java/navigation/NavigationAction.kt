package navigation

import androidx.navigation.NavDirections

/** A navigation action of the graphs: its action id and arguments. */
interface NavigationAction : NavDirections
