package types

/** Ktor's type information of a body, under the name the callers use. */
typealias TypeInfo = io.ktor.util.reflect.TypeInfo
