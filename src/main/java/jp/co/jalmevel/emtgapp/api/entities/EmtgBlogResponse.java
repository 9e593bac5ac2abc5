/*
 * Maps one entry of the blog-list JSON to six string fields that have getters and no setters; it
 * also carries the inherited cache flag.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

public class EmtgBlogResponse extends EmtgBaseResponse {

	/**
	 * Holds the JSON id key; getIndex returns it as a string, not a number.
	 */
	@Json(name = "id")
	private String mIndex;

	@Json(name = "title")
	private String mTitle;

	/**
	 * start_time is kept as the raw string from the server and is never parsed here.
	 */
	@Json(name = "start_time")
	private String mStartTime;

	@Json(name = "thumbnail")
	private String mThumbnail;

	@Json(name = "detail_url")
	private String mDetailUrl;

	@Json(name = "category_name")
	private String mCategoryName;

	public EmtgBlogResponse() {

	}

	/**
	 * The argument order matches the field order, and all six arguments are strings, so swapped
	 * arguments still compile.
	 */
	public EmtgBlogResponse(String index, String title, String startTime, String thumbnail, String detailUrl, String categoryName) {
		mIndex = index;
		mTitle = title;
		mStartTime = startTime;
		mThumbnail = thumbnail;
		mDetailUrl = detailUrl;
		mCategoryName = categoryName;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public String getDetailUrl() {
		return mDetailUrl;
	}

	public String getIndex() {
		return mIndex;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public String getThumbnail() {
		return mThumbnail;
	}

	public String getTitle() {
		return mTitle;
	}

	@Override
	public String toString() {
		return "EmtgBlogResponse(mIndex=" + getIndex() + ", mTitle=" + getTitle() + ", mStartTime=" + getStartTime() + ", mThumbnail=" + getThumbnail() + ", mDetailUrl=" + getDetailUrl() + ", mCategoryName=" + getCategoryName() + ")";
	}
}
