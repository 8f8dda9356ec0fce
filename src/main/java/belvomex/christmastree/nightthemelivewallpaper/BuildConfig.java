package belvomex.christmastree.nightthemelivewallpaper;

/** Automatic generated class to hold the debug flag. */
public final class BuildConfig {
    /** Whether we are in debug mode. */
    public static final boolean DEBUG = false;
}
