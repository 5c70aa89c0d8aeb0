package app.main

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.main.MainActivity

/**
 * Activity task selected by [caseIndex]: completes a downloaded app update after a short delay,
 * or queries purchases.
 */
class UpdateAndPurchaseTask(
    private val activity: MainActivity,
    private val caseIndex: Int,
) {
  public suspend fun run() {
    // Index 0 completes the downloaded update after five seconds; every other index queries
    // purchases instead.
    when (this@UpdateAndPurchaseTask.caseIndex) {
      0 ->  {
        val dur = 5.seconds
        // Cancelling the coroutine during this wait skips completeUpdate().
        delay(dur)
        val manager = this@UpdateAndPurchaseTask.activity.appUpdateManager
        manager.completeUpdate()
      }
      else -> this@UpdateAndPurchaseTask.activity.purchaseHandler.queryPurchases()
    }
  }
}
