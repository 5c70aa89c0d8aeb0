/*
 * Lists the two themes the app can apply: the default look and the TracxPlus one.
 */
package nu.veldezo.event_core.theme

enum class AppTheme { Default, TracxPlus }
