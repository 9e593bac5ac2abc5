/*
 * Carries the single return code of the push registration call, parsed from retcode.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * プッシュ通知の端末登録のエンドポイントから返ってくるレスポンスです。
 */
public class RegistrationResponse extends EmtgBaseResponse {

	/**
	 * "1" when the token was registered.
	 */
	@Json(name = "retcode")
	private String mReturnCode;

	/**
	 * Returns the code as text, null when the response had no retcode key.
	 */
	public String getReturnCode() {
		return mReturnCode;
	}

	@Override
	public String toString() {
		return "RegistrationResponse(mReturnCode=" + getReturnCode() + ")";
	}
}
