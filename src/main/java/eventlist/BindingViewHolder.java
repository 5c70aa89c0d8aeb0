/*
 * A list item holder built on a PresetChipBinding, whose container view becomes the item root.
 * Item clicks go to the given function with an Integer argument through setOnItemClick.
 */
package eventlist;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

import app.clicks.ViewHolderClicksKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BindingViewHolder extends BaseViewHolder {
   public final PresetChipBinding binding;

   public BindingViewHolder(PresetChipBinding binding, Function1<Integer, Unit> onClickListener) {
      super(binding.container);
      this.binding = binding;
      ViewHolderClicksKt.setOnItemClick(this, onClickListener);
   }
}
