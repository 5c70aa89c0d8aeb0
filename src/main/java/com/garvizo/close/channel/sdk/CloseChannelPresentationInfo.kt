package com.garvizo.close.channel.sdk

/**
 * A channel as the host app sees it: its public id (what the SDK's calls take as channelId), the
 * name of its show and how many of its messages the user has not read.
 */
data class CloseChannelPresentationInfo(
    val id: String,
    val name: String,
    val unreadMessages: Int,
)

/** The host app's name for the same channel info. */
typealias Channel = CloseChannelPresentationInfo
