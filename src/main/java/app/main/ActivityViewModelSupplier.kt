package app.main

import nu.veldezo.event_core.feature.main.MainActivity

/**
 * Supplies the activity's default ViewModel factory, ViewModel store or creation extras,
 * selected by [caseIndex].
 */
class ActivityViewModelSupplier(
    private val activity: MainActivity,
    private val caseIndex: Int,
) : () -> Any {
  public override fun invoke(): Any {
    // Indices 0 and 3 both yield the factory, 1 and 4 the store; 2 and any other value yield the
    // creation extras.
    val defaultViewModelProvider = when (this.caseIndex) {
      0, 3 -> this.activity.defaultViewModelProviderFactory
      1, 4 -> this.activity.viewModelStore
      else -> this.activity.defaultViewModelCreationExtras
    }
    return defaultViewModelProvider
  }
}
