/*
 * Receives values for SettingsFragment by kind: kind 0 toggles the loading overlay, 1 submits rows
 * to the adapter, 2 sets the onboarding part, 3 detaches the adapter from a given binding's
 * recycler view and forgets it, and any other kind handles a SettingsButtonAction. Button actions
 * either launch the register or login activity through the fragment's two result launchers,
 * navigate to an R.id destination, show a text, or open a dialog. Every kind casts its value, so a
 * value of the wrong type throws ClassCastException, and each returns Unit.
 */
package app.settings.sync

import analytics.AnalyticsParams
import app.login.ClickActionListener as FragmentDialogAction
import android.content.Intent
import androidx.core.view.isVisible
import app.auth.LoginCustomization
import app.auth.TextPair
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import app.helpers.SharedHelpers
import app.list.model.SettingsItem
import app.ui.compose.MessageDialog
import client.plugin.AnalyticsEvent
import com.google.android.gms.internal.measurement.N1
import event.state.EventState
import eventui.DialogClickListener
import eventui.FeedbackEmailListener
import kotlin.Function1 as Callback
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import onboarding.OnboardingViewModel

class SettingsEventHandler(
    val fragment: SettingsFragment,
    val kind: Int,
) : Callback<Any?, Any?> {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                run {
                    val isLoading = value as Boolean
                    // true shows the overlay; false hides it as View.GONE through isVisible.
                    fragment.binding.loadingOverlay.isVisible = isLoading
                    return@run
                }
            1 ->
                run {
                    @Suppress("UNCHECKED_CAST")
                    val it = value as List<SettingsItem>
                    // After kind 3 has cleared the adapter, lists arriving here are dropped.
                    fragment.adapter?.let { adapter ->
                        adapter.submitList(it)
                    }
                    return@run
                }
            2 ->
                run {
                    val it = value as OnboardingPart
                    (fragment.sharedViewModel as OnboardingViewModel).currentPart.value = it
                    return@run
                }
            3 ->
                run {
                    val binding = value as FragmentSettingsBinding
                    // Clearing the recycler's adapter and then the fragment's reference leaves
                    // neither holding it, and later kind 1 lists are ignored.
                    binding.recyclerView.adapter = null
                    fragment.adapter = null
                    return@run
                }
            else ->
                run {
                    // Any action not named below, SettingsButtonAction.IMAGE among them, reaches
                    // the else branch and does nothing.
                    when (value as SettingsButtonAction) {
                        SettingsButtonAction.REGISTER -> {
                            // Registration uses firstResultLauncher; login uses
                            // secondResultLauncher.
                            val launchAttendeeRegister = fragment.firstResultLauncher
                            val context = fragment.requireActivity()
                            // False when the event flow has no value yet, so nationality is hidden
                            // only for a loaded event that sets the flag.
                            val hideNationality =
                                EventState.eventFlow.value?.hideNationality == true
                            // Register and login pass the same customization: the current event
                            // color as the theme color plus two fixed resource IDs for the
                            // buttons.
                            val customization = EventState.eventColor
                                .let {
                                    LoginCustomization(
                                        themeColor = it,
                                        buttonColors = intArrayOf(
                                            2130771980,
                                            2130771981,
                                        ),
                                    )
                                }
                            val description = EventState.eventDescription
                            val subtitle = EventState.eventSubtitle
                            // Pairs the event description with the event subtitle, the same two
                            // texts that TERMS_OF_USE and PRIVACY_POLICY show below.
                            val urlOverrides = TextPair(description, subtitle)
                            val intent =
                                Intent(context, RegisterActivity::class.java).apply {
                                    putExtra("extra_uses_poe_editor", true)
                                    putExtra("extra_hide_nationality", hideNationality)
                                    putExtra("extra_customization", customization)
                                    putExtra("extra_url_overrides", urlOverrides)
                                }
                            launchAttendeeRegister.launch(intent)
                        }
                        SettingsButtonAction.LOG_IN -> {
                            // requireActivity throws IllegalStateException if the fragment is
                            // detached when the button is handled.
                            val launchProfileLogin = fragment.secondResultLauncher
                            val context = fragment.requireActivity()
                            val customization = EventState.eventColor
                                .let {
                                    LoginCustomization(
                                        themeColor = it,
                                        buttonColors = intArrayOf(
                                            2130771980,
                                            2130771981,
                                        ),
                                    )
                                }
                            // Login gets only the customization extra and none of the registration
                            // extras.
                            val intent =
                                Intent(context, LoginActivity::class.java).apply {
                                    putExtra("extra_customization", customization)
                                }
                            launchProfileLogin.launch(intent)
                        }
                        // UNITS, FEATURES, APPEARANCE, ABOUT and EDIT_PROFILE differ only in the
                        // R.id handed to N1.r with the fragment's nav controller.
                        SettingsButtonAction.UNITS ->
                            N1.r(
                                R.id.settingsUnitsFragment,
                                fragment.navController,
                            )
                        SettingsButtonAction.FEATURES ->
                            N1.r(
                                R.id.settingsFeaturesFragment,
                                fragment.navController,
                            )
                        SettingsButtonAction.APPEARANCE ->
                            N1.r(
                                R.id.settingsAppearanceFragment,
                                fragment.navController,
                            )
                        SettingsButtonAction.PRIVACY_POLICY -> {
                            // The click is tracked with a new AnalyticsParams before the text is
                            // shown.
                            fragment.analytics.tracker
                                .track(
                                    AnalyticsEvent("settings_click_privacy_policy", AnalyticsParams()),
                                )
                            // Privacy policy shows eventSubtitle; terms of use shows
                            // eventDescription.
                            SharedHelpers.showMessage(fragment, EventState.eventSubtitle)
                        }
                        SettingsButtonAction.FEEDBACK -> {
                            val emailHelper = fragment.emailHelper
                            val context = fragment.requireContext()
                            // profileState.value is read once here, when the dialog is built.
                            val profile = fragment.sharedViewModel.profileState.value
                            val dialog = MessageDialog(context, 0)
                            val emailListener =
                                FeedbackEmailListener(
                                    emailHelper,
                                    context,
                                    profile,
                                )
                            // The header text comes with a FeedbackEmailListener and the positive
                            // button with a DialogClickListener of kind 0, both over the same
                            // email helper and context; the negative button has no listener.
                            dialog.setHeader(context.getString(2132017544), emailListener)
                            dialog.setPositiveButton(2132017549, DialogClickListener(0, emailHelper, context))
                            dialog.setNegativeButton(2132017571)
                            dialog.show()
                        }
                        SettingsButtonAction.TERMS_OF_USE -> {
                            fragment.analytics.tracker
                                .track(
                                    AnalyticsEvent("settings_click_terms_of_use", AnalyticsParams()),
                                )
                            SharedHelpers.showMessage(fragment, EventState.eventDescription)
                        }
                        SettingsButtonAction.ABOUT ->
                            N1.r(
                                R.id.aboutFragment,
                                fragment.navController,
                            )
                        SettingsButtonAction.EDIT_PROFILE ->
                            N1.r(
                                R.id.action_settingsFragment_to_editProfileFragment,
                                fragment.navController,
                            )
                        SettingsButtonAction.LOG_OUT ->
                            run {
                                val context = fragment.requireContext()
                                // Nothing more happens until a button is pressed: the neutral
                                // button carries FragmentDialogAction kind 13 for the fragment,
                                // and the negative button has no listener.
                                MessageDialog(context, 0)
                                    .also {
                                        it.setFooter(2132018163)
                                        it.setMessage(2132018162)
                                        it.setNeutralButton(2132017634, FragmentDialogAction(13, fragment))
                                        it.setNegativeButton(2132017587)
                                    }.show()
                            }
                        else -> Unit
                    }
                    return@run
                }
        }
}
