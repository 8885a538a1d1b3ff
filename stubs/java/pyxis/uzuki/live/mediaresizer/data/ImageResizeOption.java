// Stand-in for the MediaResizer library's ImageResizeOption (pyxis.uzuki.live.mediaresizer), written from its callers.
package pyxis.uzuki.live.mediaresizer.data;

import android.graphics.Bitmap;

import pyxis.uzuki.live.mediaresizer.model.ImageMode;

/** How an image is processed: mode, target resolution, filter, format and quality. */
public class ImageResizeOption {

    private final ImageMode imageProcessMode;
    private final boolean bitmapFilter;
    private final int width;
    private final int height;
    private final int compressQuality;
    private final Bitmap.CompressFormat compressFormat;

    private ImageResizeOption(Builder builder) {
        this.imageProcessMode = builder.imageProcessMode;
        this.bitmapFilter = builder.bitmapFilter;
        this.width = builder.width;
        this.height = builder.height;
        this.compressQuality = builder.compressQuality;
        this.compressFormat = builder.compressFormat;
    }

    public ImageMode getImageProcessMode() {
        return imageProcessMode;
    }

    public boolean isBitmapFilter() {
        return bitmapFilter;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public static class Builder {
        private ImageMode imageProcessMode = ImageMode.ResizeAndCompress;
        private boolean bitmapFilter = true;
        private int width;
        private int height;
        private int compressQuality = 100;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        public Builder setImageProcessMode(ImageMode imageProcessMode) {
            this.imageProcessMode = imageProcessMode;
            return this;
        }

        public Builder setBitmapFilter(boolean bitmapFilter) {
            this.bitmapFilter = bitmapFilter;
            return this;
        }

        public Builder setImageResolution(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Quality 0..100. */
        public Builder setCompressQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public ImageResizeOption build() {
            return new ImageResizeOption(this);
        }
    }
}
