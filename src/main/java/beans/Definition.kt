package beans

/** A Koin bean definition, under the name the callers use. */
typealias Definition = org.koin.core.definition.BeanDefinition<Any?>
