package app.util

import nu.veldezo.shared.data.network.Status
import remote.Resource

/** Whether the request got through: the server answered with data. */
fun <T> Resource<T>?.isBackOnline(): Boolean = this?.status == Status.SUCCESS
