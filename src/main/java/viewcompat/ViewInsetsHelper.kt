package viewcompat

/** androidx's ViewCompat (setOnApplyWindowInsetsListener ...) under the name the screens import. */
typealias ViewInsetsHelper = androidx.core.view.ViewCompat

/** The window insets listener under the name the profile setup imports it by. */
typealias OnApplyInsetsListener = insets.OnApplyInsetsListener
