/*
 * A one-argument function object that casts its argument to View and returns
 * FragmentSponsorListBottomSheetBinding.bind of it. Through FunctionReferenceImpl it also carries
 * arity, owner class, name, JVM signature and flags. The shared BINDER instance fills these in for
 * the one-parameter bind method.
 */
package sponsor

import android.view.View
import kotlin.jvm.functions.Function1 as Callback
import databinding.FragmentSponsorListBottomSheetBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentSponsorListBottomSheetBinding.bind
internal class FragmentBinderFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A non-View argument fails here with ClassCastException, before bind runs.
        val p0 = p1 as View
        return FragmentSponsorListBottomSheetBinding.bind(p0)
    }

    companion object {
        val BINDER = FragmentBinderFunction(
            1,
            FragmentSponsorListBottomSheetBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentSponsorListBottomSheetBinding;",
            0
        )
    }
}
