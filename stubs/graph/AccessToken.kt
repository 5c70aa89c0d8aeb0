// Stand-in for the Facebook SDK's access token (the SDK is not in the build).
package graph

/** A Facebook access token. */
class AccessToken(val token: String)
