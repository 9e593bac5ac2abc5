package app.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;

/**
 * A page of blog entries of one category ("snsuid_all" for all of them).
 */
public final class BlogListResponse {
    public static final class BlogEntry {
        public final String title;
        public final String startDate;
        public final String thumbnailUrl;
        public final String url;
        /** The writer: the entry's category, shown in the list of all categories. */
        public final String nickname;

        public BlogEntry(EmtgBlogResponse response) {
            title = response.getTitle();
            startDate = response.getStartTime();
            thumbnailUrl = response.getThumbnail();
            url = response.getDetailUrl();
            nickname = response.getCategoryName();
        }

        /** An entry without a title or a page is shown as a placeholder. */
        public boolean isValid() {
            return title != null && url != null;
        }
    }

    public final ArrayList<BlogEntry> entries = new ArrayList<>();

    public BlogListResponse(List<EmtgBlogResponse> list, String category) {
        for (EmtgBlogResponse response : list) {
            if (response != null) {
                entries.add(new BlogEntry(response));
            }
        }
    }
}
