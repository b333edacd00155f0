/*
 * Holds one image's file name and absolute path for list display.
 */
package app.imageselect

data class ImageItem(val name: String, val path: String)
