/*
 * Binds values from observed live data onto many screens and services: profile settings, profile
 * and participant screens, shortcuts, timeline, timetable, articles, contact and event details, QR
 * and start-number sheets, and the race-finish flow. One class holds an integer kind and a target,
 * and `onChanged` switches on the kind, casting the target and the incoming value to the types
 * that branch expects. A kind paired with the wrong target or value type throws
 * `ClassCastException` at the cast. A null value changes no view in any branch, though some
 * branches cast the target before checking for null. Several kinds hand off to private bind
 * helpers further down, and any unlisted kind falls to the final branch, which expects a
 * `MainActivity`.
 */
package app.editprofile.ui

import actions.FragmentClickListener
import actions.FragmentItemListener
import android.text.Selection
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.article.FeaturedArticleClickListener
import app.article.GeneralArticleClickListener
import callbacks.DescriptionCallback
import coil3.dispose
import coil3.load
import coil3.request.placeholder
import core.EventCore
import countries.countryForCode
import databinding.BottomBarBinding as ItemSocialLinkBinding
import directions.RaceFinishDirections
import errors.ErrorEvents
import eventdetail.EventDetailClickListener
import eventprofile.ProfileClickListener
import eventprofile.ProfileFeatureListener
import navigation.navigateSafe
import extensions.onHeightChanged
import features.setOnFeatureClickListener
import formatting.formatDate
import formatting.formatDateTime
import formatting.formatRelative
import fragments.ItemClickListener
import handlers.TimelineClickListener
import html.setHtml
import items.CustomOverlay
import items.DefaultOverlay
import app.list.model.EventShortcutsEntity
import app.list.model.PrimaryIcon
import items.SettingsActionItem
import items.SettingsDivider
import items.SettingsProfileItem
import items.SettingsValueItem
import app.list.model.SettingsItem
import kotlinx.coroutines.launch
import participantdetail.ParticipantClickListener
import app.prefs.AppPreferences as Preferences
import refresh.RefreshListener
import resources.placeholderDrawable
import app.ui.compose.ContentLambda
import app.util5.putPreference as put
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ArticleType
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.shared.data.model.NetworkError

/**
 * One observer type serves every screen here, and `kind` picks the branch in `onChanged`. `target`
 * must be the fragment, activity or service that branch casts to, and `kind` and `target` are
 * fixed once constructed. Kinds 0 to 28 each have their own branch, and every other value reaches
 * the `MainActivity` branch.
 */
class FragmentObserver(val kind: Int, val target: Any) : Observer<Any?> {
    /**
     * Runs on each emission, and the same kind may run many times for one target. Branches that
     * set listeners or text overwrite the earlier state, and the contact branch clears its social
     * rows first, so repeated emissions do not pile up views.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            // Rebuilds the whole settings list from the profile in a fixed order: avatar, name,
            // date of birth, email, password, gender and optional nationality. An event section
            // follows only when an event is loaded, then a divider and the delete action. The list
            // is submitted whole, so the adapter works out the changes.
            0 -> {
                val fragment = this.target as SettingsEditProfileFragment
                if (value != null) {
                    val profile = value as Profile
                    val settings = profile.eventSettings
                    val role = settings?.role
                    // A profile without event settings, or with settings but no role, gets an
                    // empty role label rather than a null.
                    val roleName = if (role == null) "" else fragment.getString(role.nameRes)
                    val items = ArrayList<SettingsItem>()
                    items.add(SettingsProfileItem(profile.avatarUrl, profile.initials))
                    items.add(SettingsValueItem(profile.fullName, SettingsButtonAction.NAME))
                    val dateOfBirth = profile.dateOfBirth
                    // A null date of birth yields an empty row value, not a missing row, so the
                    // date row always appears.
                    val dateText = if (dateOfBirth != null) dateOfBirth.formatDate(FormatStyle.SHORT) else ""
                    items.add(SettingsValueItem(dateText, SettingsButtonAction.DATE_OF_BIRTH))
                    items.add(SettingsValueItem(profile.email ?: "", SettingsButtonAction.EMAIL))
                    // The password row never carries a value; only its action matters.
                    items.add(SettingsValueItem("", SettingsButtonAction.PASSWORD))
                    val genderName = profile.gender?.let { fragment.getString(it.translatedName) } ?: ""
                    items.add(SettingsValueItem(genderName, SettingsButtonAction.GENDER))
                    val event = EventCore.event.value
                    // Nationality is shown when no event is loaded or the loaded event does not
                    // hide it; it is dropped only when an event exists with `hideNationality`
                    // true.
                    if (event == null || !event.hideNationality) {
                        val country = profile.country
                        // `countryForCode` is reached only for a non-empty code; a null or empty
                        // code leaves the row with an empty name.
                        val countryName = if (!country.isNullOrEmpty()) countryForCode(country).displayName() else ""
                        items.add(SettingsValueItem(countryName, SettingsButtonAction.NATIONALITY))
                    }
                    // The event section (divider, role, start number) depends on `hasEvent()`,
                    // which is checked separately from the nullable `EventCore.event.value` read
                    // above.
                    if (EventCore.hasEvent()) {
                        items.add(SettingsDivider)
                        // The role row is skipped in only one of the four flag combinations: ROUTE
                        // enabled with LIVE_TRACKING disabled. For example, ROUTE on with
                        // LIVE_TRACKING on shows it, and ROUTE off with LIVE_TRACKING off also
                        // shows it.
                        if (!(Feature.ROUTE.isEnabled && !Feature.LIVE_TRACKING.isEnabled)) {
                            items.add(SettingsValueItem(roleName, SettingsButtonAction.ROLE))
                            // The start number row exists only for participants; a participant
                            // without a start number gets an empty value.
                            if (settings?.role == ProfileRole.PARTICIPANT) {
                                items.add(SettingsValueItem(settings.startNumber ?: "", SettingsButtonAction.START_NUMBER))
                            }
                        }
                    }
                    items.add(SettingsDivider)
                    items.add(SettingsActionItem(null, SettingsButtonAction.DELETE_PROFILE))
                    // `adapter` is nullable here, so the list is silently dropped when the adapter
                    // is not set.
                    fragment.adapter?.submitList(items)
                }
            }
            // Fills the country input with the display name for the profile's country code; a null
            // country leaves whatever text the input already had.
            1 -> if (value != null) {
                val country = (value as Profile).country
                if (country != null) {
                    val fragment = this.target as SettingsEditProfileCountryFragment
                    fragment.binding.countryInput.setText(countryForCode(country).displayName())
                }
            }
            // Forwards the date of birth into the view model state, including null, so a profile
            // without a date clears the stored value.
            2 -> if (value != null) {
                val profile = value as Profile
                val fragment = this.target as SettingsEditProfileDateOfBirthFragment
                fragment.viewModel.dateOfBirth.value = profile.dateOfBirth
            }
            // Copies the email into the input; a null email is passed straight to `setText`.
            3 -> if (value != null) {
                val profile = value as Profile
                val fragment = this.target as SettingsEditProfileEmailFragment
                fragment.binding.emailInput.setText(profile.email)
            }
            // Gender is stored as a string resource id (case 0 resolves it with `getString`), and
            // here it goes straight to the `setText(int)` overload. A null gender leaves the input
            // unchanged.
            4 -> if (value != null) {
                val gender = (value as Profile).gender
                if (gender != null) {
                    val fragment = this.target as SettingsEditProfileGenderFragment
                    fragment.binding.genderInput.setText(gender.translatedName)
                }
            }
            // Fills the first and last name inputs separately; each emission overwrites any edits
            // already typed.
            5 -> {
                val fragment = this.target as SettingsEditProfileNameFragment
                if (value != null) {
                    val profile = value as Profile
                    fragment.binding.firstNameInput.setText(profile.firstName)
                    fragment.binding.lastNameInput.setText(profile.lastName)
                }
            }
            // Binds the participant detail shown after the race: name, profile and follow buttons,
            // finish time, rankings and the start-type label.
            6 -> if (value != null) {
                val participant = value as Participant
                val fragment = this.target as ParticipantDetailAfterFragment
                fragment.binding.nameText.text = participant.displayName
                val profileButton = fragment.binding.profileButton
                // The `when` has no else branch, so these two overlays are the only cases. The
                // default overlay follows the PROFILE feature flag, while a custom overlay always
                // shows the profile button.
                val enabled = when (EventCore.overlayData()) {
                    DefaultOverlay -> Feature.PROFILE.isEnabled
                    CustomOverlay -> true
                }
                profileButton.visibility = if (enabled) View.VISIBLE else View.GONE
                fragment.binding.profileButton.setOnClickListener(ParticipantClickListener(fragment, participant, 1))
                val followButton = fragment.binding.followButton
                // The follow label is chosen by `isFollowing`, and the click listener below is set
                // on every emission, so the label and handler stay in step with the latest
                // participant.
                followButton.setText(if (participant.isFollowing) 2132018085 else 2132018084)
                followButton.setOnClickListener(FragmentClickListener(4, fragment))
                // `finishedAt` is formatted without a null check, as 24-hour, zero-padded time.
                // For example, 9:05:30 in the evening becomes "21:05:30", which is then inserted
                // into a format string.
                val finishTime = participant.finishedAt.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                fragment.binding.finishTimeText.text = fragment.getString(2132018106, finishTime)
                // The rankings click is routed through `setOnFeatureClickListener` with the
                // RANKINGS feature, passing the participant to `FragmentItemListener` kind 4.
                fragment.binding.rankingsButton.setOnFeatureClickListener(
                    arrayOf(Feature.RANKINGS), true, FragmentItemListener(4, fragment, participant)
                )
                // A participant with no race is treated as gun time, so the time-type label is
                // always set.
                val startType = participant.race?.startType ?: RaceStartType.GUNTIME
                val startTypeText = when (startType) {
                    RaceStartType.GUNTIME -> 2132018087
                    RaceStartType.CHIPTIME -> 2132018086
                }
                fragment.binding.timeTypeText.setText(startTypeText)
            }
            // Puts the stored start number into the edit field and moves the cursor to its end. It
            // then hands the profile to the view model, after the text is set.
            7 -> {
                val fragment = this.target as SettingsEditProfileStartNumberFragment
                if (value != null) {
                    val profile = value as Profile
                    // The text is assigned through the `TextView` view of the field, then the
                    // field is read again to get its current editable text for the cursor.
                    val input: TextView = fragment.binding.startNumberInput.editText as AppCompatEditText
                    input.text = profile.eventSettings?.startNumber ?: ""
                    val text = (fragment.binding.startNumberInput.editText as AppCompatEditText).text
                    if (text != null) {
                        // Places the cursor after the last character; for "123" the selection
                        // becomes 3. It is skipped if the editable is null.
                        Selection.setSelection(text, text.length)
                    }
                    fragment.viewModel.setProfile(profile)
                }
            }
            // Shows the own profile's avatar or initials and full name above the pin code
            // settings; initials are visible exactly when there is no avatar URL.
            8 -> {
                val fragment = this.target as SettingsPinCodeFragment
                if (value != null) {
                    val profile = value as Profile
                    val avatarUrl = profile.avatarUrl
                    if (avatarUrl != null) {
                        fragment.binding.avatarImage.load(avatarUrl)
                    }
                    fragment.binding.initialsText.text = profile.initials
                    fragment.binding.initialsText.visibility = if (avatarUrl == null) View.VISIBLE else View.GONE
                    fragment.binding.nameText.text = profile.fullName
                }
            }
            // Same layout as the pin code settings, but for a followed participant. The avatar
            // comes from the participant's nested profile, while the initials and name come from
            // the participant itself.
            9 -> {
                val fragment = this.target as FollowPinCodeFragment
                if (value != null) {
                    val participant = value as Participant
                    val participantProfile = participant.profile
                    if (participantProfile != null) {
                        val avatarUrl = participantProfile.avatarUrl
                        if (avatarUrl != null) {
                            fragment.binding.avatarImage.load(avatarUrl)
                        }
                    }
                    fragment.binding.initialsText.text = participant.initials
                    // A participant without a profile counts as having no avatar, so the initials
                    // show.
                    fragment.binding.initialsText.visibility =
                        if (participantProfile?.avatarUrl == null) View.VISIBLE else View.GONE
                    fragment.binding.nameText.text = participant.fullName
                }
            }
            // Fills the shortcut detail sheet, then swaps the loading view for the content view
            // last, so the content appears already populated.
            10 -> {
                val fragment = this.target as ShortcutDetailBottomSheetFragment
                if (value != null) {
                    val shortcut = value as Shortcut
                    val buttonText = shortcut.buttonText
                    fragment.binding.titleText.text = shortcut.title
                    val content = shortcut.content
                    // HTML content is rendered only when present; a null content leaves the text
                    // view as it was.
                    if (content != null) {
                        fragment.binding.contentText.setHtml(content)
                    }
                    // The action button needs both a label and a URL; either one missing hides it.
                    fragment.binding.button.visibility =
                        if (buttonText != null && shortcut.url != null) View.VISIBLE else View.GONE
                    fragment.binding.button.text = buttonText
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.contentView.visibility = View.VISIBLE
                }
            }
            // Replaces the shortcut list with the entity's shortcuts on each emission.
            11 -> if (value != null) {
                val entity = value as EventShortcutsEntity
                val adapter = (this.target as ShortcutListFragment).adapter
                adapter.submitList(entity.shortcuts)
            }
            12 -> {
                // Binds the timeline. The live-tracking button is gated on the LIVE_TRACKING
                // feature with the timeline attached. The items go to the main adapter, and a
                // mixed list of header markers, updates and string markers goes to the updates
                // adapter.
                val fragment = this.target as TimelineFragment
                if (value != null) {
                    val timeline = value as Timeline
                    fragment.binding.liveTrackingButton.setOnFeatureClickListener(
                        arrayOf(Feature.LIVE_TRACKING), true, TimelineClickListener(4, timeline)
                    )
                    // The header blocks go to the header section's list (section_list); headerAdapter is the participants'.
                    fragment.adapter.submitList(timeline.items)
                    val updatesAdapter = fragment.updatesAdapter
                    val shortcuts = timeline.shortcuts
                    val updates = timeline.updates
                    val pagination = fragment.viewModel.pagination
                    // A missing pagination object, or one without links, counts as having no next
                    // page.
                    val hasNextPage = pagination?.links?.next != null
                    // Example list: no shortcuts, updates [A, P1, P2] where P1 and P2 are partner
                    // updates, and a next link give [UPDATES, A, PARTNERS, P1, P2, "load_next"].
                    // With shortcuts, INFO and the shortcut list come first.
                    val list = ArrayList<Any?>()
                    if (shortcuts.isNotEmpty()) {
                        list.add(UpdateHeaderType.INFO)
                        // The shortcuts are added as one element holding the whole list, not
                        // spread into separate rows.
                        list.add(shortcuts)
                    }
                    // The UPDATES header is added even when there are no updates, followed in that
                    // case by the "updates_empty" marker.
                    list.add(UpdateHeaderType.UPDATES)
                    if (updates.isNotEmpty()) {
                        val updateItems = updates.toMutableList<Any?>()
                        // The partners header goes right before the first partners update.
                        val partnersIndex = updateItems.indexOfFirst { it is ListUpdate.Partners }
                        // Only the first partners update gets a header; `indexOfFirst` returns -1
                        // when there are none, and then nothing is inserted.
                        if (partnersIndex > -1) {
                            updateItems.add(partnersIndex, UpdateHeaderType.PARTNERS)
                        }
                        list.addAll(updateItems)
                    } else {
                        list.add("updates_empty")
                    }
                    // The "load_next" marker is appended last, after the empty marker or the
                    // updates.
                    if (hasNextPage) {
                        list.add("load_next")
                    }
                    updatesAdapter.submitList(list)
                }
            }
            13 -> {
                // Shows the race name and full start date-time, then renders the rest in the
                // compose view.
                val fragment = this.target as TimetableFragment
                if (value != null) {
                    val race = value as Race
                    fragment.binding.nameText.text = race.name
                    fragment.binding.dateText.text = race.startTime.formatDateTime(FormatStyle.FULL)
                    val composeView = fragment.binding.composeView
                    // The strategy is set before `setContent`, so the composition is disposed with
                    // the view tree's lifecycle. Each emission calls `setContent` again with the
                    // newest race.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    composeView.setContent { ContentLambda(12, race).invoke(androidx.compose.runtime.currentComposer, 0) }
                }
            }
            14 -> {
                // Chooses the child article fragment by type and swaps it into the sheet's
                // container, then hides the loading view.
                val fragment = this.target as ArticleBottomSheetFragment
                if (value != null) {
                    val article = value as Article
                    // The `when` has no else, so GENERAL and FEATURED are the only article types
                    // it accepts.
                    val articleFragment: Fragment = when (article.type) {
                        ArticleType.GENERAL -> GeneralArticleFragment()
                        ArticleType.FEATURED -> FeaturedArticleFragment()
                    }
                    // `replace` on the child fragment manager drops any previous article child, so
                    // repeated emissions show one article; `commit` is asynchronous.
                    fragment.childFragmentManager.beginTransaction()
                        .setCustomAnimations(2130837542, 2130837543, 2130837544, 2130837545)
                        .replace(2131362270, articleFragment)
                        .commit()
                    fragment.binding.loadingView.visibility = View.GONE
                }
            }
            // Binds a featured article: title, subtitle, relative publish date, optional image,
            // HTML body, and action and share buttons.
            15 -> if (value != null) {
                val article = value as Article
                val fragment = this.target as FeaturedArticleFragment
                val titleText = fragment.binding.titleText
                val buttonText = article.buttonText
                titleText.text = article.title
                fragment.binding.subtitleText.text = article.subtitle
                fragment.binding.dateText.text = article.publishedAt.formatRelative(fragment.requireContext())
                val imageUrl = article.imageUrl
                // The image view is made visible only when a URL exists; with no URL its
                // visibility is left as it was. The placeholder shows while Coil loads.
                if (imageUrl != null) {
                    fragment.binding.image.visibility = View.VISIBLE
                    fragment.binding.image.load(imageUrl) {
                        placeholder(fragment.requireContext().placeholderDrawable())
                    }
                }
                fragment.binding.bodyText.setHtml(article.body)
                val button = fragment.binding.button
                // The action button needs both a label and a URL, the same rule as for shortcuts.
                button.visibility = if (buttonText != null && article.buttonUrl != null) View.VISIBLE else View.GONE
                button.text = buttonText
                button.setOnClickListener(FeaturedArticleClickListener(fragment, article))
                // The share button passes the arguments in the opposite order, which resolves to a
                // different `FeaturedArticleClickListener` constructor than the one for the action
                // button.
                fragment.binding.shareButton.setOnClickListener(FeaturedArticleClickListener(article, fragment))
            }
            // Same binding as the featured article, plus a highlight bar shown only for
            // highlighted articles.
            16 -> if (value != null) {
                val article = value as Article
                val fragment = this.target as GeneralArticleFragment
                val highlightView = fragment.binding.highlightView
                val buttonText = article.buttonText
                highlightView.visibility = if (article.isHighlighted) View.VISIBLE else View.GONE
                fragment.binding.titleText.text = article.title
                fragment.binding.subtitleText.text = article.subtitle
                fragment.binding.dateText.text = article.publishedAt.formatRelative(fragment.requireContext())
                val imageUrl = article.imageUrl
                if (imageUrl != null) {
                    fragment.binding.image.visibility = View.VISIBLE
                    fragment.binding.image.load(imageUrl) {
                        placeholder(fragment.requireContext().placeholderDrawable())
                    }
                }
                fragment.binding.bodyText.setHtml(article.body)
                val button = fragment.binding.button
                button.visibility = if (buttonText != null && article.buttonUrl != null) View.VISIBLE else View.GONE
                button.text = buttonText
                button.setOnClickListener(GeneralArticleClickListener(fragment, article))
                // As with the featured article, the swapped argument order selects the share
                // constructor of `GeneralArticleClickListener`.
                fragment.binding.shareButton.setOnClickListener(GeneralArticleClickListener(article, fragment))
            }
            // Fills the contact sheet. Each text field is hidden when its resulting text is blank.
            // The social links are rebuilt as rows, and the content replaces the loading view at
            // the end.
            17 -> if (value != null) {
                val info = value as ContactInfo
                val fragment = this.target as ContactBottomSheetFragment
                val binding = fragment.binding
                val nameText = binding.nameText
                val websiteButton = binding.websiteButton
                val socialContainer = binding.socialContainer
                val emailText = binding.emailText
                val phoneText = binding.phoneText
                val countryText = binding.countryText
                val cityText = binding.cityText
                val streetText = binding.streetText
                val addressNameText = binding.addressNameText
                val socialLinks = info.socialLinks
                val address = info.address
                nameText.text = info.name
                // Visibility is decided from the text the view holds after assignment, so a null
                // or whitespace-only name hides the row.
                nameText.visibility = if (!nameText.text.isBlank()) View.VISIBLE else View.GONE
                addressNameText.text = address.name
                addressNameText.visibility = if (!addressNameText.text.isNullOrBlank()) View.VISIBLE else View.GONE
                // Street and house number are joined with a space. "Main" with no number gives
                // "Main ", which still shows, while both missing gives " ", which is blank and
                // hidden.
                streetText.text = (address.street ?: "") + " " + (address.houseNumber ?: "")
                streetText.visibility = if (!streetText.text.isBlank()) View.VISIBLE else View.GONE
                // Postal code and city use the same space join; for example "1234" and "Oslo" give
                // "1234 Oslo".
                cityText.text = (address.postalCode ?: "") + " " + (address.city ?: "")
                cityText.visibility = if (!cityText.text.isBlank()) View.VISIBLE else View.GONE
                countryText.text = address.country ?: ""
                countryText.visibility = if (!countryText.text.isBlank()) View.VISIBLE else View.GONE
                phoneText.text = info.phone
                // Phone and email hide their whole row, not only the text view, when blank.
                binding.phoneRow.visibility = if (!phoneText.text.isBlank()) View.VISIBLE else View.GONE
                emailText.text = info.email
                binding.emailRow.visibility = if (!emailText.text.isBlank()) View.VISIBLE else View.GONE
                binding.socialTitle.visibility = if (socialLinks.isNotEmpty()) View.VISIBLE else View.GONE
                // Existing social rows are removed first, so each emission shows exactly one row
                // per link.
                socialContainer.removeAllViews()
                socialLinks.forEachIndexed { index, link ->
                    val itemBinding = ItemSocialLinkBinding.inflate(fragment.layoutInflater, socialContainer)
                    val icon = itemBinding.icon as ImageView
                    icon.imageTintList = EventCore.tintList()
                    // A link without an icon falls back to the general social icon, and every icon
                    // is tinted with the core tint list.
                    icon.setImageResource(link.icon?.imageRes ?: Icon.GENERAL_SOCIAL.imageRes)
                    (itemBinding.name as TextView).text = link.name
                    // Every row but the last shows a divider. With three links, the dividers
                    // appear on rows 0 and 1 only.
                    itemBinding.divider.visibility = if (index != socialLinks.lastIndex) View.VISIBLE else View.GONE
                    (itemBinding.layout as RelativeLayout).setOnClickListener(ItemClickListener(4, fragment, link))
                }
                websiteButton.setOnClickListener(ItemClickListener(5, fragment, info))
                // The website button is hidden when there is no website, but its click listener is
                // set either way.
                websiteButton.visibility = if (info.website != null) View.VISIBLE else View.GONE
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.contentView.visibility = View.VISIBLE
            }
            // Binds the event profile: counts, start number, tracking sections, state label,
            // role-specific state button, avatar, refresh, and the race results load.
            18 -> if (value != null) {
                val profile = value as Profile
                val fragment = this.target as EventProfileFragment
                // Preview mode hides the start number row and, for participants and supporters,
                // the state button.
                val isPreview = fragment.isPreview
                val binding = fragment.binding
                val startNumberText = binding.startNumberText
                val stateButton = binding.stateButton
                val avatarImage = binding.avatarImage
                val stateButtonText = binding.stateButtonText
                val registeredView = binding.registeredView
                val profileStateButton = binding.profileStateButton
                val settings = profile.eventSettings
                val avatarUrl = profile.avatarUrl
                val participant = profile.participant
                startNumberText.text = settings?.startNumber ?: "-"
                binding.followersText.text = profile.followersCount.toString()
                binding.followingText.text = profile.followingCount.toString()
                val feature = Feature.LIVE_TRACKING
                binding.trackingView.visibility = if (feature.isEnabled) View.VISIBLE else View.GONE
                val isParticipant = settings?.role == ProfileRole.PARTICIPANT
                // The start number row needs a participant role and a non-preview screen.
                binding.startNumberView.visibility = if (isParticipant && !isPreview) View.VISIBLE else View.GONE
                // The three tracking views share one rule: participant role and LIVE_TRACKING
                // enabled.
                binding.participantTrackingTitle.visibility =
                    if (isParticipant && feature.isEnabled) View.VISIBLE else View.GONE
                binding.participantTrackingContent.visibility =
                    if (isParticipant && feature.isEnabled) View.VISIBLE else View.GONE
                binding.participantTrackingDivider.visibility =
                    if (isParticipant && feature.isEnabled) View.VISIBLE else View.GONE
                // A participant's label follows the race state, and a missing race or state uses
                // the same label as BEFORE. Supporter has its own label, and volunteer, no role
                // and the remaining roles all share the BEFORE label.
                val stateText = when (settings?.role) {
                    ProfileRole.PARTICIPANT -> when (participant?.race?.state) {
                        null -> fragment.getString(2132018159)
                        RaceState.BEFORE -> fragment.getString(2132018159)
                        RaceState.DURING -> fragment.getString(2132018160)
                        RaceState.AFTER -> fragment.getString(2132018158)
                    }
                    ProfileRole.SUPPORTER -> fragment.getString(2132018161)
                    ProfileRole.VOLUNTEER -> fragment.getString(2132018159)
                    null -> fragment.getString(2132018159)
                    // Roles of the organizer flow (none, organizer, camera) share the no-role label.
                    else -> fragment.getString(2132018159)
                }
                binding.stateText.text = stateText
                // Verified profiles get an end drawable on the start number text; for others, null
                // clears any drawable from an earlier emission.
                val drawable = if (profile.isVerified) fragment.requireContext().getDrawable(2131231473) else null
                binding.startNumberText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                // The profile state button is reset to the default icon before each role branch
                // runs.
                profileStateButton.setProfileState(PrimaryIcon.DEFAULT)
                when (settings?.role) {
                    ProfileRole.PARTICIPANT -> {
                        stateButton.visibility = if (!isPreview) View.VISIBLE else View.GONE
                        // A participant has three cases. No start number shows the plain state
                        // button with one action. A start number and a race show the registered
                        // view with the race name. A start number without a race shows the other
                        // action.
                        if (settings.startNumber == null) {
                            profileStateButton.visibility = View.VISIBLE
                            registeredView.visibility = View.GONE
                            stateButtonText.setText(2132018154)
                            stateButton.setOnClickListener(ProfileClickListener(fragment, 2))
                        } else if (participant?.race != null) {
                            profileStateButton.visibility = View.GONE
                            registeredView.visibility = View.VISIBLE
                            stateButtonText.text = participant.race.name
                            stateButton.setOnClickListener(ItemClickListener(6, fragment, profile))
                        } else {
                            profileStateButton.visibility = View.VISIBLE
                            registeredView.visibility = View.GONE
                            stateButtonText.setText(2132018232)
                            stateButton.setOnClickListener(ProfileClickListener(fragment, 3))
                        }
                    }
                    ProfileRole.SUPPORTER -> {
                        stateButton.visibility = if (!isPreview) View.VISIBLE else View.GONE
                        profileStateButton.visibility = View.VISIBLE
                        registeredView.visibility = View.GONE
                        stateButtonText.setText(2132018156)
                        stateButton.setOnClickListener(ProfileClickListener(fragment, 4))
                    }
                    ProfileRole.VOLUNTEER -> {
                        profileStateButton.visibility = View.GONE
                        registeredView.visibility = View.VISIBLE
                        stateButtonText.setText(2132018155)
                        stateButton.setOnClickListener(ProfileClickListener(fragment, 1))
                    }
                    // No role, or any role not named above, leaves the state button's views and
                    // listener as they were.
                    null -> {}
                    else -> {}
                }
                // Runs after the role branch, so whatever this installs on `stateButton` is set
                // after the role-specific listener.
                stateButton.setOnFeatureClickListener(arrayOf(feature), true, ProfileFeatureListener(profile, 1))
                // The pending load is cancelled and the image cleared first, so an old avatar can
                // neither stay on screen nor arrive late when the URL changed or became null.
                avatarImage.dispose()
                avatarImage.setImageDrawable(null)
                if (avatarUrl != null) {
                    avatarImage.load(avatarUrl)
                }
                binding.initialsText.visibility = if (avatarUrl == null) View.VISIBLE else View.GONE
                // The refresh listener is rebuilt with the latest profile on every emission.
                binding.swipeRefresh.setOnRefreshListener(RefreshListener(21, fragment, profile))
                binding.trackingButton.setOnFeatureClickListener(arrayOf(feature), true, ProfileFeatureListener(profile, 0))
                val raceState = participant?.race?.state
                // Results are loaded only while the race runs or after it ends; before the start,
                // or with no race, the results state is set to an empty list.
                if (raceState != RaceState.DURING && raceState != RaceState.AFTER) {
                    fragment.viewModel.results.value = emptyList()
                } else {
                    val viewModel = fragment.viewModel
                    // The load runs in the view model's scope, so it is tied to the view model's
                    // lifetime rather than this view.
                    viewModel.viewModelScope.launch {
                        viewModel.loadResults()
                    }
                }
            }
            // Binds the global profile header: counts, a headline built from the first name, and
            // the avatar, with initials shown when there is no URL.
            19 -> if (value != null) {
                val profile = value as Profile
                val fragment = this.target as GlobalProfileFragment
                val binding = fragment.binding
                binding.followersText.text = profile.followersCount.toString()
                binding.followingText.text = profile.followingCount.toString()
                binding.headlineText.text = fragment.getString(2132018157, profile.firstName)
                val avatarImage = binding.avatarImage
                // Same cancel-and-clear step as the event profile, so an avatar from an earlier
                // emission is never shown after a change.
                avatarImage.dispose()
                avatarImage.setImageDrawable(null)
                val avatarUrl = profile.avatarUrl
                if (avatarUrl != null) {
                    avatarImage.load(avatarUrl)
                }
                binding.initialsText.visibility = if (avatarUrl == null) View.VISIBLE else View.GONE
            }
            // Stops GPS tracking as soon as the observed participant's race state is AFTER; each
            // later AFTER emission calls `stopTracking` again.
            20 -> if (value != null && (value as Participant).state.raceState == RaceState.AFTER) {
                val service = this.target as GpsTrackingService
                service.stopTracking()
            }
            21 -> bindProfileQr(value)
            22 -> bindEvent(value)
            23 -> bindProfileRole(value)
            24 -> bindShareProfile(value)
            25 -> bindStartNumber(value)
            26 -> if (value != null) {
                // The value is a string resource id. It is resolved through the scan fragment and
                // emitted as a network error with one "scanError" entry.
                val messageRes = (value as Number).toInt()
                val message = (this.target as ScanQrFragment).getString(messageRes)
                ErrorEvents.emit(NetworkError(null, null, mapOf("scanError" to listOf(message))))
            }
            27 -> bindRaceFinish(value)
            // Gives the ranking adapter the race's state, then notifies every item so all rows
            // rebind; with zero items the range is empty.
            28 -> if (value != null) {
                val race = value as Race
                val adapter = (this.target as SearchRankingFragment).adapter
                adapter.raceState = race.state
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            else -> {
                // The default branch. When the participant's race is over it refreshes the
                // profile, and it opens the race-finish dialog once per participant id, remembered
                // in preferences.
                val activity = this.target as MainActivity
                if (value != null) {
                    val participant = value as Participant
                    val state = participant.state
                    // This check uses the race state, while the dialog below uses the participant
                    // state (AFTER or FINISHED), so the two can trigger independently.
                    if (state.raceState == RaceState.AFTER) {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch {
                            viewModel.refreshProfile()
                        }
                    }
                    if (listOf(ParticipantState.AFTER, ParticipantState.FINISHED).contains(state)) {
                        // Ids of participants whose finish dialog was already shown, separated by ";".
                        val stored = Preferences.defaultPreferences.getString("race_finish_shown", null)
                        var shownIds: List<Long> = emptyList()
                        // A null or empty preference means no ids; splitting "" would yield one
                        // blank entry, so it is skipped. Entries that fail to parse become -1.
                        if (!stored.isNullOrEmpty()) {
                            shownIds = stored.split(";").map { it.toLongOrNull() ?: -1L }
                        }
                        val ids = shownIds.toMutableList()
                        val participantId = participant.id
                        // Example: stored "12;40" and participant 40 does nothing. Participant 7
                        // stores "12;40;7" and then navigates.
                        if (!ids.contains(participantId)) {
                            ids.add(participantId)
                            // The id is saved before navigating, so a later emission for the same
                            // participant finds it and does not open the dialog again.
                            Preferences.defaultPreferences.edit {
                                put("race_finish_shown" to ids.joinToString(";"))
                            }
                            activity.navController.navigateSafe(RaceFinishDirections(participantId))
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the QR sheet with the avatar or initials, name, active state and pin code text. It
     * then encodes a QR payload and asks the view model to generate the image.
     */
    private fun bindProfileQr(value: Any?) {
        val fragment = target as ProfileQrBottomSheetFragment
        if (value != null) {
            val profile = value as Profile
            val pinCode = profile.pincode
            val avatarUrl = profile.avatarUrl
            // The initials are hidden only when an avatar URL exists; otherwise their visibility
            // is left as it was.
            if (avatarUrl != null) {
                fragment.binding.avatarImage.load(avatarUrl)
                fragment.binding.initialsText.visibility = View.GONE
            }
            fragment.binding.initialsText.text = profile.initials
            fragment.binding.nameText.text = profile.fullName
            if (profile.isActive) {
                fragment.binding.stateImage.setImageResource(2131231502)
                fragment.binding.stateText.text = fragment.getString(2132018165)
            } else {
                fragment.binding.stateImage.setImageResource(2131231503)
                fragment.binding.stateText.text = fragment.getString(2132018167)
            }
            // A missing pin gets its own text; otherwise the pin is inserted into a format string.
            if (pinCode == null) {
                fragment.binding.pinCodeText.text = fragment.getString(2132018168)
            } else {
                fragment.binding.pinCodeText.text = fragment.getString(2132018166, pinCode)
            }
            val viewModel = fragment.viewModel
            // The payload pairs the pin with the participant id, and a profile without a
            // participant uses -1.
            val qr = ProfileQr(pinCode, profile.participant?.id ?: -1L)
            // The payload is serialized with the view model's Moshi adapter, then its UTF-8 bytes
            // are Base64-encoded. NO_WRAP keeps the result on one line without line breaks.
            val json = viewModel.moshi.adapter(ProfileQr::class.java).toJson(qr)
            val bytes = json.toByteArray(Charsets.UTF_8)
            val encoded = String(Base64.encode(bytes, Base64.NO_WRAP), Charsets.UTF_8)
            // QR generation runs in the view model scope with the encoded string as input.
            viewModel.viewModelScope.launch {
                viewModel.generateQrCode(encoded)
            }
        }
    }

    /**
     * Binds the event detail sheet: images, titles, organizer, description, sport icon, link
     * buttons, a state-dependent countdown, and the results button.
     */
    private fun bindEvent(value: Any?) {
        if (value != null) {
            val event = value as Event
            val fragment = target as EventDetailBottomSheetFragment
            val binding = fragment.binding
            val cardImage = binding.cardImage
            val websiteButton = binding.websiteButton
            val registrationButton = binding.registrationButton
            val imageUrl = event.imageUrl
            val websiteUrl = event.websiteUrl
            val registrationUrl = event.registrationUrl
            val organizer = event.organizer
            cardImage.load(imageUrl)
            val headerImage = binding.headerImage
            headerImage.load(event.headerImageUrl)
            binding.infoIcon.setImageResource(if (event.useAlternativeIcon) 2131231621 else 2131231622)
            binding.titleText.text = event.name
            binding.subtitleText.text = event.subtitle()
            binding.organizerText.text = organizer
            val organizerContainer = binding.organizerContainer
            // The organizer row needs both a non-empty subtitle and a non-empty organizer; either
            // missing hides it.
            organizerContainer.visibility =
                if (event.subtitle().length > 0 && organizer != null && organizer.length > 0) View.VISIBLE
                else View.GONE
            val description = event.description
            fragment.binding.descriptionText.text = description ?: ""
            // A description fades to full opacity over 200 ms after a 100 ms delay; a null
            // description hides the view instead.
            if (description != null) {
                fragment.binding.descriptionText.animate().alpha(1f).setDuration(200L).setStartDelay(100L).start()
            } else {
                fragment.binding.descriptionText.visibility = View.GONE
            }
            // Height changes of the description go to `DescriptionCallback` kind 3 for this
            // fragment.
            fragment.binding.descriptionText.onHeightChanged(DescriptionCallback(3, fragment))
            val sport = event.sport
            // Without a sport, the sport icon keeps whatever image it had.
            if (sport != null) {
                binding.sportIcon.setImageResource(sport.iconRes)
            }
            registrationButton.setOnClickListener(EventDetailClickListener(fragment, event, 4))
            // The registration and website buttons, and their dividers, appear only when their URL
            // exists; the listeners are set either way.
            registrationButton.visibility = if (registrationUrl != null) View.VISIBLE else View.GONE
            binding.registrationDivider.visibility = if (registrationUrl != null) View.VISIBLE else View.GONE
            websiteButton.setOnClickListener(EventDetailClickListener(fragment, event, 0))
            websiteButton.visibility = if (websiteUrl != null) View.VISIBLE else View.GONE
            binding.websiteDivider.visibility = if (websiteUrl != null) View.VISIBLE else View.GONE
            val liveCountText = fragment.binding.liveCountText
            val hideResults = event.hideResults
            // A null live count shows "0"; the text is shown only while the race runs.
            liveCountText.text = (event.liveCount ?: 0).toString()
            when (event.raceState) {
                RaceState.BEFORE -> {
                    fragment.binding.afterView.visibility = View.GONE
                    fragment.binding.liveCountText.visibility = View.GONE
                    val now = ZonedDateTime.now()
                    val startTime = event.startTime
                    // Days until start, never negative. A missing start time measures from now to
                    // now, giving zero. A start in the past is clamped to zero, and `toDays`
                    // truncates, so 2 days 23 hours shows 2.
                    val between = Duration.between(now, startTime ?: ZonedDateTime.now())
                        .takeUnless { it.isNegative } ?: Duration.ZERO
                    fragment.binding.countdownText.text = fragment.getString(2132017428, between.toDays())
                }
                RaceState.DURING -> {
                    fragment.binding.afterView.visibility = View.GONE
                    fragment.binding.liveCountText.visibility = View.VISIBLE
                    fragment.binding.countdownText.setText(2132017429)
                }
                RaceState.AFTER -> {
                    fragment.binding.afterView.visibility = View.VISIBLE
                    fragment.binding.liveCountText.visibility = View.GONE
                    fragment.binding.countdownText.setText(2132017427)
                }
            }
            val resultsButton = fragment.binding.resultsButton
            // Results are hidden when the event says so, and then no results listener or label is
            // changed.
            resultsButton.visibility = if (hideResults) View.GONE else View.VISIBLE
            if (!hideResults) {
                // The config bridge must be initialized before the application id is compared.
                fragment.configBridge
                // The results button has three variants. A match on this fixed application id
                // gives a button without an icon, whose label and action depend on
                // `loadedResults`. Any other event gets an icon button with listener kind 3.
                val isApplicationEvent = event.application?.id == 67L
                if (isApplicationEvent) {
                    if (event.loadedResults != null) {
                        // The icon is cleared because an earlier emission may have set one on the
                        // same button.
                        resultsButton.setIcon(null)
                        resultsButton.setText(2132017426)
                        resultsButton.setOnClickListener(EventDetailClickListener(fragment, event, 1))
                        // This return, and the one below, leave `bindEvent`, so the generic icon
                        // variant further down is skipped.
                        return
                    }
                    resultsButton.setIcon(null)
                    resultsButton.setText(2132017424)
                    resultsButton.setOnClickListener(EventDetailClickListener(fragment, event, 2))
                    return
                }
                resultsButton.setIconResource(2131231587)
                resultsButton.setText(2132017425)
                resultsButton.setOnClickListener(EventDetailClickListener(fragment, event, 3))
            }
        }
    }

    /**
     * Shows the chosen role's toggle and the matching next-button label, then stores the role in
     * the view model.
     */
    private fun bindProfileRole(value: Any?) {
        val fragment = target as ProfileSetupRoleFragment
        if (value != null) {
            val role = value as ProfileRole
            val joinText = 2132017578
            when (role) {
                ProfileRole.PARTICIPANT -> {
                    fragment.selectToggle(fragment.binding.roleSelection.participantToggle as RoleToggle)
                    // Participant is the only role whose label depends on whether the profile
                    // already exists; supporter and volunteer use the same label as an existing
                    // participant.
                    fragment.binding.nextButton.setText(if (!fragment.isExistingProfile) 2132017586 else joinText)
                }
                ProfileRole.SUPPORTER -> {
                    fragment.selectToggle(fragment.binding.roleSelection.supporterToggle as RoleToggle)
                    fragment.binding.nextButton.setText(2132017578)
                }
                ProfileRole.VOLUNTEER -> {
                    fragment.selectToggle(fragment.binding.roleSelection.volunteerToggle as RoleToggle)
                    fragment.binding.nextButton.setText(2132017578)
                }
                // The other roles have no toggle on this screen.
                else -> {}
            }
            // Every non-null role is stored, including roles that select no toggle.
            fragment.viewModel.role = role
        }
    }

    /**
     * Shows the new profile with its avatar or initials, name, pin digits and verified badge.
     */
    private fun bindShareProfile(value: Any?) {
        if (value != null) {
            val profile = value as Profile
            val avatarUrl = profile.avatarUrl
            val fragment = target as ProfileSetupShareProfileFragment
            val binding = fragment.binding
            if (avatarUrl != null) {
                binding.avatarImage.load(avatarUrl)
            }
            binding.initialsText.text = profile.initials
            val initialsText = binding.initialsText
            initialsText.visibility = if (avatarUrl == null) View.VISIBLE else View.GONE
            binding.nameText.text = profile.fullName
            val pinCode = profile.pincode
            // The pin is split into single characters across four fields. "57" fills "5", "7", "",
            // "", a null pin leaves all four empty, and any characters past the fourth are not
            // shown.
            val digits: List<String> = pinCode?.map { it.toString() } ?: emptyList()
            binding.firstDigitText.text = digits.getOrNull(0) ?: ""
            binding.secondDigitText.text = digits.getOrNull(1) ?: ""
            binding.thirdDigitText.text = digits.getOrNull(2) ?: ""
            binding.fourthDigitText.text = digits.getOrNull(3) ?: ""
            binding.verifiedView.visibility = if (profile.isVerified) View.VISIBLE else View.GONE
        }
    }

    /**
     * Binds the start number sheet. A start number passed in the navigation arguments takes
     * priority over the profile's stored one.
     */
    private fun bindStartNumber(value: Any?) {
        val fragment = target as ProfileStartNumberBottomSheetFragment
        if (value != null) {
            val profile = value as Profile
            val settings = profile.eventSettings
            fragment.binding.initialsText.text = profile.initials
            val avatarUrl = profile.avatarUrl
            // The initials are hidden only when an avatar URL exists; without one their visibility
            // is left as it was.
            if (avatarUrl != null) {
                fragment.binding.avatarImage.load(avatarUrl)
                fragment.binding.initialsText.visibility = View.GONE
            }
            fragment.binding.nameText.text = profile.fullName
            val input: TextView = fragment.binding.startNumberInput.editText as AppCompatEditText
            // The order of choice is the argument value, then the profile's start number, then an
            // empty string.
            input.text = fragment.args.startNumber ?: settings?.startNumber ?: ""
            val text = (fragment.binding.startNumberInput.editText as AppCompatEditText).text
            if (text != null) {
                // The cursor is moved to the end of the filled text, the same as in the
                // start-number settings branch.
                Selection.setSelection(text, text.length)
            }
            // The view model receives the profile only when no start number came in through the
            // arguments.
            if (fragment.args.startNumber == null) {
                fragment.viewModel.setProfile(profile)
            }
            // The help view is hidden with INVISIBLE when the profile has no stored start number,
            // so it still takes up its space.
            fragment.binding.helpView.visibility = if (settings?.startNumber == null) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Fills the race-finish dialog with the participant's formatted time and the race name. A
     * missing race gives an empty name, both alone and inside the subtitle string.
     */
    private fun bindRaceFinish(value: Any?) {
        val fragment = target as RaceFinishDialogFragment
        if (value != null) {
            val participant = value as Participant
            val race = participant.race
            fragment.binding.timeText.text = participant.formattedTime()
            fragment.binding.raceNameText.text = race?.name ?: ""
            fragment.binding.subtitleText.text = fragment.getString(2132018250, race?.name ?: "")
        }
    }
}
