/*
 * Routes LiveData emissions to one of many screen reactions through a single Observer, keyed by an
 * integer kind fixed at construction. Each emission enters onChanged, which picks the branch,
 * casts the held reference and the emitted value, and then does one of several things: patches a
 * participant list, logs an analytics event, navigates to an image overlay, plays the start-number
 * animation, pushes the value into a state holder or channel, or hands off to FragmentObserver.
 * The dispatcher keeps no state besides its two constructor values. Each kind must therefore be
 * paired with a LiveData whose values fit that kind's cast. The private extensions at the end
 * supply the views that kinds 8, 18, 19 and 20 reach through their bindings.
 */
package app.lifecycle.observers

import client.plugin.AnalyticsEvent
import bindings.ViewBindingProperty
import kotlinx.coroutines.channels.ProducerScope as ChannelScope
import events.AnalyticsParams
import navigation.NavigationUtils
import app.dependency.ImageOverlayArgs
import app.profile.setup.ProfileSetupPagerAdapter
import androidx.compose.runtime.MutableState as CoroutineScopeHolder
import app.tracking.map.TrackingViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.internal.measurement.F1_2
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment
import app.editprofile.ui.FragmentObserver
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Shared observer whose behaviour is chosen by [kindOfObserver]; [lifecycleOwnerRef] is the object it acts on.
 */
class ObserverDispatcher(val kindOfObserver: Int, val lifecycleOwnerRef: Any?) :
    Observer<Any?> {
    /**
     * Picks the branch by kindOfObserver, then casts both lifecycleOwnerRef and t to that branch's
     * types. A mismatched pair throws ClassCastException, and any kind outside 0 to 23, 26 and 27 falls
     * through to the Newsletter branch.
     */
    override fun onChanged(t: Any?) {
        // The kind never changes after construction, so one dispatcher instance always runs the
        // same branch.
        when (kindOfObserver) {
            0 -> {
                // Callback destroy observer
                val binder = lifecycleOwnerRef as ViewBindingProperty<*, *>
                // A null owner is allowed here. In that case nothing is registered, and the next
                // non-null emission registers the observer.
                val owner = t as LifecycleOwner?

                if (owner != null) {
                    // The observer is added to the emitted owner's lifecycle, not to
                    // lifecycleOwnerRef. Each non-null emission adds one more
                    // CallbackDestroyObserver.
                    owner.lifecycle.addObserver(CallbackDestroyObserver(binder))
                }
            }

            1 -> {
                // SettingsEditProfileCountryFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileCountryFragment
                // Only the type is checked. The Boolean's value is ignored, so both true and false
                // lead to the hide call below.
                t as Boolean

                // Kinds 1 and 2 call hide on navController, while kinds 3 to 7 call it on navArgs.
                fragment.navController.hide()
            }

            2 -> {
                // SettingsEditProfileDateOfBirthFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileDateOfBirthFragment
                t as Boolean

                fragment.navController.hide()
            }

            3 -> {
                // SettingsEditProfileEmailFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileEmailFragment
                t as Boolean

                fragment.navArgs.hide()
            }

            4 -> {
                // SettingsEditProfileGenderFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileGenderFragment
                t as Boolean

                fragment.navArgs.hide()
            }

            5 -> {
                // SettingsEditProfileNameFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileNameFragment
                t as Boolean

                fragment.navArgs.hide()
            }

            6 -> {
                // SettingsEditProfilePasswordFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfilePasswordFragment
                t as Boolean

                fragment.navArgs.hide()
            }

            7 -> {
                // SettingsEditProfileRoleFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileRoleFragment
                t as Boolean

                fragment.navArgs.hide()
            }

            8 -> {
                // SettingsEditProfileStartNumberFragment
                val fragment = lifecycleOwnerRef as SettingsEditProfileStartNumberFragment
                // Like kinds 19 and 20, the emitted Boolean is not read, so any emission,
                // including false, plays the animation.
                t as Boolean

                // card resolves through the private content extension at the bottom, which wraps
                // the settings screen's inputLayout root.
                fragment.binding.content.card.startAnimation(fragment.animation)
            }

            9 -> {
                // FindParticipantsFragment
                val fragment = lifecycleOwnerRef as FindParticipantsFragment
                val participant = t as Participant

                val liveData = fragment.viewModel.participants
                // Copying into a new mutable list means the assignment below stores a different
                // list instance from the current value. A null current value becomes an empty
                // list, so the index is -1 and nothing is written.
                val participants = liveData.value.orEmpty().toMutableList()
                // The safe cast means any entry that isn't a Participant never matches. For
                // example, with ids [3, 7, 9] and an incoming id of 7, the index is 1.
                val index = participants.indexOfFirst { (it as? Participant)?.id == participant.id }

                // When no entry has the incoming id, the LiveData is left untouched and emits
                // nothing, so unknown participants are not added.
                if (index != -1) {
                    // Only the first entry with a matching id is replaced. A second entry with the
                    // same id keeps its old data.
                    participants[index] = participant
                    liveData.value = participants
                }
            }

            10 -> {
                // SearchParticipantsFragment
                val fragment = lifecycleOwnerRef as SearchParticipantsFragment
                val participant = t as Participant

                val liveData = fragment.viewModel.participants
                val participants = liveData.value.orEmpty().toMutableList()
                // Unlike kinds 9 and 22, the entries are read as participants directly, with no
                // safe cast.
                val index = participants.indexOfFirst { it.id == participant.id }

                if (index != -1) {
                    participants[index] = participant
                    liveData.value = participants
                }
            }

            11 -> {
                // ShortcutDetailBottomSheetFragment
                val fragment = lifecycleOwnerRef as ShortcutDetailBottomSheetFragment
                val shortcutName = t as String

                val viewModel = fragment.viewModel
                // The event carries the shortcut id first, the emitted name second and null as the
                // third parameter.
                viewModel.analyticsTracker.client.track(
                    AnalyticsEvent("custom_shortcut_view", AnalyticsParams(viewModel.shortcutId, shortcutName, null))
                )
            }

            12 -> {
                // TimetableFragment
                val fragment = lifecycleOwnerRef as TimetableFragment
                val day = t as String

                val viewModel = fragment.timetableViewModel
                // The event id comes from a second view model on the same fragment, not from the
                // timetable view model.
                val eventId = fragment.eventViewModel.id
                viewModel.analyticsTracker.client.track(
                    AnalyticsEvent("timetable_view", AnalyticsParams(day, 4, eventId))
                )
            }

            13 -> {
                // State holder
                val coroutineScope = lifecycleOwnerRef as CoroutineScopeHolder<Any?>

                // Every emitted value, null included, is written to the state as is. There is no
                // equality check and no filtering before the write.
                coroutineScope.value = t
            }

            14 -> {
                // TrackingMapFragment
                ((t as Boolean)) // only checks the value's type
                val fragment = lifecycleOwnerRef as TrackingMapFragment
                // Any Boolean emission opens the tracking image overlay from this fragment's
                // navController. Kind 23 does the same with the ROUTE type.
                NavigationUtils.navigate(
                    fragment.navController,
                    ImageOverlayArgs(ImageOverlayType.TRACKING)
                )
            }

            15 -> {
                // TrackingViewModel
                val viewModel = lifecycleOwnerRef as TrackingViewModel
                val participantsList = t as List<*>

                // The flag follows list emptiness: a list of 2 participants sets true, and an
                // empty list sets false.
                viewModel.introShown.value = participantsList.isNotEmpty()
            }

            16 -> {
                // ArticleBottomSheetFragment
                val fragment = lifecycleOwnerRef as ArticleBottomSheetFragment
                val articleTitle = t as String

                val viewModel = fragment.viewModel
                // The article title comes first and the view model's articleId last, with the
                // number 12 between them, in the same parameter order as the timetable event.
                viewModel.analyticsTracker.client.track(
                    AnalyticsEvent("update_view", AnalyticsParams(articleTitle, 12, viewModel.articleId))
                )
            }

            17 -> {
                // ChannelScope
                val channelScope = lifecycleOwnerRef as ChannelScope<Any?>

                // trySend does not suspend, which suits a callback on the main thread. It returns
                // a ChannelResult, and that result is not read here.
                channelScope.trySend(t)
            }

            18 -> {
                // ProfileSetupFragment
                val fragment = lifecycleOwnerRef as ProfileSetupFragment
                // The profile may be null, and the adapter is still rebuilt with it.
                val profile = t as Profile?

                val pager = fragment.binding.viewPager
                // Each emission builds a new adapter. The fragment field, the indicator count and
                // the pager all receive this same instance, replacing the previous one.
                val adapter = ProfileSetupPagerAdapter(fragment, profile)
                fragment.adapter = adapter
                // The indicator count comes from the new adapter's page list, so it matches the
                // pages the pager is about to show.
                fragment.binding.pageIndicator.count = adapter.pages.size
                pager.adapter = adapter
            }

            19 -> {
                // ProfileSetupStartNumberFragment
                ((t as Boolean)) // only checks the value's type
                val fragment = lifecycleOwnerRef as ProfileSetupStartNumberFragment

                // content resolves to the setup screen's startNumberEditField root through the
                // extension below.
                fragment.binding.content.card.startAnimation(fragment.animation)
            }

            20 -> {
                // ProfileStartNumberBottomSheetFragment
                ((t as Boolean)) // only checks the value's type
                val fragment = lifecycleOwnerRef as ProfileStartNumberBottomSheetFragment

                // Here content comes from this fragment's binding, and card is looked up by id
                // through the LinearLayout extension at the bottom.
                fragment.binding.content.card.startAnimation(fragment.animation)
            }

            21 -> {
                // ScanQrFragment
                val fragment = lifecycleOwnerRef as ScanQrFragment
                val participant = t as Participant

                // The parent fragment manager receives the result under the "request_scanned_qr"
                // key, carrying the participant id under "extra_participant_id".
                fragment.parentFragmentManager.setFragmentResult(
                    "request_scanned_qr",
                    F1_2.i("extra_participant_id" to participant.id)
                )

                // Reading lazyHost.value creates the lazy value if it doesn't exist yet, and hide
                // is then called on it. This runs after the result has been posted.
                fragment.lazyHost.value.hide()
            }

            22 -> {
                // SearchRankingFragment
                val fragment = lifecycleOwnerRef as SearchRankingFragment
                val participant = t as Participant

                val liveData = fragment.viewModel.participants
                val participants = liveData.value.orEmpty().toMutableList()
                // This branch is identical to kind 9 but targets the ranking search view model's
                // list, with the same first-match replace and the same no-op when the id is
                // absent.
                val index = participants.indexOfFirst { (it as? Participant)?.id == participant.id }

                if (index != -1) {
                    participants[index] = participant
                    liveData.value = participants
                }
            }

            23 -> {
                // RouteMapFragment
                ((t as Boolean)) // only checks the value's type
                val fragment = lifecycleOwnerRef as RouteMapFragment
                NavigationUtils.navigate(
                    fragment.navController,
                    ImageOverlayArgs(ImageOverlayType.ROUTE)
                )
            }

            // The cast happens here, before FragmentObserver is built, so a wrong reference fails
            // in this class. The kind number is passed through unchanged.
            26 -> {
                // ScanQrFragment: the error (a string resource) goes out as the screen's scan error.
                FragmentObserver(26, lifecycleOwnerRef as ScanQrFragment).onChanged(t)
            }

            // As with 26, the same kind number and the cast fragment are handed on, and the
            // emitted value is forwarded untouched.
            27 -> {
                // RaceFinishDialogFragment: the participant who finished; the dialog shows their
                // time and race (nothing while they aren't stored).
                FragmentObserver(27, lifecycleOwnerRef as RaceFinishDialogFragment).onChanged(t)
            }

            else -> {
                // NewsletterBottomSheetFragment
                ((t as Boolean)) // only checks the value's type
                // Kinds 24 and 25, and any other integer not listed above, end up in this branch.
                val fragment = lifecycleOwnerRef as NewsletterBottomSheetFragment
                fragment.i()
            }
        }
    }
}

/** The page indicator under the setup pager, which kind 18 sizes to the new adapter's pages. */
private val nu.veldezo.event_core.databinding.FragmentProfileSetupBinding.pageIndicator: nu.veldezo.event_core.components.PageIndicatorView
    get() = viewPagerIndicator

/** What kinds 8, 19 and 20 shake when a start number is refused: the start number field. */
private class StartNumberContent(val card: android.view.View)

/**
 * Each read builds a new StartNumberContent around the settings screen's inputLayout root, so
 * nothing is cached between animations.
 */
private val nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding.content: StartNumberContent
    get() = StartNumberContent(inputLayout.root)

/**
 * For the setup screen, the wrapped view is the startNumberEditField root, which is rebuilt on
 * every read in the same way.
 */
private val nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding.content: StartNumberContent
    get() = StartNumberContent(startNumberEditField.root)

/** The bottom sheet's content column: its start number field. */
private val android.widget.LinearLayout.card: android.view.View
    get() = findViewById(nu.veldezo.event_core.R.id.start_number_input)
