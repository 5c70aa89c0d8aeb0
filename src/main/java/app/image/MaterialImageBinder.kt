/*
 * Binds the material image fragment's view tree into a FragmentMaterialImageBinding by looking up
 * each child by resource ID through ViewFinder. The lookups run in a fixed, nested order, so the
 * first absent ID stops the walk. That ID is reported by its resource name in a
 * NullPointerException, and no partial binding is returned. BINDER is one shared instance, which
 * works because the class keeps no state.
 */
package app.image

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.button.MaterialButton

import kotlin.jvm.functions.Function1 as Callback

import binding.FragmentMaterialImageBinding

import nu.veldezo.sportid.R

import views.ViewFinder

class MaterialImageBinder : Callback<View, FragmentMaterialImageBinding> {
    /**
     * The view passed in must be the layout root; it is cast to CoordinatorLayout when the binding
     * is built, so any other root type throws ClassCastException.
     */
    override fun invoke(view: View): FragmentMaterialImageBinding {
        val rootView = view
        // The actionbar card must exist, but it is not passed into the binding.
        val line = ViewFinder.findChild(R.id.actionbar, rootView) as CardView?
        if (line != null) {
            val locationName = ViewFinder.findChild(R.id.image_container, rootView) as FrameLayout?
            if (locationName != null) {
                val imageFileFormat = ViewFinder.findChild(R.id.image_placeholder, rootView) as ImageView?
                if (imageFileFormat != null) {
                    val typeIconUrl = ViewFinder.findChild(R.id.image_placeholder_icon, rootView) as ImageView?
                    if (typeIconUrl != null) {
                        val imageOrientation = ViewFinder.findChild(R.id.overlay, rootView) as FrameLayout?
                        if (imageOrientation != null) {
                            val btnChoosePhoto = ViewFinder.findChild(R.id.open_camera, rootView) as MaterialButton?
                            if (btnChoosePhoto != null) {
                                // Like actionbar, or_column is checked for presence only and is
                                // not stored in the binding.
                                val orColumn = ViewFinder.findChild(R.id.or_column, rootView) as RelativeLayout?
                                if (orColumn != null) {
                                    val selectAndStart = ViewFinder.findChild(R.id.select_and_start, rootView) as MaterialButton?
                                    if (selectAndStart != null) {
                                        // A view with this ID that is not a ProgressBar fails the
                                        // cast with ClassCastException rather than reading as
                                        // missing.
                                        val selectAndStartLoader = ViewFinder.findChild(R.id.select_and_start_loader, rootView) as ProgressBar?
                                        if (selectAndStartLoader != null) {
                                            val btnUploadChooseFile = ViewFinder.findChild(R.id.upload_choose_file, rootView) as MaterialButton?
                                            if (btnUploadChooseFile != null) {
                                                val textView = ViewFinder.findChild(R.id.upload_title, rootView) as TextView?
                                                if (textView != null) {
                                                    // The binding takes the root plus nine of the eleven
                                                    // looked-up views, in the order image_container,
                                                    // image_placeholder, image_placeholder_icon,
                                                    // overlay, open_camera, select_and_start,
                                                    // select_and_start_loader, upload_choose_file,
                                                    // upload_title.
                                                    return FragmentMaterialImageBinding(rootView as CoordinatorLayout, locationName, imageFileFormat, typeIconUrl, imageOrientation, btnChoosePhoto, selectAndStart, selectAndStartLoader, btnUploadChooseFile, textView)
                                                }
                                                // Each failure branch names the ID whose lookup came
                                                // back null, and getResourceName gives the full
                                                // package:type/entry name, so the message identifies
                                                // the exact view.
                                                val missingId = rootView.resources.getResourceName(R.id.upload_title)
                                                throw NullPointerException("Missing required view with ID: ".plus(missingId))
                                            }
                                            val missingId = rootView.resources.getResourceName(R.id.upload_choose_file)
                                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                                        }
                                        val missingId = rootView.resources.getResourceName(R.id.select_and_start_loader)
                                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                                    }
                                    val missingId = rootView.resources.getResourceName(R.id.select_and_start)
                                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                                }
                                val missingId = rootView.resources.getResourceName(R.id.or_column)
                                throw NullPointerException("Missing required view with ID: ".plus(missingId))
                            }
                            val missingId = rootView.resources.getResourceName(R.id.open_camera)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        }
                        val missingId = rootView.resources.getResourceName(R.id.overlay)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                    val missingId = rootView.resources.getResourceName(R.id.image_placeholder_icon)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val missingId = rootView.resources.getResourceName(R.id.image_placeholder)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val missingId = rootView.resources.getResourceName(R.id.image_container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val missingId = rootView.resources.getResourceName(R.id.actionbar)
        // Reached only when actionbar, the outermost check, is absent; a root lacking both
        // actionbar and overlay reports actionbar, since the later IDs are never looked up.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        @JvmField
        val BINDER = MaterialImageBinder()
    }
}
