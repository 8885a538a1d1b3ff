/*
 * Loads the player layout and attaches a MediaController to the VideoView for play, pause and
 * seeking. It then sets the path taken from the intent extra and starts playback at once, with no
 * wait for the user.
 */
package br.com.welvanix.vistoriapro.bahia.activity.videoPreview;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.welvanix.vistoriapro.bahia.R;

/**
 * Plays the video file whose path comes in the "url" extra.
 */
public class PlayerVideoActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);

        videoView = findViewById(R.id.videoView);

        MediaController mediaController = new MediaController(this);
        // The anchor decides where the controller's bar is drawn, here over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
