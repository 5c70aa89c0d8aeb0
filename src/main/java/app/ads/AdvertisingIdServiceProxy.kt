/*
 * Wraps a raw IBinder for the advertising-ID service. Each call packs the interface token and any
 * arguments into a fresh Parcel, runs a blocking transaction, reads the reply and recycles both
 * parcels.
 */
package app.ads

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdServiceProxy(
    val binder: IBinder,
) : IInterface {
    override fun asBinder(): IBinder = binder

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            binder.transact(1, data, reply, 0)
            // This must run before the result is read, so an error reported by the remote side is
            // thrown as an exception instead of being read as data.
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isLimitAdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            binder.transact(2, data, reply, 0)
            reply.readException()
            // Any non-zero reply int counts as enabled.
            return reply.readInt() != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
