package request

/** Ktor's request data, as the engine executes it. */
typealias RequestData = io.ktor.client.request.HttpRequestData
