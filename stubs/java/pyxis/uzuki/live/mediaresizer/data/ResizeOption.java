// Stand-in for the MediaResizer library's ResizeOption (pyxis.uzuki.live.mediaresizer), written from its callers.
package pyxis.uzuki.live.mediaresizer.data;

import pyxis.uzuki.live.mediaresizer.model.MediaType;
import pyxis.uzuki.live.richutilskt.impl.F2;

/** One processing job: media type, image options, source and output paths, and the completion callback. */
public class ResizeOption {

    private final MediaType mediaType;
    private final ImageResizeOption imageResizeOption;
    private final String targetPath;
    private final String outputPath;
    private final F2<Integer, String> callback;

    private ResizeOption(Builder builder) {
        this.mediaType = builder.mediaType;
        this.imageResizeOption = builder.imageResizeOption;
        this.targetPath = builder.targetPath;
        this.outputPath = builder.outputPath;
        this.callback = builder.callback;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public ImageResizeOption getImageResizeOption() {
        return imageResizeOption;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public F2<Integer, String> getCallback() {
        return callback;
    }

    public static class Builder {
        private MediaType mediaType = MediaType.IMAGE;
        private ImageResizeOption imageResizeOption;
        private String targetPath;
        private String outputPath;
        private F2<Integer, String> callback;

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setImageResizeOption(ImageResizeOption imageResizeOption) {
            this.imageResizeOption = imageResizeOption;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        /** Called with (progress, output path) when processing ends. */
        public Builder setCallback(F2<Integer, String> callback) {
            this.callback = callback;
            return this;
        }

        public ResizeOption build() {
            return new ResizeOption(this);
        }
    }
}
