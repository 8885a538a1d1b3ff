// Stand-in for the MediaResizer library's ImageMode (pyxis.uzuki.live.mediaresizer), written from its callers.
package pyxis.uzuki.live.mediaresizer.model;

/** CompressOnly keeps the image size; ResizeAndCompress scales it to the requested resolution first. */
public enum ImageMode {
    CompressOnly, ResizeAndCompress
}
