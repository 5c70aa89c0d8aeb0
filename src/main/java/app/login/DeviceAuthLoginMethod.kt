/*
 * Lets a login client run login under the type name device_auth by opening a DeviceAuthDialog.
 * startLogin needs the client's activity. When the activity exists and is not finishing, a new
 * dialog gets p with the activity's r() and the tag login_with_facebook, then y with the request.
 * In every case the method returns 1.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable
import com.facebook.login.DeviceAuthDialog
import app.runner.ParcelCreator
import threading.DefaultThreadFactory
import java.util.concurrent.ScheduledThreadPoolExecutor

class DeviceAuthLoginMethod : LoginMethodHandler {
    override val loginTypeName = "device_auth"

    constructor(source: Parcel) : super(source)

    constructor(loginClient: LoginClient) {
        this.loginClient = loginClient
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun startLogin(request: LoginRequest): Int {
        val fragmentActivity = requireLoginClient().getActivity()
        if (fragmentActivity != null && !fragmentActivity.isFinishing) {
            val deviceAuthDialog = DeviceAuthDialog()
            deviceAuthDialog.p(fragmentActivity.r(), "login_with_facebook")
            deviceAuthDialog.y(request)
        }
        return 1
    }

    companion object {
        @JvmField
        var executor: ScheduledThreadPoolExecutor? = null

        @JvmField
        val threadFactory = DefaultThreadFactory(7)

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAuthLoginMethod> = ParcelCreator(9)
    }
}
