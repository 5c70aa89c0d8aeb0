package com.garvizo.close.channel.sdk

/**
 * The SDK's settings, read by Gson from res/raw/close_channel.json under these JSON names. The
 * socket url may be left out: the controller derives it from the api url.
 */
class CloseChannelConfig {
    var api_base_url: String? = null
    var api_access_token: String? = null
    var socket_base_url: String? = null
}
