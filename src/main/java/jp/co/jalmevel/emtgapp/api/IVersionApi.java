/*
 * Retrofit interface with one GET call that fetches the client version status, decoded into a
 * VersionResponse.
 */
package jp.co.jalmevel.emtgapp.api;

import io.reactivex.Observable;

import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * バージョンを取得するための Api インターフェースです。
 */
public interface IVersionApi {

	/**
	 * The first two arguments become headers and the last three become query parameters; Retrofit
	 * leaves out any query parameter whose value is null.
	 */
	@Headers("Accept: application/json")
	@GET("common/v1/client/version-status")
	Observable<VersionResponse> getVersion(
			@Header("X-VERSION") String xVersion,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("client_version_name") String clientVersionName,
			@Query("format") String format);
}
