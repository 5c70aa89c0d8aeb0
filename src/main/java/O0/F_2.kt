package O0

/** The scope of a disposable effect, under the name the callers use. */
typealias F_2 = androidx.compose.runtime.DisposableEffectScope
