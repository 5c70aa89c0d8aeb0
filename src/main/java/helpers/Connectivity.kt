package helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import event.state.EventState

/** Whether the device has a network connection with internet access. */
fun isOnline(): Boolean {
    val manager = EventState.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
