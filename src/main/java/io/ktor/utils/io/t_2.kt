package io.ktor.utils.io

/** A channel bytes are read from, under the name the callers use. */
typealias t_2 = ByteReadChannel
