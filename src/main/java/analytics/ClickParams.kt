package analytics

/** The parameters of a click on an item: its title and id. */
class ClickParams(title: String?, id: Long) : AnalyticsParams("title" to title, "id" to id)
