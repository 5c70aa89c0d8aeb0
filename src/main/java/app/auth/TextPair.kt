/*
 * Passes an optional title and subtitle as a Parcelable; ParcelCreator(2) must read back title
 * before subtitle, matching the write order below.
 */
package app.auth

import android.os.Parcel
import android.os.Parcelable
import app.runner.ParcelCreator

data class TextPair(
    val title: String?,
    val subtitle: String?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<TextPair> =
            ParcelCreator(2) as Parcelable.Creator<TextPair>
    }
}
