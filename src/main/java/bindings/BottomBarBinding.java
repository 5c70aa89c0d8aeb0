package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;

/**
 * A prompt row (list_prompt): a picture, a title, a description and a button under them; the
 * holder sets their texts.
 */
public final class BottomBarBinding implements ViewBinding {
    public final View root;
    public final View image;
    public final View title;
    public final View description;
    public final View button;

    public BottomBarBinding(View root, View image, View title, View description, View button) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.description = description;
        this.button = button;
    }

    public static BottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_prompt, parent, false);
        return new BottomBarBinding(view, view.findViewById(R.id.prompt_image), view.findViewById(R.id.prompt_title),
                view.findViewById(R.id.prompt_description), view.findViewById(R.id.prompt_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
