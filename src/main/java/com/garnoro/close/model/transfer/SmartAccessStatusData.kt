/*
 * Wraps a list of SmartAccessKeyValue entries as status; the list itself is non-null but may be
 * empty.
 */
package com.garnoro.close.model.transfer

data class SmartAccessStatusData(
    val status: List<SmartAccessKeyValue>
)
