/*
 * Base for every response entity here, adding a cache flag that defaults to false and can be
 * changed only through setMyCached.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * E!のレスポンスの共通項目です。
 */
public class EmtgBaseResponse {

	/**
	 * レスポンスがキャッシュ、もしくはインターネットから取得できたものかどうか。
	 */
	private boolean mMyCached;

	public boolean isMyCached() {
		return mMyCached;
	}

	public void setMyCached(boolean myCached) {
		mMyCached = myCached;
	}
	@Override
	public String toString() {
		return "EmtgBaseResponse(mMyCached=" + isMyCached() + ")";
	}
}
