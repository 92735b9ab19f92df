package com.mivorio.dev421413.app573758;

/**
 * Marker interface with no members of its own beyond ClassNameProvider.
 */
public interface PhotoPagerListener extends ClassNameProvider {
}
