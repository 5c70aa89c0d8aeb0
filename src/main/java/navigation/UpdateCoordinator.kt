package navigation

import androidx.navigation.NavController

/** The fragment's navigation controller under the name the information tab gives it. */
typealias UpdateCoordinator = NavController
