/*
 * One entry of a movie or radio list as Moshi parses it: each @Json key fills the field under it,
 * every value declared here stays the server's raw string, and the getters and toString only read
 * them back.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * 動画・ラジオのコンテンツ一覧の 1 件です。
 */
public class EmtgMovieResponse extends EmtgBaseResponse {

	@Json(name = "id")
	private String mIndex;

	@Json(name = "title")
	private String mTitle;

	@Json(name = "start_time")
	private String mStartTime;

	@Json(name = "category_name")
	private String mCategoryName;

	@Json(name = "thumbnail")
	private String mThumbnail;

	@Json(name = "player_url")
	private String mPlayerUrl;

	@Json(name = "detail_url")
	private String mDetailUrl;

	public String getCategoryName() {
		return mCategoryName;
	}

	public String getDetailUrl() {
		return mDetailUrl;
	}

	public String getIndex() {
		return mIndex;
	}

	public String getPlayerUrl() {
		return mPlayerUrl;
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
		// Reads each field through its getter, so an absent JSON key shows as "null" here.
		return "EmtgMovieResponse(mIndex=" + getIndex() + ", mTitle=" + getTitle() + ", mStartTime=" + getStartTime() + ", mCategoryName=" + getCategoryName() + ", mThumbnail=" + getThumbnail() + ", mPlayerUrl=" + getPlayerUrl() + ", mDetailUrl=" + getDetailUrl() + ")";
	}
}
