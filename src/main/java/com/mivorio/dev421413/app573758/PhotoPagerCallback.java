package com.mivorio.dev421413.app573758;

/**
 * Marker interface that adds no members beyond those inherited from ClassNameProvider.
 */
public interface PhotoPagerCallback extends ClassNameProvider {
}
