/*
 * Thin suspend wrappers on ModalBottomSheetState. refreshSheet only calls c.
 */
package main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

suspend fun ModalBottomSheetState.refreshSheet() {
    c()
}

suspend fun ModalBottomSheetState.expandSheet() {
    // The call to a happens only when Expanded is a key in b.f().a; otherwise the function returns
    // without changing anything.
    if (b.f().a.containsKey(ModalBottomSheetValue.Expanded)) {
        a(ModalBottomSheetValue.Expanded)
    }
}

suspend fun ModalBottomSheetState.halfExpandSheet() {
    if (b.f().a.containsKey(ModalBottomSheetValue.HalfExpanded)) {
        a(ModalBottomSheetValue.HalfExpanded)
    }
}
