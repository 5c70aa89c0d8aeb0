package paths

import okio.Path
import okio.Path.Companion.toPath as okioPath

/** This text as an okio path. */
fun String.toPath(): Path = okioPath()
