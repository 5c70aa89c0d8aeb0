package mediacodec

/**
 * Scores a decoder for a format (higher is preferred, 0 unsupported): the shape of media3's
 * MediaCodecUtil.ScoreProvider, which is not public.
 */
interface ScoreProvider {
    fun getScore(o: Any?): Int
}
