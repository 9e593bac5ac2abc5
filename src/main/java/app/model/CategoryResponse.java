package app.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogCategoryResponse;

/**
 * The member (movie) or blog categories a list can be filtered by. snsUid is the category id the
 * list requests take.
 */
public final class CategoryResponse {
    public static final class Category {
        public final String snsUid;
        public final String name;

        public Category(String snsUid, String name) {
            this.snsUid = snsUid;
            this.name = name;
        }
    }

    public final ArrayList<Category> categories = new ArrayList<>();

    public CategoryResponse(List<EmtgBlogCategoryResponse> list) {
        for (EmtgBlogCategoryResponse response : list) {
            if (response != null) {
                categories.add(new Category(response.getCategoryId(), response.getCategoryName()));
            }
        }
    }
}
