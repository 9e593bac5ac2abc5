package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * バージョン状態のエンドポイントから返ってくるレスポンスです。
 */
public class VersionResponse extends EmtgBaseResponse {

	/**
	 * "0": the client version is current; "1": a newer version exists (updating is optional);
	 * "2": the client version is below the minimum and must be updated.
	 */
	@Json(name = "status")
	private String mStatus;

	public VersionResponse() {

	}

	public VersionResponse(String status) {
		mStatus = status;
	}

	/**
	 * Used when the version status cannot be fetched: the client is taken as current.
	 */
	public static VersionResponse getDefaultVersionResponse() {
		return new VersionResponse("0");
	}

	public String getStatus() {
		return mStatus;
	}

	@Override
	public String toString() {
		return "VersionResponse(mStatus=" + getStatus() + ")";
	}
}
