// Stand-in for the Facebook SDK's Graph API callback (the SDK is not in the build).
package graphcallback

/** Called with a Graph API response. */
fun interface GraphCallback {
    fun onCompleted(response: Any?)
}
