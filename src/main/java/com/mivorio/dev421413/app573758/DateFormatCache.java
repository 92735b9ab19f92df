/*
 * Hands out one SimpleDateFormat per pattern per thread, each set to UTC. Each thread's map sits
 * behind a soft reference, so the collector may drop it under memory pressure.
 */
package com.mivorio.dev421413.app573758;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatters = new SoftMapThreadLocal();
	
	public static SimpleDateFormat getFormatter(String format, boolean localize) {
		Map<String, SimpleDateFormat> formatterMap = formatters.get().get();
		
		// A cleared soft reference yields null, and a fresh map replaces it.
		if (formatterMap == null) {
			formatterMap = new HashMap<String, SimpleDateFormat>();
			
			formatters.set(new SoftReference<Map<String, SimpleDateFormat>>(formatterMap));
		}
		
		// The key is the pattern alone, so a thread reuses whichever locale its first call for
		// that pattern chose.
		SimpleDateFormat formatter = formatterMap.get(format);
		
		if (formatter == null) {
		    if (localize) {
	            formatter = new SimpleDateFormat(format, Locale.getDefault());
		    } else {
		        formatter = new SimpleDateFormat(format, Locale.US);
		    }
		    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			formatterMap.put(format, formatter);
		}
		
		return formatter;
	}
}
