/*
 * Runs the image upload screen. It applies a splash theme, plays an optional open transition and
 * passes the image type and id into the upload view model. It then places a Material or Veldezo
 * fragment, chosen by a theme attribute, into the container and observes four view model events
 * through ImageActivityCallback. imageType and imageId are set before the fragment is committed,
 * and each fragment gets the intent extras as its arguments.
 */
package nu.veldezo.sportid.image

import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.auth.BaseAuthActivity
import app.auth.LoginCustomization
import databinding.ActivityImageBinding
import inflate.BindingInflater
import app.image.ImageMessageBar
import app.image.ImagePickerHelper
import com.google.android.material.snackbar.Snackbar
import nu.veldezo.sportid.R
import nu.veldezo.sportid.SportIdDesign
import register.listeners.ObserverAdapter as FunctionObserver
import app.producer.StoreOwnerProvider
import app.image.ImageActivityCallback
import app.image.ImageActivityProvider
import app.image.ImageUploadViewModel as ImageViewModel

class ImageActivity : BaseAuthActivity() {

    /**
     * These values are lazy, so nothing is created until onCreate first reads them. NONE means no
     * locking, so they must be read from one thread only, as onCreate does.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE, BindingInflater(7, this))

    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(7, this))
    val firstProvided by lazy(ImageActivityProvider(this, 1))
    val secondProvided by lazy(ImageActivityProvider(this, 2))
    val type by lazy(ImageActivityProvider(this, 3))
    val id by lazy(ImageActivityProvider(this, 4))
    val customization by lazy(ImageActivityProvider(this, 5))

    /** The picture source dialog and its result launchers (the first value provided). */
    val cameraLazy: Lazy<ImagePickerHelper> = lazy(LazyThreadSafetyMode.NONE) { firstProvided as ImagePickerHelper }

    /** The message bar for upload errors (the second value provided). */
    val colorLazy: Lazy<ImageMessageBar> = lazy(LazyThreadSafetyMode.NONE) { ImageMessageBar(secondProvided as Snackbar) }

    val viewModel: ImageViewModel
        get() = viewModelLazy.value as ImageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val typedValue = TypedValue()
        // The splash theme comes from the appSplashTheme attribute when the current theme defines
        // it, and from Theme_App_Splash otherwise. setTheme runs before setContentView, so the
        // inflated views pick it up.
        if (theme.resolveAttribute(
                R.attr.appSplashTheme,
                typedValue,
                true
            )
        ) {
            setTheme(typedValue.resourceId)
        } else {
            setTheme(R.style.Theme_App_Splash)
        }

        setContentView((binding as ActivityImageBinding).root)

        // Animate open
        val transitionOrder = (customization as LoginCustomization).buttonColors
        // The array is used as the enter and exit animation resources only when it has exactly two
        // entries. Null, or any other size, keeps the default transition: for example, a one-item
        // array is ignored.
        if (transitionOrder != null && transitionOrder.size == 2) {
            overridePendingTransition(transitionOrder[0], transitionOrder[1])
        }

        // Set type and id
        viewModel.imageType = type as `ImageViewModel$Type`
        // id is accepted as any Number and widened with toLong, so an Int extra and a Long extra
        // give the same imageId.
        viewModel.imageId = (id as Number).toLong()

        // Show fragment
        val typedValue2 = TypedValue()
        // An unresolved attribute gives 0, so it falls through to VELDEZO like any value other
        // than 1.
        val designId = if (theme.resolveAttribute(
                R.attr.appDesign,
                typedValue2,
                true
            )
        ) {
            typedValue2.data
        } else {
            0
        }

        val designType = when (designId) {
            1 -> {
                SportIdDesign.MATERIAL
            }

            else -> {
                SportIdDesign.VELDEZO
            }
        }

        val fragment: Fragment = when (designType) {
            // Both newInstance functions turn null extras into Bundle.EMPTY, so the chosen
            // fragment always has an arguments bundle.
            SportIdDesign.MATERIAL -> MaterialImageFragment.newInstance(intent.extras)

            else -> VeldezoImageFragment.newInstance(intent.extras)
        }

        supportFragmentManager.commit {
            // replace runs on every onCreate, including after recreation, so any fragment already
            // in the container is swapped for this new one.
            replace(R.id.container, fragment)
        }

        // Observe ViewModel events
        viewModel.errorEvent.observe(this, FunctionObserver(ImageActivityCallback(this, 0), 13))
        viewModel.cropEvent.observe(this, FunctionObserver(ImageActivityCallback(this, 1), 13))
        viewModel.uploadEvent.observe(this, FunctionObserver(ImageActivityCallback(this, 2), 13))
        viewModel.permissionEvent.observe(this, FunctionObserver(ImageActivityCallback(this, 3), 13))
    }

    override fun onBackPressed() {
        // Back presses are ignored.
    }

    companion object {
        const val defaultIndex = 0
    }
}
