package app.producer

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.image.ImageUploadViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Where the image screens keep their view model: 7 gives the image activity's own view model; 8
 * and 9 (the Material and Veldezo image fragments) give the store owner they share it with, their
 * activity.
 */
class StoreOwnerProvider(private val kind: Int, private val target: Any) : () -> Any {

    override fun invoke(): Any = if (kind == 7) (target as ComponentActivity).getViewModel<ImageUploadViewModel>() else provide()

    fun provide(): Any = (target as Fragment).requireActivity()
}
