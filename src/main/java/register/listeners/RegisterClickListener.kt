/*
 * Handles three kinds of clicks on the register screen, chosen by the kind passed to the
 * constructor. Kind 0 starts registration through the view model, 1 finishes the hosting activity,
 * and any other value opens a date-of-birth picker dialog. The picker path reads the stored date
 * string and builds the dialog's binding with the same lookup-and-throw chain as the register
 * binding. A shared helper carries the binding, the selected date and a callback. That callback is
 * finally set to a field observer of kind 13, which writes the chosen date into the form state.
 */
package register.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import alert.DialogBuilder
import client.plugin.AnalyticsEvent
import binding.LayoutBinding
import common.DefaultCallback
import datedialog.DateDialogPickerHelper
import app.listener.DateChangeListener
import datepicker.DateDialogButtonListener
import logging.Logger
import app.util5.AppUtils
import views.ViewFinder
import nu.veldezo.sportid.register.VeldezoRegisterFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * kind is fixed per instance. One listener class serves several buttons, so a wrong kind silently
 * runs another button's action.
 */
class RegisterClickListener(val fragment: VeldezoRegisterFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The with block makes the companion object of the fragment class the implicit
                // receiver for the calls inside it.
                with(VeldezoRegisterFragment) { fragment.getViewModel().register() }
            }
            1 -> {
                with(VeldezoRegisterFragment) {
                    // If getActivity returns null, the click does nothing.
                    val activity = fragment.getActivity() ?: return
                    activity.finish()
                }
            }
            else -> {
                with(VeldezoRegisterFragment) {
                    fragment.getAnalytics().logEvent(AnalyticsEvent("registration_click_date_of_birth"))
                    // view is asserted non-null, so this path throws if onClick receives null.
                    AppUtils.hideKeyboard(fragment, view!!)
                    val str = fragment.getViewModel().dateOfBirth.getValue() as String?
                    val localDate: LocalDate = if (str != null) {
                        // Null, empty and unparseable strings all end at today's date. For
                        // example, "05-03-1990" parses to 5 March 1990, while "1990-03-05" fails
                        // the dd-MM-yyyy pattern, is logged and becomes today.
                        val parse = if (str.length == 0) {
                            null
                        } else {
                            try {
                                LocalDate.parse(str, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                            } catch (e: Exception) {
                                Logger.instance.logError(e)
                                null
                            }
                        }
                        parse ?: LocalDate.now()
                    } else LocalDate.now()
                    val requireContext = fragment.requireContext()
                    val helper = DateDialogPickerHelper()
                    // Inflated with no parent and without attaching, because the view is handed to
                    // the dialog builder later.
                    val root = LayoutInflater.from(requireContext).inflate(2131558472, null, false)
                    // As in the register binding, i names the lookup in progress so that the throw
                    // below reports the first missing view.
                    var i = 2131362301
                    val firstLabel = ViewFinder.findChildViewById(2131362301, root) as TextView?
                    if (firstLabel != null) {
                        i = 2131362317
                        val datePicker = ViewFinder.findChildViewById(2131362317, root) as DatePicker?
                        if (datePicker != null) {
                            i = 2131362918
                            val secondLabel = ViewFinder.findChildViewById(2131362918, root) as TextView?
                            if (secondLabel != null) {
                                i = 2131363042
                                val thirdLabel = ViewFinder.findChildViewById(2131363042, root) as TextView?
                                if (thirdLabel != null) {
                                    val fromSource = LayoutBinding(
                                        root as ConstraintLayout,
                                        firstLabel,
                                        datePicker,
                                        secondLabel,
                                        thirdLabel
                                    )
                                    helper.binding = fromSource
                                    helper.callback = DefaultCallback(18)
                                    val defaultDate = LocalDate.now()
                                    // selectedDate starts at today, not at the stored date that
                                    // the picker is about to show.
                                    helper.selectedDate = defaultDate
                                    val instance = Calendar.getInstance()
                                    val year: Int = instance.get(Calendar.YEAR)
                                    val month: Int = instance.get(Calendar.MONTH)
                                    // The picker is first set to today's calendar date with the
                                    // change listener attached. The stored date is applied further
                                    // down.
                                    datePicker.init(
                                        year,
                                        month,
                                        instance.get(Calendar.DAY_OF_MONTH),
                                        DateChangeListener(helper)
                                    )
                                    val today = Date().time
                                    // Caps the picker at the current moment, so no future date can
                                    // be picked.
                                    datePicker.setMaxDate(today)
                                    val dialogBinding = helper.binding as LayoutBinding
                                    (dialogBinding.dialogPicker as DatePicker).updateDate(
                                        localDate.year,
                                        localDate.monthValue - 1,
                                        localDate.dayOfMonth
                                    )
                                    (dialogBinding.dialogDateText as TextView).text =
                                        AppUtils.formatLocalDate(localDate)
                                    // Replaces the earlier DefaultCallback(18). The helper's
                                    // callback now goes to observer kind 13, which stores the date
                                    // under date_of_birth and clears focus from the date field.
                                    helper.callback = RegisterFieldObserver(fragment, 13)
                                    val builder = DialogBuilder(requireContext)
                                        .setView(dialogBinding.root as ConstraintLayout)
                                    builder.params.cancelable = true
                                    // Both button listeners get this dialog and the same helper;
                                    // kinds 0 and 1 select each button's behaviour.
                                    val dueUntilNow = builder.create()
                                    (dialogBinding.dialogCanceler as TextView).setOnClickListener(
                                        DateDialogButtonListener(helper, dueUntilNow, 0)
                                    )
                                    (dialogBinding.dialogSelector as TextView).setOnClickListener(
                                        DateDialogButtonListener(helper, dueUntilNow, 1)
                                    )
                                    dueUntilNow.show()
                                    return
                                }
                            }
                        }
                    }
                    // Reached only when a dialog view lookup returned null. The message names the
                    // resource held in i.
                    throw NullPointerException(
                        "Missing required view with ID: " + root.getResources().getResourceName(i)
                    )
                }
            }
        }
    }
}
