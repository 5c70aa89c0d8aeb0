package x1

import androidx.compose.ui.platform.ViewConfiguration

/** The view configuration, under the name the callers use. */
typealias S0_2 = ViewConfiguration

/** How long a press lasts before it is a long press, in milliseconds. */
fun S0_2.b(): Long = longPressTimeoutMillis
