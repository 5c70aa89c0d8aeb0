package decoding

/** The decompressing source of gzip data. */
typealias DecodedSource = okio.GzipSource
