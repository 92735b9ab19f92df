/*
 * Gives each thread its own soft reference to an empty HashMap on first access.
 */
package com.mivorio.dev421413.app573758;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
	
}
