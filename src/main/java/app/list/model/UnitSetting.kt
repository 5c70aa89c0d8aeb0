package app.list.model

/**
 * One section of the units settings screen: the preference key, its heading and the units offered,
 * in display order.
 */
data class UnitSetting(
    val key: String,
    val titleRes: Int,
    val items: List<UnitOption>,
)
