package j4;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/** Destination change listener whose implementations take the controller and destination in a(). */
public interface q_2 extends NavController.OnDestinationChangedListener {
    void a(NavController controller, NavDestination destination);

    @Override
    default void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        a(controller, destination);
    }
}
