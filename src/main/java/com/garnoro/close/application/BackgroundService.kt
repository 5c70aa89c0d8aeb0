/*
 * On the first start command while running is false, takes a ChannelSession from the
 * CloseChannelController graph, starts a BackgroundTimerTask and opens a websocket-only Socket.IO
 * connection authenticated with ViewFinder.token. The shared running flag blocks a second setup
 * until onDestroy clears it, cancels the timer and disconnects the socket, so a later start
 * repeats the full setup.
 */
package com.garnoro.close.application

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.ChannelSession
import app.sync2.OpenChatMessageListener
import app.sync2.SocketErrorListener
import app.sync2.SocketStateListener
import com.garvizo.close.channel.sdk.CloseChannelController
import graph.CloseChannelGraph as ChannelGraph
import io.socket.client.IO
import java.util.Timer
import session.SessionHolder as ViewFinder
import tasks.BackgroundTimerTask

/**
 * This Service runs in the background, keeping a socket connection of the [ChannelSession]
 * open and listening for incoming chat messages.
 */
class BackgroundService : Service() {

  companion object {
    @Volatile
    var running = false
  }

  var timer: Timer? = null
  var timerTask : BackgroundTimerTask? = null

  /**
   * onDestroy checks isInitialized because this may never be assigned, for example when
   * onStartCommand returned early.
   */
  lateinit var socketService: ChannelSession

  /**
   * Returns null, so clients cannot bind; the service only runs as a started service.
   */
  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onDestroy() {
    running = false
    timerTask?.cancel()
    timerTask = null
    timer?.cancel()
    timer = null
    if (::socketService.isInitialized) {
      socketService.socket?.disconnect()
    }
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    // A repeat start command does nothing further, keeping a single timer and socket.
    if (running) {
      return Service.START_STICKY
    }
    running = true

    val app = application
    CloseChannelController.getInstance(app)
    socketService = (CloseChannelController.graph as ChannelGraph).socketServiceProvider.get()

    timer = Timer()
    val task = BackgroundTimerTask(this)
    timerTask = task
    // First run at once, then repeating with 1000 ms between runs.
    timer?.schedule(task, 0, 1000)

    val session = socketService
    try {
      // Create the socket connection and register its listeners
      val socketBaseUrl = session.closeChannelConfig.socket_base_url
      val options = IO.Options()
      // Restricting transports to websocket skips HTTP long-polling.
      options.transports = arrayOf("websocket")
      val authData = HashMap<String, String?>()
      authData["token"] = ViewFinder.token
      options.auth = authData
      val socket = IO.socket(socketBaseUrl, options)
      session.socket = socket
      socket.on("connect", SocketStateListener(session, 0))
      session.socket?.on("disconnect", SocketStateListener(session, 1))
      session.socket?.on("connect_error", SocketErrorListener(0))
      session.socket?.on("exception", SocketErrorListener(1))
      session.socket?.on("chat_message", OpenChatMessageListener(session, this))
      // Listeners are registered before connect so no early event is missed.
      session.socket?.connect()
    } catch (e: Exception) {
      // A failed connection setup does not stop the service
    }

    return START_STICKY
  }
}
