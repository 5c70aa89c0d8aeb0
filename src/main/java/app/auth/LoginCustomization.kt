/*
 * Carries optional login colours between screens as a Parcelable, and ParcelCreator(1) reads them
 * back in the order they are written here.
 */
package app.auth

import android.os.Parcel
import android.os.Parcelable
import app.runner.ParcelCreator

data class LoginCustomization(
    val themeColor: Int?,
    val buttonColors: IntArray?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the nullable int, so themeColor 5 writes 1 then 5, and null
        // writes only 0.
        if (themeColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(themeColor)
        }
        // writeIntArray also encodes a null array.
        dest.writeIntArray(buttonColors)
    }
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<LoginCustomization> =
            ParcelCreator(1) as Parcelable.Creator<LoginCustomization>
    }
}
