package utils

object CollectionUtils {
    fun <T> addIfNotNull(list: MutableCollection<T>, element: T?) {
        if (element != null) list.add(element)
    }
}
