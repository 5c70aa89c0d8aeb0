/*
 * Wraps ParticipantDetailBeforeBinding.bind as a function object, so code taking a View-to-binding
 * function can build the binding from a view.
 */
package participantdetail.before

import android.view.View
import nu.veldezo.event_core.databinding.ParticipantDetailBeforeBinding

class ParticipantDetailBeforeBindingFactory :
  (@JvmSuppressWildcards View) -> @JvmSuppressWildcards ParticipantDetailBeforeBinding {
  override fun invoke(p0: @JvmSuppressWildcards View): @JvmSuppressWildcards ParticipantDetailBeforeBinding =
    ParticipantDetailBeforeBinding.bind(p0)
}
