// Stand-in for the Facebook SDK (not in the build; the app only builds an upload request with it).
package com.facebook

/** The HTTP method of a Graph API request. */
enum class HttpMethod { GET, POST, DELETE }
