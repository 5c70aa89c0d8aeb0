package dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** The dialog a MessageDialog shows: its content view without a title bar. */
class MessageAlertDialog(context: Context, content: View) : BaseDialog(context) {

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        (content.parent as? ViewGroup)?.removeView(content)
        setContentView(content)
    }
}
