/*
 * Wraps a Material Colors so colors can move in and out as Long values. The secondary constructor
 * builds a Colors from thirteen arguments, each getter returns one field through packed(), and
 * equality, hashing and the text form all come from the Colors' toString().
 */
package androidx.compose.material

import runtime.color
import runtime.packed

/** Material's Colors as the lowered code holds it; the getters give the packed colors it reads. */
class I_2(@JvmField val colors: Colors) {
    /** Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, isLight). */
    constructor(
        primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
        error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long, onSurface: Long, onError: Long, isLight: Boolean,
    ) : this(
        (if (isLight) lightColors() else darkColors()).copy(
            primary.color(), primaryVariant.color(), secondary.color(), secondaryVariant.color(), background.color(),
            surface.color(), error.color(), onPrimary.color(), onSecondary.color(), onBackground.color(),
            onSurface.color(), onError.color(), isLight,
        )
    )

    /**
     * Each getter reads the wrapped Colors at call time, and none caches its result.
     */
    fun b(): Long = colors.background.packed()
    fun c(): Long = colors.error.packed()
    fun d(): Long = colors.onBackground.packed()
    fun e(): Long = colors.onSurface.packed()
    fun f(): Long = colors.primary.packed()
    fun g(): Long = colors.secondary.packed()
    fun h(): Long = colors.surface.packed()
    fun i(): Boolean = colors.isLight

    /**
     * equals and hashCode rest on the same string, so wrappers that compare equal always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean = other is I_2 && other.colors.toString() == colors.toString()
    override fun hashCode(): Int = colors.toString().hashCode()
    override fun toString(): String = colors.toString()
}
