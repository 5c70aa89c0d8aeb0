package access

import com.garnoro.close.model.transfer.AccessInfo

/** Handles the access information the chat server returned. */
fun interface AccessInfoHandler {
    fun invoke(info: AccessInfo)
}
