package wi

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A selfie screen's share state: the selfie's shareable uri once made, and the share requests. */
abstract class SelfieViewModel : ViewModel() {
    abstract var sharedUri: Uri?
    abstract val shareEvent: MutableLiveData<Uri>
}
