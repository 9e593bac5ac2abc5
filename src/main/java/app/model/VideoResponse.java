package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;

/** The home list: one item per entry of the top list, banner or video. */
public final class VideoResponse {
    public final ArrayList<VideoItem> items = new ArrayList<>();

    public VideoResponse(List<EmtgTopResponse> list) {
        for (EmtgTopResponse top : list) {
            items.add(new VideoItem(top));
        }
    }

    public static final class VideoItem {
        public final String url;
        public final String title;
        public final String date;
        public final String thumbnailUrl;
        public final String videoUrl;
        /** The content type; 7 is a video. */
        public final int mediaType;
        /** The icon kind; 5 is a photo gallery. */
        public final int kind;
        public final int width;
        public final int height;
        public final List<EmtgTopResponse.Images> images;
        public final boolean hasGallery;

        public VideoItem(EmtgTopResponse top) {
            url = top.getDetailUrl();
            title = top.getTitle();
            date = top.getStartTime();
            thumbnailUrl = top.getThumbnail();
            videoUrl = top.getPlayerUrl();
            mediaType = number(top.getContentTypeId());
            kind = number(top.getIconKindId());
            width = number(top.getWidth());
            height = number(top.getHeight());
            images = top.getImages() == null ? new ArrayList<>() : top.getImages();
            hasGallery = !images.isEmpty();
        }

        /** The server sends numbers as strings; a missing one counts as 0. */
        private static int number(String value) {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        }
    }
}
