package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts the callers pick by number: 1 takes a picture into the given uri,
 * 2 and 6 request a permission, 3 picks content of a mime type, 4 starts an activity for its result.
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class d0_2<I, O>(kind: Int) : ActivityResultContract<I, O>() {
    private val contract = when (kind) {
        1 -> ActivityResultContracts.TakePicture()
        2, 6 -> ActivityResultContracts.RequestPermission()
        3 -> ActivityResultContracts.GetContent()
        4 -> ActivityResultContracts.StartActivityForResult()
        else -> throw IllegalArgumentException("No activity result contract $kind")
    } as ActivityResultContract<I, O>

    override fun createIntent(context: Context, input: I): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? =
        contract.getSynchronousResult(context, input)
}
