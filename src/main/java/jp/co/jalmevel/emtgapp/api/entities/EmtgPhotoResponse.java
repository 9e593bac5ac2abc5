/*
 * One entry of the photo list: Moshi fills the id, title and thumbnail strings from the JSON keys
 * of the same names, the getters return them as parsed and toString lists all three.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * フォトのコンテンツ一覧の 1 件です。
 */
public class EmtgPhotoResponse extends EmtgBaseResponse {

	@Json(name = "id")
	private String mIndex;

	@Json(name = "title")
	private String mTitle;

	@Json(name = "thumbnail")
	private String mThumbnail;

	public String getIndex() {
		return mIndex;
	}

	public String getThumbnail() {
		return mThumbnail;
	}

	public String getTitle() {
		return mTitle;
	}

	@Override
	public String toString() {
		return "EmtgPhotoResponse(mIndex=" + getIndex() + ", mTitle=" + getTitle() + ", mThumbnail=" + getThumbnail() + ")";
	}
}
