// Stand-in for the Facebook SDK's parcelable upload resource (the SDK is not in the build).
package graph

import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable

/** A file to upload: an open file descriptor or a content Uri. */
class ParcelableResource private constructor(val descriptor: ParcelFileDescriptor?, val uri: Uri?) : Parcelable {
    constructor(descriptor: ParcelFileDescriptor) : this(descriptor, null)
    constructor(uri: Uri) : this(null, uri)

    override fun describeContents(): Int = if (descriptor != null) Parcelable.CONTENTS_FILE_DESCRIPTOR else 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(descriptor, flags)
        dest.writeParcelable(uri, flags)
    }
}
