/*
 * Maps one category object of the category-list JSON to an ID and a display name, both kept as
 * strings; IEmtgApi returns lists of these for blog and movie categories.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

public class EmtgBlogCategoryResponse extends EmtgBaseResponse {

	@Json(name = "category_id")
	private String mCategoryId;

	@Json(name = "category_name")
	private String mCategoryName;

	public EmtgBlogCategoryResponse() {

	}

	public EmtgBlogCategoryResponse(String categoryId, String categoryName) {
		mCategoryId = categoryId;
		mCategoryName = categoryName;
	}

	public String getCategoryId() {
		return mCategoryId;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	@Override
	public String toString() {
		return "EmtgBlogCategoryResponse(mCategoryId=" + getCategoryId() + ", mCategoryName=" + getCategoryName() + ")";
	}
}
