/*
 * One callback object that serves several interfaces, with osLevel choosing a variant where it
 * matters. The companion wraps platform lookups for font weight adjustment, consumed insets and
 * the autofill manager. accept shuts down the given executor, setTracking writes the reporting
 * flag under crash guarding, onMapClick ignores clicks, and isSupported always returns false.
 */
package app.viewholder

import android.content.res.Configuration
import android.view.WindowInsets
import android.view.autofill.AutofillManager
import app.ads.SearchState
import com.google.android.gms.maps.model.LatLng
import consumers.ObjectConsumer
import features.FeatureCheck
import java.lang.reflect.Constructor
import java.util.concurrent.ExecutorService
import com.google.android.gms.maps.GoogleMap.OnMapClickListener as MapClickListener
import media.ImageService
import safety.CrashShield
import services.ReportingState
import toggles.ToggleListener

class PlatformCompat(val osLevel: Int) : MapClickListener, SearchState, ObjectConsumer, ToggleListener, FeatureCheck {
    companion object {
        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration): Int = configuration.fontWeightAdjustment
        @JvmStatic
        fun consumedInsets(): WindowInsets = WindowInsets.CONSUMED
        @JvmStatic
        fun autofillManagerClass(): Class<*> = AutofillManager::class.java
        @JvmStatic
        fun toAutofillManager(obj: Any?): AutofillManager = obj as AutofillManager
    }

    // Loads the optional decoder extractors through reflection.
    fun getExtractorConstructor(): Constructor<*>? {
        return when (osLevel) {
            // For 14, the FLAC extractor is returned only when its native library says it is
            // available; its constructor takes one int.
            14 -> {
                // Comparing with true makes a null or non-Boolean result count as unavailable.
                val isFlacLibraryAvailable = true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null)
                if (isFlacLibraryAvailable) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(ImageService::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            }
            else -> {
                // Any other osLevel looks up the MIDI extractor's no-argument constructor; a
                // missing class throws instead of returning null.
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(ImageService::class.java)
                    .getConstructor()
            }
        }
    }

    /**
     * shutdown stops new tasks but lets queued ones finish.
     */
    override fun accept(obj: Any?) {
        (obj as ExecutorService).shutdown()
    }

    override fun onMapClick(latLng: LatLng) {
    }

    override fun setTracking(enabled: Boolean) {
        if (enabled) {
            // While CrashShield marks ReportingState as crashing, the flag is left unchanged, and
            // a throw while setting it goes to CrashShield instead of escaping.
            if (!CrashShield.isObjectCrashing(ReportingState::class.java)) {
                try {
                    ReportingState.active.set(true)
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ReportingState::class.java, e)
                }
            }
        } else {
            if (!CrashShield.isObjectCrashing(ReportingState::class.java)) {
                try {
                    ReportingState.active.set(false)
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ReportingState::class.java, e)
                }
            }
        }
    }

    override fun isSupported(): Boolean {
        return false
    }
}
