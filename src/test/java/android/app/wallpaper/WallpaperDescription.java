package android.app.wallpaper;

/**
 * Empty placeholder for an SDK 36 class: Robolectric 4.18's WallpaperManager shadow names it
 * (robolectric issue 11520), so on SDK 35 WallpaperManager can't load in tests without it.
 */
public final class WallpaperDescription {
}
