package lambdas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.FileProvider
import app.callbacks.SelfieHandler
import com.google.android.gms.maps.GoogleMap
import java.io.File
import java.io.FileOutputStream
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment

/**
 * Takes the map's snapshot on the selfie share page (kind 13): the participant's result overlay
 * is drawn over the map, the picture is written to the cache and shared through the page's share
 * handler. A page no longer attached drops the snapshot.
 */
class FragmentCallback(
    private val kind: Int,
    private val fragment: ScreenSlideShareResultSelfieFragment,
    private val participant: Participant,
) : GoogleMap.SnapshotReadyCallback {

    override fun onSnapshotReady(snapshot: Bitmap?) {
        if (snapshot == null || !fragment.isAdded) return
        val picture = snapshot.copy(Bitmap.Config.ARGB_8888, true)
        val overlay = (fragment.binding.overlayImage.drawable as? BitmapDrawable)?.bitmap
        if (overlay != null) {
            Canvas(picture).drawBitmap(overlay, null, Rect(0, 0, picture.width, picture.height), null)
        }
        val context = fragment.requireContext()
        val file = File(context.cacheDir, "share_result_${participant.id}.png")
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        SelfieHandler(fragment, 2).invoke(uri)
    }
}
