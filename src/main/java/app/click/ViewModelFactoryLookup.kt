/*
 * Resolves a view model factory on demand. It reads lazyOwner's value, which initialises it on
 * first use, and returns that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory. Any other owner falls back to the fragment's own default
 * factory.
 */
package app.click

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

/**
 * Default view model factory lookup for [ParticipantDetailBottomSheetFragment].
 */
class ViewModelFactoryLookup(
    private val receiver: ParticipantDetailBottomSheetFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,

    private val kind: Int,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: receiver.defaultViewModelProviderFactory
    }
}
