package lifecycleobservers

import androidx.lifecycle.Observer

/** An observer that hands each value to [function]; [type] names the merged lambda it holds. */
class LambdaObserver(private val function: (Any?) -> Unit, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
