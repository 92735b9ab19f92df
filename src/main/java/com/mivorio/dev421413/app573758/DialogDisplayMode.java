/*
 * Five modes naming when a dialog's action runs relative to showing.
 */
package com.mivorio.dev421413.app573758;

public enum DialogDisplayMode {

    RUN_BEFORE_SHOWING,

    RUN_AFTER_SHOWING,

    RUN_ON_CLOSED,

    RUN_ON_CLOSED_OR_FAILED,

    HANDLED_BY_SUBCLASS

}
