package nu.veldezo.event_core.data.model

/**
 * One filter of a list (a ranking filter, say): its query [key], what it shows, how it is chosen,
 * the options or range it offers and its place in the list.
 */
data class FilterOption(
    val key: String,
    val name: String,
    val description: String? = null,
    val type: FilterType,
    val options: List<TextOption> = emptyList(),
    val minValue: Double? = null,
    val maxValue: Double? = null,
    val position: Int = 0,
)
