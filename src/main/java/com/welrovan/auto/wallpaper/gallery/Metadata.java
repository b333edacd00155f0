package com.welrovan.auto.wallpaper.gallery;

import android.net.Uri;

import java.util.Date;

/** A row of metadata_cache: the date and place read from one photo. */
public class Metadata {
    public long id;
    public Uri uri;
    public Date date;
    public String location;
}
