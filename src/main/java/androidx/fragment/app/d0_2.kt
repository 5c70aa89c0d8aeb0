package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts the callers pick by number: 1 picks content of a mime type, 2 and 3
 * request a permission, 6 takes a picture into the given uri, 4 starts an activity for its result.
 * (The callers' inputs and result callbacks fix these: the image pickers launch 3 with the camera
 * permission, 6 with the photo uri and 1 with an image mime type; the profile image page's
 * callbacks read a permission result from 3, a picture-taken flag from 6 and a picked uri from 1.)
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class d0_2<I, O>(kind: Int) : ActivityResultContract<I, O>() {
    private val contract = when (kind) {
        1 -> ActivityResultContracts.GetContent()
        2, 3 -> ActivityResultContracts.RequestPermission()
        6 -> ActivityResultContracts.TakePicture()
        4 -> ActivityResultContracts.StartActivityForResult()
        else -> throw IllegalArgumentException("No activity result contract $kind")
    } as ActivityResultContract<I, O>

    override fun createIntent(context: Context, input: I): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? =
        contract.getSynchronousResult(context, input)
}
