/*
 * Coroutine scope that carries an HttpSendSender alongside the coroutine context it was given.
 */
package client.plugin

import context.CoroutineContextElement
import kotlinx.coroutines.CoroutineScope
import sending.HttpSendSender

class SendScope(
    val sender: HttpSendSender,
    override val coroutineContext: CoroutineContextElement
) : CoroutineScope
