package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.LocalDate
import nu.veldezo.shared.data.model.Gender

@JsonClass(generateAdapter = true)
data class Profile(
	val id: Long,
	val first_name: String,
	val last_name: String,
	val date_of_birth: LocalDate?,
	val email: String?,
	val country: String?,
	val pincode: String?,
	val gender: Gender?,
	val avatar_url: String?,
	val is_private: Boolean = false,
	val newsletter: Boolean = false,
	val event_settings: EventSettings?,
	val participant: Participant?,
	val following_count: Int = 0,
	val followers_count: Int = 0,
	val prompt_completed: Boolean = false,
) {
	/**
	 * First and last name, separated by a space
	 */
	val fullName: String
		get() = "$first_name $last_name"

	/**
	 * First letter of the first name followed by the first letter of the last word of the last name
	 */
	val initials: String
		get() {
			// For "Anna" and "van Dijk" this gives "AD". An empty first name, or a last name that is
			// empty or ends with a space, gives no letter for that part.
			return "${first_name.take(1)}${last_name.split(" ").last().take(1)}"
		}

	/**
	 * Whether the event settings hold a value that equals the one of the participant
	 */
	val isParticipating: Boolean
		get() = event_settings?.participantKey?.let { consentedParticipation ->
			participant?.key == consentedParticipation
		} == true

	// The names the rest of the app reads the fields under
	val firstName: String
		get() = first_name

	val lastName: String
		get() = last_name

	val dateOfBirth: LocalDate?
		get() = date_of_birth

	val avatarUrl: String?
		get() = avatar_url

	val isPrivate: Boolean
		get() = is_private

	val eventSettings: EventSettings?
		get() = event_settings

	val followingCount: Int
		get() = following_count

	val followersCount: Int
		get() = followers_count

	/** Whether the user has answered the profile prompt. */
	val promptCompleted: Boolean
		get() = prompt_completed

	/** The id of the linked participant, if any. */
	val participantId: Long?
		get() = participant?.id

	/** The participant the user is in the event (the linked participant); the same as [participant]. */
	val me: Participant?
		get() = participant

	/** The start number is confirmed: the linked participant is the one the profile claims. */
	val isVerified: Boolean
		get() = isParticipating

	/** The profile can be followed: it is public and has a pin code to share. */
	val isActive: Boolean
		get() = !is_private && pincode != null

	val hasStartNumber: Boolean
		get() = event_settings?.startNumber != null

	/** Organisers manage the event's contacts. */
	val isAdmin: Boolean
		get() = event_settings?.role == ProfileRole.ORGANIZER

	/** Accredited staff (volunteers, camera crews) may export contacts too. */
	val isAccreditationEnabled: Boolean
		get() = event_settings?.role == ProfileRole.VOLUNTEER || event_settings?.role == ProfileRole.CAMERA
}
