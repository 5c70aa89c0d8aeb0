package N7

/** A Vorbis comment header: the comments, one "KEY=value" string each (the vendor string is skipped). */
class A_2(@JvmField val comments: Array<String>)
