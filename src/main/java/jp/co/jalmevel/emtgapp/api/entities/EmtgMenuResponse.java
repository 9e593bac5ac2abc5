package jp.co.jalmevel.emtgapp.api.entities;

import c8.k_2;

/**
 * One menu item; flags and sort orders arrive as strings and are not parsed here.
 */
public class EmtgMenuResponse extends EmtgBaseResponse {

	@k_2(name = "name")
	private String mName;

	@k_2(name = "thumbnail")
	private String mThumbnail;

	@k_2(name = "new_flg")
	private String mNewFlag;

	@k_2(name = "is_members_only")
	private String mIsMembersOnly;

	@k_2(name = "home_flg")
	private String mHomeFlag;

	/**
	 * A string, so sorting it as-is puts "10" before "9"; parse it before ordering.
	 */
	@k_2(name = "home_order")
	private String mHomeOrder;

	@k_2(name = "menu_flg")
	private String mMenuFlag;

	/**
	 * Same string form as mHomeOrder.
	 */
	@k_2(name = "menu_order")
	private String mMenuOrder;

	@k_2(name = "thumbnail_flg")
	private String mThumbnailFlag;

	@k_2(name = "url")
	private String mUrl;

	/**
	 * Leaves all fields null.
	 */
	public EmtgMenuResponse() {

	}

	/**
	 * All ten arguments are strings in field order, so swapped arguments still compile.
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
		return "EmtgMenuResponse(mName=" + getName() + ", mThumbnail=" + getThumbnail() + ", mNewFlag=" + getNewFlag() + ", mIsMembersOnly=" + getIsMembersOnly() + ", mHomeFlag=" + getHomeFlag() + ", mHomeOrder=" + getHomeOrder() + ", mMenuFlag=" + getMenuFlag() + ", mMenuOrder=" + getMenuOrder() + ", mThumbnailFlag=" + getThumbnailFlag() + ", mUrl=" + getUrl() + ")";
	}
}
