/*
 * Routes many unrelated callback interfaces through one object. Each override casts target to the
 * type it works on, converts its arguments and acts on that object, so a wrong target type fails
 * with ClassCastException only when the callback fires. Overrides shared by several callers
 * (fragment results, image handoff, window insets, completers) branch on type, and any value not
 * matched falls into an else branch with its own cast. No state is kept beyond the two constructor
 * values, so one instance can be invoked repeatedly. The branches that take locks synchronize on
 * objects owned by target or by SnapshotObservers, never on this instance.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.S_2
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import retrofit2.Converter
import coreview.OnApplyInsetsListener
import androidx.core.view.WindowInsetsCompat
import coroutines.CoroutineBuilders
import androidx.media3.extractor.FlacStreamMetadata
import seek.SeekTimestampConverter
import androidx.core.util.Consumer
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import handlers.SuccessCallback
import hooks.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import imagewriter.ImageWriterForwarder
import okio.Buffer
import java.nio.charset.Charset
import lambdas.FragmentCallback
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import mapview.MapMarkerHandler
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import mediacodec.ScoreProvider
import androidx.media3.common.util.Util
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.plus.compare.CompareFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.sportid.register.RegisterActivity
import snapshots.SnapshotObservers
import subtitle.TimedCues
import surface.SettableFuture
import surface.SurfaceOutputImpl
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.m_2
import androidx.constraintlayout.compose.m_2 as LayoutScale
import timeline.TimelineRefreshCoroutine
import transform.TransformResult
import transform.Transformer

/**
 * Shared callback implementation; [type] selects the behaviour where one interface is used
 * by several callers, and [target] is cast to whatever the chosen callback works on.
 */
class DelegatingCallback(val type: Int, val target: Any) :
    FragmentResultListener,
    OnApplyInsetsListener,
    SeekTimestampConverter,
    Converter<Any?, Any?>,
    ActivityResultCallback<Any?>,
    Consumer<Any?>,
    Resolver<Any?>,
    OnRefreshListener,
    com.google.common.base.m_2,
    OnSuccessListener<Any?>,
    OnInfoWindowClickListener,
    Callback,
    ScoreProvider,
    Q_2 {

    /**
     * Converts microseconds to a sample index as timeUs * sampleRate / 1,000,000, then clamps it
     * into 0..totalSamples-1, so a seek past either end lands on the first or last sample. For
     * example, at 44,100 Hz, 2,000,000 µs gives 88,200; with 50,000 total samples that is clamped
     * to 49,999.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        return Util.constrainValue((timeUs * metadata.sampleRate) / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Both casts run before the call, so a wrong target or an argument that is not TimedCues fails
     * before anything reaches target.a.
     */
    override fun accept(o: Any?) {
        this.target as com.google.common.collect.C_2
        o as TimedCues
        target.a(o)
    }

    override fun apply_2(o: Any?): Any? {
        this.target as Transformer
        return o as TransformResult
    }

    /**
     * A codec scores 1 only when its MIME type equals either the format's sample MIME type or the
     * alternative type MediaCodecUtil derives for it, and it also reports the format as supported.
     * Every other codec scores 0, so a codec with a matching type that rejects the format ranks
     * the same as one of an unrelated type.
     */
    override fun getScore(o: Any?): Int {
        val format = this.target as Format
        val codecInfo = o as MediaCodecInfo
        val mimeType = codecInfo.mimeType
        return if (mimeType != format.sampleMimeType && mimeType != MediaCodecUtil.getAlternativeCodecMimeType(format)) 0 else if (codecInfo.isFormatSupported(format)) 1 else 0
    }

    /**
     * Only a result code of -1 (Activity.RESULT_OK) is forwarded; any other code leaves the
     * activity open and untouched.
     */
    override fun onActivityResult(o: Any?) {
        val activity = this.target as RegisterActivity
        val result = o as ActivityResult
        if (result.resultCode == -1) {
            val intent = Intent()
            val data = result.data
            // Only the email extra is copied into the new Intent, so no other returned keys reach
            // the caller; when the result carries no data, the extra is put as null.
            intent.putExtra("extra_email", data?.getStringExtra("extra_email"))
            // setResult runs before finish so that the result is delivered along with the closing
            // activity.
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    /**
     * The request key and bundle are ignored; only type decides the reaction.
     */
    override fun onFragmentResult(str: String, bundle: Bundle) {
        when (type) {
            0 -> {
                this.target as ScreenSlideShareResultEventFragment
                // postValue lets this run off the main thread; observers see true on the next
                // main-thread dispatch.
                target.viewModel.shareRequested.postValue(true)
            }

            else -> {
                this.target as ScreenSlideShareResultSelfieFragment
                // Nothing happens until a participant has been loaded and the map is ready; the
                // snapshot is requested only when both are non-null.
                val participant = (target.viewModelLazy.value as ParticipantCheckViewModel).participant.value as Participant?
                if (participant != null) {
                    val map = target.map
                    if (map != null) {
                        val callback = FragmentCallback(13, target, participant)
                        // Requests a snapshot of the map (the map's own call goes through its binder
                        // delegate).
                        try {
                            map.snapshot(callback)
                        } catch (e: RemoteException) {
                            // The checked RemoteException is rethrown as the unchecked
                            // RuntimeRemoteException, so the failure surfaces to the caller as a
                            // runtime exception.
                            throw RuntimeRemoteException(e)
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(o: Any?) {
        (target as SuccessCallback).invoke(o)
    }

    /**
     * Every info-window click is forwarded with its marker; onMarkerClick alone decides what
     * happens.
     */
    override fun onInfoWindowClick(marker: Marker) {
        (target as MapMarkerHandler).onMarkerClick.invoke(marker)
    }

    // Treats an empty or "{}" body as no content; any other body is re-wrapped for the delegate.
    override fun convert(o: Any?): Any? {
        this.target as Converter<ResponseBody, Any?>
        val responseBody = o as ResponseBody
        // string() reads the whole body and closes it, so the original cannot be passed on; the
        // rest of the method rebuilds an equivalent body from this text.
        val bodyString = responseBody.string()
        // A whitespace-only body is not empty and trims to "" rather than "{}", so it is still
        // re-wrapped and passed to the delegate.
        if (bodyString.isEmpty() || bodyString.trim() == "{}") {
            return null
        }
        // If the declared type has no charset, "; charset=utf-8" is appended and UTF-8 is used;
        // for example, "application/json" becomes "application/json; charset=utf-8". A declared
        // charset is kept and used for encoding. With no content type, UTF-8 is used and a null
        // type is passed on.
        var contentType = responseBody.contentType()
        var charset: Charset = Charsets.UTF_8
        if (contentType != null) {
            val resolvedCharset = contentType.charset(null)
            if (resolvedCharset == null) {
                contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
            } else {
                charset = resolvedCharset
            }
        }
        val buffer = Buffer()
        val length = bodyString.length
        if (length < 0) {
            throw IllegalArgumentException("endIndex < beginIndex: $length < 0")
        }
        if (length > bodyString.length) {
            throw IllegalArgumentException("endIndex > string.length: $length > ${bodyString.length}")
        }
        // UTF-8 text is written directly; any other charset re-encodes the string first, so the
        // new bytes match the charset the body advertises.
        if (charset == Charsets.UTF_8) {
            buffer.writeUtf8(bodyString, 0, length)
        } else {
            val bytes = bodyString.substring(0, length).toByteArray(charset)
            buffer.write(bytes, 0, bytes.size)
        }
        // The length given is the buffer size in bytes, which differs from the character count for
        // non-ASCII text.
        return target.convert(buffer.asResponseBody(contentType, buffer.size))
    }

    /**
     * For type 26, c is incremented while holding a's monitor, and j is then called with the image
     * outside that block.
     */
    override fun h(image: S_2) {
        when (type) {
            26 -> {
                this.target as androidx.camera.core.I_2
                synchronized(target.a) { target.c++ }
                target.j(image)
            }

            else -> {
                this.target as ImageWriterForwarder
                // The closed check and the queueing happen under one hold of target.lock, so no
                // other holder of that lock can change closed between them.
                synchronized(target.lock) {
                    if (!target.closed) {
                        val imageProxy = image.i()
                        if (imageProxy != null) {
                            // If either lookup returns null, the image is dropped without any
                            // error.
                            val g = imageProxy.g()
                            g?.let { img ->
                                if (target.overrideTimestamp && target.timestamp != -1L) {
                                    img.timestamp = target.timestamp
                                }
                                target.imageWriter.queueInputImage(img)
                            }
                        } else Unit
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        (target as TimelineFragment).timelineViewModel.apply {
            // Launching in viewModelScope ties the refresh to the view model, so it is cancelled
            // when the view model is cleared, not when the fragment's view is destroyed.
            viewModelScope.launch(block = TimelineRefreshCoroutine(this, null, 0))
        }
    }

    fun dispose() {
        val coroutine = this.target as Function2<*, *, *>
        // The read and the reassignment happen under SnapshotObservers.lock as one step for other
        // code holding that lock. The field is replaced with a new value rather than modified in
        // place.
        synchronized(SnapshotObservers.lock) {
            SnapshotObservers.applyObservers = SnapshotObservers.applyObservers - coroutine
        }
    }

    fun scale(mid: Float): Float {
        return (target as androidx.constraintlayout.compose.m_2).k.a() * mid
    }

    /**
     * Each branch positions one view of its target fragment. The insets are returned unchanged, so
     * views further down the hierarchy still receive them.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (type) {
            2 -> {
                this.target as ShareResultFragment
                // Margins copy the insets one for one; for example, a 24 px top inset gives a 24
                // px top margin. Reassigning layoutParams makes the view request a new layout,
                // which editing the object alone would not.
                val insets = windowInsets.getInsets(519)
                target.binding.content.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = insets.left
                        rightMargin = insets.right
                        topMargin = insets.top
                        bottomMargin = insets.bottom
                        layoutParams = this
                    }
                }
            }

            3 -> {
                this.target as FollowPinCodeFragment
                val insets = windowInsets.getInsets(519)
                target.binding.frame.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = insets.left
                        rightMargin = insets.right
                        topMargin = insets.top
                        bottomMargin = insets.bottom
                        layoutParams = this
                    }
                }
            }

            // Types 4 and 7 leave the bottom margin as it was, so those containers are not pushed
            // up by the bottom inset.
            4 -> {
                this.target as ShortcutListFragment
                val insets = windowInsets.getInsets(519)
                target.binding.listDetailContainer.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = insets.left
                        rightMargin = insets.right
                        topMargin = insets.top
                        layoutParams = this
                    }
                }
            }

            7 -> {
                this.target as CompareFragment
                val insets = windowInsets.getInsets(519)
                target.binding.container.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = insets.left
                        rightMargin = insets.right
                        topMargin = insets.top
                        layoutParams = this
                    }
                }
            }

            // Type 17 uses a different inset mask from the other branches and pads the listened
            // view itself instead of setting margins. Its bottom padding adds the player controls
            // height, so a 48 px inset with 56 px controls gives 104 px.
            17 -> {
                this.target as RaceReplayFragment
                val insets = windowInsets.getInsets(647)
                val height = target.resources
                    .getDimensionPixelSize(R.dimen.player_controls_height)
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom + height)
            }

            else -> {
                // Every unmatched type, not only the timetable's, reaches this branch and casts
                // target to TimetableFragment. The top margin is the top inset plus the table
                // header height: 24 px plus 56 px gives 80 px. The other margins are untouched.
                this.target as TimetableFragment
                val insets = windowInsets.getInsets(519)
                target.binding.header.apply {
                    val layoutParams1 = (layoutParams as ViewGroup.MarginLayoutParams)
                    val offset = insets.top
                    val additional =
                        target.resources.getDimensionPixelSize(R.dimen.table_header_height)
                    layoutParams1.topMargin = offset + additional
                    layoutParams = layoutParams1
                }
            }
        }
        return windowInsets
    }

    /**
     * The completer is stored on the target so that the target can settle the future later; the
     * returned string only labels the future. Type 10 expects a SettableFuture, and every other
     * type casts target to SurfaceOutputImpl.
     */
    override fun attachCompleter(completer: Completer<Any?>): Any? {
        return when (type) {
            10 -> {
                this.target as SettableFuture
                target.completer = completer
                "SettableFuture hashCode: ${target.hashCode()}"
            }

            else -> {
                (target as SurfaceOutputImpl).closeFutureCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
        }
    }
}
