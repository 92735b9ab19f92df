/*
 * Enumerates five change kinds: Center, Move, Zoom, Layout and Reset.
 */
package com.mivorio.dev421413.app573758;

public enum ChangeType {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
