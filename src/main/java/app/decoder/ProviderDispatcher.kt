/*
 * Runs one of 29 numbered handlers, chosen by kind, when invoked with no arguments; any other kind
 * falls through to provideElse. Each handler casts arg to the type it expects and either returns a
 * value or performs a side effect and returns Unit. kind 0 decodes a GIF into a DecodeResult. The
 * other handlers look up parent fragments, call view model methods, read page flags, build
 * serializer descriptors or list class-path roots. kind and arg must be paired: a mismatched arg
 * fails its cast with ClassCastException.
 */
package app.decoder

import actions.DescriptorBuilder
import app.mireria.MireRiaAdapter
import android.graphics.Bitmap
import android.graphics.Movie
import android.graphics.Picture
import androidx.camera.camera2.internal.D_2
import androidx.camera.core.impl.utils.executor.g_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.ViewModelStoreOwner as p0_2
import androidx.lifecycle.viewModelScope
import animation.AnimationListener
import nu.veldezo.eventapp.EventApplication as BaseApplication
import bitmap.isHardware
import java.util.List as ArrayListBuilder
import callables.InvokerFunction
import coil3.gif.PixelOpacity
import core.ParticipantRepository
import coil3.asImage
import coil3.getExtra
import coil3.decode.DecodeResult
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.PolymorphicSerializer
import descriptors.SerialKinds
import device.DeviceInfo
import filters.EntryFilter
import kotlin.Function0 as Provider
import helpers.hashCodeOf
import coil3.request.ImageRequest as ImageRequestConfig
import imaging.ImageViewTarget
import invocation.Invoker
import java.io.File
import java.net.URI
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import paths.toPath
import resources.ClassLoaderFileSystem
import resources.openZip
import tracking.GpsTrackingController
import app.helpers.SharedHelpers
import app.util3.AppUtils
import androidx.core.os.bundleOf

/**
 * Runs one of several small actions on [arg], chosen by [kind].
 */
class ProviderDispatcher(
    private val kind: Int,
    private val arg: Any?
) : Provider<Any?> {
    /**
     * Nothing runs until invoke is called, and every call repeats the work; invoking a kind 16
     * instance twice loads two pages.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> provide0()
            1 -> provide1()
            2 -> provide2()
            3 -> provide3()
            4 -> provide4()
            5 -> provide5()
            6 -> provide6()
            7 -> provide7()
            8 -> provide8()
            9 -> provide9()
            10 -> provide10()
            11 -> provide11()
            12 -> provide12()
            13 -> provide13()
            14 -> provide14()
            15 -> provide15()
            16 -> provide16()
            17 -> provide17()
            18 -> provide18()
            19 -> provide19()
            20 -> provide20()
            21 -> provide21()
            22 -> provide22()
            23 -> provide23()
            24 -> provide24()
            25 -> provide25()
            26 -> provide26()
            27 -> provide27()
            28 -> provide28()
            else -> provideElse()
        }
    }

    /**
     * arg must be a Pair2 that carries both the image source and the request options used below.
     */
    private fun provide0(): Any {
        val argPair = arg as Pair2
        val source = argPair.source
        val options = argPair.options
        val decodedSource = AppUtils.wrapIfZipArchive(source, true)
        // The source is closed right after Movie reads its stream; from then on only the decoded
        // movie is used.
        val movie = decodedSource.use { Movie.decodeStream(it.source().inputStream()) }
        // A null movie or a width or height of 0 or less is treated as a failed decode.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            throw IllegalStateException("Failed to decode GIF.")
        }

        // The branches are checked in order, so an opaque movie with the RGB_565 extra allowed
        // gets RGB_565 even when a hardware config was requested. Otherwise a hardware config is
        // replaced by ARGB_8888, and any other config is taken from the request.
        val config = if (movie.isOpaque && options.getExtra(ImageViewTarget.allowRgb565Key)) Bitmap.Config.RGB_565
            else if (ImageViewTarget.bitmapConfig(options).isHardware()) Bitmap.Config.ARGB_8888
            else options.getExtra(ImageViewTarget.bitmapConfigKey)
        val drawable = GifDrawable(movie, config, options.scale)

        val repeatCount = options.getExtra(ImageRequest2.repeatCount)
        // -2 leaves the drawable's count unset. Any other value below -1 is rejected, so -5 throws
        // while -1, 0 and 3 are stored.
        if (repeatCount != -2) {
            if (repeatCount < -1) {
                throw IllegalArgumentException("Invalid repeatCount: $repeatCount")
            }
            drawable.repeatCount = repeatCount
        }

        val onStart = options.getExtra(ImageRequest2.onAnimationStart)
        val onEnd = options.getExtra(ImageRequest2.onAnimationEnd)
        if (onStart != null || onEnd != null) {
            // Both hooks go into one listener, and either of them may be null.
            drawable.listeners.add(AnimationListener(onStart, onEnd))
        }

        // An animated transformation is drawn over each frame; what it returns, recorded once,
        // gives the drawable's opacity. Without one the opacity stays unchanged.
        val transformation = options.getExtra(ImageRequest2.animatedTransformation)
        drawable.animatedTransformation = transformation
        drawable.pixelOpacity = if (transformation == null) PixelOpacity.UNCHANGED else {
            val picture = Picture()
            // The recording canvas matches the movie's size (a 200×100 GIF gets 200×100). The
            // transformation's return value becomes the opacity, and also ends the recording only
            // after that value is produced.
            transformation(picture.beginRecording(movie.width(), movie.height())).also { picture.endRecording() }
        }

        // The drawable starts not running.
        drawable.isRunning = false
        // The redraw is requested after isRunning and opacity are set, so the first draw sees the
        // final state.
        drawable.invalidateSelf()
        // GIF results are always reported as not sampled.
        return DecodeResult(drawable.asImage(), false)
    }

    private fun provide1(): Any {
        val invoker = arg as Invoker
        return InvokerFunction(1, invoker)
    }

    private fun provide2(): Any {
        val fragment = arg as FeaturedArticleFragment
        // requireParentFragment throws IllegalStateException when the fragment is not hosted
        // inside another fragment; kinds 3, 10, 11 and 12 do the same for their fragment types.
        return fragment.requireParentFragment()
    }

    private fun provide3(): Any {
        val fragment = arg as GeneralArticleFragment
        return fragment.requireParentFragment()
    }

    private fun provide4(): Any {
        // Only the cast is done, so the result is arg itself or a ClassCastException.
        return arg as ImageRequestConfig
    }

    private fun provide5(): Any {
        val sheet = arg as WeatherForecastBottomSheet
        // Kind 6 shows the same constant string for the alert sheet.
        SharedHelpers.showMessage(sheet, "https://developer.apple.com/weatherkit/data-source-attribution/")
        return Unit
    }

    private fun provide6(): Any {
        val fragment = arg as WeatherAlertDetailBottomSheet
        SharedHelpers.showMessage(fragment, "https://developer.apple.com/weatherkit/data-source-attribution/")
        return Unit
    }

    private fun provide7(): Any {
        val session = arg as D_2
        session.n = null
        return Unit
    }

    private fun provide8(): Any? {
        val owner = arg as p0_2
        return e0_2.k(owner)
    }

    private fun provide9(): Any {
        val fragment = arg as TracxPlusSubscribeFragment
        fragment.viewModel.onSubscribed()
        return Unit
    }

    private fun provide10(): Any {
        val fragment = arg as AnonymousProfileFragment
        return fragment.requireParentFragment()
    }

    private fun provide11(): Any {
        val fragment = arg as EventProfileFragment
        return fragment.requireParentFragment()
    }

    private fun provide12(): Any {
        val fragment = arg as GlobalProfileFragment
        return fragment.requireParentFragment()
    }

    private fun provide13(): Any {
        val fragment = arg as ProfileFragment
        // The refresh is launched in the view model's scope and not awaited, so Unit returns at
        // once and the work stops if that scope is cancelled.
        fragment.sharedViewModel.viewModelScope.launch { fragment.sharedViewModel.refreshProfile() }
        return Unit
    }

    private fun provide14(): Any {
        val service = arg as GpsTrackingService
        // Each call builds a new controller around the service; no instance is reused.
        return GpsTrackingController(service)
    }

    private fun provide15(): Any {
        val repository = arg as ParticipantRepository
        val dao = repository.daoProvider
        val saved = dao.productRepository
        return saved.value
    }

    private fun provide16(): Any {
        val fragment = arg as EventsFilterMapFragment
        fragment.viewModel.loadNextPage()
        return Unit
    }

    private fun provide17(): Any {
        val fragment = arg as ProfileSetupGpsFragment
        // The result is false when the fragment has no arguments or the key is missing. It reads
        // the flag written by the builders in kind 19, so a page built with true returns true
        // here; kinds 18, 20, 21 and 22 work the same way.
        return fragment.arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    private fun provide18(): Any {
        val fragment = arg as ProfileSetupLiveTrackingFragment
        return fragment.arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    private fun provide19(): Any {
        // The cast checks only that arg is a MutableList, since the element type is erased at
        // runtime.
        val addTo = arg as MutableList<Any>
        // Entries are added in this order: live tracking first, then GPS.
        // Each entry is the page's newInstance: it builds the page with its last-page flag.
        addTo.add({ isLastPage: Boolean -> ProfileSetupLiveTrackingFragment().apply { arguments = bundleOf("extra_is_last_page" to isLastPage) } })
        addTo.add({ isLastPage: Boolean -> ProfileSetupGpsFragment().apply { arguments = bundleOf("extra_is_last_page" to isLastPage) } })
        return Unit
    }

    private fun provide20(): Any {
        val fragment = arg as ProfileSetupPrivacyFragment
        return fragment.arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    private fun provide21(): Any {
        val fragment = arg as ProfileSetupRoleFragment
        return fragment.arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    private fun provide22(): Any {
        val fragment = arg as ProfileSetupStartNumberFragment
        return fragment.arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    private fun provide23(): Any {
        val polymorphic = arg as Polymorphic
        val descriptor = g_2.i(
            "kotlinx.serialization.Polymorphic",
            SerialKinds.openKind,
            arrayOf<Descriptor>(),
            DescriptorBuilder(25, polymorphic)
        )
        // The result pairs the descriptor built above with polymorphic.baseClass.
        return ContextualDescriptor(descriptor, polymorphic.baseClass)
    }

    private fun provide24(): Any {
        val fragment = arg as EventsListFragment
        val viewModel = fragment.viewModel
        val url = viewModel.pagination?.links?.next
        // More items load only when pagination, its links and the next link are all non-null; a
        // null at any step skips the call.
        if (url != null) {
            viewModel.loadMore()
        }
        return Unit
    }

    private fun provide25(): Any {
        val polymorphicSerializer = arg as PolymorphicSerializer
        return hashCodeOf(polymorphicSerializer, polymorphicSerializer.typeParameters)
    }

    private fun provide26(): Any {
        val adapter = arg as MireRiaAdapter
        // Each invoke triggers one refresh on the adapter's handler.
        adapter.handler.refresh()
        return Unit
    }

    private fun provide27(): Any {
        val fileSystem = arg as ClassLoaderFileSystem
        val loader = fileSystem.classLoader
        val systemFileSystem = fileSystem.systemFileSystem

        // Directory roots come from the loader's resources for the empty name. Only file: URLs are
        // kept, each paired with the system file system.
        val systemClassLoaderPathUrls =
            loader.getResources("").toList()
                .mapNotNull { url ->
                    if (url.protocol != "file") {
                        return@mapNotNull null
                    }
                    systemFileSystem to File(url.toURI()).toPath()
                }

        // Jar roots are found through each jar's manifest, so a jar without META-INF/MANIFEST.MF
        // is not listed.
        val systemClassLoaderJarUrls =
            loader.getResources("META-INF/MANIFEST.MF").toList()
                .mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) {
                        // Ignore non-file URLs.
                        return@mapNotNull null
                    }
                    // For "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF", the substring from index 4
                    // up to "!" is "file:/lib/a.jar", which becomes the jar's local path.
                    val startIndex = "jar:".length
                    val endIndex = urlString.indexOf("!")
                    if (endIndex == -1) {
                        // Ignore malformed JAR path.
                        return@mapNotNull null
                    }
                    val jarPath = File(URI.create(urlString.substring(startIndex, endIndex))).toPath()
                    // Each jar is opened as a zip file system over the system file system and
                    // paired with the class-loader root path.
                    openZip(jarPath, systemFileSystem, EntryFilter(27)) to ClassLoaderFileSystem.root
                }

        // Directory roots come before jar roots, each group in the order the loader returned them.
        return systemClassLoaderPathUrls + systemClassLoaderJarUrls
    }

    private fun provide28(): Any? {
        val context = arg as BaseApplication
        // Device info is read from the application context, not from the application object
        // itself.
        return DeviceInfo.from(context.applicationContext)
    }

    private fun provideElse(): Any {
        val array = arg as Array<*>
        // This branch runs for every kind outside 0 to 28, negatives included, and fails its cast
        // unless arg is an array.
        return array.iterator()
    }
}
