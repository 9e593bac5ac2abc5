/*
 * Holds the body of the point-add call. Its only own field, retcode, is read from the JSON, and it
 * inherits the cache flag from EmtgBaseResponse.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * ポイント加算のエンドポイントから返ってくるレスポンスです。
 */
public class EmtgAddPointResponse extends EmtgBaseResponse {

	@Json(name = "retcode")
	private String mReturnCode;

	public EmtgAddPointResponse() {

	}

	public EmtgAddPointResponse(String returnCode) {
		mReturnCode = returnCode;
	}

	public String getReturnCode() {
		return mReturnCode;
	}

	@Override
	public String toString() {
		return "EmtgAddPointResponse(mReturnCode=" + getReturnCode() + ")";
	}
}
