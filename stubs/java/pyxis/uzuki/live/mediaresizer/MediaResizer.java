// Stand-in for the MediaResizer library (pyxis.uzuki.live.mediaresizer), written from its callers.
package pyxis.uzuki.live.mediaresizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;
import pyxis.uzuki.live.mediaresizer.model.ImageMode;

/** Resizes and/or recompresses an image file, synchronously, then calls the option's callback. */
public class MediaResizer {

    public static void process(ResizeOption option) {
        ImageResizeOption imagem = option.getImageResizeOption();

        Bitmap original = BitmapFactory.decodeFile(option.getTargetPath());
        Bitmap resultado = original;
        if (imagem.getImageProcessMode() == ImageMode.ResizeAndCompress) {
            resultado = Bitmap.createScaledBitmap(original, imagem.getWidth(), imagem.getHeight(), imagem.isBitmapFilter());
        }

        // The output may be the source file itself: it is only opened after decoding.
        try (FileOutputStream saida = new FileOutputStream(option.getOutputPath())) {
            resultado.compress(imagem.getCompressFormat(), imagem.getCompressQuality(), saida);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (resultado != original) resultado.recycle();
            original.recycle();
        }

        option.getCallback().invoke(100, option.getOutputPath());
    }
}
