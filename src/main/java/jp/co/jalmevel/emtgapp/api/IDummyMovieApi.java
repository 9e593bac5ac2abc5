package jp.co.jalmevel.emtgapp.api;

import io.reactivex.Observable;

import jp.co.jalmevel.emtgapp.api.entities.DummyMovieResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * ダミー動画を取得するための Api インターフェースです。
 */
public interface IDummyMovieApi {

	/**
	 * ダミー動画を取得します。
	 *
	 * @param appId 端末 ID
	 * @param uid UID
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v0/movie-player/player-string")
	Observable<DummyMovieResponse> getDummyMovie(
			@Header("X_SMARTPHONE_AID") String appId,
			@Header("X_SMARTPHONE_UID") String uid);
}
