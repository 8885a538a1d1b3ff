/*
 * Owns one MediaMuxer that writes an MP4 file, plus the encoders that register themselves in their
 * constructors. prepare and startRecording are forwarded to each encoder in registration order.
 * The muxer starts only when the count of added tracks reaches the count of registered encoders,
 * and samples arriving before that are ignored by writeSampleData. stopRecording stops each
 * encoder in turn, then stops and releases the muxer.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;

/**
 * Writes the inspection's video file with MediaMuxer, started once every encoder has added its track.
 */
public class MediaMuxerWrapper {

    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private int mTracksAdicionadas = 0;
    private boolean mIsStarted = false;

    public MediaMuxerWrapper(final String ext, final Video video, final Vistoria vistoria, final ApplicationContext applicationContext) throws IOException {
        // GetPath gives the ".mp4" name of the slot (its folder created under applicationContext's files).
        String caminho = GetPath.getVideoFilename(vistoria, video);
        // Everything from the last dot is replaced by ext, so ext must include its dot:
        // "x/video1.mp4" with ".mp4" stays "x/video1.mp4".
        mOutputPath = caminho.substring(0, caminho.lastIndexOf('.')) + ext;
        mMediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    /** Called by the encoders' constructors. */
    void addEncoder(final MediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : mEncoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.startRecording();
        }
    }

    /** Ends every encoder's stream and closes the file; the file is complete when this returns. */
    public void stopRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.stopRecording();
        }
        // Shares the lock with addTrack and writeSampleData, which encoder threads call.
        synchronized (this) {
            // If not every track was added, the muxer never started; it is then only released.
            if (mIsStarted) {
                mMediaMuxer.stop();
                mIsStarted = false;
            }
            mMediaMuxer.release();
        }
    }

    /**
     * Called from an encoder's drain when the codec reports its output format, possibly from
     * different threads.
     */
    synchronized int addTrack(final MediaFormat formato) {
        int track = mMediaMuxer.addTrack(formato);
        mTracksAdicionadas++;
        // All encoders must be registered before the first track is added, since the size is read
        // at each call: with audio and video, the second addTrack starts the muxer.
        if (mTracksAdicionadas == mEncoders.size()) {
            mMediaMuxer.start();
            mIsStarted = true;
        }
        return track;
    }

    synchronized void writeSampleData(final int track, final ByteBuffer dados, final MediaCodec.BufferInfo info) {
        if (mIsStarted) {
            mMediaMuxer.writeSampleData(track, dados, info);
        }
    }
}
