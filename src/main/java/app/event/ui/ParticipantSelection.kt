package app.event.ui

import android.content.Intent
import android.net.Uri
import foreground.CurrentActivity
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity
import ranking.detailDirections

/**
 * Where a tap on a participant row of the participant lists leads; the lists' view models call it.
 * The screens run in MainActivity, whose view model navigates.
 */
internal object ParticipantSelection {

    /** The participant's detail sheet (results before and after the race, live timing during it). */
    fun openDetail(participant: Participant) {
        val activity = CurrentActivity.activity as? MainActivity ?: return
        activity.mainViewModel.openScreen(participant.detailDirections())
    }

    /** The participant's profile picture in a viewer; without one, the participant's detail sheet. */
    fun openPicture(participant: Participant) {
        val image = participant.profile?.image
        val activity = CurrentActivity.activity
        if (image == null || activity == null) {
            openDetail(participant)
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(image), "image/*"))
    }
}
