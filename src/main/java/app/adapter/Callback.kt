package app.adapter

/** A list row that frees what it holds (image requests, pictures) when it is recycled. */
interface Callback {
    fun clear()
}
