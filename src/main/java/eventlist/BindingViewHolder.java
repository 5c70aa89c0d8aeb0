package eventlist;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

import bindings.ActionBarBinding;

import app.util4.DispatchingLambda;

import app.ui.helpers.AppHelpers;

public final class BindingViewHolder extends BaseViewHolder {
   public final ActionBarBinding binding;

   public BindingViewHolder(ActionBarBinding binding, DispatchingLambda onClickListener) {
      // The binding's root must be a ConstraintLayout, or the cast throws. The click listener is
      // attached after the field is set.
      super((ConstraintLayout)binding.root);
      this.binding = binding;
      AppHelpers.setOnClick(this, onClickListener);
   }
}
