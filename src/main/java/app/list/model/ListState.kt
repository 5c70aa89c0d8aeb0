package app.list.model

/** A list screen's state: its rows and whether more are being loaded. */
data class ListState(val items: List<Any> = emptyList(), val isLoading: Boolean = false)
