package event.state

import android.content.res.ColorStateList
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData
import app.list.model.EventRepository
import app.prefs.AppPreferences
import app.theme.LocalUseMaterialColors
import app.util.CoroutineUtils
import app.util5.AppUtils
import config.EventConfig
import com.bugsnag.android.Bugsnag
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.DynamicOverlayData
import nu.veldezo.event_core.data.model.Event
import android.content.Context
import app.ui.helpers.AppHelpers.Companion.isDarkMode

object EventState {
  /**
   * Must be assigned before any colour or string getter runs, or reading it throws.
   */
  lateinit var context: Context
  var appId: Long? = null

  val eventHolder = MutableLiveData<Event?>(null)
  /**
   * Same instance as eventHolder, so a value written through either is seen through both.
   */
  val eventFlow: MutableLiveData<Event?> = eventHolder

  /**
   * Returns the event ID, or -1 if no event is selected
   */
  val eventId: Long
    get() = eventFlow.value?.id ?: AppPreferences.getSelectedEventId() ?: -1

  /**
   * Empty string, not null, when no event is held.
   */
  val eventName: String
    get() = eventFlow.value?.name.orEmpty()

  val defaultColor: Int
    get() = context.getColor(R.color.brand)

  /**
   * Relies on eventId falling back to -1 when neither the held event nor the preferences give an
   * ID.
   */
  fun hasEvent() = eventId != -1L

  @JvmStatic val eventColor: Int
    get() = eventFlow.value?.let {
      // In dark mode the override wins only if present, otherwise the base colour is used. A null
      // result falls back to the event_color resource. A malformed colour string makes toColorInt
      // throw rather than fall back.
      var result = it.color

      if (context.isDarkMode()) {
        result = it.colorOverride ?: result
      }

      result?.toColorInt()
    } ?: context.getColor(R.color.event_color)

  @Composable
  fun getEventColorComposable(): Color {
    // With material colours on, the theme colour replaces the event colour entirely.
    return if (LocalUseMaterialColors.current) {
      MaterialTheme.colors.primary
    } else {
      var result = eventFlow.value?.let {
        var color = it.color

        if (context.isDarkMode()) {
          color = it.colorOverride ?: color
        }

        color?.toColorInt()
      } ?: context.getColor(R.color.event_color)

      Color(result)
    }
  }

  @JvmStatic val eventColorStateList: ColorStateList
    get() = ColorStateList.valueOf(eventColor)

  /** The event colour at a fifth of its strength, for touch ripples on the event's colour. */
  fun rippleColor(): ColorStateList =
    ColorStateList.valueOf(androidx.core.graphics.ColorUtils.setAlphaComponent(eventColor, 0x33))

  /** The tint of icons in the event's colour, as a colour state list. */
  fun iconTint(): ColorStateList = eventColorStateList

  /** The colour of text in the event's colour. */
  fun textColor(): Int = eventColor

  val eventSubtitle: String
    get() = eventFlow.value?.subtitle ?: context.getString(R.string.app_subtitle)

  /**
   * Unlike eventColor, this falls back to the brand colour, not event_color.
   */
  val eventSecondaryColor: Int
    get() = eventFlow.value?.let {
      var color = it.secondaryColor

      if (context.isDarkMode()) {
        color = it.secondaryColorOverride ?: color
      }

      color?.toColorInt()
    } ?: defaultColor

  @Composable
  fun getEventSecondaryColorComposable(): Color {
    return if (LocalUseMaterialColors.current) {
      MaterialTheme.colors.secondary
    } else {
      val result = eventFlow.value?.let {
        var color = it.secondaryColor

        if (context.isDarkMode()) {
          color = it.secondaryColorOverride ?: color
        }

        color?.toColorInt()
      } ?: defaultColor

      Color(result)
    }
  }

  @JvmStatic val eventSecondaryColorStateList: ColorStateList
    get() = ColorStateList.valueOf(eventSecondaryColor)

  val dynamicOverlayData: DynamicOverlayData
    get() = eventFlow.value?.overlayType?.data ?: EventRepository.emptyOverlayData

  /** The event's look for its actions: the selfie overlay it uses. */
  fun getEventTheme(): DynamicOverlayData = dynamicOverlayData

  val eventDescription: String
    get() = eventFlow.value?.description ?: context.getString(R.string.app_description)

  fun selectEvent(event: Event) {
    val lastSelectedEvenId = AppPreferences.getSelectedEventId()

    // If we select our first event, or if we select a different event, reset some app prefs
    if (lastSelectedEvenId == null || lastSelectedEvenId != event.id) {
      AppPreferences.setLastViewedRace(null)
      AppPreferences.defaultPreferences.edit {
        AppUtils.putPreference(this, "last_viewed_ranking_race" to -1L)
      }
      AppPreferences.setLastViewedRanking(null)
    }

    // Configure event features
    EventConfig.enabledFeatures.apply {
      // Cleared first so features of a previously selected event do not linger.
      clear()
      addAll(event.features)
    }

    // Save event ID to app preferences
    AppPreferences.setSelectedEventId(event.id)

    // Publish event to observers
    eventHolder.postValue(event)

    // If the held event differs from the selected one, replace the event metadata
    if ((event.id != eventFlow.value?.id)) {
      // Drops the whole section so keys from the previous event cannot survive alongside the new
      // ones.
      Bugsnag.getClient().clearMetadata("Event")

      // Send event to bugsnag
      val eventData = mapOf(
        "id" to event.id,
        "name" to event.name,
        "city" to event.city,
        "country" to (event.country?.name ?: ""),
        "date" to (event.date?.let { CoroutineUtils.formatZoned("dd-MM-yyyy", it) }),
        "app_id" to appId.toString(),
      )
      Bugsnag.getClient().addMetadata("Event", eventData)
    }
  }

  // The values under the getter call form the Kotlin screens use (EventState.getEventColor()); the
  // Java screens reach the properties' own getters.
  @JvmName("eventIdOf") fun getEventId(): Long = eventId
  @JvmName("eventNameOf") fun getEventName(): String = eventName
  @JvmName("defaultColorOf") fun getDefaultColor(): Int = defaultColor
  @JvmName("eventColorOf") fun getEventColor(): Int = eventColor
  /** The colour a dialog tints its icon with: the event colour. */
  fun themeColor(): Int = eventColor
  /** The event colour, under the name the setup screens read it. */
  fun primaryColor(): Int = eventColor
  fun primaryColorStateList(): ColorStateList = eventColorStateList
  val eventColorList: ColorStateList
    get() = eventColorStateList
  @JvmName("eventColorStateListOf") fun getEventColorStateList(): ColorStateList = eventColorStateList
  @JvmName("eventSubtitleOf") fun getEventSubtitle(): String = eventSubtitle
  @JvmName("eventSecondaryColorOf") fun getEventSecondaryColor(): Int = eventSecondaryColor

  /** The colour of a list row's accents (progress rings and bars, times): the event's secondary colour. */
  @JvmStatic fun listPrimaryColor(): Int = eventSecondaryColor
  fun accentColor(): Int = eventSecondaryColor
  @JvmName("eventSecondaryColorStateListOf") fun getEventSecondaryColorStateList(): ColorStateList = eventSecondaryColorStateList
  @JvmName("eventDescriptionOf") fun getEventDescription(): String = eventDescription
}
