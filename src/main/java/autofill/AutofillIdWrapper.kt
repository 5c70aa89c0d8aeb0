package autofill

import android.view.autofill.AutofillId

/** A view's autofill id, kept without referring to the API 26 class at the call site. */
class AutofillIdWrapper(private val id: Any) {
    fun toAutofillId(): AutofillId = id as AutofillId
}
