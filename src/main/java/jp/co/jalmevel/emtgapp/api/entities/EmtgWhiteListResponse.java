/*
 * Holds the URL list from the white_list key as Moshi parses it.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * ホワイトリストのエンドポイントから返ってくるレスポンスです。アプリ内で開いてよい URL の一覧です。
 */
public class EmtgWhiteListResponse extends EmtgBaseResponse {

	@Json(name = "white_list")
	private List<String> mWhiteList;

	/**
	 * Returns the stored list itself, null when the key was absent.
	 */
	public List<String> getWhiteList() {
		return mWhiteList;
	}

	@Override
	public String toString() {
		return "EmtgWhiteListResponse(mWhiteList=" + getWhiteList() + ")";
	}
}
