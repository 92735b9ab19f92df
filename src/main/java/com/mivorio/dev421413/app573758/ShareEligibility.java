package com.mivorio.dev421413.app573758;

/**
 * A callback to control enabled state of share menu items.
 */
public interface ShareEligibility {

    /**
     * Indicates whether corresponding share menu item is eligible.
     *
     * @return Enabled state of share menu item.
     */
    public boolean isEligible();
}
