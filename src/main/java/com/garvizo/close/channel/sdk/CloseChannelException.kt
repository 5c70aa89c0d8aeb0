package com.garvizo.close.channel.sdk

/** Thrown while the controller is set up, when its configuration is missing or wrong. */
class CloseChannelException(message: String) : RuntimeException(message)
