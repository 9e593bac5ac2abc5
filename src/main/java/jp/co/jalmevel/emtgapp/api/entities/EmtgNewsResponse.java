/*
 * One entry of a news or live list as Moshi parses it from the keys in the @Json annotations.
 * Beside start_time it carries an event start, an event end and a place. All stay raw strings,
 * returned unchanged by the getters and joined by toString for logging.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * ニュース・ライブのコンテンツ一覧の 1 件です。
 */
public class EmtgNewsResponse extends EmtgBaseResponse {

	@Json(name = "id")
	private String mIndex;

	@Json(name = "title")
	private String mTitle;

	@Json(name = "place")
	private String mPlace;

	@Json(name = "start_time")
	private String mStartTime;

	/**
	 * Separate from start_time; it and event_end_time are stored as sent, with no parsing and no
	 * check of their order.
	 */
	@Json(name = "event_start_time")
	private String mEventStartTime;

	@Json(name = "event_end_time")
	private String mEventEndTime;

	@Json(name = "thumbnail")
	private String mThumbnail;

	@Json(name = "detail_url")
	private String mDetailUrl;

	public String getDetailUrl() {
		return mDetailUrl;
	}

	public String getEventEndTime() {
		return mEventEndTime;
	}

	public String getEventStartTime() {
		return mEventStartTime;
	}

	public String getIndex() {
		return mIndex;
	}

	public String getPlace() {
		return mPlace;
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
		return "EmtgNewsResponse(mIndex=" + getIndex() + ", mTitle=" + getTitle() + ", mPlace=" + getPlace() + ", mStartTime=" + getStartTime() + ", mEventStartTime=" + getEventStartTime() + ", mEventEndTime=" + getEventEndTime() + ", mThumbnail=" + getThumbnail() + ", mDetailUrl=" + getDetailUrl() + ")";
	}
}
