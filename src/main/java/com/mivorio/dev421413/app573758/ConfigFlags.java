/*
 * Holds mutable static page counters shared process-wide; the feature flag always reports false.
 */
package com.mivorio.dev421413.app573758;

public final class ConfigFlags {

    public static int lastPage = 0;
    public static boolean isFeatureEnabled() { return false; }
    
    public static int pageCount = 0;
    
}
