package binding

/** What a binding is looked up by: the bound type. */
class BindingKey(@JvmField val type: Class<*>?)

/** Options of a binding lookup. */
class BindingConfig(@JvmField val name: String? = null)

/** A value bound to a type. */
class Binding(@JvmField val value: Any?)

/** Makes the binding of a key. */
fun interface BindingProvider {
    fun provide(key: BindingKey, config: BindingConfig): Binding?
}

/** A binding together with its wrapped form; [kind] names the pairing. */
class BoundBinding(@JvmField val kind: Int, @JvmField val binding: Binding?, @JvmField val wrapped: Any?)
