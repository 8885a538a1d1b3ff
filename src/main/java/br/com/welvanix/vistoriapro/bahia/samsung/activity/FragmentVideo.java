/*
 * Records a timed inspection video from a camera preview, counting down the remaining seconds and
 * swapping a vehicle picture as time passes. onViewCreated picks the recording length from the
 * vehicle type and delivery flag given by the host ActivityVideo, or from a car/truck switch when
 * the type matches none of PESADO, LEVE or OUTROS. A press on the record button builds a
 * MediaMuxerWrapper with a video encoder, and with an audio encoder for descriptions containing
 * "motor". It then starts a one-second Timer whose UI-thread ticks update the clock and picture
 * and stop the recording at the end. A non-null mMuxer marks a recording in progress, and
 * stopRecording ends it, resets the clock and hands the output path to the activity's
 * videoPreview.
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

import com.flurgle.camerakit.CameraUtil;
import com.polyak.iconswitch.IconSwitch;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentVideo extends Fragment {

    private static final boolean DEBUG = false;
    private static final String TAG = "CameraFragment";

    /**
     * Preview view; it is sized from profile and receives the video encoder through
     * mMediaEncoderListener.
     */
    private CameraGLView mCameraView;
    private ImageButton mRecordButton;
    /**
     * Car/truck switch; it is left visible for the user only when the vehicle type is none of the
     * three named values, and it is hidden while a recording runs.
     */
    private IconSwitch mTipoVeiculo;
    /**
     * Vehicle picture that setImageCar swaps as the countdown runs; it is invisible for OUTROS.
     */
    private ImageView mImgCarro;
    private TextView txtTime;
    private TextView txtAviso;
    private TipoVeiculoConsultadoEnum mTipoVeiculoEnum;
    /**
     * switchAtivo is set only in onViewCreated's fallback branch and decides whether the switch is
     * hidden on start and shown again on stop.
     */
    private boolean isRecording, switchAtivo;
    /**
     * tempo is the timer counter, kept two above the displayed seconds; tempoOriginal is the full
     * length for the current vehicle choice; tempoMinimo only feeds the warning text; tempoRaiz is
     * set alongside tempoOriginal and the clickable checks compare the two.
     */
    int tempo, tempoMinimo, tempoOriginal = 0, tempoRaiz;
    Handler handler;
    /**
     * Non-null while a recording is active: set in startRecording, cleared by a completed stop and
     * by a start failure; onClick uses it to choose between start and stop.
     */
    private MediaMuxerWrapper mMuxer;
    /**
     * Selects the truck picture sequence in setImageCar; set by onViewCreated and by the switch
     * listener.
     */
    private boolean mIsVeiculoPesado = false;
    /**
     * Countdown timer; one is created per recording and fecharTimer releases it.
     */
    Timer timer;
    /**
     * Chosen once in onCreateView; its frame size sets both the preview video size and the encoder
     * size, so the two match.
     */
    CamcorderProfile profile;
    /**
     * Delivery mode comes from the activity; it lengthens every recording and changes both the
     * picture steps and the early-stop rule.
     */
    private boolean isDelivery = false;

    /**
     * Inflates the layout, picks the camera profile, wires the views and reads the vehicle type
     * and delivery flag from the host, which must be an ActivityVideo or the casts throw
     * ClassCastException.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_samsung_camera, container, false);
        try {
            // If reading the 480p profile throws, the low-quality profile is used instead.
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } catch (Exception e) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }
        mCameraView = (CameraGLView) view.findViewById(R.id.cameraView);
        mTipoVeiculo = (IconSwitch) view.findViewById(R.id.switch_tipo_veiculo);
        mImgCarro = (ImageView) view.findViewById(R.id.imgCarro2);
        txtAviso = (TextView) view.findViewById(R.id.txtAviso);
        // The preview size comes from the same profile that startRecording passes to the video
        // encoder.
        mCameraView.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);

        handler = new Handler(Looper.getMainLooper());
        // The preview shares the click listener, but onClick has no case for its id, so taps on
        // the preview do nothing.
        mCameraView.setOnClickListener(mOnClickListener);
        updateScaleModeText();

        mRecordButton = (ImageButton) view.findViewById(R.id.record_button);
        txtTime = (TextView) view.findViewById(R.id.txtTime);
        mRecordButton.setOnClickListener(mOnClickListener);

        // valueOf throws IllegalArgumentException if the activity's name matches no constant,
        // which aborts view creation.
        mTipoVeiculoEnum = TipoVeiculoConsultadoEnum.valueOf(((ActivityVideo) getActivity()).getConsultado());

        isDelivery = ((ActivityVideo) getActivity()).isDelivery();

        // Delivery mode relabels the switch's two icons; left still means car and right means
        // truck, as the listener in onViewCreated reads them.
        if (isDelivery) {
            Drawable mCargo = getActivity().getDrawable(R.drawable.cessenta);
            mTipoVeiculo.getLeftIcon().setImageDrawable(mCargo);
            mCargo = getActivity().getDrawable(R.drawable.noventa);
            mTipoVeiculo.getRightIcon().setImageDrawable(mCargo);
            // Hidden when the type's value is non-zero; onViewCreated runs afterwards and sets the
            // switch visibility again in every branch, so its choice is what shows.
            if (mTipoVeiculoEnum.getValue() != 0) {
                mTipoVeiculo.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the preview each time the fragment resumes; onPause pauses it again.
        mCameraView.onResume();

    }

    @Override
    public void onPause() {
        // Any recording is stopped without the early-stop checks, and this happens before the
        // preview pauses. When nothing is recording, stopRecording takes its else branch and
        // finishes the host activity.
        stopRecording(false);
        mCameraView.onPause();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any countdown still pending so no further ticks are scheduled after destroy.
        fecharTimer();
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                case R.id.record_button:
                    // A null muxer means the fragment is idle, so a press starts a recording;
                    // otherwise the press is a validated stop, which stopRecording may ignore or
                    // turn into finishing the activity.
                    if (mMuxer == null)
                        startRecording();
                    else {
                        stopRecording(true);
                    }
                    break;
            }
        }
    };

    /**
     * Shows the vehicle frame for the given remaining seconds, so the picture goes from the
     * index-0 frame at the full length to the highest index at zero. Without delivery, the car
     * uses carro(10 − v) for v from 0 to 10 and the truck uses caminhao(30 − v) for v from 0 to
     * 30; for example, v = 3 on a car gives carro7.
     */
    private void setImageCar(final long valor) {

        // Guards against timer ticks that arrive after the view or the activity is gone.
        if (mImgCarro != null && getActivity() != null) {
            if (!isDelivery) {
                if (!mIsVeiculoPesado) {
                    switch ((int) valor) {
                        case 0:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro10));
                            break;
                        case 1:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro9));
                            break;
                        case 2:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro8));
                            break;
                        case 3:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro7));
                            break;
                        case 4:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro6));
                            break;
                        case 5:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro5));
                            break;
                        case 6:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro4));
                            break;
                        case 7:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro3));
                            break;
                        case 8:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro2));
                            break;
                        case 9:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro1));
                            break;
                        case 10:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro0));
                            break;
                        // Any value outside 0–10 falls here, such as the negatives passed after
                        // the clock reaches zero, and shows the index-0 frame.
                        default:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro0));
                            break;
                    }
                } else {
                    // Same rule for trucks over 30 seconds: v = 12 gives caminhao18.
                    switch ((int) valor) {
                        case 0:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao30));
                            break;
                        case 1:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao29));
                            break;
                        case 2:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao28));
                            break;
                        case 3:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao27));
                            break;
                        case 4:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao26));
                            break;
                        case 5:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao25));
                            break;
                        case 6:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao24));
                            break;
                        case 7:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao23));
                            break;
                        case 8:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao22));
                            break;
                        case 9:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao21));
                            break;
                        case 10:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao20));
                            break;
                        case 11:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao19));
                            break;
                        case 12:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao18));
                            break;
                        case 13:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao17));
                            break;
                        case 14:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao16));
                            break;
                        case 15:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao15));
                            break;
                        case 16:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao14));
                            break;
                        case 17:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao13));
                            break;
                        case 18:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao12));
                            break;
                        case 19:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao11));
                            break;
                        case 20:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao10));
                            break;
                        case 21:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao9));
                            break;
                        case 22:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao8));
                            break;
                        case 23:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao7));
                            break;
                        case 24:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao6));
                            break;
                        case 25:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao5));
                            break;
                        case 26:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao4));
                            break;
                        case 27:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao3));
                            break;
                        case 28:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao2));
                            break;
                        case 29:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao1));
                            break;
                        case 30:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao0));
                            break;
                        // Values outside 0–30, negatives included, show the index-0 truck frame.
                        default:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao0));
                            break;
                    }
                }
            } else {
                // Delivery recordings are longer, so the picture advances only at multiples of 6 s
                // for cars (60 s over 10 steps) and 3 s for trucks (90 s over 30 steps). Every
                // other value, negatives included, leaves the current picture in place; for
                // example, 24 s left on a car gives carro6 (10 − 24/6), and 45 s left on a truck
                // gives caminhao15 (30 − 45/3).
                if (!mIsVeiculoPesado) {
                    switch ((int) valor) {
                        case 0:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro10));
                            break;
                        case 6:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro9));
                            break;
                        case 12:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro8));
                            break;
                        case 18:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro7));
                            break;
                        case 24:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro6));
                            break;
                        case 30:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro5));
                            break;
                        case 36:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro4));
                            break;
                        case 42:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro3));
                            break;
                        case 48:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro2));
                            break;
                        case 54:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro1));
                            break;
                        case 60:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro0));
                            break;
                    }
                } else {
                    switch ((int) valor) {
                        case 0:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao30));
                            break;
                        case 3:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao29));
                            break;
                        case 6:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao28));
                            break;
                        case 9:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao27));
                            break;
                        case 12:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao26));
                            break;
                        case 15:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao25));
                            break;
                        case 18:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao24));
                            break;
                        case 21:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao23));
                            break;
                        case 24:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao22));
                            break;
                        case 27:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao21));
                            break;
                        case 30:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao20));
                            break;
                        case 33:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao19));
                            break;
                        case 36:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao18));
                            break;
                        case 39:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao17));
                            break;
                        case 42:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao16));
                            break;
                        case 45:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao15));
                            break;
                        case 48:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao14));
                            break;
                        case 51:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao13));
                            break;
                        case 54:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao12));
                            break;
                        case 57:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao11));
                            break;
                        case 60:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao10));
                            break;
                        case 63:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao9));
                            break;
                        case 66:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao8));
                            break;
                        case 69:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao7));
                            break;
                        case 72:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao6));
                            break;
                        case 75:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao5));
                            break;
                        case 78:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao4));
                            break;
                        case 81:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao3));
                            break;
                        case 84:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao2));
                            break;
                        case 87:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao1));
                            break;
                        case 90:
                            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao0));
                            break;
                    }
                }
            }

        }
    }

    private void updateScaleModeText() {
        mCameraView.getScaleMode();
    }

    /**
     * Links encoder lifecycle to the preview: a prepared video encoder is handed to the camera
     * view and removed again when it stops, while audio encoder events are ignored.
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder(null);
        }
    };

    /**
     * Resets the counter, locks the button where required, builds the muxer and its encoders,
     * calls prepare and then startRecording on the muxer, and then launches the countdown. The
     * encoders are created against the muxer before prepare is called.
     */
    private void startRecording() {
        try {
            // two extra ticks beyond the displayed time
            tempo = tempoOriginal + 2;

            // tempoRaiz is updated together with tempoOriginal wherever either is set, so this
            // lock applies only if the two differ.
            if (tempoOriginal != tempoRaiz) {
                mRecordButton.setClickable(false);
            }
            // The red tint marks an active recording; stopRecording clears it to transparent.
            mRecordButton.setColorFilter(Color.RED);

            // Outside delivery mode the button stays unclickable for the whole run, so those
            // recordings end only when the countdown or onPause stops them.
            if (!isDelivery)
                mRecordButton.setClickable(false);

            // The muxer receives the activity's photo and inspection objects and the application
            // context, and its getOutputPath later supplies the path passed to videoPreview.
            mMuxer = new MediaMuxerWrapper(".mp4", ((ActivityVideo) getActivity()).getmFoto(), ((ActivityVideo) getActivity()).getmVistoria(), (ApplicationContext) getActivity().getApplicationContext());    // if you record audio only, ".m4a" is also OK.
            // for video capturing
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, profile.videoFrameWidth, profile.videoFrameHeight);
            // Audio is captured only when the photo description contains "motor" in any letter
            // case; otherwise only the video encoder is created.
            if (((ActivityVideo) getActivity()).getDescricaoFoto().toLowerCase().contains("motor"))
                new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            mMuxer.prepare();
            mMuxer.startRecording();
            // Ticks start at once (delay 0) and repeat every 1000 ms on a timer thread, and each
            // tick posts its work to the UI thread so the counter and views change only there.
            // With tempoOriginal 10, tempo starts at 12 and the first tick shows 00:09. The clock
            // reads 00:00 at tempo 2, two more ticks follow that leave the label unchanged, and
            // the stop runs at tempo 0, about 11 s after start.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempo--;
                            setTextTime(tempo - 2);
                            if (tempo == 0) {
                                stopRecording(false);
                            }
                        }
                    });

                }
            }, 0, 1000);
            // The stop icon is set only after the muxer and the timer have started; if an earlier
            // step throws IOException, the catch restores the capture icon.
            setImageRes(mRecordButton, getActivity().getResources().getDrawable(R.drawable.mcam_action_stop));
            isRecording = true;

            // Hiding the switch keeps the vehicle type, and with it the length, fixed during a
            // recording.
            if (switchAtivo)
                mTipoVeiculo.setVisibility(View.GONE);

        } catch (final IOException e) {
            setImageRes(mRecordButton, getActivity().getResources().getDrawable(R.drawable.mcam_action_capture));
            Log.e(TAG, "startCapture:", e);
            // Nothing is recording, so the fragment is idle again.
            mMuxer = null;
        }
    }

    /**
     * Tints a drawable with the light color and, on Lollipop and later, sets a ripple background's
     * color to that color at 30% alpha. mutate gives the drawable its own state, so the tint does
     * not spread to other users of the same resource.
     */
    protected void setImageRes(ImageView iv, Drawable res) {
        int colorLight = ContextCompat.getColor(getActivity(), R.color.mcam_color_light);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (iv.getBackground() instanceof RippleDrawable)
                ((RippleDrawable) iv.getBackground()).setColor(
                        ColorStateList.valueOf(CameraUtil.adjustAlpha(colorLight, 0.3f)));
        }
        Drawable foreground = DrawableCompat.wrap(res.mutate());
        DrawableCompat.setTint(foreground, colorLight);
        iv.setImageDrawable(foreground);
    }


    /**
     * Once timer is null, further calls do nothing, so both stopRecording and onDestroy can call
     * it.
     */
    void fecharTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Formats seconds as mm:ss, so 90 gives 01:30 and 9 gives 00:09, and then updates the vehicle
     * picture for the same value.
     */
    void setTextTime(int tempo) {
        int minutos = (tempo / 60);
        int segundos = tempo % 60;
        String texto = String.format("%02d:%02d", minutos, segundos);

        // Java's % keeps the sign, so for -1 the seconds are -1 and the label keeps its last text;
        // during the countdown's last two ticks it stays at 00:00 while the picture still updates.
        if (segundos >= 0) {
            txtTime.setText(texto);
        }
        setImageCar(tempo);

    }

    /**
     * isValidar is true only for button presses; the timer and onPause pass false and skip both
     * early-return checks. segundosRestantes equals what the clock shows, because tempo runs two
     * above it.
     */
    private void stopRecording(boolean isValidar) {
        int segundosRestantes = this.tempo - 2;
        // In delivery mode, a press while at least 50 of 60 or 60 of 90 seconds remain closes the
        // host activity and returns before the stop steps below. For example, a press at 00:52 of
        // a 60 s run finishes the activity, while a press at 00:45 saves and previews; 120 s
        // delivery runs have no such check.
        if (isValidar && isDelivery) {
            if (tempoOriginal == 60 && segundosRestantes >= 50 || tempoOriginal == 90 && segundosRestantes >= 60) {
                getActivity().finish();
                return;
            }
        }
        // Outside delivery mode a press is ignored whenever fewer seconds remain than the full
        // length, so for lengths 10, 30, 60 and 90 it returns once the first tick has run.
        if (isValidar && !isDelivery)
            if (tempoOriginal == 10 && segundosRestantes < 10 ||
                    tempoOriginal == 30 && segundosRestantes < 30 ||
                    tempoOriginal == 60 && segundosRestantes < 60 ||
                    tempoOriginal == 90 && segundosRestantes < 90)
                return;

        // Cancelling first keeps further ticks from being scheduled while the stop proceeds.
        fecharTimer();
        setImageRes(mRecordButton, getActivity().getResources().getDrawable(R.drawable.mcam_action_capture));
        mRecordButton.setColorFilter(Color.TRANSPARENT);
        // With a muxer, the recording is stopped, the clock is reset to the full length and the
        // output path is passed to videoPreview, all before the muxer reference is cleared.
        if (mMuxer != null) {
            mMuxer.stopRecording();
            if (tempoOriginal != tempoRaiz)
                mRecordButton.setClickable(true);
            setTextTime(tempoOriginal);
            ((ActivityVideo) getActivity()).videoPreview(mMuxer.getOutputPath());
            mMuxer = null;
            isRecording = false;
            if (switchAtivo)
                mTipoVeiculo.setVisibility(View.VISIBLE);

        } else {
            // No recording was active, as when onPause runs while idle, so the host activity is
            // finished.
            getActivity().finish();
        }
    }

    /**
     * Chooses the length for the vehicle type: PESADO gets 30 s (90 s in delivery), LEVE gets 10 s
     * (60 s), and OUTROS gets 60 s (120 s) with the picture hidden. Any other value falls back to
     * the car lengths with the switch shown, and every branch sets the switch visibility,
     * replacing what onCreateView chose.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.PESADO) {
            tempoOriginal = isDelivery ? 90 : 30;
            tempoMinimo = 30;
            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.caminhao0));
            mIsVeiculoPesado = true;

            mTipoVeiculo.setVisibility(View.GONE);
        } else if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.LEVE) {
            tempoOriginal = isDelivery ? 60 : 10;
            tempoMinimo = 10;
            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro0));
            mIsVeiculoPesado = false;

            mTipoVeiculo.setVisibility(View.GONE);
        } else if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.OUTROS) {
            tempoOriginal = isDelivery ? 120 : 60;
            tempoMinimo = 60;
            mImgCarro.setVisibility(View.INVISIBLE);
            mIsVeiculoPesado = false;

            mTipoVeiculo.setVisibility(View.GONE);
        } else {
            // The switch starts on the car, so the car's lengths apply, as in its listener.
            tempoOriginal = isDelivery ? 60 : 10;
            tempoMinimo = 10;
            mImgCarro.setImageDrawable(getResources().getDrawable(R.drawable.carro0));
            mIsVeiculoPesado = false;

            mTipoVeiculo.setVisibility(View.VISIBLE);
            switchAtivo = true;
        }
        // tempoRaiz records the chosen length, and the switch listener resets both values
        // together.
        tempoRaiz = tempoOriginal;
        // The warning names tempoMinimo, which the switch listener does not change.
        txtAviso.setText("O vídeo pode ser finalizado após " + tempoMinimo + " segundos.");
        // Shows the full length and the starting vehicle frame before any recording.
        setTextTime(tempoOriginal);
        // The listener is set for every type, but only the fallback branch leaves the switch
        // visible for the user to change.
        mTipoVeiculo.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // Right means truck, with 30 s or 90 s in delivery; left means car, with 10 s or
                // 60 s in delivery.
                if (current == IconSwitch.Checked.RIGHT) {
                    mIsVeiculoPesado = true;
                    tempoOriginal = isDelivery ? 90 : 30;
                } else {
                    mIsVeiculoPesado = false;
                    tempoOriginal = isDelivery ? 60 : 10;
                }
                tempoRaiz = tempoOriginal;

                // Redraws the clock and resets the picture for the new length; for example, a
                // non-delivery truck at 30 s shows caminhao0.
                setTextTime(tempoOriginal);
            }
        });
    }
}
