/*
 * Banner that never appears: show returns false at once without inflating or adding a view, and
 * the hooks report no layout and no permission to show.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBanner extends AnimatedBanner {

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	protected final boolean onBind(Activity activity, View view) {
		return false;
	}
	
	@Override
	public final boolean show(Activity activity,
			ViewGroup source, ScrollDirection direction)
	{
		return false;
	}
}
