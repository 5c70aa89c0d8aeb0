package androidx.constraintlayout.compose

/** A layout's scale: k gives the factor (a) a length is multiplied by. */
class m_2(@JvmField val k: Factor) {
    fun interface Factor {
        fun a(): Float
    }
}
