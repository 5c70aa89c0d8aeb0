package Qf

import java.nio.charset.Charset

/** Character sets the lowered code reads under this name: [a] is UTF-8. */
object c {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
