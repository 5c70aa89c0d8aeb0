package Yf

/** A flow of values of any type. */
typealias Flow2 = kotlinx.coroutines.flow.Flow<Any?>
