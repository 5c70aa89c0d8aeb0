/*
 * Binds one of four list row layouts. The constructor that built the holder fixes viewType: 0 is
 * an icon-and-title row, 1 a compact text card, 2 a text-or-image row and 3 a date range row. bind
 * switches on that value and casts the item and the binding to the matching types. The
 * constructors for types 0, 2 and 3 attach the click handler, and types 0 and 2 also tint the icon
 * with the event color list or the secondary color list. An item whose class does not match the
 * holder's view type fails with ClassCastException in bind.
 */
package app.list.adapter;

import layouts.CompactCardBinding;
import layouts.DistanceItemBinding;

import androidx.viewbinding.ViewBinding;

import app.list.model.DateRangeItemBinding;
import app.list.model.IconTitleItem;
import app.list.model.StateItemBinding;
import app.list.model.StringResItem;
import app.list.model.TextImageItem;
import app.settings.sync.SettingsItemClickHandler;
import app.ui.helpers.AppHelpers;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import event.state.EventState;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * List item holder for a fully configurable item.
 * May contain a title, value, and subtext description.
 * May contain an image instead of the title.
 * See [IconTitleItem] and [TextImageItem].
 */
public final class BindingViewHolder extends ListViewHolder {

    /**
     * Kept as the generic type so one field can hold either a CompactCardBinding or a
     * DistanceItemBinding; bind casts it back for each view type.
     */
    public final ViewBinding binding;

    /**
     * Fixed at construction and never changed. It is the only thing bind uses to choose the item
     * type, so it has to agree with the layout passed in.
     */
    public final int viewType;

    public BindingViewHolder(final CompactCardBinding binding) {
        super(binding);

        viewType = 1;
        this.binding = binding;
    }

    public BindingViewHolder(final DistanceItemBinding binding, SettingsItemClickHandler listener) {
        super(binding);

        viewType = 0;

        this.binding = binding;

        AppHelpers.setOnClick(this, listener);

        ((ImageView) binding.icon).setImageTintList(EventState.getEventColorStateList());
    }

    /**
     * The byte parameter's type selects this overload, which gives view type 2. Its icon takes the
     * secondary color list instead of the event color list.
     */
    public BindingViewHolder(final DistanceItemBinding binding, SettingsItemClickHandler listener, byte secondary) {
        super(binding);

        viewType = 2;

        this.binding = binding;

        AppHelpers.setOnClick(this, listener);

        ((ImageView) binding.icon).setImageTintList(EventState.getEventSecondaryColorStateList());
    }

    /**
     * The char parameter's type selects this overload, which gives view type 3. No tint is applied
     * to the icon here.
     */
    public BindingViewHolder(final DistanceItemBinding binding, SettingsItemClickHandler listener, char date) {
        super(binding);

        viewType = 3;

        this.binding = binding;

        AppHelpers.setOnClick(this, listener);
    }

    @Override
    public void bind(final StateItemBinding item, final boolean addToggle) {

        switch (viewType) {
            case 0:
                IconTitleItem iconTitle = (IconTitleItem) item;
                DistanceItemBinding _binding = (DistanceItemBinding) binding;
                ImageView iconView = (ImageView) _binding.icon;
                Number icon = iconTitle.iconTypeImage;

                // Configure the icon.
                if (icon != null) {
                    // Set only when present. When the icon is absent, the view is hidden below and
                    // keeps whatever drawable it had before.
                    iconView.setImageResource(icon.intValue());
                }

                iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);

                // Configure the title.
                String title = ((RelativeLayout) _binding.root).getContext().getString(iconTitle.action.getTitleRes());

                ((TextView) _binding.text).setText(title);

                // Configure the value.
                final View valueText = _binding.detail;

                // The detail view is shown only when the caller passes addToggle as true.
                valueText.setVisibility(addToggle ? View.VISIBLE : View.GONE);
                break;
            case 1:
                StringResItem stringItem = (StringResItem) item;
                CompactCardBinding _binding2 = (CompactCardBinding) binding;
                // Configure the value.
                TextView _valueText = _binding2.text;
                _valueText.setText(_binding2.root.getContext().getString(stringItem.textRes));
                break;
            case 2:
                TextImageItem textImage = (TextImageItem) item;
                DistanceItemBinding _binding3 = (DistanceItemBinding) binding;
                TextView small_label = (TextView) _binding3.text;
                small_label.setText(textImage.text);

                String imageUrl = textImage.imageUrl;
                // Text and image are exclusive. A null imageUrl shows the text label and hides the
                // image; any non-null url does the reverse.
                small_label.setVisibility(imageUrl == null ? View.VISIBLE : View.GONE);

                ImageView photoImage = (ImageView) _binding3.detail;
                photoImage.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);

                if (imageUrl == null) {
                    // Clearing the drawable stops a recycled holder from still showing the image
                    // of a row it bound earlier.
                    photoImage.setImageDrawable(null);
                } else {
                    // Coil's shared loader fetches imageUrl asynchronously into photoImage once
                    // the request is enqueued; nothing here waits for it.
                    ImageLoader imageLoader = SingletonImageLoader.get(photoImage.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(photoImage.getContext());
                    builder.data(imageUrl);
                    ImageRequests_androidKt.target(builder, photoImage);
                    ImageRequest request = builder.build();

                    imageLoader.enqueue(request);
                }

                break;
            default:
                // Reached for view type 3 and any other value. The title goes into the detail view
                // and the date text into the text view, the reverse of view type 0.
                DateRangeItemBinding dateItem = (DateRangeItemBinding) item;
                DistanceItemBinding _binding4 = (DistanceItemBinding) binding;
                TextView header_text = (TextView) _binding4.detail;
                Context _context = ((RelativeLayout) _binding4.root).getContext();

                int titleRes = dateItem.action.getTitleRes();

                header_text.setText(_context.getString(titleRes));


                TextView datesDescription = (TextView) _binding4.text;
                datesDescription.setText(dateItem.text);


                final View iconEdit = _binding4.icon;
                // The edit icon is shown only when addToggle is true.
                iconEdit.setVisibility(addToggle ? View.VISIBLE : View.GONE);
        }
    }
}
