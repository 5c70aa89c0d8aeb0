package app.tracking.map

/** The tracking screen's lambda classes implement plain Kotlin function types under these names. */
typealias Provider<T> = () -> T

typealias Callback<A, B> = (A) -> B

/** A suspending block run by the fragment's collectors. */
interface SuspendFunction {
    suspend fun run()
}
