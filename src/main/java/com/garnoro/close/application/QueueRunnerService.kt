/*
 * On the first start command while running is false, gets a SyncQueueProcessor from the
 * CloseChannelController graph and launches QueueRunBlock on the IO dispatcher in GlobalScope.
 * QueueRunBlock is handed a lambda that creates and schedules the QueueTimerTask, so the timer
 * starts only if QueueRunBlock invokes it. onDestroy clears running and cancels the timer; the
 * GlobalScope coroutine is independent of the service lifecycle.
 */
package com.garnoro.close.application

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.SyncQueueProcessor
import com.garvizo.close.channel.sdk.CloseChannelController
import graph.CloseChannelGraph as ChannelGraph
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import queue.QueueRunBlock
import tasks.QueueTimerTask

class QueueRunnerService : Service() {

  companion object {
    @Volatile
    var running = false
  }

  var timer: Timer? = null
  var timerTask : QueueTimerTask? = null

  lateinit var queueService: SyncQueueProcessor

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onDestroy() {
    running = false
    timerTask?.cancel()
    timerTask = null
    timer?.cancel()
    timer = null
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    // A repeat start command returns early, so only one coroutine and timer are set up.
    if (running) {
      return Service.START_STICKY
    }
    running = true

    val app = application
    CloseChannelController.getInstance(app)
    queueService = (CloseChannelController.graph as ChannelGraph).queueServiceProvider.get()

    // Runs on whichever thread QueueRunBlock calls it from, writing this service's timer and
    // timerTask.
    val apiServiceLazy: () -> Unit = {
      timer = Timer()
      val task = QueueTimerTask(this)
      timerTask = task
      // Runs the task immediately, then repeats with a 3000 ms delay between runs.
      timer?.schedule(task, 0L, 3000L)
    }
    // Runs the queue processing in a coroutine
    GlobalScope.launch(Dispatchers.IO, block = QueueRunBlock(queueService, apiServiceLazy, null, 14))
    return START_STICKY
  }
}
