/*
 * Decides whether a metadata version is accepted. check builds a ceiling from the companion's
 * LATEST_STABLE or NEXT_MINOR and the version passed in, then compares this version's major and
 * minor against it. Patch and extra components play no part.
 */
package metadata.version

class MetadataVersion(versionArray: IntArray, val isStrictSemantics: Boolean) : BinaryVersion(*versionArray) {

    fun check(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // Strict mode starts from 2.2.0 and otherwise from NEXT_MINOR, 2.3.0. The ceiling is the
        // higher of that and the argument, by major then minor; for example, non-strict with an
        // argument of 2.1 gives 2.3.
        val expectedSupportedVersion = if (isStrictSemantics) LATEST_STABLE else NEXT_MINOR
        val supportedLastVersion =
            if (expectedSupportedVersion.major > metadataVersionFromLanguageVersion.major ||
                expectedSupportedVersion.major >= metadataVersionFromLanguageVersion.major &&
                expectedSupportedVersion.minor > metadataVersionFromLanguageVersion.minor
            ) expectedSupportedVersion
            else metadataVersionFromLanguageVersion
        // Versions 1.0 and 0.x are never accepted
        if (major == 1 && minor == 0
            || major == 0
        ) {
            return false
        }
        // Versions above the ceiling by major, or with the same major and a higher minor, fail.
        // With ceiling 2.3, version 2.4 fails and 2.3.5 passes.
        if (major > supportedLastVersion.major || major >= supportedLastVersion.major && minor > supportedLastVersion.minor) {
            return false
        }
        return true
    }

    companion object {
        val LATEST_STABLE = MetadataVersion(intArrayOf(2, 2, 0), false)

        /**
         * A latest stable of 1.9 rolls over to 2.0.0; otherwise the minor is bumped, so 2.2.0
         * gives 2.3.0.
         */
        val NEXT_MINOR =
            if (LATEST_STABLE.minor == 9 && LATEST_STABLE.major == 1)
                MetadataVersion(intArrayOf(2, 0, 0), false)
            else
                MetadataVersion(intArrayOf(LATEST_STABLE.major, LATEST_STABLE.minor + 1, 0), false)

        init {
            // Empty version, created but not kept
            MetadataVersion(IntArray(0), false)
        }
    }
}
