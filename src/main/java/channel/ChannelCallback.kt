package channel

/** The close channel's success callback; the opened view needs nothing further (kind 8). */
class ChannelCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
