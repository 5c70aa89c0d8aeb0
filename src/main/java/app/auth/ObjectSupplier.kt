/*
 * Computes one of many unrelated values from a single target, with the integer id choosing the
 * branch. Each branch casts target to the type it expects, so a caller must pair every id with a
 * matching target or invoke throws ClassCastException. Branches either return a value, such as a
 * parent fragment, a URI, route points, login colours or an image cache, or run a side effect and
 * return Unit. Ids 29 and above, and negative ids, fall through to PendingLayout.compute().
 */
package app.auth

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.datastore.preferences.protobuf.y0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.action.ActionHolder
import app.image.ImagePickerHelper as AvatarPhotoHelper
import app.auth.BaseAuthActivity
import app.context.ContextHolder
import app.dao.SportIdDaoImpl
import app.dialog.ActionDialog
import app.geojson.LineString
import app.image.ImageLoaderSetup
import app.image.cache.WeakImageCache
import app.image.memory.ImageMemoryCache
import app.image.strong.StrongImageCache
import app.layout.PendingLayout
import app.list.ScrollState
import app.listener.SlidingPanel
import app.util5.AppUtils
import app.replay.ReplayFragmentAction
import app.replay.list.ReplayCompareAdapter
import app.replay.navigateToCompareWithScreen
import app.screen.ScreenViewModel
import app.sportid.SportIdSettings
import state.StateHolder
import com.google.android.gms.internal.measurement.N1
import app.listener.SlidingPanel.Companion as w1_2
import com.google.android.gms.maps.model.LatLng
import java.io.File
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment
import nu.veldezo.sportid.data.db.SportIdDatabase_Impl
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.login.MaterialLoginFragment
import nu.veldezo.sportid.login.VeldezoLoginFragment
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment

class ObjectSupplier(@JvmField val id: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        // Resets the panel, shows its title text, collapses it, tints its icon with a resolved
        // theme colour and turns on auto-dismiss, then returns the panel itself.
        0 -> {
            val activity = target as BaseAuthActivity
            val view = activity.findViewById<View>(android.R.id.content)
            val slidingPanel: SlidingPanel = w1_2.G(view as ViewGroup)
            slidingPanel.reset()
            val str = slidingPanel.view.context.getString(2132017595)
            val binding = slidingPanel.binding
            val titleView = binding.title as TextView
            titleView.visibility = View.VISIBLE
            titleView.text = str
            slidingPanel.onPanelCollapsed()
            val color = AppUtils.resolveColor(activity, 2130968890)
            (binding.icon as ImageView).setColorFilter(color)
            slidingPanel.autoDismiss = true
            slidingPanel
        }

        1 -> {
            N1.r(2131361940, (target as OnboardingCreateProfileFragment).navController)
            Unit
        }

        2 -> SportIdDaoImpl(target as SportIdDatabase_Impl)

        3 -> {
            // Creates the lazily held config before handing out the fixed client key
            (target as SportIdSettings).config
            "medio_maraton_valencia"
        }

        // requireParentFragment throws IllegalStateException when the fragment is not nested in
        // another fragment; ids 5, 12 and 13 behave the same way.
        4 -> (target as ParticipantDetailBeforeFragment).requireParentFragment()

        5 -> (target as ParticipantDetailDuringFragment).requireParentFragment()

        6 -> {
            val helper = target as AvatarPhotoHelper
            // The file lives in the activity's cache directory, while the authority is built from
            // the application context, e.g. package "a.b" gives "a.b.fileprovider". getUriForFile
            // throws IllegalArgumentException unless a provider with that authority covers the
            // cache path.
            val file = File(helper.activity.cacheDir, "avatar_temp")
            val context = ContextHolder.context
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }

        // Only the first feature's geometry is used, and it must be a LineString. A null route,
        // features list or geometry, or an empty feature list, yields an empty list.
        7 -> (target as Race).route?.features?.firstOrNull()?.geometry?.let { geometry ->
            (geometry as LineString).coordinates.map { LatLng(it.latitude, it.longitude) }
        } ?: emptyList<LatLng>()

        // A missing extra falls back to LoginCustomization(null, null), meaning no custom colours.
        // Ids 9, 10 and 15 to 19 apply the same fallback to fragment arguments, where
        // requireArguments throws if no arguments were set.
        8 -> (target as LoginActivity).intent
            .getParcelableExtra<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        9 -> (target as MaterialLoginFragment).requireArguments()
            .getParcelable<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        10 -> (target as VeldezoLoginFragment).requireArguments()
            .getParcelable<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        // Runs the action only for its side effect.
        11 -> {
            (target as ActionHolder).action()
            Unit
        }

        12 -> (target as ScreenSlideShareResultEventFragment).requireParentFragment()

        13 -> (target as ScreenSlideShareResultSelfieFragment).requireParentFragment()

        14 -> target as String

        15 -> (target as MaterialChangePasswordFragment).requireArguments()
            .getParcelable<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        16 -> (target as VeldezoChangePasswordFragment).requireArguments()
            .getParcelable<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        17 -> (target as ForgotPasswordActivity).intent
            .getParcelableExtra<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        18 -> (target as MaterialForgotPasswordFragment).requireArguments()
            .getParcelable<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        19 -> (target as VeldezoForgotPasswordFragment).requireArguments()
            .getParcelable<LoginCustomization>("extra_customization")
            ?: LoginCustomization(null, null)

        20 -> target

        // Index of the last visible item, or null when none is visible.
        21 -> (target as ScrollState).layoutInfo.visibleItems.lastOrNull()?.index

        22 -> listOf(target as Pair<*, *>)

        // Sizes the strong cache as a share of the app heap. The normal share is 0.2 and low-RAM
        // devices get 0.15; if the service lookup throws, the default is kept.
        23 -> {
            val context = (target as ImageLoaderSetup).context
            // Share of the app's memory class used for the image cache
            var percent = 0.2
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                if (manager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            // Guards the rule that the share must be a fraction between 0 and 1.
            if (!(0.0 <= percent && percent <= 1.0)) {
                throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
            }
            // The same weak cache instance goes into both the strong cache and the returned
            // ImageMemoryCache.
            val weakCache = WeakImageCache(12)
            var memoryClassMb = 256
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                // Apps with the large-heap flag use largeMemoryClass. Both values are in
                // megabytes, with a fallback of 256 if the lookup throws.
                memoryClassMb = if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
            } catch (e: Exception) {
            }
            // Megabytes become bytes and the result is truncated. For example, 0.2 × 256 × 1048576
            // = 53687091.2, giving 53687091 bytes; low-RAM with 128 MB gives 0.15 × 134217728 =
            // 20132659 bytes.
            val strongCache = StrongImageCache((percent * (memoryClassMb * 1048576L)).toLong(), weakCache)
            ImageMemoryCache(strongCache, weakCache)
        }

        24 -> {
            (target as ActionDialog).callback?.invoke()
            Unit
        }

        25 -> StateHolder.resolve(target as StateHolder)

        26 -> {
            val fragment = target as RaceReplayFragment
            // Feeds the view model's participants to the adapter, navigates through the fragment's
            // method reference and uses a ReplayFragmentAction with id 2.
            ReplayCompareAdapter(
                fragment.getViewModel().participants,
                fragment::navigateToCompareWithScreen,
                ReplayFragmentAction(fragment, 2),
            )
        }

        27 -> y0_2.q(target as Fragment)

        28 -> {
            val viewModel = target as ScreenViewModel
            // reload runs in viewModelScope, so it is cancelled when the view model is cleared;
            // invoke returns Unit without waiting for it.
            viewModel.viewModelScope.launch { viewModel.reload() }
            Unit
        }

        else -> (target as PendingLayout).compute()
    }
}
