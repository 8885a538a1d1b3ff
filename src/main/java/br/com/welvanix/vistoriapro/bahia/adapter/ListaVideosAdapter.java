/*
 * Backs a sticky-header list of an inspection's videos, where each row shows a thumbnail, a sent
 * or not-sent icon and a play button, and rows are grouped under headers built from each video's
 * description. getView reuses rows through a VideosListItemHolder that inflateView fills once per
 * inflated row. inflateView also attaches the single shared playVideo listener, and that listener
 * finds its video through the button tag that getView sets on every bind. The thumbnail comes from
 * the video's stored bytes, a not-applicable asset, a default asset, or frames decoded by Glide
 * from the mp4 path, always with caching turned off. Header text and header id are both derived
 * from the description.
 */
package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityImagem;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentVideos;
import br.com.welvanix.vistoriapro.bahia.activity.videoPreview.PlayerVideoActivity;
import br.com.welvanix.vistoriapro.bahia.util.GetAssets;
import br.com.welvanix.vistoriapro.bahia.util.ProgressHelper;
import br.com.welvanix.vistoriapro.bahia.viewHolder.VideosListItemHolder;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ListaVideosAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * The caller's list itself, not a copy, so changes the caller makes show up on the next
     * getView once the list is notified.
     */
    private final List<Video> videos;
    private final Context context;
    private final FragmentVideos fragment;
    private final Vistoria mVistoria;
    /**
     * One listener shared by every play button. It reads the Video from the button tag, so the tag
     * must be refreshed on each bind or a recycled row would play the video it showed before. On
     * API 29 (Q) and later it opens the in-app player with the path in the "url" extra. Older
     * versions hand the path as a URI to any external viewer, typed video/mp4 and with read and
     * write grants, and only when the path is non-empty.
     */
    private final View.OnClickListener playVideo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Video video = (Video) v.getTag();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                Intent intent = new Intent(context, PlayerVideoActivity.class);
                intent.putExtra("url", video.getCaminho());
                context.startActivity(intent);

            } else {
                if (!video.getCaminho().equals("")) {
                    String url = video.getCaminho();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(Uri.parse(url), "video/mp4");
                    fragment.startActivity(intent);
                }
            }
        }
    };
    private final boolean isDarkMode;

    public ListaVideosAdapter(Context context, FragmentVideos fragment, List<Video> videos, Vistoria vistoria, boolean isDarkMode) {
        this.videos = videos;
        this.context = context;
        this.fragment = fragment;
        this.mVistoria = vistoria;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Video getItem(int position) {
        return videos.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Video video = videos.get(position);
        VideosListItemHolder holder = null;

        // A new row is inflated only when there is nothing to recycle. Otherwise the holder stored
        // as the view tag by inflateView is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vistoria_video, parent, false);
            holder = new VideosListItemHolder();
            inflateView(convertView, holder);
        } else {
            holder = (VideosListItemHolder) convertView.getTag();
        }
        holder.position = position;
        // Set on every bind because playVideo is attached only once per inflated row.
        holder.btnPlayVideo.setTag(video);
        showPlayOrEditButton(holder);
        // Sent videos get the sent icon. Unsent videos with a path get the not-sent icon. Videos
        // without a path hide the icon. A recycled row shows it again first.
        holder.ivFotoEnviada.setVisibility(View.VISIBLE);
        if (video.isEnviada()) {
            holder.ivFotoEnviada.setImageResource(R.drawable.icon_enviado);
        }

        else if (!video.isEnviada() && !video.getCaminho().equals(""))
        {
            holder.ivFotoEnviada.setImageResource(R.drawable.icon_nao_enviado);
        } else
        {
            holder.ivFotoEnviada.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the row keeps the space of the progress bar.
        holder.progressBar.setVisibility(View.INVISIBLE);

        // No disk cache and no memory cache, so every bind loads the thumbnail again instead of
        // reusing a copy cached earlier.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        Key key = new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                String.valueOf(System.currentTimeMillis());
            }

        };

        requestOptions.signature(key);

        holder.txtAmostra.setVisibility(View.GONE);

        // Thumbnail choice. Applicable with a non-empty path uses the stored bytes. Explicitly not
        // applicable with a non-empty hash uses the not-applicable asset. Everything else,
        // including a null aplicavel or an empty path or hash, uses the default asset, and the
        // asset is picked in its dark or light variant.
        byte[] foto ;
        if(video.getAplicavel() !=null && video.getAplicavel() ==true && !video.getCaminho().equals("")) {
            foto = video.getFoto();
        }
        else if (video.getAplicavel() !=null && video.getAplicavel() ==false && !video.getHash().equals(""))
        {
            foto = GetAssets.getInstance().getNaoAplicavel(context,isDarkMode);
        }
        else
        {
            foto =GetAssets.getInstance().getDiaphragm(context,isDarkMode);
        }

        // Reached when an applicable video has no stored bytes. If its path contains "mp4", Glide
        // decodes a bitmap from the file. Otherwise the byte array is loaded, and that array may
        // be an asset or null.
        if (foto == null && video.getAplicavel() !=null && video.getAplicavel() ==true && !video.getCaminho().equals("")  && video.getCaminho().contains("mp4")) {
            Glide.with(context).asBitmap().load(video.getCaminho()).apply(requestOptions).into(holder.fotoImageView);
        }
        else
        {
            Glide.with(context).load(foto).apply(requestOptions).into(holder.fotoImageView);
        }
        holder.fotoImageView.setImageBitmap(null);
        holder.txtAmostra.setClickable(true);
        holder.txtAmostra.setText("Visualizar");
        // A new listener is created on each bind so it captures this row's video. It opens
        // ActivityImagem with the path in the "fotoVistoria" extra, and does nothing for a null or
        // empty path.
        holder.txtAmostra.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (video.getCaminho() != null && !video.getCaminho().isEmpty()) {
                    Intent intent = new Intent(context, ActivityImagem.class);
                    intent.putExtra("fotoVistoria", video.getCaminho());
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    private void showPlayOrEditButton(VideosListItemHolder holder) {
        holder.txtAmostra.setVisibility(View.GONE);
    }

    /**
     * Runs once per inflated row. It looks up the child views, attaches the shared play listener
     * and colours the progress bar. It then stores the holder as the view tag so that recycled
     * rows skip all of this.
     */
    private void inflateView(View convertView, VideosListItemHolder holder) {
        holder.fotoImageView = (ImageView) convertView.findViewById(R.id.ivFotoItem);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        holder.btnPlayVideo = (ImageButton) convertView.findViewById(R.id.btnPlayVideo);
        holder.ivFotoEnviada = (ImageView) convertView.findViewById(R.id.ivFotoEnviada);
        holder.txtAmostra = (TextView) convertView.findViewById(R.id.txtAmostra);
        holder.linearLayoutOpcoes = (LinearLayout) convertView.findViewById(R.id.llyOpcoes);

        holder.btnPlayVideo.setOnClickListener(playVideo);

        ProgressHelper.setColorOfProgressBar(holder.progressBar, context.getResources().getColor(R.color.vistoriapro_color));

        convertView.setTag(holder);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Dark-mode colours are applied only at inflation. A recycled header keeps them because
        // isDarkMode never changes for this adapter.
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_listview_sticky_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.txtHeader);
            if(isDarkMode){
                convertView.findViewById(R.id.headerMain).setBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
                holder.text.setTextColor(context.getResources().getColor(R.color.greyLight));
            }
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Concatenating "" turns a null description into "null", which matches the string that
        // getHeaderId hashes.
        holder.text.setText(videos.get(position).getDescricao() + "");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders starts a new header whenever the id changes between neighbouring rows.
        // Videos with the same description therefore need to be adjacent to share one header. A
        // null description counts as "null", as in the header text.
        return (videos.get(position).getDescricao() + "").hashCode();
    }

    class HeaderViewHolder {
        TextView text;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place in the list, not the video.
        return position;
    }

}
