package util

import java.text.NumberFormat
import java.util.Currency

/** Prices of the chat shop, which counts them in cents. */
object PriceFormatter {
    /** 750 cents in EUR gives "€7.50" (in the device's locale); an unknown currency code is shown after the amount. */
    fun format(cents: Long, currency: String?): String {
        val format = NumberFormat.getCurrencyInstance()
        val known = currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        if (known != null) {
            format.currency = known
            return format.format(cents / 100.0)
        }
        val amount = NumberFormat.getNumberInstance().apply { minimumFractionDigits = 2; maximumFractionDigits = 2 }.format(cents / 100.0)
        return if (currency.isNullOrBlank()) amount else "$amount $currency"
    }
}
