package dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The app's dialogs: AppCompat dialogs in the app theme. */
open class BaseDialog(context: Context) : AppCompatDialog(context)
