package participantitems

/** A list row that wraps changing content; snapshot gives the content as it is now. */
class ParticipantItem(val data: Data) {
    class Data(val content: Content)

    class Content {
        private val values = mutableListOf<Any?>()

        fun add(value: Any?) {
            values += value
        }

        fun snapshot(): List<Any?> = values.toList()
    }
}
