package j4

/** The screens' NavController under the name the action handlers cast it to. */
typealias BottomSheetController = androidx.navigation.NavController
