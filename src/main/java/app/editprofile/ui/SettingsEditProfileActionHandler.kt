/*
 * Handles three kinds of calls from the edit-profile settings screen, chosen by actionType: a
 * tapped settings row, releasing the list adapter, and showing or hiding the loading overlay. The
 * arg type differs for each kind, so every caller must pass the matching value, and each call
 * returns Unit.
 */
package app.editprofile.ui

import android.view.View
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import app.ui.compose.MessageDialog
import app.view.Invokable
import app.event.binding.FragmentSettingsEditProfileBinding
import event.state.EventState

class SettingsEditProfileActionHandler(
    val fragment: SettingsEditProfileFragment,
    val actionType: Int
) : Invokable {
    override fun invoke(arg: Any?): Any {
        when (actionType) {
            0 -> {
                val action = arg as SettingsButtonAction
                when (action) {
                    // Each plain row passes its own integer id and the fragment's navigator to
                    // N1.r; IMAGE and DELETE_PROFILE open a dialog instead, and any action not
                    // listed falls to the empty branch.
                    SettingsButtonAction.NAME -> N1.r(2131361980, fragment.navigator)
                    SettingsButtonAction.EMAIL -> N1.r(2131361978, fragment.navigator)
                    SettingsButtonAction.DATE_OF_BIRTH -> N1.r(2131361977, fragment.navigator)
                    SettingsButtonAction.NATIONALITY -> N1.r(2131361976, fragment.navigator)
                    SettingsButtonAction.GENDER -> N1.r(2131361979, fragment.navigator)
                    SettingsButtonAction.PASSWORD -> N1.r(2131361981, fragment.navigator)
                    SettingsButtonAction.IMAGE -> {
                        val ctx = fragment.requireContext()
                        val dialog = MessageDialog(ctx, 0)
                        // The header and positive button get SettingsEditProfileClickListener
                        // kinds 1 and 2, and the delete dialog below uses kind 0, so the three
                        // dialog actions differ only by that kind; the negative buttons get no
                        // listener.
                        val listener = SettingsEditProfileClickListener(fragment, 1)
                        dialog.setHeader(ctx.getString(2132018503), listener)
                        dialog.setPositiveButton(2132017278, SettingsEditProfileClickListener(fragment, 2))
                        dialog.setNegativeButton(2132017229)
                        dialog.show()
                    }
                    SettingsButtonAction.ROLE -> N1.r(2131361982, fragment.navigator)
                    SettingsButtonAction.START_NUMBER -> N1.r(2131361983, fragment.navigator)
                    SettingsButtonAction.DELETE_PROFILE -> {
                        val ctx = fragment.requireContext()
                        val dialog = MessageDialog(ctx, 0)
                        dialog.setIcon(2131231636, EventState.themeColor())
                        dialog.setMessage(2132018436)
                        dialog.setFooter(2132018435)
                        dialog.setNeutralButton(2132017609, SettingsEditProfileClickListener(fragment, 0))
                        dialog.setNegativeButton(2132017571)
                        dialog.show()
                    }
                    else -> {}
                }
            }
            1 -> {
                val binding = arg as FragmentSettingsEditProfileBinding
                // Detaching the adapter from the RecyclerView and nulling the fragment's own
                // reference leaves neither of them holding the old adapter.
                binding.recyclerView.adapter = null
                fragment.listAdapter = null
            }
            else -> {
                // Every actionType other than 0 and 1, such as 2, lands here and needs a Boolean
                // arg.
                val isLoading = arg as Boolean
                val overlay = fragment.binding.loadingOverlay
                // Hidden is GONE, so the hidden overlay takes no space.
                overlay.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
        return Unit
    }
}
