package xd

/** Receives one header of a request being sent: its name and one value. */
fun interface g_2 {
    fun invoke(name: String, value: String)
}
