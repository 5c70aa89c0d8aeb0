package listener

import android.text.method.PasswordTransformationMethod
import android.view.View
import nu.veldezo.shared.components.VeldezoInput

/**
 * The input's click actions, by kind: 1 shows or hides a password field's text (its icon's
 * toggle), keeping the cursor at the end.
 */
class AppInitializer(private val input: VeldezoInput, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val editText = input.binding.editText
                editText.transformationMethod =
                    if (editText.transformationMethod is PasswordTransformationMethod) null
                    else PasswordTransformationMethod.getInstance()
                editText.setSelection(editText.text.length)
            }
        }
    }
}
