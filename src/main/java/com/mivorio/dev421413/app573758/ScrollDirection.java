/*
 * Lists the scroll directions, including NONE, that a banner's show method receives.
 */
package com.mivorio.dev421413.app573758;

public enum ScrollDirection {
	NONE,
	DOWN,
	UP
}
