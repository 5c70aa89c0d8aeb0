package Qf

import java.util.regex.Matcher

/** A regular expression match; [a] is the matcher positioned on it. */
class n(@JvmField val a: Matcher)
