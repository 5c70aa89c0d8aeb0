package coreview

/** The window insets listener under the name the callbacks import it by. */
typealias OnApplyInsetsListener = insets.OnApplyInsetsListener
