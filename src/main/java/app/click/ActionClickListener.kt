/*
 * Turns one tap into one of twenty-three cases, picked by the integer action code given at
 * construction. Each branch casts target and payload to the types that code expects. It then calls
 * into a fragment, view holder, view model or helper: following a participant, entering pincode
 * digits, opening directions or links, expanding filter sections, tracking an explore click, or
 * acting on chat and survey messages. No branch reads the clicked view passed to onClick. The
 * private extension members at the end map the names used here onto the binding, holder and model
 * members they read.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import analytics.AnalyticsParams
import app.chat.adapter.ExpandableMessageViewHolder
import content.ChatMessageContent
import app.chat.links.LinkViewHolder
import app.survey.ui.ChatMessageViewHolder
import app.chat.messages.SurveyViewHolder
import entities.ChatMessage
import entities.QueueItem
import app.events.ui.CountryFilterState as CountryViewHolder
import app.explore.AdapterItemClickHandler as ExploreClickHandler
import app.filter.FilterOptionViewHolder
import app.filter.adapter.FilterSection
import app.helpers.SharedHelpers
import navigation.NavigationUtils
import androidx.navigation.fragment.NavHostFragment
import app.profile.setup.ResourceStyle as GpsSetupIssue
import app.profile.setup.SecondaryResourceStyle as GpsSetupReady
import app.profile.setup.GpsState as GpsSetupState
import app.veldezo.util.ProfileDirections
import relation.SurveyFull
import app.ui.adapter.DateFilterViewHolder
import app.ui.adapter.SportFilterViewHolder
import app.viewholder.ImageViewHolder as ExploreItemViewHolder
import client.plugin.AnalyticsEvent
import com.google.android.material.datepicker.MaterialDatePicker
import com.garnoro.close.ui.chat.ChatFragment
import com.garnoro.close.ui.view.LoadingButton
import com.garnoro.close.utils.LogForCrashlyticsException
import event.state.EventState
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SocialLink
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * One class serves many buttons, so whoever creates it must pair each action code with the
 * matching target and payload types. A mismatch, or a null where a branch casts to a non-null
 * type, only throws when the tap happens. Only action 12 casts its payload to a nullable type.
 */
class ActionClickListener(
    val action: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as ParticipantDetailBottomSheetFragment
                val participant = payload as Participant
                fragment.followParticipant(participant)
            }
            1 -> {
                val fragment = target as SettingsPinCodeFragment
                val textView = payload as TextView
                // The digit comes from the tapped key's label, so the label must parse as an
                // integer; for example "7" adds 7, and any other text throws
                // NumberFormatException. Action 2 does the same for the follow pincode screen.
                fragment.viewModel().addDigit(textView.text.toString().toInt())
            }
            2 -> {
                val fragment = target as FollowPinCodeFragment
                val textView = payload as TextView
                fragment.viewModel().addDigit(textView.text.toString().toInt())
            }
            3 -> {
                val fragment = target as TrackingMapFragment
                val poi = payload as Poi
                val latLng = poi.latLng()
                // The point becomes the destination of a directions URL; a point at 59.33, 18.06
                // gives destination=59.33,18.06. The text is inserted as is, without URL encoding.
                val destination = "${latLng.latitude},${latLng.longitude}"
                val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$destination")
                val intent = Intent("android.intent.action.VIEW", uri)
                // startActivity throws when no installed app can handle the VIEW intent. The catch
                // turns any such failure into a short toast from a string resource instead of a
                // crash.
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), 2132017588, Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                val fragment = target as ContactBottomSheetFragment
                val social = payload as SocialLink
                SharedHelpers.openUrl(fragment, social.url)
            }
            5 -> {
                val fragment = target as ContactBottomSheetFragment
                val contact = payload as ContactInfo
                SharedHelpers.openUrl(fragment, contact.website)
            }
            6 -> {
                val fragment = target as EventProfileFragment
                val profile = payload as Profile
                // The profile must carry a participant here; a null participant throws
                // NullPointerException. The participant id and event id go into the navigation
                // directions together with the constant 4.
                val participant = profile.participant!!
                NavigationUtils.navigate(
                    fragment.navController.value,
                    ProfileDirections.toParticipantDetail(4, participant.id, participant.eventId)
                )
            }
            7 -> {
                val status = target as GpsSetupState
                val fragment = payload as ProfileSetupGpsFragment
                // There are three outcomes by state: LOCATION_OFF opens the system location
                // settings, PERMISSION_DENIED requests fine and coarse location together, and a
                // GpsSetupReady state advances or closes the page. Any other state reaches the
                // throw below.
                if (status != GpsSetupIssue.LOCATION_OFF) {
                    if (status == GpsSetupIssue.PERMISSION_DENIED) {
                        fragment.permissionLauncher.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
                    } else if (status !is GpsSetupReady) {
                        throw NoWhenBranchMatchedException()
                    } else {
                        // Ready: the button reads next (or finish on the last page); on its own the page closes
                        if (fragment.editMode) NavHostFragment.findNavController(fragment).navigateUp()
                        else fragment.setupViewModel.nextStep()
                    }
                } else fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
            8 -> {
                val holder = target as DateFilterViewHolder
                val section = payload as FilterSection
                // Flips between VISIBLE and GONE. The icon is chosen from the new
                // visibility, so it must be set after the flip.
                holder.binding.dateContent.visibility = if (holder.binding.dateContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // 0 is View.VISIBLE, so an expanded section gets the first drawable and a
                // collapsed one the second. Action 10 uses the same pair for the sport list.
                holder.binding.expandIcon.setImageResource(if (holder.binding.dateContent.visibility == 0) 2131231560 else 2131231589)
                // The expand toggle is done here, before the callback runs. The callback only
                // receives the section's kind.
                holder.onExpandToggle.invoke(section.type)
            }
            9 -> {
                val holder = target as DateFilterViewHolder
                // The picker is handed to the holder's callback; this branch does not show it.
                val dialog = payload as MaterialDatePicker<*>
                holder.onPickDate.invoke(dialog)
            }
            10 -> {
                val holder = target as SportFilterViewHolder
                val section = payload as FilterSection
                holder.binding.sportRecycler.visibility = if (holder.binding.sportRecycler.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                holder.binding.expandIcon.setImageResource(if (holder.binding.sportRecycler.visibility == 0) 2131231560 else 2131231589)
                holder.onExpandToggle.invoke(section.type)
            }
            11 -> {
                val holder = target as CountryViewHolder
                val country = payload as CountryCount
                // Only the country field of the CountryCount is passed to the holder's callback.
                holder.onCountryClick.invoke(country.country)
            }
            12 -> {
                val loadingButton = target as LoadingButton
                val listener = payload as View.OnClickListener?
                // Disable the button for a short moment so repeated taps are ignored
                loadingButton.removeCallbacks(loadingButton.enableRunnable)
                loadingButton.binding.materialButton.setEnabled(false)
                loadingButton.postDelayed(loadingButton.enableRunnable, 500L)
                // The wrapped listener is optional; when it is null, the button is still disabled
                // and re-enabled. When present, it receives the inner material button, not the
                // LoadingButton.
                listener?.onClick(loadingButton.binding.materialButton)
            }
            13 -> {
                val fragment = target as ExploreFragment
                val social = payload as SocialLink
                val viewModel = fragment.viewModel
                val socialName = social.name
                val tracker = viewModel.settingsStore.analytics
                val eventId = EventState.eventId
                // -1 stands for no current event
                val eventIdText = if (eventId == -1L) null else eventId.toString()
                val eventName = EventState.eventName
                // The parameters carry the social link's name, the event id as text and the event
                // name. An empty event name is sent as null, the same way a missing event id is.
                tracker.track(AnalyticsEvent("explore_click_social", AnalyticsParams(mapOf(
                    "social_name" to socialName,
                    "event_id" to eventIdText,
                    "event_name" to eventName.ifEmpty { null }
                ))))
                // The link opens from the fragment only after the track call.
                SharedHelpers.openUrl(fragment, social.url)
            }
            // The handler is invoked with the holder's adapter position, as boundItem below
            // defines it.
            14 -> {
                (target as ExploreClickHandler).invoke((payload as ExploreItemViewHolder).boundItem())
            }
            15 -> {
                val holder = target as FilterOptionViewHolder
                val city = payload as FilterOption
                // The option's key goes to the holder's callback with null as the second argument.
                // Action 16 does exactly the same for another option list.
                holder.onOptionSelected.invoke(city.id, null)
            }
            16 -> {
                val holder = target as FilterOptionViewHolder
                val altitude = payload as FilterOption
                holder.onOptionSelected.invoke(altitude.id, null)
            }
            17 -> {
                // This is the same directions flow as action 3, started from the route map instead
                // of the tracking map.
                val fragment = target as RouteMapFragment
                val poi = payload as Poi
                val latLng = poi.latLng()
                val destination = "${latLng.latitude},${latLng.longitude}"
                val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$destination")
                val intent = Intent("android.intent.action.VIEW", uri)
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), 2132017588, Toast.LENGTH_SHORT).show()
                }
            }
            18 -> {
                val holder = target as LinkViewHolder
                val chatMessage = payload as ChatMessage
                val chat = holder.detailFragment.chatFragment
                // The holder's chat fragment can be null. In that case the URL is not opened, and
                // a LogForCrashlyticsException is constructed with a message saying why.
                if (chat != null) {
                    chat.openUrl(chatMessage)
                } else {
                    LogForCrashlyticsException("Open url not possible. ChatFragment == null", null)
                }
            }
            19 -> {
                val holder = target as ExpandableMessageViewHolder
                val id = payload as String
                // This flips the stored flag: false becomes true and true becomes false. An id
                // with no entry yet compares as null == false, which is false, so its first tap
                // stores false.
                holder.expandedMessages[id] = holder.expandedMessages[id] == false
                holder.chat.notifyMessageChangedIfPossible(id)
            }
            20 -> {
                // The holder's chatCallback must be a ChatFragment here; any other implementation
                // throws ClassCastException. Action 21 relies on the same cast.
                val chat = (target as ChatMessageViewHolder).chatCallback as ChatFragment
                chat.goToImageViewer(payload as QueueItem)
            }
            21 -> {
                val chat = (target as ChatMessageViewHolder).chatCallback as ChatFragment
                chat.openUrl((payload as ChatMessageContent).message)
            }
            else -> {
                // Every code outside 0 to 21, including negative ones, lands here and is treated
                // as a survey recovery.
                val holder = target as SurveyViewHolder
                holder.surveyHost.recoverSurvey(payload as SurveyFull)
            }
        }
    }
}

/**
 * What a tap on an explore card's button reports: the card's adapter position, the same value a tap
 * on the card itself hands to its click handler.
 */
private fun ExploreItemViewHolder.boundItem(): Int = bindingAdapterPosition

// The section and row members under the names this listener uses.
private val app.binding.DateFilterBinding.dateContent: View get() = items
/**
 * Both binding types expose their collapsible part as items and their arrow image as icon.
 */
private val app.binding.DateFilterBinding.expandIcon: android.widget.ImageView get() = icon
private val app.binding.ListViewHolderBinding.sportRecycler: View get() = items
private val app.binding.ListViewHolderBinding.expandIcon: android.widget.ImageView get() = icon
private val DateFilterViewHolder.onExpandToggle get() = onExpanded
private val DateFilterViewHolder.onPickDate get() = onShowPicker
private val SportFilterViewHolder.onExpandToggle get() = onExpanded
/**
 * A section's kind is the value the expand callbacks receive.
 */
private val FilterSection.type get() = kind
private val FilterOptionViewHolder.onOptionSelected get() = onValueChanged
/**
 * Filter options are reported to their callbacks by key.
 */
private val FilterOption.id: String get() = key
