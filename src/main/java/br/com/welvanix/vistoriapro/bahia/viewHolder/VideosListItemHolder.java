package br.com.welvanix.vistoriapro.bahia.viewHolder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one row of the videos list (item_vistoria_video), filled by ListaVideosAdapter.
 */
public class VideosListItemHolder {

    public int position;
    public ImageButton btnPlayVideo;
    public ImageView ivFotoEnviada;
    public ProgressBar progressBar;
    public TextView txtAmostra;
    public ImageView fotoImageView;
    public LinearLayout linearLayoutOpcoes;
}
