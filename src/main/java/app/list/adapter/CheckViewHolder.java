/*
 * Binds a row with an icon, a title, a switch and a divider to a CheckItem. The constructor tints
 * the icon and builds the thumb and track color lists from the event color once per holder, and
 * every later bind reuses them. bind then fills in the icon and title and sets the switch state,
 * replacing its listener with one tied to the current item.
 */
package app.list.adapter;

import layouts.BottomBarBinding;

import app.list.model.CheckItem;
import app.list.model.StateItemBinding;
import app.settings.sync.SettingsSwitchHandler;

import event.state.EventState;

import colors.ColorAlphaUtils;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * List item holder with an icon and a switch toggle.
 */
public final class CheckViewHolder extends ListViewHolder {

    public final BottomBarBinding binding;

    public final SettingsSwitchHandler listener;

    public CheckViewHolder(final BottomBarBinding binding, SettingsSwitchHandler listener) {
        super(binding);
        this.binding = binding;
        this.listener = listener;

        //<editor-fold desc="tint">
        // Tinting
        ImageView icon = binding.icon;
        icon.setImageTintList(EventState.getEventColorStateList());

        // Prepare a color state list for the switch thumb
        int checkedThumbColor = EventState.getEventColor();
        // State order matters. ColorStateList uses the first entry whose states match, so the
        // checked entry has to come before the unchecked one, and colors pair with states by
        // index.
        int[][] thumbStates = new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
        View root = binding.root;
        int[] thumbColors = new int[]{checkedThumbColor, androidx.camera.core.impl.utils.executor.g_2.n(nu.veldezo.event_core.R.attr.colorControlNormal, root)};
        SwitchCompat toggle = binding.toggle;
        toggle.setThumbTintList(new ColorStateList(thumbStates, thumbColors));

        // Prepare a color state list to apply to the switch track.
        int eventColor = EventState.getEventColor();


        int[][] trackStates = new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
        int checkedTrackColor = ColorAlphaUtils.withAlpha(eventColor, 130);
        int uncheckedTrackColor = root.getContext().getColor(2131099775);

        toggle.setTrackTintList(new ColorStateList(trackStates, new int[]{checkedTrackColor, uncheckedTrackColor}));
        //</editor-fold>
    }

    @Override
    public void bind(final StateItemBinding item, boolean showTopDivider) {
        // Any item other than a CheckItem throws ClassCastException here.
        final CheckItem checkItem = (CheckItem) item;

        //<editor-fold desc="view">
        // Configure the icon.
        ImageView title_logo = binding.icon;
        Integer titleLogoResId = checkItem.iconTypeImage;
        // Unboxing throws NullPointerException if the item has no icon id. Unlike
        // BindingViewHolder, there is no null case here.
        title_logo.setImageResource(titleLogoResId.intValue());
        title_logo.setVisibility(View.VISIBLE);

        // Configure the title.
        TextView title_text = binding.title;
        String title = binding.root.getContext().getString(checkItem.action.getTitleRes());
        title_text.setText(title);

        // Configure the switch.
        SwitchMaterial on_off_switch = binding.toggle;
        // The old listener is removed first so that setChecked on a recycled holder does not
        // report the change to the item it showed before.
        on_off_switch.setOnCheckedChangeListener(null);
        on_off_switch.setChecked(checkItem.isActive);
        // The last argument is 1 here and 0 in SwitchViewHolder.
        on_off_switch.setOnCheckedChangeListener(new SwitchCheckListener(this, checkItem, 1));

        binding.divider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
        //</editor-fold>
    }
}
