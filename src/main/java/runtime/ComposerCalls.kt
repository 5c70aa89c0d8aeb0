@file:Suppress("FunctionName", "ObjectPropertyName")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

// The Composer steps under the names the lowered Kotlin code calls them by: the composer
// implementation's own (shortened) member names, and the call forms the code spells out. Each is
// the Composer member that does that step.

/** end(isNode): closes the current group, the node group when [isNode]. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endGroup(isNode: Boolean) = end(isNode)
fun Composer.q(isNode: Boolean) = end(isNode)

fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.W(key: Int) = startReplaceGroup(key)
fun Composer.Y(key: Int): Composer = startRestartGroup(key)
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()

fun Composer.isSkipping(): Boolean = skipping
fun Composer.getSkipping(): Boolean = skipping
fun Composer.A(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.Q() = skipToGroupEnd()
fun Composer.N(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.S() = startDefaults()
fun Composer.z(): Boolean = defaultsInvalid
fun Composer.r() = endDefaults()

val Composer.O: Boolean get() = inserting
val Composer.P: Int get() = compoundKeyHash
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.getCurrentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)
fun <T> Composer.current(local: CompositionLocal<T>): T = consume(local)

fun Composer.K(): Any? = rememberedValue()
fun Composer.h0(value: Any?) = updateRememberedValue(value)
fun Composer.h(value: Any?): Boolean = changed(value)
fun Composer.j(value: Any?): Boolean = changedInstance(value)
fun Composer.f(value: Int): Boolean = changed(value)
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.changedLong(value: Long): Boolean = changed(value)

fun Composer.a0() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.k0() = useNode()

/** The restart block of a recompose scope (ScopeUpdateScope.updateScope), as the lowered code stores it. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("a restart block is only stored")
    set(block) = updateScope(block)
