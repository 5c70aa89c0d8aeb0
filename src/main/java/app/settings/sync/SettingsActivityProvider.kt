/*
 * Supplies, by kind, the host activity's ViewModel store (0), default creation extras (1) or
 * default factory (2), and the fragment itself for any other kind. Each call reads the activity
 * again, and requireActivity throws IllegalStateException if the fragment is not attached at that
 * moment.
 */
package app.settings.sync

import kotlin.Function0 as Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsActivityProvider(
    val fragment: SettingsFragment,
    val kind: Int,
) : Lambda<Any?>(0), Provider<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0 ->
                fragment.requireActivity().viewModelStore
            1 ->
                fragment.requireActivity().defaultViewModelCreationExtras
            2 ->
                fragment.requireActivity().defaultViewModelProviderFactory
            else ->
                fragment
        }
}
