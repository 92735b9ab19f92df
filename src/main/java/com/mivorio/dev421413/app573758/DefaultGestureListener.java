/*
 * Accepts every step, so the detector advances its baseline on each move.
 */
package com.mivorio.dev421413.app573758;

public class DefaultGestureListener implements GestureListener {
	@Override
	public boolean onGesture(TwoFingerGestureDetector gd)
	{
		return true;
	}
}
