package pin

import base.BaseViewModel

/** The base of the pin code screens' view models. */
open class BasePinViewModel : BaseViewModel()
