package com.garnoro.close.application

import Vf.B_2
import Vf.K_2
import Vf.Y_2
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.SyncQueueProcessor
import com.garvizo.close.channel.sdk.CloseChannelController
import di.ChannelGraph
import java.util.Timer
import app.profile.setup.LazyProvider
import queue.QueueRunBlock
import tasks.QueueTimerTask

class QueueRunnerService : Service() {

  companion object {
    /**
     * Lives in the companion, so a recreated service instance still sees it.
     */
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
    // A start while already running returns at once, so only one queue run is launched.
    if (running) {
      return Service.START_STICKY
    }
    running = true

    val app = application
    CloseChannelController.getInstance(app)
    queueService = (CloseChannelController.graph as ChannelGraph).queueServiceProvider.get()

    val apiServiceLazy = LazyProvider(9, this)
    // Runs the queue processing in a coroutine
    B_2.B(Y_2.a, K_2.a, null, QueueRunBlock(queueService, apiServiceLazy, null, 14), 2)
    // START_STICKY asks the system to recreate the service after its process is killed.
    return START_STICKY
  }
}
