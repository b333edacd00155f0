package com.welrovan.auto.wallpaper.gallery;

/** Access to metadata_cache. */
public abstract class MetadataDao {
}
