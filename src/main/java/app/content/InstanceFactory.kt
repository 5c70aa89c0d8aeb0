/*
 * Supplies a fresh ItemQueueProcessor on each call, later read as plugin configuration.
 */
package app.content

object InstanceFactory : () -> ItemQueueProcessor {
    override fun invoke() = ItemQueueProcessor()
}
