package model

import entities.EventEntity

/** The show of a chat as the shop card shows it: the words before its totals and its colour. */
data class Show(
    val event: EventEntity,
    val currencyText: String,
    val backgroundColor: Int?,
)
