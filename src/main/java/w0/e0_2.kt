package w0

/** A row's scope under the name the lowered code types it by. */
typealias e0_2 = androidx.compose.foundation.layout.RowScope
