package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * Google Play のレシート確認のエンドポイントから返ってくるレスポンスです。
 */
public class EmtgVerifyGooglePlayReceiptResponse extends EmtgBaseResponse {

	/**
	 * 1 when the purchase was verified and registered; any other value is a failure.
	 */
	@Json(name = "status")
	private int mStatus;

	@Json(name = "error_message")
	private String mErrorMessage;

	public int getStatus() {
		return mStatus;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	@Override
	public String toString() {
		return "EmtgVerifyGooglePlayReceiptResponse(mStatus=" + getStatus() + ", mErrorMessage=" + getErrorMessage() + ")";
	}
}
