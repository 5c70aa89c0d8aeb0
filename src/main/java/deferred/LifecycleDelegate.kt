package deferred

/** What a view holds once its deferred creation has run. */
interface LifecycleDelegate
