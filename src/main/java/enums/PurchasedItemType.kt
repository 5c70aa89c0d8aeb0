package enums

/** The kind of a purchased item, by the type code the store keeps; UNSUPPORTED stands for any other code. */
enum class PurchasedItemType(val code: Long) {
    UNSUPPORTED(0),
    TICKET(1),
}
