package payment

/**
 * The chat SDK's payment access: its API facade (PaymentApiFacade) and the configuration it runs
 * with ([config]'s mode: the environment, e.g. "production").
 */
class PaymentApiHolder(@JvmField val facade: Any, @JvmField val config: Config) {
    data class Config(val mode: String)
}
