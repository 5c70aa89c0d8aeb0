/*
 * Runs one of a fixed set of small jobs on a single argument, choosing the job by the index given
 * at construction and casting the argument to the type that job expects. The jobs read a content
 * Uri's bytes, copy view-model state, launch loads on view-model scopes, trim a store under its
 * lock, and drain the sync queue one item at a time. run returns the job's result: bytes or a copy
 * for the read and snapshot jobs, Unit for side-effect jobs, and the Callable's result for any
 * index not listed.
 */
package app.lifecycle.observers

import app.click.ParticipantDetailViewModel
import app.compare.CompareViewModel
import app.core.ContextHolder
import app.sync2.QueueItemWorker
import app.errors.SurveyNotFoundReason
import app.gps.RetryGpsAction
import app.images.ImageKind
import app.images.ImageUtils
import app.logging.AppLog
import app.persistence.entity.QueueItemKind
import di.ProfileViewModel
import app.results.SurveyNotFound
import app.sync2.SyncQueueProcessor
import timeline.EventDetailViewModel
import androidx.lifecycle.viewModelScope
import com.garnoro.close.utils.LogForCrashlyticsException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.github.jan.supabase.logging.LogLevel
import timber.log.Timber
import android.net.Uri
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore

/**
 * argument and taskIndex are fixed per instance, so every call to run on one instance performs the
 * same job on the same argument.
 */
class BackgroundTask(
  private val argument:   Any?,
  private val taskIndex:  Int,
) {

  suspend fun run(scope: CoroutineScope): Any? {
    return when (taskIndex) {
      0 -> { // Read the bytes behind a content Uri
        try {
          // openInputStream may return null, in which case the safe calls leave bytes null and
          // null is returned.
          val stream = ContextHolder.context.contentResolver.openInputStream(argument as Uri)
          // If reading fails, the stream is closed quietly and the error is rethrown to the outer
          // catch, so the job returns null rather than partial data.
          val bytes = try { stream?.readBytes() } catch (e: Exception) { runCatching { stream?.close() }; throw e }
          if (stream != null) {
            // A failing close still returns the bytes already read
            try {
              stream.close()
            } catch (e: Exception) {
              Timber.d(e)
            }
          }
          bytes
        } catch (e: Exception) {
          // Any failure here, including an argument that is not a Uri, is logged at debug level
          // and yields null.
          Timber.d(e)
          null
        }
      }
      1 -> { // Run the retry action
        // The retry's own result is dropped, and the branch yields Unit.
        RetryGpsAction.run(argument as RetryGpsAction)
        Unit
      }
      // Yields a copy of the current participant, or null when the flow holds none, so the caller
      // gets an object separate from the one held in the flow.
      2 -> { // ParticipantDetailViewModel snapshot
        (argument as ParticipantDetailViewModel).participantFlow.value?.copy() }
      3 -> { // CompareViewModel snapshot
        (argument as CompareViewModel).participant.value?.copy() }
      // Both loads are launched as separate coroutines on the view model's own scope, so they can
      // run concurrently and the branch returns before either finishes.
      4 -> { // EventDetailViewModel load data
        val viewModel = argument as EventDetailViewModel
        viewModel.viewModelScope.launch {
          viewModel.loadTimeTable()
        }
        viewModel.viewModelScope.launch {
          viewModel.loadWaves()
        }
        Unit
      }
      5 -> { // Stop auto refresh for the current session
        val auth = argument as Uc.q_2
        val logger = Uc.b_2.c
        val level = LogLevel.DEBUG
        // The message is logged only when DEBUG compares at or above Tc.c_2.b.
        if (level >= Tc.c_2.b) {
          logger.A(level, null, "Stopping auto refresh for current session")
        }
        // Whatever n holds is cancelled before n is cleared, and only then is the new value passed
        // to auth.n.
        auth.n?.cancel(null)
        auth.n = null
        auth.n(Zc.j_2.a)
        Unit
      }
      6 -> { // Trim the store and rewrite it when needed
        val store = argument as W4.d_2
        // All store work happens under store.h; when m is false or n is true, run returns Unit
        // without touching the store.
        synchronized(store.h) {
          if (!store.m || store.n) return Unit

          try {
            // A failing K sets o but does not stop the Q step that follows.
            store.K()
          } catch (ioe: IOException) {
            store.o = true
          }

          try {
            // Q runs only once j reaches 2000, for example j = 1999 skips it and j = 2000 runs it;
            // a failing Q sets p and replaces k.
            if (store.j >= 2000)
              store.Q()
          } catch (ioe: IOException) {
            store.p = true
            store.k = kk.b_2.b(kk.f_2())
          }
        }
        Unit
      }
      7 -> { // ProfileViewModel load participants
        val viewModel = argument as ProfileViewModel
        // initialize is called before loadParticipants.
        viewModel.initialize()
        viewModel.loadParticipants()
        Unit
      }
      8 -> { // Dispose the current request
        val holder = argument as i5.q_2
        // The safe call skips e when d is null; d ends null either way.
        holder.d?.e()
        holder.d = null
        Unit
      }
      9 -> { // SyncQueueProcessor
        val syncQueueProcessor = argument as SyncQueueProcessor

        try {
          val queueItemDao = syncQueueProcessor.queueItemDao
          val database = queueItemDao.database
          // setTransactionSuccessful runs only after queueItems returns, and endTransaction runs
          // in every case, so a failing read ends the transaction and reaches the outer catch.
          database.beginTransaction()
          val queueItems = try {
            val items = queueItemDao.queueItems()
            database.setTransactionSuccessful()
            items
          } finally {
            database.endTransaction()
          }
          // An empty queue returns early, and the finally still clears running.
          if (queueItems.isEmpty()) return Unit


          AppLog.d("Processing queue items:" + queueItems.size)

          // Each item releases the latch once it has been handled
          val latch = Semaphore(0)
          // Items are handled strictly one after another: each iteration starts the work for one
          // item, then blocks in acquire until a permit is released for it.
          for (queueItem in queueItems) {
            // Both callbacks capture this item and the shared latch, so the service reports back
            // to the processor for exactly this item.
            val onSuccess = { syncQueueProcessor.onQueueItemSuccess(queueItem, latch) }
            val onError = { error: SurveyNotFound -> syncQueueProcessor.onQueueItemError(queueItem, latch, error) }
            when (queueItem.kind) {

              QueueItemKind.ADD_CHAT_MESSAGE -> {
                val chatId = queueItem.chatId
                val message = queueItem.message
                val uuid = queueItem.uuid
                val clientDate = queueItem.date
                if (chatId != null && message != null) {
                  syncQueueProcessor.chatMessageService.send(chatId, message, uuid, clientDate, onSuccess, onError)
                } else {
                  val error = "QueueItem ADD_CHAT_MESSAGE - cancel - chatId:$chatId - message:$message - queue item ${queueItem.id}"
                  LogForCrashlyticsException(error)
                  // Cancellation runs on an IO coroutine while this thread waits in acquire below.
                  GlobalScope.launch(Dispatchers.IO) {
                    syncQueueProcessor.cancelQueueItem(queueItem, latch)
                  }
                }
              }

              QueueItemKind.ADD_CHAT_MESSAGE_WITH_PHOTO -> {
                val chatId = queueItem.chatId
                val message = queueItem.message
                val uuid = queueItem.uuid
                val clientDate = queueItem.date
                // The photo is looked up by queue item id; for this kind message may be null, and
                // only chatId and the image are required.
                val imageMeta = syncQueueProcessor.imageService.getImageMeta(ImageKind.QUEUE_ITEM, queueItem.id)

                if (chatId != null && imageMeta != null) {
                  // If the image cannot be encoded, the item is cancelled, as it is when chatId or
                  // the image is missing.
                  val jpegBase64 = ImageUtils.jpegBase64(imageMeta.imagePath)
                  if (jpegBase64 != null) {
                    syncQueueProcessor.chatMessageService.sendWithPhoto(
                      chatId,
                      message, // optional
                      jpegBase64,
                      uuid,
                      clientDate,
                      onSuccess,
                      onError,
                    )
                  } else {
                    val error = "QueueItem ADD_CHAT_MESSAGE_WITH_PHOTO jpegBase64 = null - imageMeta.imagePath:${imageMeta.imagePath} - queue item ${queueItem.id}"
                    LogForCrashlyticsException(error)
                    GlobalScope.launch(Dispatchers.IO) {
                      syncQueueProcessor.cancelQueueItem(queueItem, latch)
                    }
                  }
                } else {
                  val error = "QueueItem ADD_CHAT_MESSAGE_WITH_PHOTO - cancel - chatId:$chatId - imageMeta:$imageMeta - queue item ${queueItem.id}"
                  LogForCrashlyticsException(error)
                  GlobalScope.launch(Dispatchers.IO) {
                    syncQueueProcessor.cancelQueueItem(queueItem, latch)
                  }
                }
              }

              QueueItemKind.ADD_SURVEY_ANSWERS -> {
                val chatId = queueItem.chatId
                val chatMessageUuid = queueItem.chatMessageUuid
                if (chatId != null && chatMessageUuid != null) {
                  syncQueueProcessor.surveyService.addAnswers(chatMessageUuid, chatId, onSuccess, onError)
                } else {
                  val error = "QueueItem ADD_SURVEY_ANSWERS - cancel - chatId:$chatId - chatMessageUuid:$chatMessageUuid - queue item ${queueItem.id}"
                  LogForCrashlyticsException(error)
                  GlobalScope.launch(Dispatchers.IO) {
                    syncQueueProcessor.cancelQueueItem(queueItem, latch)
                  }
                }
              }

              else -> {
                // Unknown kinds are only logged and their permit released. No send or cancel is started for them.
                val error = "Queue item type not yet implemented ${queueItem.kind}"
                LogForCrashlyticsException(error)
                latch.release()
              }
            }

            // This blocks the running thread, not just the coroutine, until the permit for this
            // item is released.
            latch.acquire()
          }

        } catch (e: Exception) {
          // An exception while reading or dispatching stops the remaining items and is logged.
          AppLog.e(e)
        } finally {
          // running is cleared on every exit, including the empty-queue return and errors.
          syncQueueProcessor.running = false
        }
        Unit
      }
      10 -> { // Report a missing survey for the queue item
        @Suppress("UNCHECKED_CAST")
        val onError = argument as (SurveyNotFound) -> Unit
        onError.invoke(SurveyNotFound(
          SurveyNotFoundReason.QUEUE_ITEM_SURVEY_NOT_FOUND))
        Unit
      }
      // Indexes 11 and 12 both invoke the worker directly.
      11 -> { // QueueItemWorker
        val worker = argument as QueueItemWorker
        worker.invoke()
        Unit
      }

      12 -> { // QueueItemWorker
        val worker = argument as QueueItemWorker
        worker.invoke()
        Unit
      }
      else -> {
        (argument as Callable<*>).call()
      }
    }
  }

}
