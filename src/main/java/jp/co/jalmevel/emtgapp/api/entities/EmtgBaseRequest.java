package jp.co.jalmevel.emtgapp.api.entities;

import c8.k_2;

/**
 * E!の共通リクエストです。
 */
public class EmtgBaseRequest {

	/**
	 * App ID です。
	 */
	@k_2(name = "app_id")
	public String mAppId = "174";

	/**
	 * Returns "174" unless the public mAppId was reassigned.
	 */
	public String getAppId() {
		return mAppId;
	}

	@Override
	public String toString() {
		return "EmtgBaseRequest(mAppId=" + getAppId() + ")";
	}
}
