/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates typed
 * arrays of it.
 */
package com.mivorio.dev421413.app573758;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {
    public SlidingPanel.SavedState createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in);
    }

    public SlidingPanel.SavedState[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
