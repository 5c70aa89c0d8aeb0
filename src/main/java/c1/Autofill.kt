package c1

import android.os.Build
import android.text.InputType
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.annotation.RequiresApi
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType

/** A node's content data type. */
typealias d_2 = ContentDataType

/** A node's content type (its autofill hints). */
typealias n_2 = ContentType

/** The content types the autofill structure checks. */
object m_2 {
    @JvmField val b: ContentType = ContentType.Password
}

/** The ViewStructure autofill calls (API 26). */
@RequiresApi(Build.VERSION_CODES.O)
object g_2 {
    @JvmStatic
    fun a(text: CharSequence): AutofillValue = AutofillValue.forText(text)

    @JvmStatic
    fun b(structure: ViewStructure, hints: Array<String>) = structure.setAutofillHints(hints)

    @JvmStatic
    fun c(structure: ViewStructure, parent: AutofillId, virtualId: Int) = structure.setAutofillId(parent, virtualId)

    @JvmStatic
    fun d(structure: ViewStructure, type: Int) = structure.setAutofillType(type)

    @JvmStatic
    fun e(structure: ViewStructure, value: AutofillValue) = structure.setAutofillValue(value)

    @JvmStatic
    fun f(structure: ViewStructure) = structure.setDataIsSensitive(true)

    /** Marks the field as a password input. */
    @JvmStatic
    fun g(structure: ViewStructure) = structure.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
}
