package billing

/**
 * Whether the store's products may be bought: purchases go through Play billing, which this build
 * always offers (it answers unpaid where no store is reachable).
 */
object PurchaseAvailability {
    fun isPurchaseEnabled(): Boolean = true

    /** The same answer, under the name the purchase screen asks it by. */
    fun isAvailable(): Boolean = isPurchaseEnabled()
}
