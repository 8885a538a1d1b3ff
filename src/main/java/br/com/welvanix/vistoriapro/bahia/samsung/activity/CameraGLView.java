/*
 * Shows the back camera in a GLSurfaceView and hands each preview frame to a video encoder.
 * onResume opens and configures the camera on the UI thread, while the renderer creates the
 * external texture and SurfaceTexture on the GL thread; whichever of the two finishes second
 * attaches the texture and starts the preview through iniciarPreview. Every new camera image
 * triggers requestRender, and onDrawFrame latches it and draws it letterboxed, while the byte
 * callback sends the same frame as NV21 to the encoder and gives the buffer back. onPause closes
 * the camera and frees the texture on the GL thread.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import br.com.welvanix.vistoriapro.bahia.samsung.encoder.MediaVideoEncoder;

/**
 * Back camera preview drawn with OpenGL; its NV21 preview frames go to the encoder given by
 * setVideoEncoder.
 */
public class CameraGLView extends GLSurfaceView {

    private static final String TAG = "CameraGLView";

    /** The preview keeps the video's aspect ratio inside the view, with bars on the spare sides. */
    private static final int SCALE_KEEP_ASPECT = 0;

    /**
     * Buffers queued with the camera. With setPreviewCallbackWithBuffer, a frame that arrives
     * while no buffer is queued is dropped, so up to three frames can be in use at once.
     */
    private static final int NUMERO_BUFFERS = 3;

    /**
     * Target size from setVideoSize, used to pick the preview size and the viewport's aspect
     * ratio. It must be set before onResume to affect escolherTamanho; 0 means no target, and the
     * viewport then fills the view.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private Camera mCamera;
    /**
     * Real preview size chosen in abrirCamera. Each frame is sent to the encoder with this size,
     * which may differ from the video size.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Volatile because the GL thread sets it and the UI thread both reads it and clears it.
     */
    private volatile SurfaceTexture mSurfaceTexture;
    /**
     * Volatile because it is set from outside and read on the thread that delivers preview
     * callbacks.
     */
    private volatile MediaVideoEncoder mVideoEncoder;

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ES 2.0 is needed for the shaders and the samplerExternalOES used below.
        setEGLContextClientVersion(2);
        setRenderer(new CameraRenderer());
        // Draws only when requestRender is called, which onFrameAvailable does once for each
        // camera image.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public int getScaleMode() {
        return SCALE_KEEP_ASPECT;
    }

    /** The encoder that receives the preview frames; null stops feeding. */
    public void setVideoEncoder(MediaVideoEncoder encoder) {
        mVideoEncoder = encoder;
    }

    @Override
    public void onResume() {
        super.onResume();
        abrirCamera();
    }

    @Override
    public void onPause() {
        // The camera is closed first, so no preview or callback still targets the texture when it
        // is released.
        fecharCamera();
        // The texture belongs to the GL context, which is dropped on pause: it is freed on the GL thread.
        final SurfaceTexture textura = mSurfaceTexture;
        mSurfaceTexture = null;
        if (textura != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    textura.release();
                }
            });
        }
        super.onPause();
    }

    private void abrirCamera() {
        // Opens the first back-facing camera.
        mCamera = Camera.open();
        Camera.Parameters parametros = mCamera.getParameters();
        Camera.Size tamanho = escolherTamanho(parametros.getSupportedPreviewSizes());
        mPreviewWidth = tamanho.width;
        mPreviewHeight = tamanho.height;
        parametros.setPreviewSize(mPreviewWidth, mPreviewHeight);
        // NV21 is the layout that MediaVideoEncoder.encodeFrame converts from.
        parametros.setPreviewFormat(ImageFormat.NV21);
        List<String> focos = parametros.getSupportedFocusModes();
        // Continuous video focus is used only if the device lists it; otherwise the default focus
        // mode stays.
        if (focos != null && focos.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            parametros.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        mCamera.setParameters(parametros);

        // NV21 uses 12 bits per pixel, so a 1280×720 preview needs 1280*720*12/8 = 1,382,400 bytes
        // per buffer.
        int tamanhoFrame = mPreviewWidth * mPreviewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        for (int i = 0; i < NUMERO_BUFFERS; i++) {
            mCamera.addCallbackBuffer(new byte[tamanhoFrame]);
        }
        mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
        // mSurfaceTexture is still null if the GL surface has not been created yet. The preview
        // then starts without a target, and the renderer's posted Runnable restarts it with the
        // texture.
        iniciarPreview(mSurfaceTexture);
    }

    private void fecharCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame reaches the encoder during
            // teardown.
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts (or restarts) the preview; without a texture yet the camera waits for one. */
    private void iniciarPreview(SurfaceTexture textura) {
        if (mCamera == null) return;
        try {
            // The preview is stopped so that a new texture can be attached, then started again.
            mCamera.stopPreview();
            if (textura != null) mCamera.setPreviewTexture(textura);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "iniciarPreview:", e);
        }
    }

    /** The supported size equal to the video size, else the nearest one. */
    private Camera.Size escolherTamanho(List<Camera.Size> tamanhos) {
        // The first size is the fallback, so the list must not be empty. Distance is |Δw|+|Δh|:
        // for a 1280×720 target, 1920×1080 scores 1000 and 1280×960 scores 240, so 1280×960 wins.
        // On a tie the earlier size is kept, since the comparison is strict.
        Camera.Size melhor = tamanhos.get(0);
        int menorDiferenca = Integer.MAX_VALUE;
        for (Camera.Size tamanho : tamanhos) {
            int diferenca = Math.abs(tamanho.width - mVideoWidth) + Math.abs(tamanho.height - mVideoHeight);
            if (diferenca < menorDiferenca) {
                menorDiferenca = diferenca;
                melhor = tamanho;
            }
        }
        return melhor;
    }

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // A local copy of the volatile field, so the null check and the call see the same
            // encoder.
            MediaVideoEncoder encoder = mVideoEncoder;
            if (encoder != null)
                encoder.encodeFrame(data, mPreviewWidth, mPreviewHeight);
            // Gives the buffer back for the next frame.
            camera.addCallbackBuffer(data);
        }
    };

    /** Draws the camera texture on a full quad; runs on the GL thread. */
    private final class CameraRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {

        /**
         * The vertex shader passes the position through and applies the SurfaceTexture transform
         * to the texture coordinate.
         */
        private static final String VERTEX_SHADER =
                "uniform mat4 uTexMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = aPosition;\n" +
                "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                "}\n";
        /**
         * Camera images arrive as an external texture, which needs the OES extension and
         * samplerExternalOES.
         */
        private static final String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n";
        /**
         * A full-view quad in clip space, ordered bottom-left, bottom-right, top-left, top-right
         * for a triangle strip.
         */
        private final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        /**
         * Texture coordinates in the same vertex order; the orientation comes from mTexMatrix.
         */
        private final float[] COORDENADAS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

        /**
         * Refreshed each frame from SurfaceTexture.getTransformMatrix.
         */
        private final float[] mTexMatrix = new float[16];
        private FloatBuffer mVertices;
        private FloatBuffer mCoordenadas;
        private int mPrograma;
        private int mTextureId;
        private int aPosition;
        private int aTextureCoord;
        private int uTexMatrix;
        private int mLarguraView;
        private int mAlturaView;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            mVertices = criarBuffer(VERTICES);
            mCoordenadas = criarBuffer(COORDENADAS);
            mPrograma = criarPrograma();
            aPosition = GLES20.glGetAttribLocation(mPrograma, "aPosition");
            aTextureCoord = GLES20.glGetAttribLocation(mPrograma, "aTextureCoord");
            uTexMatrix = GLES20.glGetUniformLocation(mPrograma, "uTexMatrix");

            int[] texturas = new int[1];
            GLES20.glGenTextures(1, texturas, 0);
            mTextureId = texturas[0];
            // The texture is bound as GL_TEXTURE_EXTERNAL_OES, the target a camera SurfaceTexture
            // writes into.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // External textures accept only CLAMP_TO_EDGE wrapping.
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            final SurfaceTexture textura = new SurfaceTexture(mTextureId);
            textura.setOnFrameAvailableListener(this);
            // The texture is published before the post. The Runnable attaches it only if the field
            // still holds this same object, so a texture already cleared by onPause or replaced by
            // a newer surface is never attached.
            mSurfaceTexture = textura;
            // The camera belongs to the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mSurfaceTexture == textura) iniciarPreview(textura);
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Kept for definirViewport, which centres the picture inside this size.
            mLarguraView = width;
            mAlturaView = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            SurfaceTexture textura = mSurfaceTexture;
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            // Cleared every frame, so the bars outside the viewport are black.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // After onPause clears the texture, frames are cleared but not drawn.
            if (textura == null) return;
            // updateTexImage must run on the GL thread that owns the context. It latches the
            // newest camera image into mTextureId.
            textura.updateTexImage();
            textura.getTransformMatrix(mTexMatrix);
            definirViewport();

            GLES20.glUseProgram(mPrograma);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
            GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, mTexMatrix, 0);
            GLES20.glEnableVertexAttribArray(aPosition);
            // Stride 8 is 2 floats of 4 bytes each.
            GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 8, mVertices);
            GLES20.glEnableVertexAttribArray(aTextureCoord);
            GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 8, mCoordenadas);
            // Four vertices make two triangles covering the viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(aPosition);
            GLES20.glDisableVertexAttribArray(aTextureCoord);
        }

        // SCALE_KEEP_ASPECT: the largest rectangle with the video's proportions, centred.
        private void definirViewport() {
            int largura = mLarguraView;
            int altura = mAlturaView;
            // Without a video size the viewport is the whole view.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                double proporcaoVideo = (double) mVideoWidth / mVideoHeight;
                // If the view is wider than the video, the height is kept and the width reduced.
                // Example: a 1920×1080 view with a 640×480 video gives width 1080*1.333 = 1440 and
                // x offset (1920-1440)/2 = 240.
                if ((double) largura / altura > proporcaoVideo) {
                    largura = (int) (altura * proporcaoVideo);
                } else {
                    // Otherwise the width is kept and the height reduced, which centres the
                    // picture vertically.
                    altura = (int) (largura / proporcaoVideo);
                }
            }
            GLES20.glViewport((mLarguraView - largura) / 2, (mAlturaView - altura) / 2, largura, altura);
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Each new camera image marks the view dirty; requestRender can be called from any
            // thread.
            requestRender();
        }

        private FloatBuffer criarBuffer(float[] valores) {
            // glVertexAttribPointer reads a direct buffer in native byte order, 4 bytes per float.
            FloatBuffer buffer = ByteBuffer.allocateDirect(valores.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            // The position is reset to 0 so that GL reads from the first value.
            buffer.put(valores).position(0);
            return buffer;
        }

        private int criarPrograma() {
            // Both shaders are compiled on the GL thread; onSurfaceCreated reads the attribute and
            // uniform locations from the linked program.
            int vertex = compilarShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int fragment = compilarShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
            int programa = GLES20.glCreateProgram();
            GLES20.glAttachShader(programa, vertex);
            GLES20.glAttachShader(programa, fragment);
            GLES20.glLinkProgram(programa);
            return programa;
        }

        private int compilarShader(int tipo, String codigo) {
            int shader = GLES20.glCreateShader(tipo);
            GLES20.glShaderSource(shader, codigo);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }
}
