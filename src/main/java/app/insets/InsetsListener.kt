package app.insets

/** The window insets listener and its insets under the names the refresh and edit screens import. */
typealias InsetsListener = insets.OnApplyInsetsListener
typealias InsetsSnapshot = androidx.core.view.WindowInsetsCompat
typealias WindowInsetsState = androidx.core.view.WindowInsetsCompat

/** The insets' own implementation as the listeners read it, and its insets of a type mask. */
val androidx.core.view.WindowInsetsCompat.impl: androidx.core.view.WindowInsetsCompat get() = this
fun androidx.core.view.WindowInsetsCompat.insetsOf(typeMask: Int): androidx.core.graphics.Insets = getInsets(typeMask)
