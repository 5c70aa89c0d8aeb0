package app.tracking.map

import app.flow.FlowBuilder2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel
import kotlin.coroutines.Continuation

/**
 * Merged suspend blocks run with a coroutine scope as their argument, picked by kind.
 * 5: runs a flow builder in that scope, emitting into [collector].
 * 17: the privacy page's "next" with the profile kept private: the profile is marked private;
 * without a pin code yet, the pin code setup comes next ([collector]), otherwise the next page
 * ([third]).
 */
class SyncSuspendLambda(
    private val builder: Any?,
    private val collector: Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    private var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, completion, kind) {
        this.third = third
    }

    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        5 -> {
            @Suppress("UNCHECKED_CAST")
            (builder as FlowBuilder2).invoke(scope as CoroutineScope, collector as FlowCollector<Any?>)
        }
        17 -> {
            val viewModel = builder as ProfileSetupPrivacyViewModel
            @Suppress("UNCHECKED_CAST")
            val showPincodeSetup = collector as () -> Any?
            @Suppress("UNCHECKED_CAST")
            val showNextPage = third as () -> Any?
            val profile = viewModel.profileRepository.fetchLocalProfiles()
            viewModel.profileRepository.updateProfile(mapOf("is_private" to true))
            if (profile?.pincode.isNullOrEmpty()) showPincodeSetup() else showNextPage()
        }
        else -> throw IllegalArgumentException("no block of kind $kind")
    }
}
