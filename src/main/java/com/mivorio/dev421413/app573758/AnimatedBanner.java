/*
 * Base for banners that an activity inflates into a given container. show inflates the subclass
 * layout when canShow allows it, lets onBind fill the view, and adds it to the container. On small
 * screens it then schedules a 500 ms slide-out for the UP or DOWN direction, to run 20 seconds
 * later. Subclasses supply the layout, the show condition and the binding; the prepare, shown and
 * hide hooks do nothing here.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedBanner {

	BannerManager host;
	boolean visible = false;
	private boolean initialized = false;

	public AnimatedBanner() {
		super();
	}

	public boolean show(Activity activity,
			ViewGroup source, ScrollDirection direction)
	{
		// True whenever a view was inflated and added, even when no slide-out is scheduled (a
		// large screen or another direction).
		boolean animated;

		// Abort if we don't have an activity or view.
		if (activity == null || source == null) {
			return false;
		}

		LayoutInflater inflater = activity.getLayoutInflater();

		int layoutId = getLayoutId();

		View view = null;

		if (canShow() && inflater != null)
		{
			// Inflating with a null root drops the layout root's own layout params; addView then
			// gives the view the container's defaults.
			view = inflater.inflate(layoutId, null);

			if (view != null)
			{
				onBind(activity, view);
			}
		}

		if (view == null)
		{
			animated = false;
		}
		else
		{
			animated = true;

			// Add the banner view to the provided container
			source.addView(view);

			switch(direction) {

			case UP:
				if (ActivityUtils.isSmallScreen(activity))
				{
					// new Handler() binds to the calling thread's Looper, so show must run on a
					// thread that has one, such as the UI thread.
					Handler handler = new Handler();

					// A RELATIVE_TO_SELF end Y of -1.0 moves the view up by its full height; the
					// DOWN case uses +1.0 to move it down by the same amount.
					TranslateAnimation anim = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.00f);

					anim.setDuration(500);
					anim.setInterpolator(new AccelerateInterpolator(1.0f));
					anim.setAnimationListener(new VisibilityAnimationListener(view));

					handler.postDelayed(new HideBannerTask(view, anim), 20000);
				}

				break;

			case DOWN:
				if (ActivityUtils.isSmallScreen(activity))
				{
					Handler handler = new Handler();

					TranslateAnimation anim = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.00f);

					anim.setDuration(500);
					anim.setInterpolator(new AccelerateInterpolator(1.0f));

					anim.setAnimationListener(new VisibilityAnimationListener(view));

					handler.postDelayed(new HideBannerTask(view, anim), 20000);
				}

				break;

			default:
				break;
			}
		}

		return animated;
	}

	protected void onPrepare(Activity activity)
	{
	}

	protected abstract int getLayoutId();
	protected abstract boolean canShow();
	protected abstract boolean onBind(Activity activity, View view);
	protected void onShown(Activity activity)
	{
	}

	protected void onHide(Activity activity) {

	}
}
