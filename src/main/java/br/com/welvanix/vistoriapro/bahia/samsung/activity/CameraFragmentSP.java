/*
 * Records an inspection video behind a countdown clock. The camera preview is sized from a
 * camcorder profile, and the minimum and maximum durations come from the host ActivityVideoSP's
 * config list. Pressing the record button starts a MediaMuxerWrapper with a video encoder, plus an
 * audio encoder when the photo description mentions "motor". It also starts a one-second Timer
 * whose ticks switch to the UI thread to update tempo and tempoCresc. A stop by button, by pause
 * or by the timer running past the maximum cancels the timer, hands the output path to the
 * activity for preview and may finish the activity.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.app.Fragment;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.samsung.encoder.MediaAudioEncoder;
import br.com.welvanix.vistoriapro.bahia.samsung.encoder.MediaEncoder;
import br.com.welvanix.vistoriapro.bahia.samsung.encoder.MediaMuxerWrapper;
import br.com.welvanix.vistoriapro.bahia.samsung.encoder.MediaVideoEncoder;
import br.com.vistoriapro.db.ModalidadeVideoConfig;

import com.otaliastudios.cameraview.material.util.CameraUtil;
import com.polyak.iconswitch.IconSwitch;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraFragmentSP extends Fragment {
    /**
     * Chosen once in onCreateView; its frame width and height size both the preview and the video
     * encoder, so both stay in step.
     */
    CamcorderProfile profile;
    private CameraGLView mCameraView;
    private ImageButton mRecordButton;
    private TextView txtTime;
    private TextView txtAviso;
    private boolean isRecording;
    private MediaMuxerWrapper mMuxer;
    private ImageView mImgCarro;
    private IconSwitch mTipoVeiculo;
    private static final boolean DEBUG = false;
    private static final String TAG = "CameraFragment";
    private TipoVeiculoConsultadoEnum mTipoVeiculoEnum;
    private List<ModalidadeVideoConfig> modalidadeVideoConfigList;


    /**
     * tempo counts down from tempoMaximo and drives the clock; tempoCresc counts ticks up from
     * zero and drives the stop rules; both change only inside the timer task on the UI thread.
     */
    int tempo, tempoRaiz, tempoCresc;
    Timer timer;
    Handler handler;
    private final boolean isDelivery = false;
    /**
     * Set in onViewCreated and treated as seconds, one per timer tick; they stay zero until then.
     */
    int tempoMinimo = 0, tempoMaximo = 0;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_samsung_camera, container, false);
        try{
            // If the 480p profile can't be obtained, the low-quality one is used instead.
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);}
        catch (Exception e){
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }
        mCameraView = (CameraGLView)rootView.findViewById(R.id.cameraView);
        mTipoVeiculo = (IconSwitch) rootView.findViewById(R.id.switch_tipo_veiculo);
        mImgCarro = (ImageView)rootView.findViewById(R.id.imgCarro2);
        txtAviso = (TextView)rootView.findViewById(R.id.txtAviso);

        mCameraView.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
        handler = new Handler(Looper.getMainLooper());
        mCameraView.setOnClickListener(mOnClickListener);
        mRecordButton =  (ImageButton)rootView.findViewById(R.id.record_button);
        txtTime =  (TextView)rootView.findViewById(R.id.txtTime);

        mRecordButton.setOnClickListener(mOnClickListener);
        // The host must be ActivityVideoSP, and getConsultado must return the exact name of an
        // enum constant, or valueOf throws IllegalArgumentException.
        mTipoVeiculoEnum = TipoVeiculoConsultadoEnum.valueOf(((ActivityVideoSP)getActivity()).getConsultado());
        modalidadeVideoConfigList = ((ActivityVideoSP)getActivity()).getModalidadeVideoConfigList();
        mTipoVeiculo.setVisibility(View.GONE);
        mImgCarro.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // LEVE reads both limits from entry 0 and PESADO both from entry 1; OUTROS and any other
        // type mix the maximum of entry 1 with the minimum of entry 0, so the list needs at least
        // two entries.
        if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.PESADO) {
            tempoMaximo = modalidadeVideoConfigList.get(1).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(1).getDuracaoMinInt();
            mIsVeiculoPesado = true;
        }else if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.LEVE) {
            tempoMaximo = modalidadeVideoConfigList.get(0).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(0).getDuracaoMinInt();
            mIsVeiculoPesado = false;
        }else if(mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.OUTROS){
            tempoMaximo = modalidadeVideoConfigList.get(1).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(0).getDuracaoMinInt();
            mIsVeiculoPesado = false;
        }else{
            tempoMaximo = modalidadeVideoConfigList.get(1).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(0).getDuracaoMinInt();
            mIsVeiculoPesado = false;
        }

        txtAviso.setText("O vídeo pode ser finalizado após "+tempoMinimo+" segundos.");
        // The clock shows the full maximum before any recording begins.
        tempoRaiz = tempoMaximo;
        setTextTime(tempoRaiz);
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // With no recording in progress mMuxer is null, so this call finishes the activity; with
        // one in progress it stops it and opens the preview.
        stopRecording(false, true);
        mCameraView.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a still-running timer so no further ticks are posted after destruction.
        fecharTimer();
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

                switch (view.getId()) {
                    case R.id.record_button:
                        // A non-null muxer means a recording is in progress, so the same button
                        // toggles between starting and a validated stop.
                        if (mMuxer == null) {
                            startRecording();
                        } else {
                            stopRecording(true, false);
                        }
                        break;
                }

        }
    };
    /**
     * Starts recording and the countdown timer.
     * Encoder preparation runs on the UI thread.
     */
    private void startRecording() {
        try {
            tempo = tempoMaximo;
            tempoCresc = 0;
            mRecordButton.setColorFilter(Color.RED);
            mMuxer = new MediaMuxerWrapper(".mp4", ((ActivityVideoSP)getActivity()).getmVideo(), ((ActivityVideoSP)getActivity()).getmVistoria(), (ApplicationContext) getActivity().getApplicationContext());
            MediaVideoEncoder videoEncoder = new MediaVideoEncoder(mMuxer, mMediaEncoderListener, profile.videoFrameWidth, profile.videoFrameHeight);

            if(((ActivityVideoSP)getActivity()).getDescricaoFoto().toLowerCase().contains("motor")) {
                MediaAudioEncoder audioEncoder = new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            }

            // The muxer is prepared and started before the timer is created, so an IOException
            // here leaves no timer to cancel.
            mMuxer.prepare();
            mMuxer.startRecording();
            timer = new Timer();
            // Delay 0 and period 1000 ms fire the first tick at once, so tempo drops to
            // tempoMaximo - 1 right away. With tempoMaximo 30, the clock reaches 00:00 on the tick
            // at about 29 s, the -1 tick shows nothing, and tempo hits -2 at about 31 s.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempo--;
                            tempoCresc++;
                            if (tempo >= 0)
                                setTextTime(tempo);
                            // Auto-stop passes isValidar false, so neither the minimum-duration
                            // check nor the early finish applies.
                            if (tempo == -2) {
                                stopRecording(false, true);
                            }
                        }
                    });
                }
            }, 0, 1000);
            // The button shows the stop icon while recording; the catch branch puts the capture
            // icon back.
            setImageRes(mRecordButton, getActivity().getResources()
                    .getDrawable(R.drawable.mcam_action_stop));
            isRecording = true;
        } catch (final IOException e) {
            setImageRes(mRecordButton, getActivity().getResources()
                    .getDrawable(R.drawable.mcam_action_capture));
            Log.e(TAG, "startCapture:", e);
            // Nothing is recording, so the next press starts again.
            mMuxer = null;
        }
    }
    protected void setImageRes(ImageView iv, Drawable res) {
        int color = ContextCompat.getColor(getActivity(), R.color.mcam_color_light);
        // On Lollipop and later a ripple background gets the same light color at 30% alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && iv.getBackground() instanceof RippleDrawable)
            ((RippleDrawable) iv.getBackground()).setColor(
                    ColorStateList.valueOf(CameraUtil.adjustAlpha(color, 0.3f)));
        // mutate gives this drawable its own state, so the tint does not reach other users of the
        // same resource; wrap lets DrawableCompat tint it on older APIs.
        res = DrawableCompat.wrap(res.mutate());
        DrawableCompat.setTint(res, color);
        iv.setImageDrawable(res);
    }

    /**
     * Can be called repeatedly: after the first call timer is null and later calls do nothing.
     */
    void fecharTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void stopRecording(boolean isValidar, boolean recuperarVideo) {
        // A manual stop is ignored until three ticks have run; since the first tick fires at
        // start, that is about two seconds in. Pause and auto-stop pass isValidar false and always
        // go on.
        if (isValidar && tempoCresc < 3) return;

        // True only for a manual stop before tempoMinimo ticks. With tempoMinimo 10, stopping at
        // tempoCresc 5 finishes the activity after the preview call, while stopping at 12 leaves
        // it open; with tempoMinimo 3 or less it is never true.
        boolean antesDoMinimo = (isValidar && tempoCresc > 2 && tempoCresc < tempoMinimo);

        fecharTimer();
        setImageRes(mRecordButton,
                getActivity().getResources().getDrawable(R.drawable.mcam_action_capture));
        mRecordButton.setColorFilter(Color.TRANSPARENT);
        if (mMuxer != null) {
            mMuxer.stopRecording();
            // The clock goes back to the full duration before the output path is handed over for
            // preview; mMuxer is cleared afterwards so the next press starts a new recording.
            setTextTime(tempoMaximo);
            ((ActivityVideoSP) getActivity()).videoPreview(mMuxer.getOutputPath());
            mMuxer = null;
            isRecording = false;
            if(antesDoMinimo)getActivity().finish();
        }else{
            // Without a muxer nothing was recording, so the activity is simply finished.
            getActivity().finish();
        }

    }
    /**
     * callbacks from encoder
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (DEBUG) Log.v(TAG, "onPrepared:");
            // Only the video encoder is passed to the camera view, and onStopped clears it again;
            // events from the audio encoder are ignored.
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder((MediaVideoEncoder)encoder);
        }
        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (DEBUG) Log.v(TAG, "onStopped:");
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder(null);
        }
    };

    /**
     * Formats seconds as mm:ss, so 75 gives 01:15. Java's % keeps the sign, so a negative value
     * with a nonzero remainder, such as -1, gives sec -1 and leaves the text unchanged.
     */
    void setTextTime(int tempo) {
        int min = tempo / 60;
        int sec = tempo % 60;
        String time = String.format("%02d:%02d", min, sec);
        if (sec >= 0)
            txtTime.setText(time);
    }

    /**
     * Set only in onViewCreated, and true only when the type is PESADO.
     */
    private boolean mIsVeiculoPesado=false;
}
