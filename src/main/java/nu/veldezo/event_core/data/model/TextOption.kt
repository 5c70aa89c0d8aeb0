/*
 * Holds a key and a title; Moshi serialises it and Android can parcel it.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TextOption(
    val key: String,
    val title: String,
) : Parcelable
