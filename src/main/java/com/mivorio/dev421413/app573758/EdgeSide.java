/*
 * Marks a horizontal edge, LEFT or RIGHT, or NONE for neither.
 */
package com.mivorio.dev421413.app573758;

enum EdgeSide {
    NONE, LEFT, RIGHT
}
