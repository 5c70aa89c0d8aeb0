package reflect

/** A Kotlin class reference, under the name the callers use. */
typealias ClassRef = kotlin.reflect.KClass<*>
