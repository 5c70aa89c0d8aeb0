package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether Compose content takes its colours from the Material theme instead of the event's; off unless a theme provides it. */
val LocalUseMaterialColors = staticCompositionLocalOf { false }
