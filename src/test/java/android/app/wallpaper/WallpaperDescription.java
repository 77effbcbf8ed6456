package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its method
 * signatures, so under SDK 35 WallpaperManager fails to load without it. Never instantiated.
 */
public final class WallpaperDescription {
}
