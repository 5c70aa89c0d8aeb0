package yd

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/** The client attribute that holds the installed plugins (the key Ktor's client keeps them under). */
object InstalledPluginsKey {
    @JvmField
    val KEY: AttributeKey<Attributes> = AttributeKey("ApplicationPluginRegistry")
}
