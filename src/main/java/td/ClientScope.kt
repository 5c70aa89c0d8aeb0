package td

import io.ktor.client.HttpClient
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/** An HTTP client with the configuration blocks of the plugins to install on it. */
class ClientScope(val client: HttpClient, val config: Config = Config()) {
    val attributes: Attributes get() = client.attributes

    class Config {
        /** Each plugin's configuration block, under the plugin's key. */
        val pluginConfigurations: MutableMap<AttributeKey<*>, (Any?) -> Unit> = LinkedHashMap()
    }
}
