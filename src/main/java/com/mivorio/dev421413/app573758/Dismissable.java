/*
 * Marker interface with no methods for types that can be dismissed.
 */
package com.mivorio.dev421413.app573758;

public interface Dismissable {
}
