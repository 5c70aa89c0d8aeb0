package app.providers

import app.theme.ThemeDefaults

/** Default values of the app's composition locals, chosen by [kind]: 29, the light colour scheme. */
class DefaultValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        29 -> ThemeDefaults.lightScheme
        else -> throw IllegalArgumentException("No default value of kind $kind")
    }
}
