package br.com.welvanix.vistoriapro.bahia.samsung.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Base of the encoders: owns one MediaCodec, registers itself with the muxer and moves the codec's
 * output into the muxer's track.
 */
public abstract class MediaEncoder {

    /** Told when the codec is ready (prepare) and when it has been released (stop). */
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected static final int TIMEOUT_USEC = 10000;
    // Up to about one second waiting for the end-of-stream buffer.
    private static final int MAX_ESPERAS_FIM = 100;

    protected final MediaMuxerWrapper mMuxer;
    protected final MediaEncoderListener mListener;
    protected MediaCodec mMediaCodec;
    protected volatile boolean mIsCapturing;
    private int mTrackIndex = -1;
    private long prevPtsUs = 0;

    protected MediaEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener) {
        mMuxer = muxer;
        mListener = listener;
        muxer.addEncoder(this);
    }

    /** Creates and starts the codec, then calls onPrepared. */
    abstract void prepare() throws IOException;

    void startRecording() {
        mIsCapturing = true;
    }

    /** Ends the stream, writes what is left and releases the codec; returns when done. */
    abstract void stopRecording();

    /** Queues one input buffer (or the end-of-stream mark when length is 0 and fim is true). */
    protected void encode(final byte[] dados, final int tamanho, final long ptsUs, final boolean fim) {
        int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index < 0) return;
        if (fim) {
            mMediaCodec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            ByteBuffer entrada = mMediaCodec.getInputBuffer(index);
            entrada.clear();
            entrada.put(dados, 0, tamanho);
            mMediaCodec.queueInputBuffer(index, 0, tamanho, ptsUs, 0);
        }
    }

    /**
     * Moves the encoded buffers to the muxer. Without fim it takes only what is ready; with fim it
     * waits for the end-of-stream buffer.
     */
    protected void drain(final boolean fim) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int esperas = 0;
        while (true) {
            int index = mMediaCodec.dequeueOutputBuffer(info, fim ? TIMEOUT_USEC : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!fim || ++esperas > MAX_ESPERAS_FIM) break;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat formato = mMediaCodec.getOutputFormat();
                mTrackIndex = mMuxer.addTrack(formato);
            } else if (index >= 0) {
                ByteBuffer saida = mMediaCodec.getOutputBuffer(index);
                // The codec config (SPS/PPS, AAC header) already travels in the track format.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) info.size = 0;
                if (info.size != 0 && mTrackIndex >= 0) {
                    saida.position(info.offset);
                    saida.limit(info.offset + info.size);
                    mMuxer.writeSampleData(mTrackIndex, saida, info);
                }
                mMediaCodec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
            }
        }
    }

    /** Stops and frees the codec, then calls onStopped. */
    protected void release() {
        mIsCapturing = false;
        mMediaCodec.stop();
        mMediaCodec.release();
        mMediaCodec = null;
        mListener.onStopped(this);
    }

    /** Presentation time in microseconds, never going back (the muxer refuses that). */
    protected long getPTSUs() {
        long ptsUs = System.nanoTime() / 1000L;
        if (ptsUs < prevPtsUs) ptsUs = prevPtsUs;
        prevPtsUs = ptsUs;
        return ptsUs;
    }
}
