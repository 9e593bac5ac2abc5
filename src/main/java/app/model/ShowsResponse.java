/*
 * Maps one page of news responses to ShowItem rows in server order. It picks a start date for each
 * row and gives views checks for a title and a thumbnail.
 */
package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;

/** A page of the news or live list. */
public final class ShowsResponse {
    public final ArrayList<ShowItem> items = new ArrayList<>();

    public ShowsResponse(List<EmtgNewsResponse> list) {
        // Every element must be non-null, because the ShowItem constructor dereferences it.
        for (EmtgNewsResponse news : list) {
            items.add(new ShowItem(news));
        }
    }

    public static final class ShowItem {
        public final String id;
        public final String title;
        public final String place;
        public final String startDate;
        public final String endDate;
        public final String thumbnailUrl;

        /**
         * A null or empty event start falls back to the publication time. For example,
         * eventStartTime "" with startTime set gives startDate = startTime.
         */
        public ShowItem(EmtgNewsResponse news) {
            id = news.getIndex();
            title = news.getTitle();
            place = StringUtils.orEmpty(news.getPlace());
            // A live has event times; news has its publication time only.
            startDate = TextUtils.isEmpty(news.getEventStartTime()) ? news.getStartTime() : news.getEventStartTime();
            endDate = StringUtils.orEmpty(news.getEventEndTime());
            thumbnailUrl = news.getThumbnail();
        }

        public boolean hasThumbnail() {
            // TextUtils.isEmpty treats null and "" alike, so either means no thumbnail. isValid
            // applies the same test to the title.
            return !TextUtils.isEmpty(thumbnailUrl);
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(title);
        }
    }
}
