package instance

/** Koin's instance factories, under the names the callers use: a new instance per lookup, or one shared. */
typealias FactoryProvider = org.koin.core.instance.FactoryInstanceFactory<Any?>

typealias SingletonProvider = org.koin.core.instance.SingleInstanceFactory<Any?>
