package preferences

/** The name a stored preference is kept under. */
data class PreferenceKey(val name: String)

/** Stored preferences: their current [values] by key. */
class PreferenceStore(@JvmField val values: MutableMap<PreferenceKey, Any?> = LinkedHashMap())
