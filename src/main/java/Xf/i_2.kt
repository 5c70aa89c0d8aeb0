package Xf

import kotlinx.coroutines.channels.ReceiveChannel

/** A channel that is read, under the name the callers use. */
typealias i_2 = ReceiveChannel<Any?>
