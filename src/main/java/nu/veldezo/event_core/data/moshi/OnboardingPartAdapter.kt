package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nu.veldezo.event_core.data.model.OnboardingPart

/** An event settings' onboarding part as its step number (0 done, 1 first, 2 second). */
class OnboardingPartAdapter {
    @FromJson
    fun fromJson(value: Int?): OnboardingPart? = value?.let { OnboardingPart.entries.getOrNull(it) }

    @ToJson
    fun toJson(value: OnboardingPart?): Int? = value?.ordinal
}
