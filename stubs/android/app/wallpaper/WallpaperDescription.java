package android.app.wallpaper;

/**
 * Stand-in for a class of the Android 16 host: Robolectric 4.18.1's WallpaperManager shadow names
 * it, and the sdk 35 host the app runs on here lacks it. Empty, as nothing reads it.
 */
public final class WallpaperDescription {
}
