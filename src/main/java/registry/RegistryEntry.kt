package registry

/** An entry of a registry: whether it is excluded or disabled. */
data class RegistryEntry(@JvmField val isExcluded: Boolean, @JvmField val isDisabled: Boolean)
