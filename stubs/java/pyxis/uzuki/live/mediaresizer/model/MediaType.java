// Stand-in for the MediaResizer library's MediaType (pyxis.uzuki.live.mediaresizer), written from its callers.
package pyxis.uzuki.live.mediaresizer.model;

/** Kind of media to process; the callers only handle images. */
public enum MediaType {
    IMAGE
}
