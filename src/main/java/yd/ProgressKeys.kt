package yd

import io.ktor.client.content.ProgressListener
import io.ktor.util.AttributeKey

/** The request attributes under which onUpload and onDownload keep their listeners (Ktor's names). */
object ProgressKeys {
    @JvmField
    val upload = AttributeKey<ProgressListener>("UploadProgressListenerAttributeKey")

    @JvmField
    val download = AttributeKey<ProgressListener>("DownloadProgressListenerAttributeKey")

    /** Whether a failed status throws (true unless the request says otherwise). */
    @JvmField
    val expectSuccess = AttributeKey<Boolean>("ExpectSuccessAttributeKey")
}
