package app.data.query

import androidx.appcompat.app.AppCompatDelegate

object ShopProductRepository {
    /** Applies a night-mode setting (AppCompatDelegate's MODE_NIGHT_* values) to the whole app. */
    fun applyNightMode(setting: Int) {
        AppCompatDelegate.setDefaultNightMode(setting)
    }
}
