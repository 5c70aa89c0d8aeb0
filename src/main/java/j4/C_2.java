package j4;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** Navigation directions whose implementations name the arguments a() and the action id b(). */
public interface C_2 extends NavDirections {
    Bundle a();

    int b();

    @Override
    default Bundle getArguments() {
        return a();
    }

    @Override
    default int getActionId() {
        return b();
    }
}
