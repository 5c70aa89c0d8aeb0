/*
 * Checks the order in which EventProfileStateButton picks its icon under Robolectric: a spectator
 * flag wins over a profile with alternate colours, and that wins over a plain participant. One
 * button is reused for all three calls, so each call must replace the icon and background tint
 * left by the one before. The image and background views are found by id inside the button. Their
 * drawable's resource id and their tint are compared with the expected drawables and with
 * EventState's event colour or the primary icon's tint.
 */
package nu.veldezo.event_core.components

import android.view.ContextThemeWrapper
import android.widget.ImageView
import app.list.model.PrimaryIcon
import event.state.EventState
import java.time.ZonedDateTime
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile state button shows a spectator before alternate colours before a plain participant. */
@RunWith(RobolectricTestRunner::class)
class EventProfileStateButtonTest {

    /**
     * A linked participant before its start with no profile; isSpectator keeps its default. Each
     * step copies it and changes only isSpectator or profile.
     */
    private val participant = Participant(
        id = 1, firstName = "Ann", lastName = "Lee", chipCode = null, startNumber = "1", start = ZonedDateTime.now(),
        rankingStart = null, finishTime = null, raceId = 2, raceDistance = 10.0, currentPosition = null,
        gender = null, state = ParticipantState.BEFORE, positions = Positions(), speed = 0.0,
        isFollowing = false, isLinkedParticipant = true, profile = null, event = null, race = null,
        lastPassing = null, pausedAt = null, order = null, gpsEnabled = null, canBeFollowed = null, tracxPlus = null,
    )

    @Test
    fun spectatorThenAlternateColoursThenParticipant() {
        val app = RuntimeEnvironment.getApplication()
        // EventState gets the application before the button is built, because the asserts below
        // read EventState's colours.
        EventState.context = app
        // The Material Components light theme wraps the application so the button's views can
        // resolve Material attributes; with a null attribute set, only defaults apply.
        val button = EventProfileStateButton(ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light), null)
        val image = button.findViewById<ImageView>(R.id.image)
        val background = button.findViewById<ImageView>(R.id.background)
        val alternate = ParticipantProfile(alternateColors = true)

        // Spectator and alternate colours together: the spectator icon is expected, and the
        // background is tinted with the event colour.
        button.setProfileState(participant.copy(isSpectator = true, profile = alternate))
        // Robolectric's shadow drawable records the resource id it was loaded from, so the icon
        // choice is compared without drawing.
        assertEquals(R.drawable.ic_profile_state_spectator, shadowOf(image.drawable).createdFromResId)
        assertEquals(EventState.eventColorStateList.defaultColor, background.imageTintList!!.defaultColor)

        // With isSpectator back at its default and the same profile, the alternate-colours icon is
        // expected.
        button.setProfileState(participant.copy(profile = alternate))
        assertEquals(R.drawable.ic_profile_state_alternate, shadowOf(image.drawable).createdFromResId)

        // No profile and no spectator flag gives the plain participant icon.
        button.setProfileState(participant)
        assertEquals(R.drawable.ic_profile_state_participant, shadowOf(image.drawable).createdFromResId)
        // The participant state's tint is read once, when its icon class loads (by an earlier test in this JVM, too).
        assertEquals(PrimaryIcon.INSTANCE.tint.defaultColor, background.imageTintList!!.defaultColor)
    }
}
