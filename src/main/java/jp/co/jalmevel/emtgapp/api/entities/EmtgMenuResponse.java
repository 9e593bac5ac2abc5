/*
 * Maps one menu item of the menu JSON to a name, a thumbnail, a link URL, and several flags and
 * sort positions. Flags and orders such as home_flg and home_order stay strings, so sorting by
 * them needs a numeric parse first: as text, "10" sorts before "9".
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

public class EmtgMenuResponse extends EmtgBaseResponse {

	@Json(name = "name")
	private String mName;

	@Json(name = "thumbnail")
	private String mThumbnail;

	/**
	 * new_flg, home_flg, menu_flg and thumbnail_flg are stored exactly as sent, and nothing here
	 * limits them to particular values.
	 */
	@Json(name = "new_flg")
	private String mNewFlag;

	@Json(name = "is_members_only")
	private String mIsMembersOnly;

	@Json(name = "home_flg")
	private String mHomeFlag;

	@Json(name = "home_order")
	private String mHomeOrder;

	@Json(name = "menu_flg")
	private String mMenuFlag;

	@Json(name = "menu_order")
	private String mMenuOrder;

	@Json(name = "thumbnail_flg")
	private String mThumbnailFlag;

	@Json(name = "url")
	private String mUrl;

	public EmtgMenuResponse() {

	}

	/**
	 * The argument order follows the field declaration order; all ten arguments are strings, so
	 * the compiler cannot catch a swapped flag and order.
	 */
	public EmtgMenuResponse(String name, String thumbnail, String newFlag, String isMembersOnly, String homeFlag, String homeOrder, String menuFlag, String menuOrder, String thumbnailFlag, String url) {
		mName = name;
		mThumbnail = thumbnail;
		mNewFlag = newFlag;
		mIsMembersOnly = isMembersOnly;
		mHomeFlag = homeFlag;
		mHomeOrder = homeOrder;
		mMenuFlag = menuFlag;
		mMenuOrder = menuOrder;
		mThumbnailFlag = thumbnailFlag;
		mUrl = url;
	}

	public String getHomeFlag() {
		return mHomeFlag;
	}

	public String getHomeOrder() {
		return mHomeOrder;
	}

	public String getIsMembersOnly() {
		return mIsMembersOnly;
	}

	public String getMenuFlag() {
		return mMenuFlag;
	}

	public String getMenuOrder() {
		return mMenuOrder;
	}

	public String getName() {
		return mName;
	}

	public String getNewFlag() {
		return mNewFlag;
	}

	public String getThumbnail() {
		return mThumbnail;
	}

	public String getThumbnailFlag() {
		return mThumbnailFlag;
	}

	public String getUrl() {
		return mUrl;
	}

	@Override
	public String toString() {
		// Lists all ten fields in declaration order, printing null fields as null.
		return "EmtgMenuResponse(mName=" + getName() + ", mThumbnail=" + getThumbnail() + ", mNewFlag=" + getNewFlag() + ", mIsMembersOnly=" + getIsMembersOnly() + ", mHomeFlag=" + getHomeFlag() + ", mHomeOrder=" + getHomeOrder() + ", mMenuFlag=" + getMenuFlag() + ", mMenuOrder=" + getMenuOrder() + ", mThumbnailFlag=" + getThumbnailFlag() + ", mUrl=" + getUrl() + ")";
	}
}
