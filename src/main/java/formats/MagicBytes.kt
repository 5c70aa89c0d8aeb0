package formats

import okio.ByteString
import okio.ByteString.Companion.decodeHex

/** The signatures of gzip-compressed data: the magic with the deflate method, and the bare magic. */
object MagicBytes {
    @JvmField
    val signature: ByteString = "1f8b08".decodeHex()

    @JvmField
    val altSignature: ByteString = "1f8b".decodeHex()
}
