package app.util

import app.tracking.map.ArrowSpawner

/**
 * A runnable posted on a handler, by kind: 23 respawns the wind arrows of an [ArrowSpawner] and
 * queues itself again after a random 5 to 30 seconds, for as long as the arrows are switched on.
 */
class TaskRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val spawner = target as ArrowSpawner
                if (!spawner.enabled) return
                spawner.spawnArrows()
                val next = TaskRunnable(23, spawner)
                spawner.spawnRunnable = next
                spawner.handler.postDelayed(next, spawner.random.nextInt(25000) + 5000L)
            }
            else -> throw IllegalArgumentException("No task runnable of kind $kind")
        }
    }
}
