/*
 * Carries the app_id value shared by requests, with a preset default that callers can overwrite
 * through the public field.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * E!の共通リクエストです。
 */
public class EmtgBaseRequest {

	/**
	 * App ID です。
	 */
	@Json(name = "app_id")
	public String mAppId = "174";

	public String getAppId() {
		return mAppId;
	}

	@Override
	public String toString() {
		return "EmtgBaseRequest(mAppId=" + getAppId() + ")";
	}
}
