/*
 * Records mono 16-bit PCM at 44.1 kHz from the microphone and encodes it as AAC-LC into the shared
 * muxer. prepare creates the codec and the AudioRecord. startRecording starts capture and a thread
 * that reads fixed chunks, queues each into the codec and drains the output until mIsCapturing
 * turns false, then sends end of stream. stopRecording waits for that thread before freeing the
 * recorder and the codec.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * AAC encoder fed from the microphone (AudioRecord, mono 16-bit) on its own thread.
 */
public class MediaAudioEncoder extends MediaEncoder {

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    /**
     * One AAC frame is 1024 samples; at 2 bytes each, gravar reads 2048 bytes at a time.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    private AudioRecord mAudioRecord;
    private Thread mThread;

    public MediaAudioEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        MediaFormat formato = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        formato.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        formato.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        formato.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);

        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(formato, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();

        int tamanhoMinimo = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(tamanhoMinimo, SAMPLES_PER_FRAME * 2 * 4));
        mListener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        mAudioRecord.startRecording();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                gravar();
            }
        }, "MediaAudioEncoder");
        mThread.start();
    }

    /** Reads PCM and encodes it until stopRecording, then ends the stream. */
    private void gravar() {
        byte[] pcm = new byte[SAMPLES_PER_FRAME * 2];
        while (mIsCapturing) {
            int lidos = mAudioRecord.read(pcm, 0, pcm.length);
            if (lidos > 0) {
                // The timestamp is taken at read time. If encode finds no free input buffer within
                // TIMEOUT_USEC, the chunk is not queued.
                encode(pcm, lidos, getPTSUs(), false);
                drain(false);
            }
        }
        // The end-of-stream buffer is queued after the loop, and drain(true) waits for it, so the
        // track is complete before the thread ends.
        encode(null, 0, getPTSUs(), true);
        drain(true);
    }

    @Override
    void stopRecording() {
        // A second call returns here, because release has already cleared mMediaCodec.
        if (mMediaCodec == null) return;
        mIsCapturing = false;
        if (mThread != null) {
            try {
                // join lets gravar finish its end-of-stream drain before the codec is released.
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
            // The recorder is stopped only when a thread was started; otherwise it is only
            // released.
            mAudioRecord.stop();
        }
        mAudioRecord.release();
        mAudioRecord = null;
        release();
    }
}
