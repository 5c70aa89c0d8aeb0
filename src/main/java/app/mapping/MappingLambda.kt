package app.mapping

import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.FlowResult

/**
 * The live-data mapping a view model hands to map(); [kind] picks it.
 * 28: a shortcut's state to the shortcut itself (null while none is stored or fetched).
 */
class MappingLambda(private val kind: Int) : (FlowResult<Shortcut>) -> Shortcut? {
    override fun invoke(result: FlowResult<Shortcut>): Shortcut? = when (kind) {
        28 -> result.data
        else -> throw IllegalArgumentException("Unknown mapping $kind")
    }
}
