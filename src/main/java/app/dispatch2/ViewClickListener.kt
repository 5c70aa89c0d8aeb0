/*
 * Routes clicks from many screens through one View.OnClickListener: clickId picks a branch, and
 * target is cast to the type that branch expects, so a listener built with a mismatched pair fails
 * with ClassCastException on click. Most branches act on the target right away, for example by
 * navigating up, finishing, dismissing or invoking a stored action. Others read view state at
 * click time and hand it to a coroutine launched through CoroutineLauncher in the owning view
 * model's scope, or change views directly.
 */
package app.dispatch2

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.garnoro.close.ui.chat.detail.view.SurveyActionView
import com.garnoro.close.ui.onboarding.view.VerificationCodeView
import com.garnoro.close.ui.view.LoadingButton
import app.profile.setup.ProfileSetupCheckCoroutine
import app.profile.setup.NotificationsPageProbe as ProfileSetupCallback
import androidx.fragment.app.Fragment
import app.ui.adapter.DateFilterState
import app.events.ui.CountryFilterState
import app.main.MainViewModel
import app.dispatch.SuspendingTask
import coroutines.CoroutineLauncher
import app.actions.HolderAction
import timeline.TimelineClickAction
import app.callbacks.FragmentAction
import app.auth.ObjectSupplier
import app.textfield.ChatRepository
import app.textfield.SearchState
import app.textfield.PasswordToggle
import app.tracking.OptionalUpdateTracker
import app.ui.compose.CarouselSmoothScroller
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.sportid.successmodal.SuccessModalActivity
import Vi.ProfileStateViewHolder
import app.click.RaceRefreshCoroutine

/**
 * clickId values 0 to 28 select a named branch; every other value, negative ones included, reaches
 * the else branch and needs a LoadingButton target.
 */
class ViewClickListener(
    val clickId: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickId) {
            // Branches 0, 13 and 15 all take an EventViewHolder but cast its listener to a
            // different type each, so the holder's listener must match the id this listener was
            // built with.
            0 -> ((target as EventViewHolder).listener as HolderAction).get()
            1 -> (target as SettingsEditProfileFragment).navController.navigateUp()
            2 -> {
                val fragment = target as OnboardingCreateProfileFragment
                val viewModel = fragment.viewModel
                val action = FragmentAction(1, fragment)
                // The task runs in viewModelScope, so it is cancelled if the view model is cleared
                // before it finishes; the click itself returns at once.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, SuspendingTask(viewModel, action, null, 6), 3)
            }
            3 -> (target as DeviceAuthDialog).s()
            4 -> {
                val fragment = target as ParticipantDetailAfterFragment
                val viewModel = fragment.viewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, RaceRefreshCoroutine(viewModel, 1), 3)
            }
            5 -> (target as SettingsFeaturesFragment).findNavController().navigateUp()
            6 -> (target as SettingsUnitsFragment).findNavController().navigateUp()
            7 -> (target as ShortcutListFragment).findNavController().navigateUp()
            8 -> (target as SuccessModalActivity).finish()
            9 -> {
                val tf = target as TimelineFragment
                val context = tf.requireContext()
                val ctx = context
                // The smooth scroller is aimed at position 0 and handed to the list's layout
                // manager; if the list has no layout manager, only the app bar expands, with
                // animation.
                val smoother = CarouselSmoothScroller(ctx, 1)
                smoother.targetPosition = 0
                val manager = tf.binding.timelineList.layoutManager
                manager?.startSmoothScroll(smoother)
                tf.binding.appBar.setExpanded(true, true)
            }
            10 -> {
                val repo = target as ChatRepository
                val field = repo.input
                if (field != null) {
                    // Clearing the existing Editable keeps the same text object, and updateState
                    // runs only afterwards so it sees the empty input; with no input field nothing
                    // happens.
                    field.text?.clear()
                    repo.updateState()
                }
            }
            11 -> (target as SearchState).toggle()
            12 -> {
                val holder = target as PasswordToggle
                val field = holder.editText
                if (field != null) {
                    // Changing the transformation method can move the cursor, so its end position
                    // is saved first and restored below; selectionEnd is -1 when there is no
                    // selection, and the check below skips that case.
                    val pos = field.selectionEnd
                    // A masked field becomes plain text, and any other method, including none,
                    // becomes masked, so each click flips between the two.
                    if (field.transformationMethod is PasswordTransformationMethod) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) {
                        field.setSelection(pos)
                    }
                    holder.updateState()
                }
            }
            13 -> ((target as EventViewHolder).listener as TimelineClickAction).invoke()
            14 -> (target as ProfileStateViewHolder).onClick()
            15 -> ((target as EventViewHolder).listener as ObjectSupplier).invoke()
            16 -> {
                val fragment = target as Fragment
                val act = fragment.activity
                // A fragment no longer attached to an activity has no activity, and the click is
                // then ignored.
                act?.onBackPressed()
            }
            17 -> {
                val dialog = target as CircuitBreakerDialogFragment
                OptionalUpdateTracker.trigger((dialog.secondaryViewModel.value as MainViewModel).event)
            }
            18 -> {
                val picker = target as MaterialDatePicker<*>
                picker.P.isEnabled = picker.q().f()
                picker.N.toggle()
                // The field becomes 1 unless it already holds 1, in which case it becomes 0; a
                // value such as 2 therefore becomes 1.
                picker.C = if (picker.C != 1) 1 else 0
                picker.x(picker.N)
                picker.v()
            }
            19 -> (target as CountryListFragment).findNavController().navigateUp()
            20 -> {
                val fragment = target as ProfileSetupGpsFragment
                fragment.setupViewModel.complete(fragment.editMode)
            }
            21 -> {
                val fragment = target as ProfileSetupLiveTrackingFragment
                fragment.viewModel.complete(fragment.editMode)
            }
            22 -> {
                val fragment = target as ProfileSetupNotificationsFragment
                val viewModel = fragment.activityViewModel
                // Both switch states are read once at click time; toggling either switch while the
                // coroutine runs does not change the values it received.
                val firstChecked = fragment.binding.notifications.generalRow.swEnabled.isChecked
                val secondChecked = fragment.binding.notifications.featureRow.swEnabled.isChecked
                val callback = ProfileSetupCallback(fragment, 1)
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ProfileSetupCheckCoroutine(viewModel, firstChecked, secondChecked, callback, null),
                    3
                )
            }
            23 -> (target as DateFilterState).onSelected.invoke(null)
            24 -> (target as ScanQrFragment).findNavController().navigateUp()
            25 -> (target as SurveyActionView).t?.get()
            26 -> (target as CountryFilterState).action.get()
            27 -> {
                val codeView = target as VerificationCodeView
                val binding = codeView.d
                val first = binding.firstInput.text.toString()
                val second = binding.secondInput.text.toString()
                // The retry button is hidden on every click, even when the entered code is
                // incomplete and nothing is submitted.
                codeView.setRetryButtonVisible(false)
                // The code is entered in two parts of three characters each
                if (second.length == 3 && first.length == 3) {
                    codeView.setError(null)
                    // For parts "123" and "456" the error is cleared and "123456" is passed to a_2
                    // if it is set; with "123" and "45" nothing is submitted.
                    codeView.a_2?.invoke(first + second)
                }
            }
            28 -> (target as RankingInfoBottomSheetFragment).dismiss()
            else -> {
                val button = target as LoadingButton
                val resetRunnable = button.b
                // Disable the button, schedule its reset after 500 ms and forward the click
                button.removeCallbacks(resetRunnable)
                val binding = button.a
                binding.materialButton.isEnabled = false
                button.postDelayed(resetRunnable, 500L)
                binding.materialButton.performClick()
            }
        }
    }
}
