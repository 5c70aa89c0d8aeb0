package scanner

/** The screen that opened the QR scanner sheet, told when the user confirms the scanned result. */
fun interface BottomSheetController {
    fun onDialogConfirmed()
}
