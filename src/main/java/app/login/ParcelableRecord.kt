/*
 * Holds three nullable strings and two longs and writes them to a Parcel in a fixed order: title,
 * subtitle, url, then startTime and endTime. Parcel reads are sequential, so the creator from
 * ParcelCreator(8) must read them back in that same order.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable
import app.runner.ParcelCreator

class ParcelableRecord : Parcelable {
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var startTime: Long = 0

    @JvmField
    var endTime: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(url)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableRecord> = ParcelCreator(8)
    }
}
