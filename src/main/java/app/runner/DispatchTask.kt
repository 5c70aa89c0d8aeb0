/*
 * Runs one small job per taskId on a payload whose type that id fixes, so each payload must match
 * its id or the cast fails. Ids 0 and 1 are animation loops that repost this same object each
 * frame. Id 15 drains a TaskScheduler queue on the current thread, and ids 20 and 21 chain: 21
 * posts a new task 20 that unwraps this task's payload. Any id from 29 upward falls to the
 * billing-timeout branch.
 */
package app.runner

import app.gms.ClientConnection
import app.gms.ConnectionOwner
import app.gms.ConnectionTracker
import app.tracking.MapViewModeHolder
import app.mapcamera.CameraUpdates
import app.util.AppUtils
import androidx.lifecycle.LiveData as J_2
import androidx.viewpager.widget.ViewPager
import app.billing.BillingClient
import app.billing.BillingRequest
import app.billing.BillingResults
import app.billing.PurchaseCallback
import app.drag.DragHelper
import app.events.EventLoop
import app.holder.PendingPair
import client.plugin.AnalyticsEvent
import app.logging.TaskLogs
import app.queue.QueueItem
import app.refresh.RefreshController
import app.scheduler.TaskScheduler
import app.status.ConnectionStatus
import app.sync.SyncLoop
import app.tasks.CancelCallback
import app.tasks.CancelListener
import app.tasks.TaskCompletion
import app.transport.CloseCallback
import app.transport.DrainCallback
import app.transport.PollingTransport
import app.transport.SocketTransport
import app.usecase.BuyProductUseCase
import app.wakelock.WakeLockHolder
import app.work.QueueWork
import com.bugsnag.android.DeliveryStatus
import com.bugsnag.android.H0_2
import com.bugsnag.android.K0
import com.bugsnag.android.w_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.rd.PageIndicatorView
import io.socket.engineio.client.Transport.ReadyState
import android.content.IntentFilter
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import nu.veldezo.event_core.feature.tracking.MapViewMode

/**
 * Runnable that performs one of several small jobs on [payload], selected by [taskId].
 */
class DispatchTask(val taskId: Int, val payload: Any) : Runnable {
   constructor(taskId: ConnectionOwner, task: PurchaseCallback) : this(9, task)


   /**
    * Dispatches on taskId; every id outside 0 to 28 is treated as a BillingRequest timeout.
    */
   override fun run() {
      when (taskId) {
      0 -> {
         val autoScroller = payload as AutoScroller
         val listView: View = autoScroller.target
         val scroller: FlingValueAnimation = autoScroller.scroller
         if (autoScroller.animating) {
            // A reset restarts the scroller clock: deltaTime is set to now, so the first frame's
            // dt is 0, and stopTime -1 means no stop is scheduled.
            if (autoScroller.needsReset) {
               autoScroller.needsReset = false
               val now = AnimationUtils.currentAnimationTimeMillis()
               scroller.startTime = now
               scroller.stopTime = -1L
               scroller.deltaTime = now
               scroller.stopValue = 0.5f
            }
            // Stops once the ramp-down after a scheduled stop has fully elapsed, or as soon as
            // shouldAnimate says no; the stopTime > 0 check skips the -1 value set on reset.
            if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
               || !autoScroller.shouldAnimate()) {
               autoScroller.animating = false
            } else {
               // Sends one synthetic ACTION_CANCEL to the target view, then clears the flag so
               // later frames don't repeat it.
               if (autoScroller.needsCancel) {
                  autoScroller.needsCancel = false
                  val uptimeMillis = SystemClock.uptimeMillis()
                  val event = MotionEvent.obtain(
                     uptimeMillis, uptimeMillis,
                     MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                  )
                  listView.onTouchEvent(event)
                  event.recycle()
               }
               // deltaTime is 0 only if no reset has stamped it, and the dt below would then be
               // measured from zero.
               if (scroller.deltaTime == 0L) {
                  throw RuntimeException("Cannot compute scroll delta before calling start()")
               }
               val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
               val progressFinished: Float = scroller.valueAt(currentAnimationTimeMillis)
               val dt: Long = currentAnimationTimeMillis - scroller.deltaTime
               scroller.deltaTime = currentAnimationTimeMillis
               // Speed follows 4p(1-p) of the scroller value p. For example, p = 0.5 gives factor
               // 1, so dt = 16 ms and targetVelocityY = 2 scroll 32 px; p = 0 or 1 gives 0.
               val deltaY = (dt * (progressFinished * 4f + -4f * progressFinished * progressFinished)
                       * scroller.targetVelocityY).toInt()
               autoScroller.listView.scrollListBy(deltaY)
               // Reposts this same task for the next animation frame; the loop ends when a frame
               // takes the stop branch and does not repost.
               listView.postOnAnimation(this)
            }
         }
      }
      1 -> {
         val manager = payload as MapViewModeHolder
         // Helicopter mode orbits the selected track while not paused; each frame advances the
         // bearing by 0.1584 degrees and wraps it below 360.
         if (manager.viewMode == MapViewMode.HELICOPTER && !manager.paused) {
            manager.selectedId?.let { track ->
               val upcoming: LatLng? = manager.positionOf(track)
               if (upcoming != null) {
                  manager.bearing = ((manager.bearing + 0.1584f) % 360f).toFloat()
                  // The camera sits 40.0 from the track along the bearing and faces bearing + 180,
                  // so it looks back at the track; zoom is 17 and tilt is 55.
                  val upcomingCameraStart = AppUtils.destinationPoint(upcoming, 40.0, manager.bearing.toDouble())
                  val u = MapViewModeHolder.normalizeBearing(manager.bearing + 180f)
                  manager.map?.let{
                     it.moveCamera(CameraUpdates.fromPosition(CameraPosition(upcomingCameraStart, 17f.toFloat(), 55f, u.toFloat())))
                  }
               }
            }
         }
         // Reposts every 33 ms in every mode, so the loop keeps polling after the mode changes or
         // a pause begins.
         manager.handler.postDelayed(this, 33L)
      }
      2 -> (payload as DragHelper).setDragState(0)
      3 -> {
         // The warning is logged only when trySetError succeeds, that is, when this timeout is the
         // first outcome set on the completion.
         if ((payload as TaskCompletion).trySetError(IOException("TIMEOUT")))
            Log.w("Rpc", "No response")
      }
      4 -> {
         (payload as ViewPager).let {
            // The pager goes idle before q() runs.
            it.setScrollState(ViewPager.SCROLL_STATE_IDLE)
            it.q()
         }
      }
      5 -> {
         (payload as PageIndicatorView).also {
            (it.a_2.b as AnalyticsEvent).value()
            // Cancels any running animation first, so the 250 ms fade to alpha 0 does not compete
            // with an older one.
            it.animate().cancel()
            it.animate().alpha(0f).setDuration(250L)
         }
      }
      6 -> (payload as ClientConnection).handleTimeout()
      7 -> {
         val b = (payload as BuyProductUseCase).connection as ClientConnection
         // The sign-out message includes the client's runtime class name.
         b.client.let { it.disconnect("${it::class.java.name} disconnecting because it was signed out.") }
      }
      // Reports a ConnectionStatus with code 4 to the tracker's listener.
      8 -> (payload as ConnectionTracker).let{ it.listener.onFailed(ConnectionStatus(4)) }
      9 -> throw NullPointerException()
      10 -> {
         val controller = payload as RefreshController
         // pending is cleared before update() runs, so update sees no pending request.
         controller.pending = false
         controller.update()
      }
      11 -> {
         (payload as com.google.common.util.concurrent.f_2).cancel(true)
      }
      12 -> {
         val pair = payload as PendingPair
         // Clears both slots, second before first.
         pair.second = null
         pair.first = null
      }
      13 -> {
         with ((payload as TextInputLayout).c.g) {
            // After the click, drawables jump to their current state instead of animating.
            performClick()
            jumpDrawablesToCurrentState()
         }
      }
      14 -> {
         QueueWork.enqueueWork(payload as QueueItem)
      }
      15 -> {
         val executor = payload as TaskScheduler
         // Pulls items until awaitTask returns null, which ends the runnable; only the fetch holds
         // the scheduler lock, not the run.
         while (true) {
            val item = synchronized(executor) { executor.awaitTask() }  ?: return

            val oldConstraint = item.queue!!
            // Timing is measured only when FINE logging is on; otherwise startNs stays -1 and is
            // never read.
            val loggingEnabled = TaskScheduler.logger.isLoggable(Level.FINE)
            val startNs = if (loggingEnabled) {
               val startNs = System.nanoTime()
               TaskLogs.log(item, oldConstraint, "starting")
               startNs
            } else {
               -1L
            }

            try {
               TaskScheduler.runTask(executor, item)
            } catch (e: Throwable) {
               // Hand the loop over to a new thread before rethrowing.
               try {
                  (executor.backend.executor as ThreadPoolExecutor).execute(this)
                  throw e
               } finally {
                  if (loggingEnabled) {
                     val finishedNs = System.nanoTime()
                     TaskLogs.log(item, oldConstraint, "failed a run in ${TaskLogs.formatDuration(finishedNs - startNs)}")
                  }
               }
            }
            if (loggingEnabled) {
               val finishedNs = System.nanoTime()
               TaskLogs.log(item, oldConstraint, "finished run in ${TaskLogs.formatDuration(finishedNs - startNs)}")
            }
         }
      }
      16 -> {
         @Suppress("UNCHECKED_CAST")
         val liveData = payload as J_2<Any?>
         // Takes the pending value and writes J_2.k into f in one step under the a_2 lock, then
         // passes the value to k outside the lock.
         val pending = synchronized(liveData.a_2) {
            val value = liveData.f
            liveData.f = J_2.k
            value
         }
         liveData.k(pending)
      }
      17 -> {
         val b = payload as PollingTransport
         // Marks the polling transport writable before emitting "drain", so listeners see it
         // writable.
         b.writable = true
         b.emit("drain")
      }
      18 -> {
         (payload as DrainCallback).task.let{
            (it as DispatchTask).run()
         }
      }
      19 -> {
         val client = (payload as CloseCallback).transport
         val sse = SocketTransport.logger
         // readyState becomes CLOSED before "close" is emitted.
         client.readyState = ReadyState.CLOSED
         client.emit("close")
      }
      20 -> {
         // This payload is the task 21 that posted it, so the SocketTransport is that task's
         // payload.
         val poll = (payload as DispatchTask).payload as SocketTransport
         poll.writable = true
         poll.emit("drain")
      }
      21 -> {
         // Defers the drain to the EventLoop, wrapping this task as the payload of a new task 20.
         EventLoop.post(DispatchTask(20, this))
      }
      22 -> {
         with(payload as com.bugsnag.android.q_2) {
            // r.h() runs first. An IntentFilter is then built from the keys of p.d, each cast to
            // String, and passed on only when that map has entries.
            r.h()
            if ((p.d as HashMap<*, *>).isNotEmpty()) {
               val backgroundFilter = IntentFilter()
               for (action in (p.d as HashMap<*, *>).keys) {
                  backgroundFilter.addAction(action as String)
               }
               w_2.b(i, p, backgroundFilter, q)
            }
         }

      }
      23 -> {
         with(payload as K0) {
            val state = f
            // Each stored session file is tried once per run. The payload gets g and h filled in
            // only when b() is true.
            for (storedFile in state.d()) {
               i.c("SessionTracker#flushStoredSession() - attempting delivery")
               val payload = H0_2(storedFile, e.v, i, c.a)
               if (payload.b()) {
                  payload.g = com.bugsnag.android.g_2(
                     e.k.h,
                     e.k.f,
                     e.k.k,
                     e.k.l,
                     null,
                     e.k.b.k,
                     e.k.b.n,
                     e.k.b.m
                  )
                  payload.h = e.j.a()
               }
               when (a(payload)) {
                  // Both DELIVERED and FAILURE pass the file to state.b, and UNDELIVERED picks by
                  // age.
                  DeliveryStatus.DELIVERED -> {
                     state.b(Collections.singletonList(storedFile))
                     i.c("Sent 1 new session to Bugsnag")
                  }

                  DeliveryStatus.UNDELIVERED -> {
                     val now = Calendar.getInstance()

                     // payloads older than 60 days are dropped instead of kept for retry
                     now.add(Calendar.DATE, -60)
                     // The cutoff is now minus 60 days: a file stamped 61 days ago goes to
                     // state.b, while one stamped 59 days ago goes to state.a.
                     if (com.bugsnag.android.m_2.c(storedFile) < now.getTimeInMillis()) {
                        val sessionTime = com.bugsnag.android.m_2.c(storedFile)
                        i.g("Discarding historical session (from {" + Date(sessionTime) +
                                "}) after failed delivery")
                        state.b(Collections.singletonList(storedFile))
                     } else {
                        state.a(Collections.singletonList(storedFile))
                        i.g("Leaving session payload for future delivery")
                     }
                  }

                  DeliveryStatus.FAILURE -> {
                     // drop bad data
                     i.g("Deleting invalid session tracking payload")
                     state.b(Collections.singletonList(storedFile))
                  }
                  else -> Unit
               }
            }
         }
      }
      24 -> {
         with(payload as com.bumptech.glide.k_2) {
            c.j(this)
         }
      }
      25 -> {
         with(payload as com.bumptech.glide.load.engine.c_2) {
            var ref: com.bumptech.glide.load.engine.b_2?
            while (true) {
               try {
                  // Blocks on the reference queue and hands each dequeued reference to k; the loop
                  // ends only on interrupt.
                  ref = (c as ReferenceQueue<*>).remove() as com.bumptech.glide.load.engine.b_2
                  k(ref)
               } catch (e: InterruptedException) {
                  /* stop cleaning, keeping the interrupt flag set */
                  Thread.currentThread().interrupt()
                  return
               }
            }
         }
      }
      26 -> {
         with(payload as WakeLockHolder){
            synchronized(lock){
               // Under the lock, a held wake lock is released once; if it is still held after
               // that, count is set to 1 before releaseAll.
               if (isHeld()) {
                  Log.e("WakeLock", "$tag ** IS FORCE-RELEASED ON TIMEOUT **")
                  release() // Release the lock
                  if (isHeld()) {
                     count = 1
                     releaseAll()
                  }
               }
            }
         }
      }
      27 -> {
         with(payload as CancelListener) {
            synchronized(lock) {
               (callback as CancelCallback).onCanceled()
            }
         }
      }
      28 -> {
         val loop = payload as SyncLoop
         // prepare runs before the loop is scheduled with its own state.
         SyncLoop.prepare(loop)
         loop.schedule(loop.state)
      }
      else -> {
         val request = payload as BillingRequest
         val client: BillingClient = request.client
         // Resets the client state to 0, logs failure codes 24 and 6 with serviceTimeout, and
         // delivers that same result to the request.
         client.setState(0)
         BillingResults.serviceTimeout.also {
            client.logFailure(24, 6, it)
            request.onResult(it)
         }
      }
      }
   }
}
