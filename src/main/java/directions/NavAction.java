package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * A navigation action as the Safe Args classes write it: its action id and its arguments, built by
 * toBundle. The navigation library reads them as NavDirections.
 */
public interface NavAction extends NavDirections {
    Bundle toBundle();

    @Override
    default Bundle getArguments() {
        return toBundle();
    }
}
