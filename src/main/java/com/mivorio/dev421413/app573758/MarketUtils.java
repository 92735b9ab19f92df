/*
 * Builds store-specific share text and links for Amazon, Samsung or Google Play. The store is read
 * once from AppStore.detectStore when the class loads, and isAmazonStore also answers true on
 * Amazon Kindle devices. openMarketLink tries the store link, then openInBrowser, then shows a
 * toast. openInBrowser tries two named browser activities before the default browsable handler.
 */
package com.mivorio.dev421413.app573758;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class MarketUtils {

	// Determine supported app store
	public static final AppStore store = AppStore.detectStore();

	/**
	 * Returns null without a context. Otherwise returns a plain-text ACTION_SEND whose text is the
	 * store's share string, formatted with the app name and a store URL ending in this package
	 * name.
	 */
	public static Intent createShareIntent(Context c) {
		Intent i = null;
		if (c != null) {
			i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			// Amazon is tested first, so a Kindle device gets the Amazon text even when store says
			// otherwise.
			if (isAmazonStore()) {
				i.putExtra(
						Intent.EXTRA_TEXT,
						String.format(
								c.getString(R.string.share_app_amazon),
								c.getString(R.string.app_name),
								"http://www.amazon.com/gp/mas/dl/android?p="
										+ c.getPackageName()));

			} else if (isSamsungStore()) {
				i.putExtra(
						Intent.EXTRA_TEXT,
						String.format(
								c.getString(R.string.share_app_samsung),
								c.getString(R.string.app_name),
								"http://www.samsungapps.com/appquery/appDetail.as?appId="
										+ c.getPackageName()));
			} else {
				i.putExtra(
						Intent.EXTRA_TEXT,
						String.format(
								c.getString(R.string.share_app_google),
								c.getString(R.string.app_name),
								"https://play.google.com/store/apps/details?id="
										+ c.getPackageName()));
			}

		}

		return i;
	}

	public static String getDeepLinkPackage(Context c, String id) {

		String result = "";

		// If content is preset, add deep link for current app
		if (c != null)
			result = samsungDeepLink(c.getPackageName());

		// Ensure id value set
		if (id != null && !id.equals(""))
		{
			Uri marketDL = Uri.parse(id);
			if (marketDL != null && marketDL.getQueryParameter("id") != null) {

				// Use ID as vector for new deep link
				String p = marketDL.getQueryParameter("id");
				if (p != null) {
					result = samsungDeepLink(p);
				}
			} else {

				// If above fails, try extracting id from ID value if contains
				// ID tag
				String idTag = "details?id=";
				// Everything after the tag is kept, including any trailing parameters.
				int startPos = id.indexOf(idTag);
				if (startPos >= 0)
					result = samsungDeepLink(id.substring(startPos
							+ idTag.length()));
			}

		}

		return result;
	}



	public static String toAppLink(String url) {
		if (url != null) {
			// Each test reassigns indexOfId, so the substring uses the position of the marker that
			// matched; the first match wins.
			int indexOfId = 0;
			if ((indexOfId = url.indexOf("details?id=")) >= 0) {
				return "android?p="
						+ url.substring(indexOfId
								+ "details?id=".length());

			} else if ((indexOfId = url.indexOf("developer?id=")) >= 0) {
				return "android?s="
						+ url.substring(indexOfId
								+ "developer?id=".length());

			} else if ((indexOfId = url.indexOf("?q=pub:")) >= 0) {

				// This case is checked before plain ?q=, which would also match and leave pub: in
				// the result.
				return "android?s="
						+ url.substring(indexOfId + "?q=pub:".length());
			} else if ((indexOfId = url.indexOf("?q=")) >= 0) {

				return "android?s="
						+ url.substring(indexOfId
								+ "?q=".length());
			} else if ((indexOfId = url.indexOf("?asin=")) >= 0) {

				// Keeps the ?asin= marker itself, so .../dp?asin=B00X gives android?asin=B00X.
				return "android" + url.substring(indexOfId);
			} else if ((indexOfId = url.indexOf("/gp/product/")) >= 0) {

				return "android?asin="
						+ url.substring(indexOfId
								+ "/gp/product/".length());
			}
		}
		return "";
	}

	/**
	 * On ActivityNotFoundException for link, falls back to webUrl in a browser. If no activity is
	 * found there either, it shows the market text for Amazon or Samsung and the Play text
	 * otherwise.
	 */
	public static void openMarketLink(Context context, String link,
			String webUrl) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			try {
				openInBrowser(context, webUrl);
			} catch (ActivityNotFoundException e2) {
				if (isAmazonStore())
					Toast.makeText(context,
							R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
				else if (isSamsungStore())
					Toast.makeText(context,
							R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(context,
							R.string.no_app_found_to_open_play_link, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Does nothing for a null or empty url. Exceptions from startActivity reach openInBrowser,
	 * which uses them to choose the next fallback.
	 */
	private static void startCategoryActivity(Context context, String url,
			String category, String packagePath, String activityPath) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		if (url != null && !url.equals("")) {
			i.setData(Uri.parse(url));
			i.addCategory(category);
			i.setClassName(packagePath, activityPath);
			context.startActivity(i);
		}
	}



	public static boolean isAmazonStore()
	{
		return store == AppStore.AMAZON_APP_STORE || isAmazonDevice();
	}

	private static String samsungDeepLink(String id) {
		// The id is appended without encoding, so callers pass a bare package name.
		return id != null ? "samsungapps://ProductDetail/" + id : "";
	}

	/**
	 * On ActivityNotFoundException it tries the second browser, then the default. A
	 * SecurityException from the first attempt goes straight to the default, where a further
	 * SecurityException is ignored. An ActivityNotFoundException from the default reaches the
	 * caller.
	 */
	public static void openInBrowser(Context context, String url) {
		try {
			startCategoryActivity(context, url, Intent.CATEGORY_BROWSABLE,
					"com.android.browser",
					"com.android.browser.BrowserActivity");

		} catch (ActivityNotFoundException e) {
			try {
				startCategoryActivity(context, url, Intent.CATEGORY_BROWSABLE,
						"com.google.android.browser",
						"com.google.android.browser.BrowserActivity");
			} catch (ActivityNotFoundException | SecurityException e2) {
				openInDefaultBrowser(context, url);
			}
		} catch (SecurityException e) {
			try {
				openInDefaultBrowser(context, url);
			} catch (SecurityException e2) {
			}
		}
	}

	public static boolean isSamsungStore()
	{
		return store == AppStore.SAMSUNG_APP_STORE;
	}

	/**
	 * Determine if the device is Amazon device (Kindle Fire)
	 * 
	 * @return true if Amazon device, otherwise false
	 */
	public static boolean isAmazonDevice() {
		// Both comparisons are exact and case-sensitive.
		boolean result = Build.MANUFACTURER.equals("Amazon")
				&& (Build.MODEL.equals("Kindle Fire") || 
				Build.MODEL.startsWith("KF"));

		return result;
	}

	private static void openInDefaultBrowser(Context context, String url) {
		// No component is set, so any activity handling a browsable VIEW for the URL may open it.
		Intent i = new Intent(Intent.ACTION_VIEW);
		if (url != null && !url.equals("")) {
			i.setData(Uri.parse(url));
			i.addCategory(Intent.CATEGORY_BROWSABLE);
			context.startActivity(i);
		}
	}
}
