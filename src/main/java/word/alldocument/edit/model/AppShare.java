/*
 * Holds one share target: a package name fixed at construction, plus a display name and an icon
 * that the setters can replace later. The package name and display name must be non-null, but the
 * icon may be null at any time.
 */
package word.alldocument.edit.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppShare {
    private final String packageName;
    private String appName;
    private Drawable iconApp;

    // Default-argument constructor: bits in defaultMask pick the default for appName (2) and iconApp (4).
    public AppShare(String packageName, String appName, Drawable iconApp, int defaultMask, DefaultConstructorMarker marker) {
        // For example, a mask of 6 sets both defaults, which gives appName "Unknown" and a null
        // icon. The package name never has a default.
        this(packageName, (defaultMask & 2) != 0 ? "Unknown" : appName, (defaultMask & 4) != 0 ? null : iconApp);
    }

    public AppShare(String packageName, String appName, Drawable iconApp) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
        this.iconApp = iconApp;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final Drawable getIconApp() {
        return this.iconApp;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setAppName(String appName) {
        // Throws on null, just as the constructor checks do.
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        this.appName = appName;
    }

    public final void setIconApp(Drawable drawable) {
        this.iconApp = drawable;
    }
}
