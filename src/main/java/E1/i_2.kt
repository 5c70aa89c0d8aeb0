package E1

/** The receiver of a node's semantics, under the name the callers use. */
typealias i_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
