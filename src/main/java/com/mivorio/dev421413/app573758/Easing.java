/*
 * Cubic ease-out from 0 to change; time equal to duration yields change.
 */
package com.mivorio.dev421413.app573758;

public final class Easing {

	public static float easeOutCubic(float time, float change, float duration)
	{
		return change * ((time = time / duration - 1) * time * time + 1) + 0;
	}

}
