/*
 * Declares an empty interface with no methods to implement.
 */
package com.mivorio.dev421413.app573758;

public interface Callback {
}
