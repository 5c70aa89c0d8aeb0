package app.image

import com.google.android.material.snackbar.Snackbar

/** The image screen's message bar: shows a message given by its string resource. */
class ImageMessageBar(private val snackbar: Snackbar) {
    fun showTextRes(res: Int) {
        snackbar.setText(res)
    }

    fun show() = snackbar.show()
}
