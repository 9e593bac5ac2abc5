package jp.co.jalmevel.emtgapp.api;

import io.reactivex.Observable;

import jp.co.jalmevel.emtgapp.api.entities.EmtgVerifyGooglePlayReceiptResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * タイムアウトの長いリクエスト用の Api インターフェースです。
 */
public interface IEmtgLongTimeoutApi {

	/**
	 * Google Play のレシートを確認します。
	 *
	 * @param v v ヘッダー
	 * @param appId 端末 ID
	 * @param uid 端末 UID
	 * @param xAppId X-APP-ID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param serviceCode サービスコード
	 * @param site サイトの ID
	 * @param token トークン
	 * @param productId 商品 ID
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@FormUrlEncoded
	@POST("{service_code}/{site_id}/iap/verify_googleplay_receipt/")
	Observable<EmtgVerifyGooglePlayReceiptResponse> postVerifyGooglePlayReceiptResponse(
			@Header("v") String v,
			@Header("X_SMARTPHONE_AID") String appId,
			@Header("X_SMARTPHONE_UID") String uid,
			@Header("X-APP-ID") String xAppId,
			@Header("Authorization") String authorization,
			@Path("service_code") String serviceCode,
			@Path("site_id") String site,
			@Field("token") String token,
			@Field("product_id") String productId);
}
