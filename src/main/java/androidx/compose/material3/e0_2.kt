@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

/** A bottom sheet's state (SheetState) as the lowered code holds it. */
class e0_2(@JvmField val state: SheetState)
