package com.mivorio.dev421413.app573758;

final class ShareEligibilityAdapter implements EnabledStateProvider {

    final ShareActionProvider provider;

    ShareEligibilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isEnabled() {

        boolean isEnabled;
        // When provider.eligibility is null, the item is disabled. Otherwise isEligible() is asked on every
        // call and never cached.
        if(this.provider.eligibility != null) {
            ShareEligibility eligibility = this.provider.eligibility;
            isEnabled = eligibility.isEligible();
        } else {
            isEnabled = false;
        }
        return isEnabled;
    }
}
