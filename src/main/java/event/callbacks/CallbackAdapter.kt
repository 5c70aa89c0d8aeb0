/*
 * Routes many unrelated callbacks through one class. Each instance carries a kind code and a
 * payload object, and each interface method casts payload to the type its branch expects,
 * switching on kind where one method serves several roles. The storage task reads, prunes or
 * clears the event and dropped-event tables inside SQLite transactions. invoke either forwards
 * player events to listeners or adds them to playback stats, and the insets handler applies window
 * insets as margins on a settings fragment's container. The creator must pair kind and payload
 * correctly, because a mismatch only shows up as a ClassCastException at the cast.
 */
package event.callbacks

import analytics.EventTiming
import analytics.PlaybackStatsTracker
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.S_2
import capture.ImageCaptureController
import clientmetrics.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.maps.model.LatLng
import decoder.DecoderStats
import app.util4.DispatchingLambda
import functions.FunctionAdapter
import futures.Completer
import futures.CompleterResolver
import androidx.core.graphics.Insets
import handlers.CursorHandler
import imagecapture.ProcessingRequest
import imagecapture.RequestErrorRunnable
import insets.OnApplyInsetsListener
import androidx.core.view.WindowInsetsCompat
import listeners.ListenerEvent
import com.google.android.gms.maps.GoogleMap.OnMapClickListener as MapClickListener
import messaging.TrackingData
import messaging.ValueHolder
import messaging.WakeLockHelper
import metadata.MetadataEntries
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import persistence.SqlEventStore
import player.MediaDetails
import player.PlayerComponent
import player.PlayerListener
import player.TrackSelections
import request.RequestCompleteListener
import result.ActivityOutcome
import result.OutcomeCallback
import scheduling.UploadScheduler
import seeker.TimestampConverter
import stream.StreamMetadata
import synchronization.StorageTask
import tasks.PendingTask
import tasks.TaskCompleteListener
import text.TrackGroupList
import transport.TransportContext
import upload.MetricsUploader
import util.MathUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture

/**
 * An instance serves one role at a time: methods that switch on kind read payload as the type of
 * the chosen branch, and methods without a switch assume a single payload type.
 */
class CallbackAdapter(val kind: Int, val payload: Any?) : TimestampConverter, OnApplyInsetsListener, StorageTask,
    TaskCompleteListener, ListenerEvent, OutcomeCallback, MapClickListener, CompleterResolver, Q_2 {

    /**
     * Takes kind last and forwards kind and payload to the primary constructor; eventTime is not
     * kept.
     */
    constructor(eventTime: EventTiming, payload: Any?, kind: Int) : this(kind, payload)

    /**
     * Converts a time in microseconds to a sample index, clamped to the valid range of the stream.
     */
    override fun toTargetTime(timeUs: Long): Long {
        val track = payload as StreamMetadata
        // The multiplication happens before the division, so precision is kept: with timeUs
        // 1,500,000 and sampleRate 48,000 the result is 72,000, and with totalSamples 50,000 it is
        // clamped to 49,999.
        return MathUtils.constrain(
            timeUs * track.sampleRate / 1000000L,
            0L,
            track.totalSamples - 1L
        )
    }

    /**
     * Publishes the participant shown in the bottom sheet as a map-click event, unless the
     * participant's race is in the OBSERVATION state.
     */
    override fun onMapClick(latLng: LatLng) {
        val fragment = payload as ParticipantDetailBottomSheetFragment
        val viewModel = fragment.viewModel

        // When no participant is loaded yet, the click is ignored.
        val participant = viewModel.participant.value as Participant?

        if (participant != null) {
            // If race is null, raceType is null too, which is not OBSERVATION, so the event still
            // fires.
            val raceType = participant.race?.state
            if (raceType != RaceState.OBSERVATION) {
                viewModel.mapClickEvent.setValue(participant)
            }
        }
    }

    /**
     * Expects payload to be a DispatchingLambda and result to be an ActivityOutcome, and passes
     * the outcome straight on.
     */
    override fun accept(result: Any) {
        payload.let {
            (it as DispatchingLambda).invoke(result as ActivityOutcome)
        }
    }

    override fun executeStorageTask(): Any? {
        when (kind) {
            // Builds a ClientMetrics from every row of log_event_dropped, with CursorHandler
            // reading the cursor into the counts map and the builder.
            2 -> {
                val storageHelper = payload as SqlEventStore
                val builder = ValueHolder(1, false).apply {
                    source = null
                    target = ArrayList<Any?>()
                    extra = null
                    namespace = ""
                }
                val counts = HashMap<Any?, Any?>()
                val database = storageHelper.getDatabase()
                database.beginTransaction()
                val target: ClientMetrics
                try {
                    target = SqlEventStore.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorHandler(storageHelper, counts, builder, 3)
                    ) as ClientMetrics
                    // This line is reached only if readCursor returned without throwing; otherwise
                    // endTransaction rolls back and the exception propagates.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return target
            }
            3 -> {
                val storageReaderHelper = payload as SqlEventStore
                // Computes the cutoff time: with a clock of 1,000,000 and maxAgeMs of 600,000,
                // events stamped before 400,000 are expired.
                val keepTimeMs = storageReaderHelper.clock.getTime() - storageReaderHelper.config.maxAgeMs
                val database = storageReaderHelper.getDatabase()
                database.beginTransaction()
                val numDeleted = try {
                    val selectArgs = arrayOf(keepTimeMs.toString())
                    // Counts the expired events per transport and records each group as dropped
                    // with MESSAGE_TOO_OLD. This runs before the delete, in the same transaction
                    // and with the same argument, so the recorded counts match the rows that get
                    // removed.
                    database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectArgs
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val backend = cursor.getString(1)
                            storageReaderHelper.recordDroppedEvents(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, backend)
                        }
                    }
                    // Returns the number of rows deleted, and this count becomes the result of the
                    // task.
                    val deleted = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        selectArgs
                    )
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
                return numDeleted
            }
            // Clears the dropped-event log and stamps the time of the last metrics upload. Both
            // statements run in one transaction, so either both apply or neither does.
            4 -> {
                val storageHelper = (payload as MetricsUploader).metricsStore as SqlEventStore
                val database = storageHelper.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement(
                        "DELETE FROM log_event_dropped"
                    ).execute()

                    // The clock value is a Long written directly into the SQL text.
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=${storageHelper.clock.getTime()}"
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // For every other kind, payload holds a SqlEventStore as source and an
                // UploadScheduler as target. Each TransportContext returned by the transactional
                // query is scheduled with the arguments 1 and false, and the task returns null.
                val holder = payload as ValueHolder
                val contexts = (holder.source as SqlEventStore).queryInTransaction(FunctionAdapter(10)) as Iterable<TransportContext>
                for (item in contexts) {
                    (holder.target as UploadScheduler).schedule(item, 1, false)
                }
            }
        }
        return null
    }

    /**
     * A non-null result from reader.b() goes to the controller. A null result, or an
     * IllegalStateException thrown by that call, fails the current request instead, with the
     * exception as cause when there is one.
     */
    override fun h(reader: S_2) {
        val controller = payload as ImageCaptureController
        try {
            val image = reader.b()
            if (image != null) {
                controller.onImageAvailable(image)
                return
            }
            failCurrentRequest(controller, null)
        } catch (e: IllegalStateException) {
            failCurrentRequest(controller, e)
        }
    }

    /** Fails the pending capture request, retrying it while attempts remain. */
    private fun failCurrentRequest(controller: ImageCaptureController, cause: IllegalStateException?) {
        // Does nothing when no request is in progress.
        val request = controller.currentRequest as ProcessingRequest? ?: return
        val requestId = request.requestId
        val exception = ImageCaptureException("Failed to acquire latest image", cause)
        c2_2.i()
        // Reads the current request again and compares ids, so the failure applies only when the
        // same request is still in progress.
        val current = controller.currentRequest as ProcessingRequest?
        if (current != null && current.requestId == requestId) {
            val callback = current.callback
            val captureRequest = callback.request
            c2_2.i()
            // Aborted callbacks are left as they are: no retry, no error and no completion.
            if (!callback.aborted) {
                c2_2.i()
                val remainingRetries = captureRequest.remainingRetries
                val retrying: Boolean
                // Uses up one retry from the request's budget: a remainingRetries of 2 becomes 1
                // and the request is retried, while 0 means the error is reported instead.
                if (remainingRetries > 0) {
                    captureRequest.remainingRetries = remainingRetries - 1
                    retrying = true
                } else {
                    retrying = false
                }
                if (!retrying) {
                    c2_2.i()
                    // The error runnable is posted on the request's own executor before the
                    // callback completes.
                    captureRequest.executor.execute(RequestErrorRunnable(captureRequest, exception, 0))
                }
                // In both paths the callback is marked complete and its completer fails with the
                // exception. Only after that does retryControl re-submit the same request.
                callback.markComplete()
                callback.resultCompleter.setException(exception)
                if (retrying) {
                    callback.retryControl.retry(captureRequest)
                }
            }
        }
    }

    /**
     * Kinds 16 to 21 forward payload to the matching PlayerListener callback, and kind 24 stores a
     * PlaybackException on a PlaybackStatsTracker. Every other kind reads payload as DecoderStats.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            16 -> {
                val openedEvent = payload as MediaDetails
                (listener as PlayerListener).onMediaDetailsChanged(openedEvent)
            }
            17 -> {
                val newTracks = payload as List<*>
                (listener as PlayerListener).onTracksChanged(newTracks)
            }
            18 -> {
                val metadata = payload as MetadataEntries
                (listener as PlayerListener).onMetadata(metadata)
            }
            19 -> {
                // Kind 19 reports the media details of the component's owner rather than the
                // payload itself.
                val loadedEvent = payload as PlayerComponent
                (listener as PlayerListener).onMediaDetailsChanged(
                    loadedEvent.owner.mediaDetails
                )
            }
            20 -> {
                val trackGroups = payload as TrackGroupList
                (listener as PlayerListener).onTrackGroupsChanged(trackGroups)
            }
            21 -> {
                val trackSelections = payload as TrackSelections
                (listener as PlayerListener).onTrackSelectionsChanged(trackSelections)
            }
            24 -> {
                val error = payload as PlaybackException
                (listener as PlaybackStatsTracker).playbackError = error
            }
            else -> {
                val counters = payload as DecoderStats
                val tracker = listener as PlaybackStatsTracker
                // Counts add up across calls: a tracker at 3 dropped frames that receives 2
                // dropped buffers ends up at 5.
                tracker.droppedFrames += counters.droppedBuffers
                tracker.playedFrames += counters.renderedBuffers
            }
        }
    }

    /**
     * Ignores the completed task and acts only on payload: kind 7 ends the wakeful intent, kind 8
     * resolves the completion with null, and any other kind cancels the ScheduledFuture without
     * interrupting it if it is running.
     */
    override fun onComplete(task: PendingTask?) {
        when (kind) {
            7 -> {
                WakeLockHelper.completeWakefulIntent(payload as Intent)
            }
            8 -> {
                (payload as TrackingData).completion.setResult(null)
            }
            else -> {
                (payload as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * Each kind chooses a settings fragment, and that fragment's binding.container gets the insets
     * from getInsets(519) as margins. Any kind not listed falls through to SettingsUnitsFragment.
     * The insets are returned unchanged, so they are passed on to other handlers rather than
     * consumed.
     */
    override fun onApplyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsEditProfileDateOfBirthFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            6 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsEditProfileEmailFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            11 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsEditProfileNameFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            14 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsEditProfilePasswordFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            15 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsEditProfileRoleFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            22 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsEditProfileStartNumberFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            26 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsFeaturesFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
            27 -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsPinCodeFragment
                val layout = fragment.binding
                val container = layout.container
                // Unlike applyMargins, this branch also sets bottomMargin.
                container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = sysWInsets.left
                    rightMargin = sysWInsets.right
                    topMargin = sysWInsets.top
                    bottomMargin = sysWInsets.bottom
                }
            }
            else -> {
                val sysWInsets = windowInsets.impl.getInsets(519)
                val fragment = payload as SettingsUnitsFragment
                val layout = fragment.binding
                val container = layout.container
                container.applyMargins(sysWInsets)
            }
        }

        return windowInsets
    }

    /**
     * Stores the completer on the listener, null included, and returns a label built from the
     * listener's toString.
     */
    override fun attachCompleter(completer: Completer?): Any {
        val key = payload as RequestCompleteListener
        key.completer = completer
        return "RequestCompleteListener[$key]"
    }

    /**
     * Copies only the left, right and top insets, so the bottom margin keeps its current value.
     * The view's layout params must be MarginLayoutParams, or the cast throws. Assigning
     * layoutParams back to the view is what makes the new margins take effect.
     */
    private fun View.applyMargins(insets: Insets) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = insets.left
            rightMargin = insets.right
            topMargin = insets.top
        }
    }
}
