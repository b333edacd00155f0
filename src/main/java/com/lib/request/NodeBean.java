package com.lib.request;

/**
 * One node of a versioned list ({"version":..,"nodes":[{"name","preview","resources"}]}): its name,
 * its preview image url and the typed resource it describes.
 */
public class NodeBean<T> {
    public String name;
    public String preview;
    public T resources;
}
