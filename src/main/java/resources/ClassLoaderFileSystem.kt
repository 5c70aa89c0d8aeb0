package resources

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/** The resources a class loader sees, read through [systemFileSystem] from its directories and jars. */
class ClassLoaderFileSystem(val classLoader: ClassLoader, val systemFileSystem: FileSystem) {
    companion object {
        @JvmField
        val root: Path = "/".toPath()
    }
}
