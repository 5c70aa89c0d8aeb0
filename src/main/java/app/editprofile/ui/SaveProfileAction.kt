package app.editprofile.ui

import editprofile.ShopProductRepository
import kotlinx.coroutines.CoroutineScope

/** Saves an edit-profile screen's choice: kind 0 the country, any other kind the date of birth. */
class SaveProfileAction(
    private val viewModel: ShopProductRepository,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.saveCountry()
            else -> viewModel.saveDateOfBirth()
        }
    }
}
