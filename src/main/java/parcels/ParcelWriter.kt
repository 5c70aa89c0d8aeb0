package parcels

import android.os.IBinder
import android.os.Parcel

/** Writes values into parcels. */
object ParcelWriter {
    /** Writes [binder] into [parcel] as a strong binder reference. */
    @JvmStatic
    fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }
}
