package nu.veldezo.event_core.feature.timeline

import androidx.navigation.NavController

/** Whether a destination with this id is on the back stack. */
fun NavController.isOnBackStack(id: Int): Boolean = runCatching { getBackStackEntry(id) }.isSuccess
