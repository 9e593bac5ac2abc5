package jp.co.jalmevel.emtgapp.api.entities;

import c8.k_2;

/**
 * ポイント加算のエンドポイントから返ってくるレスポンスです。
 */
public class EmtgAddPointResponse extends EmtgBaseResponse {

	/**
	 * Bound to the response key "retcode", not to the field name.
	 */
	@k_2(name = "retcode")
	private String mReturnCode;

	/**
	 * Leaves the return code null.
	 */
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
