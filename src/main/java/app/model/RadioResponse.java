/*
 * Turns one page of movie responses into RadioItemData rows, copying each field as it comes and
 * keeping the server's order.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;

/**
 * A page of the contents list: movies or radio programmes.
 */
public final class RadioResponse {
    public static final class RadioItemData {
        public final String contentId;
        public final String title;
        public final String startTime;
        public final String categoryName;
        public final String thumbnailUrl;
        public final String videoUrl;
        public final String url;

        public RadioItemData(EmtgMovieResponse response) {
            contentId = response.getIndex();
            title = response.getTitle();
            startTime = response.getStartTime();
            categoryName = response.getCategoryName();
            thumbnailUrl = response.getThumbnail();
            videoUrl = response.getPlayerUrl();
            url = response.getDetailUrl();
        }

        /** An entry without a title is shown as a placeholder. */
        public boolean isAvailable() {
            // Only a null title is checked, so an empty title still counts as available. A missing
            // url or video url does not make a row a placeholder.
            return title != null;
        }
    }

    public final ArrayList<RadioItemData> items = new ArrayList<>();

    public RadioResponse(List<EmtgMovieResponse> list) {
        // Null elements are skipped: [a, null, b] gives two items in that order. A null list
        // throws NullPointerException here.
        for (EmtgMovieResponse response : list) {
            if (response != null) {
                items.add(new RadioItemData(response));
            }
        }
    }
}
