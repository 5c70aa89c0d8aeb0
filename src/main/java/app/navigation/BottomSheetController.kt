package app.navigation

/** The screens' NavController under the name the find-participants handlers cast it to. */
typealias BottomSheetController = androidx.navigation.NavController
