package Yf

/** A state flow holding a value of any type that its owner writes. */
typealias MutableValueFlow = kotlinx.coroutines.flow.MutableStateFlow<Any?>
