/*
 * Called once per pinch step; its boolean result goes back to whatever dispatches the step.
 */
package com.mivorio.dev421413.app573758;

/**
 * Receives each step of a pinch: the ratio of the finger span to the previous one, and the focus.
 */
public interface ScaleCallback {
	boolean onScale(float ratio, float x, float y);
}
