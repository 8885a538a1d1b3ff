package br.com.welvanix.vistoriapro.bahia.samsung.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * H.264 encoder fed with the camera's NV21 preview frames (CameraGLView), converted to the
 * codec's NV12 input at the encoder size. Frames are encoded on the thread that delivers them.
 */
public class MediaVideoEncoder extends MediaEncoder {

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 30;
    private static final float BPP = 0.25f;
    private static final int I_FRAME_INTERVAL = 1;

    private final int mWidth;
    private final int mHeight;
    private byte[] mFrameNV12;

    public MediaVideoEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener, final int width, final int height) {
        super(muxer, listener);
        mWidth = width;
        mHeight = height;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat formato = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        formato.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        formato.setInteger(MediaFormat.KEY_BIT_RATE, (int) (BPP * FRAME_RATE * mWidth * mHeight));
        formato.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        formato.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(formato, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        mFrameNV12 = new byte[mWidth * mHeight * 3 / 2];
        mListener.onPrepared(this);
    }

    /**
     * Encodes one NV21 preview frame of the given size. Frames arriving before startRecording or
     * after stopRecording are ignored.
     */
    public void encodeFrame(final byte[] nv21, final int largura, final int altura) {
        if (!mIsCapturing) return;
        converterParaNV12(nv21, largura, altura);
        encode(mFrameNV12, mFrameNV12.length, getPTSUs(), false);
        drain(false);
    }

    @Override
    void stopRecording() {
        if (mMediaCodec == null) return;
        mIsCapturing = false;
        encode(null, 0, getPTSUs(), true);
        drain(true);
        release();
    }

    /**
     * NV21 (Y plane, then V/U pairs) to NV12 (Y plane, then U/V pairs) at the encoder size. A frame
     * of another size is scaled by nearest neighbour.
     */
    private void converterParaNV12(final byte[] nv21, final int largura, final int altura) {
        final byte[] destino = mFrameNV12;
        final int tamanhoY = mWidth * mHeight;
        if (largura == mWidth && altura == mHeight) {
            System.arraycopy(nv21, 0, destino, 0, tamanhoY);
            for (int i = tamanhoY; i < destino.length; i += 2) {
                destino[i] = nv21[i + 1];
                destino[i + 1] = nv21[i];
            }
            return;
        }
        for (int y = 0; y < mHeight; y++) {
            int linhaOrigem = (y * altura / mHeight) * largura;
            for (int x = 0; x < mWidth; x++) {
                destino[y * mWidth + x] = nv21[linhaOrigem + x * largura / mWidth];
            }
        }
        final int tamanhoYOrigem = largura * altura;
        for (int y = 0; y < mHeight / 2; y++) {
            int linhaOrigem = tamanhoYOrigem + (y * (altura / 2) / (mHeight / 2)) * largura;
            for (int x = 0; x < mWidth / 2; x++) {
                int origem = linhaOrigem + (x * (largura / 2) / (mWidth / 2)) * 2;
                int d = tamanhoY + y * mWidth + x * 2;
                destino[d] = nv21[origem + 1];
                destino[d + 1] = nv21[origem];
            }
        }
    }
}
