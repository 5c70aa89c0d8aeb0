package app.editprofile.ui

import androidx.navigation.NavController

/** Leaves the current screen for the one below it on the back stack. */
internal fun NavController.navigateBack(): Boolean = popBackStack()

/** The edit-profile screen's view model, for the result callbacks that read it as a lazy's value. */
internal val editprofile.ShopProductRepository.value: editprofile.ShopProductRepository
    get() = this
