package app.analytics

import entities.Chat
import entities.ChatMessage
import entities.EventEntity
import entities.ShopProduct
import app.sync.EventParams
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object AnalyticsParams {
    fun buildChatMessageParams(show: EventEntity, chat: Chat, message: ChatMessage): EventParams {
        val params = EventParams(27)

        params.addShowParams(show)
        params.addChatParams(chat)
        params.putString("type", "message_type", message.type.toString())
        params.putString("origin", "message_origin", message.origin.toString())

        val date = message.messageTime
        params.addDateParams("message", date, show.timeZone)

        // Whole seconds from the message date until now, truncated. For example, 90,500 ms gives
        // 90. The result is negative for a date in the future.
        val secondsElapsed = (Date().time - date.time) / 1000
        params.putLong(secondsElapsed, "secondsElapsed", "seconds_elapsed")

        return params
    }

    fun buildProductMessageParams(show: EventEntity, chat: Chat, message: ChatMessage, product: ShopProduct): EventParams {
        // Product fields are added on top of the chat message params. A null name, currency or
        // price is left out instead of sent empty.
        val params = buildChatMessageParams(show, chat, message)

        product.name?.let { name ->
            params.putString("product", "product_name", name)
        }

        val productCurrency = product.currency
        if (productCurrency != null) {
            params.putString("currency", "product_currency", productCurrency)
        }

        val productPrice = product.price
        if (productPrice != null) {
            params.putInt(productPrice, "price", "product_price")
        }

        return params
    }

    fun EventParams.addProductQuantity(quantity: Int, product: ShopProduct) {
        putInt(quantity, "quantity", "product_quantity")

        val productPrice = product.price
        // The total is null when the price is null, and then no total is sent. For example, price
        // 250 × quantity 3 gives 750.
        val totalPrice = productPrice?.times(quantity)
        if (totalPrice != null) {
            putInt(totalPrice, "totalPrice", "total_price")
        }
    }

    /** Adds the show's name, venue and date to the params (the call form of [addShowParams]). */
    fun addShow(params: EventParams, show: EventEntity) = params.addShowParams(show)

    /** Adds the chat's group size to the params (the call form of [addChatParams]). */
    fun addChat(params: EventParams, chat: Chat) = params.addChatParams(chat)

    fun EventParams.addChatParams(chat: Chat) {
        // Group size is the member count, so an empty chat reports 0.
        putInt(chat.userIds.size, "group", "chat_group_size")
    }

    fun EventParams.addShowParams(show: EventEntity) {
        putString("show", "show_name", show.name)
        putString("venue", "venue_name", show.venue)
        addDateParams("show", show.startDateTime, show.timeZone)
    }

    fun EventParams.addDateParams(
        name: String,
        date: Date,
        timeZone: TimeZone,
    ) {
        run {
            // The shared formatters are cloned so that setting a time zone never changes them.
            // Each call then formats with its own instance.
            val dateFormat = AnalyticsState.apiDateFormat.clone() as SimpleDateFormat
            dateFormat.timeZone = timeZone
            val formattedDate = dateFormat.format(date)

            // With name "show", the keys are "showDate" and "show_date". The same pattern applies
            // to Time, TimeZone and Timestamp.
            putString("${name}Date", "${name}_date", formattedDate)
        }

        run {
            val timeFormat = AnalyticsState.timeFormat.clone() as SimpleDateFormat
            timeFormat.timeZone = timeZone
            val formattedTime = timeFormat.format(date)

            putString("${name}Time", "${name}_time", formattedTime)
        }

        run {
            val formattedTimeZone = timeZone.id
            putString("${name}TimeZone", "${name}_time_zone", formattedTimeZone)
        }

        run {
            val timestamp = date.time
            putLong(timestamp, "${name}Timestamp", "${name}_timestamp")
        }
    }

    /** The chat SDK stores no time zone with a show: its dates are shown in the device's zone. */
    val EventEntity.timeZone: TimeZone
        get() = TimeZone.getDefault()

    val indices = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
}

/** The show's name, venue and date (the chat message service's name for addShowParams). */
fun EventParams.showParams(show: EventEntity) = with(AnalyticsParams) { addShowParams(show) }

/** The chat's group size (the chat message service's name for addChatParams). */
fun EventParams.chatParams(chat: Chat) = with(AnalyticsParams) { addChatParams(chat) }

/** A date's params in the show's time zone (the chat message service's name for addDateParams). */
fun EventParams.addDate(name: String, date: Date, timeZone: TimeZone) = with(AnalyticsParams) { addDateParams(name, date, timeZone) }

/** The show's time zone (the chat SDK stores none: the device's zone), outside AnalyticsParams. */
val EventEntity.showTimeZone: TimeZone get() = with(AnalyticsParams) { timeZone }
