package requests

/** The Coil image request builder under the name the adapters import it by. */
typealias ImageRequestBuilder = request.ImageRequestBuilder
