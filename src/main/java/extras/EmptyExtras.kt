package extras

import androidx.lifecycle.viewmodel.CreationExtras

/** The empty creation extras, for a store owner that gives no default extras. */
object EmptyExtras {
    @JvmField
    val INSTANCE: CreationExtras = CreationExtras.Empty
}
