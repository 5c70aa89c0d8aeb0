/*
 * Binds a switch row to a SwitchItem, dimming and disabling the row when SwitchChecks reports the
 * item's title resource as not enabled. The constructor builds a SwitchHelper from the item view's
 * context and sets the same icon, thumb and track tints as CheckViewHolder. bind then sets the
 * alpha, a fixed icon, the title, the checked state and a fresh listener.
 */
package app.list.adapter;

import layouts.BottomBarBinding;

import checks.SwitchChecks;

import app.list.model.StateItemBinding;
import app.list.model.SwitchItem;
import app.settings.sync.SettingsSwitchHandler;

import event.state.EventState;

import switches.SwitchHelper;

import colors.ColorAlphaUtils;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * List item holder with a switch toggle.
 */
public final class SwitchViewHolder extends ListViewHolder {

    public final BottomBarBinding binding;

    public final SwitchHelper helper;
    public final SettingsSwitchHandler listener;

    public SwitchViewHolder(final BottomBarBinding binding, SettingsSwitchHandler listener) {
        super(binding);
        this.binding = binding;
        this.listener = listener;
        // Created after super so that itemView is already set; every bind reuses this one helper.
        helper = new SwitchHelper(itemView.getContext());

        // Tinting
        ImageView icon = binding.icon;
        icon.setImageTintList(EventState.getEventColorStateList());

        // Prepare a color state list for the switch thumb
        int checkedThumbColor = EventState.getEventColor();
        // Checked comes first because ColorStateList picks the first matching state set.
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
    }

    @Override
    public void bind(final StateItemBinding item, boolean showTopDivider) {
        SwitchItem switchItem = (SwitchItem) item;
        // The enabled state is looked up through the holder's helper, keyed on the item's
        // titleStringResource.
        boolean isSwitchEnabled = SwitchChecks.isEnabled(helper, switchItem.titleStringResource);
        // For example, a disabled item draws its icon, title and switch at 30% opacity, and an
        // enabled one at full opacity.
        float alpha = isSwitchEnabled ? 1.0F : 0.3F;

        //<editor-fold desc="view">
        ImageView title_logo = binding.icon;
        TextView title_text = binding.title;
        SwitchMaterial on_off_switch = binding.toggle;
        title_logo.setAlpha(alpha);
        title_text.setAlpha(alpha);
        on_off_switch.setAlpha(alpha);

        // Configure the icon.
        title_logo.setImageResource(2131231459);
        title_logo.setVisibility(View.VISIBLE);

        // Configure the title.
        String title = binding.root.getContext().getString(switchItem.action.getTitleRes());
        title_text.setText(title);

        // Configure the switch.
        on_off_switch.setOnCheckedChangeListener(null);
        on_off_switch.setChecked(switchItem.isActive);
        on_off_switch.setOnCheckedChangeListener(new SwitchCheckListener(this, switchItem, 0));
        // Disabling comes after the state is set, so a disabled switch still shows the item's
        // isActive value but the user cannot toggle it.
        on_off_switch.setEnabled(isSwitchEnabled);

        binding.divider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
        //</editor-fold>
    }
}
