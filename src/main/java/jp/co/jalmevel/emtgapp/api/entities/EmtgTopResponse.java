package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * トップのコンテンツ一覧の 1 件です。ファンクラブトップと同じ項目 (Images も同じクラス) に、
 * 先頭に表示する動画・画像のサイズを加えたものです。
 */
public class EmtgTopResponse extends EmtgFCTopResponse {

	/**
	 * Kept as the raw string like the other fields; "0" or missing means no size is given.
	 */
	@Json(name = "width")
	private String mWidth;

	@Json(name = "height")
	private String mHeight;

	public String getWidth() {
		return mWidth;
	}

	public String getHeight() {
		return mHeight;
	}

	@Override
	public String toString() {
		return "EmtgTopResponse(mWidth=" + getWidth() + ", mHeight=" + getHeight() + ", " + super.toString() + ")";
	}
}
