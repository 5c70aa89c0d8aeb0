package controller

/** The screens' NavController under the name the participant detail handlers cast it to. */
typealias BottomSheetController = androidx.navigation.NavController
