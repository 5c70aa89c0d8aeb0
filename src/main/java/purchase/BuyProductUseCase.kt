package purchase

/** The chat shop's buy action: it holds the payment API the purchase click orders through. */
class BuyProductUseCase(val kind: Int, val apiHolder: Any)
