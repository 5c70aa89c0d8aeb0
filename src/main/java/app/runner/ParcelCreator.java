package app.runner;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.LoginCustomization;
import app.auth.TextPair;

/**
 * The Parcelable creators of the sign-in classes, one per index: 1 the screen customization, 2 a
 * title and subtitle pair. Each reads the fields in the order the class
 * writes them.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    public final int index;

    public ParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (index) {
            case 1: {
                Integer themeColor = source.readInt() == 0 ? null : source.readInt();
                return new LoginCustomization(themeColor, source.createIntArray());
            }
            case 2:
                return new TextPair(source.readString(), source.readString());
            default:
                throw new IllegalArgumentException("No parcel creator " + index);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            case 1:
                return new LoginCustomization[size];
            case 2:
                return new TextPair[size];
            default:
                throw new IllegalArgumentException("No parcel creator " + index);
        }
    }
}
