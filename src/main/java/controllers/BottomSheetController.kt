package controllers

import android.content.ContentValues
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.callbacks.ShareResultViewModel
import app.util3.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * The share screen's save sheet: the share result (the pager's current page drawn as a picture)
 * laid out landscape (cl_layout_landscape, the picture as it is) or portrait (cl_layout_portrait,
 * the picture in the 1080x1920 story format), with a button that saves that picture to the
 * device's pictures.
 */
class BottomSheetController(private val fragment: ShareResultFragment) {

    /** Shows the sheet laid out for the screen's orientation. */
    fun show() = show(
        if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) R.id.cl_layout_landscape
        else R.id.cl_layout_portrait
    )

    /** Shows the sheet with the layout [layoutId]: cl_layout_landscape or cl_layout_portrait. */
    fun show(layoutId: Int) {
        val context = fragment.requireContext()
        val view = LayoutInflater.from(context).inflate(R.layout.sheet_share_result, null)
        val page = AppUtils.captureViewBitmap(fragment.binding.viewPager)
        val landscape = layoutId == R.id.cl_layout_landscape
        val picture = if (landscape) page else ShareResultViewModel.formatBitmap(fragment.viewModel, page)
        view.findViewById<View>(R.id.cl_layout_landscape).visibility = if (landscape) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.cl_layout_portrait).visibility = if (landscape) View.GONE else View.VISIBLE
        view.findViewById<ImageView>(if (landscape) R.id.preview_landscape else R.id.preview_portrait).setImageBitmap(picture)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            val saved = save(picture)
            Toast.makeText(context, if (saved) R.string.share_result_saved else R.string.share_result_save_failed, Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        dialog.show()
    }

    /** Writes [picture] as a JPEG into the device's pictures; false when that fails. */
    private fun save(picture: Bitmap): Boolean = runCatching {
        val resolver = fragment.requireContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "result_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }.getOrDefault(false)
}
