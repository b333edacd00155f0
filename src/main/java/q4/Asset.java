package q4;

/** An image a wallpaper comes from (a remote file, a resource, the current wallpaper...). */
public abstract class Asset {
}
