/*
 * Maps one entry of the fan-club top-list JSON to thirteen string fields plus a list of nested
 * Images, each holding an image and a title. Every value stays a raw string, including flags and
 * times such as logged_in and start_time, so callers must parse or compare them themselves. Fields
 * are set either by JSON decoding or by the full constructor, and they are read only through
 * getters.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

import java.util.List;

public class EmtgFCTopResponse extends EmtgBaseResponse {

	@Json(name = "id")
	private String mIndex;

	@Json(name = "contents_type_id")
	private String mContentTypeId;

	@Json(name = "icon_kind_id")
	private String mIconKindId;

	/**
	 * Kept as a string rather than a boolean, so the exact value sent by the server reaches
	 * getLoggedIn unchanged.
	 */
	@Json(name = "logged_in")
	private String mLoggedIn;

	@Json(name = "category_name")
	private String mCategoryName;

	@Json(name = "title")
	private String mTitle;

	@Json(name = "place")
	private String mPlace;

	@Json(name = "start_time")
	private String mStartTime;

	@Json(name = "event_start_time")
	private String mEventStartTime;

	@Json(name = "event_end_time")
	private String mEventEndTime;

	@Json(name = "thumbnail")
	private String mThumbnail;

	@Json(name = "player_url")
	private String mPlayerUrl;

	@Json(name = "detail_url")
	private String mDetailUrl;

	/**
	 * Stays null when the object is built with the no-arg constructor and the JSON has no images
	 * key, so callers of getImages should allow for null.
	 */
	@Json(name = "images")
	private List<Images> mImages;

	/**
	 * Nested entity for one element of the images array; because it is static, it can be created
	 * without an enclosing response.
	 */
	public static class Images {

		@Json(name = "image")
		private String mImage;

		@Json(name = "title")
		private String mTitle;

		public Images() {

		}

		public Images(String image, String title) {
			mImage = image;
			mTitle = title;
		}

		public String getImage() {
			return mImage;
		}

		public String getTitle() {
			return mTitle;
		}

		@Override
		public String toString() {
			return "EmtgFCTopResponse.Images(mImage=" + getImage() + ", mTitle=" + getTitle() + ")";
		}
	}

	/**
	 * Leaves every field null, including mImages.
	 */
	public EmtgFCTopResponse() {

	}

	/**
	 * Takes the fields in declaration order. The first thirteen are all strings, so a swapped pair
	 * still compiles, and the list is stored as given, not copied.
	 */
	public EmtgFCTopResponse(String index, String contentTypeId, String iconKindId, String loggedIn, String categoryName, String title, String place, String startTime, String eventStartTime, String eventEndTime, String thumbnail, String playerUrl, String detailUrl, List<Images> images) {
		mIndex = index;
		mContentTypeId = contentTypeId;
		mIconKindId = iconKindId;
		mLoggedIn = loggedIn;
		mCategoryName = categoryName;
		mTitle = title;
		mPlace = place;
		mStartTime = startTime;
		mEventStartTime = eventStartTime;
		mEventEndTime = eventEndTime;
		mThumbnail = thumbnail;
		mPlayerUrl = playerUrl;
		mDetailUrl = detailUrl;
		mImages = images;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public String getContentTypeId() {
		return mContentTypeId;
	}

	public String getDetailUrl() {
		return mDetailUrl;
	}

	public String getEventEndTime() {
		return mEventEndTime;
	}

	public String getEventStartTime() {
		return mEventStartTime;
	}

	public String getIconKindId() {
		return mIconKindId;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object.
	 */
	public List<Images> getImages() {
		return mImages;
	}

	public String getIndex() {
		return mIndex;
	}

	public String getLoggedIn() {
		return mLoggedIn;
	}

	public String getPlace() {
		return mPlace;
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
		// Includes mImages, whose elements print through Images.toString; a null list prints as
		// null.
		return "EmtgFCTopResponse(mIndex=" + getIndex() + ", mContentTypeId=" + getContentTypeId() + ", mIconKindId=" + getIconKindId() + ", mLoggedIn=" + getLoggedIn() + ", mCategoryName=" + getCategoryName() + ", mTitle=" + getTitle() + ", mPlace=" + getPlace() + ", mStartTime=" + getStartTime() + ", mEventStartTime=" + getEventStartTime() + ", mEventEndTime=" + getEventEndTime() + ", mThumbnail=" + getThumbnail() + ", mPlayerUrl=" + getPlayerUrl() + ", mDetailUrl=" + getDetailUrl() + ", mImages=" + getImages() + ")";
	}
}
