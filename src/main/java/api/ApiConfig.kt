/*
 * Shares one Moshi instance, which must be assigned before its first read.
 */
package api

import com.squareup.moshi.Moshi

object ApiConfig {
    lateinit var moshi: Moshi
}
