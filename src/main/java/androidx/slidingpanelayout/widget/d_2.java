package androidx.slidingpanelayout.widget;

/**
 * A four-slot holder (a project class under a library package name), filled by its users:
 * the network monitor of the customization picker (a the application context, b the
 * ConnectivityManager, c its registered receiver, d the listeners) and the wallpaper setter of the
 * icon customization screen (a the prefs, b the wallpaper store, d the orientation to restore).
 */
public final class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
