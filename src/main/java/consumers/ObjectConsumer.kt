package consumers

/** AndroidX's consumer of any value, under the name the platform helper implements. */
typealias ObjectConsumer = androidx.core.util.Consumer<Any?>
