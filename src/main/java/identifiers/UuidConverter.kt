package identifiers

import java.util.UUID

/** The chat store's uuid keys, stored as their text form; null kept as null. */
object UuidConverter {
    @JvmStatic
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()
}
