/*
 * Turns the animated banner off. canShow, onBind and show all return false and getLayoutId returns
 * 0, so callers of show get false for any host or container.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdHandler extends AnimatedBanner {
	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	protected final boolean onBind(Activity a, View result) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		// Zero is never a valid Android resource id.
		return 0;
	}

	@Override
	public final boolean show(Activity host, ViewGroup container, ScrollDirection scrollDir) {
		return false;
	}

}
