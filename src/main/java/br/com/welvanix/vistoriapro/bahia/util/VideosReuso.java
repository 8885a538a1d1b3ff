package br.com.welvanix.vistoriapro.bahia.util;

/**
 * Videos handed from one inspection to the next for reuse; toString() gives their JSON.
 */
public class VideosReuso {

    private static Object videos;

    public static Object getVideos() {
        return videos;
    }

    public static void setVideos(Object videos) {
        VideosReuso.videos = videos;
    }
}
