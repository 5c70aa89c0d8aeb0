package navigation

/** The screens' NavController under the name their click and menu handlers cast it to. */
typealias BottomSheetController = androidx.navigation.NavController
