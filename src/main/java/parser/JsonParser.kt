/*
 * Shares one Moshi; call init before reading moshi, which otherwise throws.
 */
package parser

import com.squareup.moshi.Moshi

object JsonParser {
    lateinit var moshi: Moshi

    fun init(moshi: Moshi) {
        this.moshi = moshi
    }
}
