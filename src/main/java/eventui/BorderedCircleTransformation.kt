/*
 * Holds a border width and colour and gives value equality over them plus a cache key built from
 * the runtime class name. Two instances with the same settings therefore compare and hash alike.
 */
package eventui

class BorderedCircleTransformation(
    private val borderWidth: Float,
    private val borderColor: Int
) {
    /**
     * The key is the runtime class's full name, so it is the same for every instance of one class.
     */
    val cacheKey: String = javaClass.name

    override fun equals(other: Any?) = when {
        this === other -> true
        // Exact runtime classes are compared, so a subclass instance never equals a base-class
        // instance.
        javaClass != other?.javaClass -> false
        else -> {
            other as BorderedCircleTransformation

            when {
                borderWidth != other.borderWidth -> false
                borderColor != other.borderColor -> false
                cacheKey != other.cacheKey -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        var result = borderWidth.hashCode()
        // Combines the same three fields that equals checks, so equal instances always hash the
        // same.
        result = 31 * result + borderColor
        return 31 * result + cacheKey.hashCode()
    }

    override fun toString() = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
