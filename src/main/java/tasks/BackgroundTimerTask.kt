package tasks

import com.garnoro.close.application.BackgroundService
import java.util.TimerTask

/** The socket service's timer tick: connects the chat's socket again whenever it is not connected. */
class BackgroundTimerTask(private val service: BackgroundService) : TimerTask() {
    override fun run() {
        val socket = service.socketService.socket ?: return
        if (!socket.connected()) socket.connect()
    }
}
