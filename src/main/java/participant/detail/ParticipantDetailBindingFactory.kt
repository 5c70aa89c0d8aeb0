/*
 * Binds an inflated participant detail root view to ParticipantDetailDuringBinding. invoke looks
 * up each required child by ID in a fixed nested order and stops at the first one not found. If
 * every view is present it builds the binding from the root and the found views; otherwise it
 * reports the missing ID. BINDER is the one shared instance, a function reference describing the
 * binding's static bind method, so callers can pass it as a View-to-binding callback.
 */
package participant.detail

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ParticipantDetailDuringBinding
import kotlin.jvm.functions.Function1 as Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventButton
import views.ViewFinder

/*
 Function reference that binds a view to ParticipantDetailDuringBinding
 */
class ParticipantDetailBindingFactory(arity :Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Callback<View, Any> {
    companion object {
        /**
         * Arity 1, the owner class, the name and the JVM signature describe
         * ParticipantDetailDuringBinding.bind(View); the flags value is 0.
         */
        val BINDER = ParticipantDetailBindingFactory(
                1, ParticipantDetailDuringBinding::class.java,
                "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/ParticipantDetailDuringBinding;", 0
        )
    }

    @Suppress("DIFFERENT_NAMES_FOR_THE_SAME_PARAMETER_IN_SUPERTYPES")
    override fun invoke(p1: View): Any {
        // i always holds the ID being checked, so when a lookup returns null it names that view.
        // For example, if the image is found but the TextView with ID 2131362367 is not, i is
        // still 2131362367 when control falls through to the error.
        var i = 2131362051
        // Each lookup runs only after the previous view was found, so every later lookup is
        // skipped once one fails.
        val _indexOfImage = ViewFinder.findChildViewById<ImageView>(2131362051, p1)

        if (_indexOfImage != null) {
            i = 2131362367

            val _indexOfStartType = ViewFinder.findChildViewById<TextView>(2131362367, p1)

            if (_indexOfStartType != null) {
                i = 2131362895

                val _indexOfRecyclerView = ViewFinder.findChildViewById<RecyclerView>(2131362895, p1)

                if (_indexOfRecyclerView != null) {
                    i = 2131363024

                    val _indexOfEventDetail = ViewFinder.findChildViewById<ComposeView>(2131363024, p1)

                    if (_indexOfEventDetail != null) {
                        i = 2131363133

                        val _indexOfRankingsLayout = ViewFinder.findChildViewById<RelativeLayout>(2131363133, p1)

                        if (_indexOfRankingsLayout != null) {
                            i = 2131363330

                            val _indexOfMapButton = ViewFinder.findChildViewById<EventButton>(2131363330, p1)

                            if (_indexOfMapButton != null) {
                                i = 2131363383

                                val _indexOfMap360PlaceHolder = ViewFinder.findChildViewById<ComposeView>(2131363383, p1)

                                if (_indexOfMap360PlaceHolder != null) {
                                    i = 2131363384

                                    val _indexOfStartTime = ViewFinder.findChildViewById<TextView>(2131363384, p1)

                                    if (_indexOfStartTime != null) {
                                        i = 2131363385

                                        val _indexOfLabel = ViewFinder.findChildViewById<TextView>(2131363385, p1)

                                        if (_indexOfLabel != null) {
                                            i = 2131363424

                                            val _indexOfResultsList = ViewFinder.findChildViewById<RecyclerView>(2131363424, p1)

                                            if (_indexOfResultsList != null) {
                                                i = 2131363534

                                                val _indexOfParticipantCategory = ViewFinder.findChildViewById<TextView>(2131363534, p1)

                                                if (_indexOfParticipantCategory != null) {
                                                    i = 2131363552

                                                    val _indexOfSecondLabel = ViewFinder.findChildViewById<TextView>(2131363552, p1)

                                                    if (_indexOfSecondLabel != null) {
                                                        i = 2131363609

                                                        val _indexOfLiveTrackingOverlay = ViewFinder.findChildViewById<TextView>(2131363609, p1)

                                                        // Reaching here means all thirteen lookups
                                                        // succeeded.
                                                        if (_indexOfLiveTrackingOverlay != null) {
                                                            // The root must be a ConstraintLayout, or this cast
                                                            // throws ClassCastException instead of returning a
                                                            // binding.
                                                            return ParticipantDetailDuringBinding(p1 as ConstraintLayout,
                                                                    _indexOfStartType, _indexOfRecyclerView, _indexOfEventDetail,
                                                                    _indexOfRankingsLayout, _indexOfMapButton, _indexOfMap360PlaceHolder, _indexOfStartTime,
                                                                    _indexOfResultsList, _indexOfParticipantCategory, _indexOfLiveTrackingOverlay)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message and throws Resources.NotFoundException if the ID is unknown.
        val _name = p1.resources.getResourceName(i)

        // The failure comes out as a NullPointerException carrying the resource name rather than
        // as a null return.
        throw NullPointerException("Missing required view with ID: $_name")
    }

}
