package resources

import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.openZip as okioOpenZip

/**
 * The zip (jar) file at [zipPath] as a file system read through [fileSystem]; [keep] says which
 * entries its users look at.
 */
fun openZip(zipPath: java.nio.file.Path, fileSystem: FileSystem, keep: (Any?) -> Boolean): FileSystem =
    fileSystem.okioOpenZip(zipPath.toOkioPath())
