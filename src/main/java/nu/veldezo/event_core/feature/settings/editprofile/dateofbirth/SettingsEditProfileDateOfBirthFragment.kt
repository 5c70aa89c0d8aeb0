/*
 * Edits the profile's date of birth. The fragment is its own DatePickerDialog.OnDateSetListener
 * and turns a picked date into a LocalDate on the view model's selectedDate. onViewCreated sets up
 * clicks on back, save and userImageView, plus a focus listener on userImageView. It then observes
 * loading, the stored date of birth, whether saving is enabled and the save event, together with
 * the activity's profile.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import viewbinding.ViewBindingCallback as SharedCallback
import country.LiveDataObserverWrapper
import dateofbirth.DateOfBirthCallback
import dateofbirth.DateOfBirthClickListener
import dateofbirth.DateOfBirthFocusListener
import dateofbirth.DateOfBirthStoreLambda
import app.editprofile.ui.FragmentObserver
import app.editprofile.ui.LazyStoreLambda
import editprofile.ShopProductRepository
import events.EventCallback
import app.util5.observeEvent
import app.util5.viewBinding
import app.dispatch.ViewModelFactory
import app.main.MainViewModel
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import padding.PaddingInsetsListener
import event.state.EventState
import java.time.LocalDate
import java.util.Calendar

/**
 * Since the fragment implements the listener, any DatePickerDialog given this fragment calls
 * onDateSet below.
 */
class SettingsEditProfileDateOfBirthFragment : Hilt_SettingsEditProfileDateOfBirthFragment(),
    DatePickerDialog.OnDateSetListener {

    val binding: FragmentSettingsEditProfileDateOfBirthBinding by viewBinding(
        FragmentSettingsEditProfileDateOfBirthBinding::bind,
        SharedCallback(19),
    )

    // View model scoped to the navigation back stack entry
    val viewModel: ShopProductRepository by run {
        // One lazy entry backs the store, factory and extras producers, with store indices 6 and 7
        // and factory index 5, and it is looked up on the first read of viewModel.
        val backStackEntry = lazy(DateOfBirthStoreLambda(this, 3))
        ViewModelLazy(
            ShopProductRepository::class,
            LazyStoreLambda(backStackEntry, 6),
            { ViewModelFactory(5, this, backStackEntry).invoke2() as androidx.lifecycle.ViewModelProvider.Factory },
            LazyStoreLambda(backStackEntry, 7),
        )
    }
    private val activityViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PaddingInsetsListener(1, this))

        binding.buttonBack.setOnClickListener(DateOfBirthClickListener(this, 0))

        binding.buttonSave.setOnClickListener(DateOfBirthClickListener(this, 1))

        binding.progressToolbar.indeterminateTintList = EventState.getEventColorStateList()

        binding.userImageView.iconTint = EventState.getEventColorStateList()
        binding.userImageView.setOnClickListener(DateOfBirthClickListener(this, 2))
        // The focus listener runs whenever userImageView gains or loses focus, including when
        // onDateSet clears the focus.
        binding.userImageView.setOnFocusChangeListener(DateOfBirthFocusListener(0, this))

        // The observers use viewLifecycleOwner, so they are removed with the view and do not pile
        // up when it is recreated.
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserverWrapper(DateOfBirthCallback(this, 0), 1))

        viewModel.dateOfBirth.observe(viewLifecycleOwner, LiveDataObserverWrapper(DateOfBirthCallback(this, 1), 1))

        viewModel.dateOfBirthSaveEnabled.observe(viewLifecycleOwner, LiveDataObserverWrapper(DateOfBirthCallback(this, 2), 1))

        viewModel.saveEvent.observeEvent(viewLifecycleOwner, EventCallback(2, this))

        activityViewModel.profile.observe(viewLifecycleOwner, FragmentObserver(2, this))
    }

    /**
     * For example, picking 15 January 1990 arrives as year 1990, month 0 and dayOfMonth 15, and is
     * stored as LocalDate 1990-01-15.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Calendar.getInstance().apply {
            set(year, month, dayOfMonth, 0, 0, 0)
        }.run {
            // Focus is cleared before the date is written, so the focus listener has already run
            // before the new value is dispatched.
            binding.userImageView.clearFocus()
            // The picker's month is zero-based
            viewModel.selectedDate.value = LocalDate.of(year, month + 1, dayOfMonth)
        }
    }
}
