package x2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Window insets listener whose implementations handle the insets in o(). */
public interface x_2 extends OnApplyWindowInsetsListener {
    WindowInsetsCompat o(View view, WindowInsetsCompat insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return o(view, insets);
    }
}
