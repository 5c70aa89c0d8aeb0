package storage

/** The kind of value a chat_storage row holds, stored by its constant name in the `type` column. */
enum class StorageType {
    STRING,
}
