// Stand-in for the Facebook SDK's Graph API request (the SDK is not in the build): it holds the
// request's parts; nothing sends it.
package graph

import android.os.Bundle
import com.facebook.HttpMethod
import graphcallback.GraphCallback

class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String,
    val parameters: Bundle,
    val httpMethod: HttpMethod,
    val callback: GraphCallback?,
)
