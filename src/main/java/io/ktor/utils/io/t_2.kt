package io.ktor.utils.io

/** A channel's bytes, as the merged lambdas read them. */
typealias t_2 = ByteReadChannel

/** Suspends until at least [min] bytes can be read; false when the channel closed first. */
suspend fun ByteReadChannel.c(min: Int): Boolean = awaitContent(min)
