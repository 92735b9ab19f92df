/*
 * Callback given the detector on each two-finger move; returning true advances its baseline.
 */
package com.mivorio.dev421413.app573758;

public interface GestureListener {
        boolean onGesture(TwoFingerGestureDetector gd);
}
