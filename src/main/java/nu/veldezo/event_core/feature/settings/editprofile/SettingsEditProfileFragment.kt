/*
 * Runs the profile-editing settings screen: a list backed by a SettingsAdapter, a back button and
 * a progress bar, with a view model taken from a navigation back-stack entry and a MainViewModel
 * shared with the activity. Four activity-result launchers are registered when the fragment is
 * built, and each hands its result to a SettingsEditProfileActionHandler made with a different
 * index. launchCrop sends an image to CropImageActivity through cropLauncher. onViewCreated sets
 * up insets, clicks and the adapter, then observes the profile and the loading state for as long
 * as the view lives.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import com.canhub.cropper.CropImageOptions as g_2
import app.settings.sync.SettingsAdapter
import analytics.AnalyticsParams
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.d0_2
import androidx.lifecycle.ViewModelLazy
import app.dispatch2.ViewClickListener
import com.canhub.cropper.CropImageActivity
import app.crop.*
import app.editprofile.ui.AvatarTempUriProvider
import app.editprofile.ui.FragmentObserver
import app.editprofile.ui.FragmentStoreLambda
import app.editprofile.ui.LazyStoreLambda
import app.editprofile.ui.ObserverWrapper
import app.editprofile.ui.SettingsEditProfileCallback as SettingsEditProfileActionHandler
import app.editprofile.ui.SettingsEditProfileActionHandler as SettingsEditProfileCallback
import editprofile.ShopProductRepository
import app.util5.viewBinding
import app.dispatch.ViewModelFactory
import insets.InsetsListener
import app.main.MainViewModel
import navigation.lazyNavController
import app.event.binding.FragmentSettingsEditProfileBinding
import event.state.EventState
import client.plugin.AnalyticsEvent

class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment() {

    /**
     * Set again in each onViewCreated; reading it before the first view exists throws, which is
     * why listAdapter checks isInitialized.
     */
    lateinit var adapter: SettingsAdapter

    val binding: FragmentSettingsEditProfileBinding by viewBinding(
        FragmentSettingsEditProfileBinding::bind,
        SettingsEditProfileCallback(this, 1),
    )

    // View model scoped to the navigation back stack entry
    val viewModel: ShopProductRepository by run {
        // One lazy back-stack entry feeds the store, factory and extras producers, so all three
        // use the same entry, and it is only looked up when viewModel is first read.
        val backStackEntry = lazy(FragmentStoreLambda(this, 3))
        ViewModelLazy(
            ShopProductRepository::class,
            LazyStoreLambda(backStackEntry, 0),
            { ViewModelFactory(1, this, backStackEntry).invoke2() as androidx.lifecycle.ViewModelProvider.Factory },
            LazyStoreLambda(backStackEntry, 1),
        )
    }
    private val activityViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController(this)

    /**
     * Launchers must stay property initializers, because registering after the fragment has
     * reached STARTED throws.
     */
    val galleryLauncher = registerForActivityResult(d0_2<String, Any?>(3), SettingsEditProfileActionHandler(this, 1))

    val documentLauncher = registerForActivityResult(d0_2<Uri, Any?>(6), SettingsEditProfileActionHandler(this, 2))

    val cameraLauncher = registerForActivityResult(d0_2<String, Any?>(1), SettingsEditProfileActionHandler(this, 3))

    val cropLauncher = registerForActivityResult(d0_2<Intent, Any?>(4), SettingsEditProfileActionHandler(this, 4))

    /**
     * tempUri and cameraUri are separate lazies, and each one builds its own AvatarTempUriProvider
     * on its own first read.
     */
    val tempUri by lazy(AvatarTempUriProvider(this, 1))

    /** The file a new camera picture is written to, before it is cropped. */
    val cameraUri: Lazy<Uri> = lazy { AvatarTempUriProvider(this, 1).get() as Uri }

    /** The camera, writing into [cameraUri]. */
    val launcher get() = documentLauncher

    /** Asks for the camera permission before the camera opens. */
    val permissionLauncher get() = galleryLauncher

    /**
     * This is a plain alias for navController. Likewise, launcher returns documentLauncher and
     * permissionLauncher returns galleryLauncher, and none of them holds state of its own.
     */
    val navigator get() = navController

    /** The list's adapter while the view exists. */
    var listAdapter: SettingsAdapter?
        get() = if (::adapter.isInitialized) adapter else null
        set(value) {
            // Assigning null is ignored, so this property cannot clear the adapter; the getter
            // gives null only before the first onViewCreated.
            if (value != null) adapter = value
        }

    /**
     * Puts the source and the options into a Bundle, wraps it in the intent and starts it through
     * cropLauncher, whose result goes to the handler built with index 4. A null source is stored
     * as it is.
     */
    fun launchCrop(source: Uri?) {
        val options = g_2()
        options.R = false
        options.P = false
        options.Q = false
        options.n = 1
        options.o = 1
        options.m = true
        options.I = 90
        // requireContext throws when the fragment is not attached, so launchCrop may only be
        // called while the fragment is attached.
        val context = requireContext()
        options.b()

        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropLauncher.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so coming back to this screen from the back stack logs
        // the event again.
        viewModel.analytics.tracker.track(AnalyticsEvent("profile_settings_view", AnalyticsParams()))

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SettingsEditProfileActionHandler(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView, InsetsListener(5))

        binding.buttonBack.setOnClickListener(ViewClickListener(1, this))

        binding.progressToolbar.indeterminateTintList = EventState.getEventColorStateList()

        // A new adapter is made for each view. It is set before the observers below are
        // registered, so listAdapter is non-null whenever they run.
        adapter = SettingsAdapter(SettingsEditProfileCallback(this, 0), null)
        binding.recyclerView.adapter = adapter

        // Because the owner is viewLifecycleOwner, these observers are removed when the view is
        // destroyed, and a recreated view does not pile up duplicates.
        activityViewModel.profile.observe(viewLifecycleOwner, FragmentObserver(0, this))

        viewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(SettingsEditProfileCallback(this, 2), 0))
    }
}
