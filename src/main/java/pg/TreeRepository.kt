package pg

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Builds a JSON object node by node: the open tags form [tagStack], and each finished node is stored
 * under its tag.
 */
class TreeRepository {
    val tagStack = ArrayList<String>()
    val content = LinkedHashMap<String, JsonElement>()

    fun pushTag(tag: String) {
        tagStack.add(tag)
    }

    fun popTag(): String = tagStack.removeAt(tagStack.lastIndex)

    fun putElement(key: String, element: JsonElement) {
        content[key] = element
    }

    fun current(): JsonObject = JsonObject(content)
}
