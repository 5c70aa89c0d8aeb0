package app.event.binding

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Keeps a camera capture request across configuration changes: where the photo is to be written. */
class CameraRequestHolder : ViewModel() {
    val pendingUri = MutableLiveData<Uri?>(null)
}
