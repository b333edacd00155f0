package androidx.appcompat.widget;

/**
 * A three-slot holder (a project class under a library package name): the LauncherApps callback
 * registry of the wallpaper preview (a_5 the map of registered callbacks, c the LauncherApps) and
 * the anchor a wallpaper save task hands on.
 */
public final class v2 {
    public Object a_5;
    public Object b;
    public Object c;

    public v2(Object first, Object second, Object third) {
        this.a_5 = first;
        this.b = second;
        this.c = third;
    }
}
