package com.welrovan.auto.wallpaper.event;

/** Posted on the event bus when a wallpaper was set. */
public class WallpaperSetSucEvent {
}
