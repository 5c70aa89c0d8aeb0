package Ce

/** A three-argument function whose body is [h]; invoking it runs h. */
interface o_2<A, B, C, R> : (A, B, C) -> R {
    fun h(a: A, b: B, c: C): R

    override fun invoke(a: A, b: B, c: C): R = h(a, b, c)
}
