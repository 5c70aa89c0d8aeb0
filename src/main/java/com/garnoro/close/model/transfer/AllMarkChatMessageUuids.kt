package com.garnoro.close.model.transfer

/** A receipt for messages the app received, by how each reached it; lists not set stay empty. */
class AllMarkChatMessageUuids {
    var insertedChatMessageUuids: List<ChatMessageUuid> = emptyList()
    var updatedChatMessageUuids: List<ChatMessageUuid> = emptyList()
    var deletedChatMessageUuids: List<ChatMessageUuid> = emptyList()
}
