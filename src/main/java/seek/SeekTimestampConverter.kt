package seek

/**
 * Converts a seek time to the target time a binary search seeks to: the shape of media3's
 * BinarySearchSeeker.SeekTimestampConverter, which is not public.
 */
interface SeekTimestampConverter {
    fun timeUsToTargetTime(timeUs: Long): Long
}
