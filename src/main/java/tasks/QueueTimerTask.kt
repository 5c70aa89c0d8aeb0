package tasks

import com.garnoro.close.application.QueueRunnerService
import java.util.TimerTask

/** The queue runner's timer tick: runs the send queue's due jobs (a tick while a run goes on does nothing). */
class QueueTimerTask(private val service: QueueRunnerService) : TimerTask() {
    override fun run() {
        service.queueService.processQueue()
    }
}
