/*
 * Implementers answer with a boolean; this interface keeps no state of its own.
 */
package com.mivorio.dev421413.app573758;

/**
 * Tells whether a menu item may be chosen.
 */
public interface EnabledStateProvider {
    boolean isEnabled();
}
