/*
 * Empty final class that declares no constants or members.
 */
package com.mivorio.dev421413.app573758;

public final class AppConstants {
}
