package app.view.observers

import androidx.lifecycle.Observer

/**
 * In mode 0 a non-null non-Boolean value throws at the cast. Other modes drop null and false.
 */
class FilteringObserver(
    private val downstream: Observer<Any?>,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.mode) {
            0 -> {
                // Forwarded only if value == true
                val flag = value as Boolean?
                if (flag == true) {
                    this.downstream.onChanged(flag)
                }
            }
            else -> {
                // Forwarded if value is true, or a non-null value that is not a Boolean
                val isBoolean = value is Boolean

                if (isBoolean) {
                    if (value == true) {
                        this.downstream.onChanged(value)
                    }
                } else {
                    if (value != null) {
                        this.downstream.onChanged(value)
                    }
                }
            }
        }
    }
}
