package com.garvizo.close.channel.sdk

/** What an SDK call reports to its onFailure callback. */
enum class CloseChannelError {
    INTERNAL_SDK_ERROR,
    CHANNEL_ID_NOT_FOUND,
    NO_CHANNEL_AVAILABLE,
}
