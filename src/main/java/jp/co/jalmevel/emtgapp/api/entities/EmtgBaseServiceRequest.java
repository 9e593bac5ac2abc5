/*
 * Extends EmtgBaseRequest with a service_id that has a preset default; both values sit in public
 * fields.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * Service ID を含む E!の共通リクエストです。
 */
public class EmtgBaseServiceRequest extends EmtgBaseRequest {

	/**
	 * Service ID です。
	 */
	@Json(name = "service_id")
	public String mServiceId = "156";

	public String getServiceId() {
		return mServiceId;
	}

	@Override
	public String toString() {
		// Prints only mServiceId, so the inherited mAppId is not part of this text.
		return "EmtgBaseServiceRequest(mServiceId=" + getServiceId() + ")";
	}
}
