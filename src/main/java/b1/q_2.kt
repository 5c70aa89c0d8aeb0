package b1

/** Modifier under the name the lowered code types it by. */
typealias q_2 = androidx.compose.ui.Modifier
