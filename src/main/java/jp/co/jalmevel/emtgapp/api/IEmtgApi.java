package jp.co.jalmevel.emtgapp.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import jp.co.jalmevel.emtgapp.api.entities.EmtgAddPointResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogCategoryResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgFCTopResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMenuResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgShitsumonsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import jp.co.jalmevel.emtgapp.api.entities.RegistrationResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * E! の Api インターフェースです。
 */
public interface IEmtgApi {

	/**
	 * ポイントを加算します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/point/add")
	Observable<EmtgAddPointResponse> getAddPointResponse(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId);

	/**
	 * ブログのカテゴリー一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v2/blog/category")
	Observable<List<EmtgBlogCategoryResponse>> getBlogCategoryList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId);

	/**
	 * ブログのコンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @param query 追加のクエリパラメーター
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v2/blog/list")
	Observable<List<EmtgBlogResponse>> getBlogContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("page") String page,
			@Query("limit") String limit,
			@QueryMap Map<String, String> query);

	/**
	 * ファンクラブコンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param query 追加のクエリパラメーター
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/fc-top/list")
	Observable<List<EmtgFCTopResponse>> getFCTopContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@QueryMap Map<String, String> query);

	/**
	 * ライブのコンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param categoryId カテゴリーの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/live/list")
	Observable<List<EmtgNewsResponse>> getLiveContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("category_id") String categoryId,
			@Query("page") String page,
			@Query("limit") String limit);

	/**
	 * メニューを取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v2/menu/index")
	Observable<List<EmtgMenuResponse>> getMenuList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId);

	/**
	 * 動画のカテゴリー一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param type コンテンツタイプの ID
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v3/movie/category")
	Observable<List<EmtgBlogCategoryResponse>> getMovieCategoryList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("contents_type_id") String type);

	/**
	 * 動画コンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @param type コンテンツタイプの ID
	 * @param subCategoryFlag サブカテゴリーのフラグ
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v3/contents/list")
	Observable<List<EmtgMovieResponse>> getMovieContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("page") String page,
			@Query("limit") String limit,
			@Query("contents_type_id") String type,
			@Query("sub_category_flg") String subCategoryFlag);

	/**
	 * 動画コンテンツ一覧 (フィルター) を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param categoryId カテゴリーの ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @param subCategoryFlag サブカテゴリーのフラグ
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v3/contents/list")
	Observable<List<EmtgMovieResponse>> getMovieFiltertList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("category_id") String categoryId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("page") String page,
			@Query("limit") String limit,
			@Query("sub_category_flg") String subCategoryFlag);

	/**
	 * ニュースのコンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param categoryId カテゴリーの ID
	 * @param parentCategoryFlag 親カテゴリーのフラグ
	 * @param page ページ
	 * @param limit 取得件数
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/news/list")
	Observable<List<EmtgNewsResponse>> getNewsContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("category_id") String categoryId,
			@Query("parent_category_flg") String parentCategoryFlag,
			@Query("page") String page,
			@Query("limit") String limit);

	/**
	 * フォトのコンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param categoryId カテゴリーの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/photo/list")
	Observable<List<EmtgPhotoResponse>> getPhotoContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("category_id") String categoryId,
			@Query("page") String page,
			@Query("limit") String limit);

	/**
	 * 動画コンテンツ一覧 (ラジオフィルター) を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param categoryId カテゴリーの ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v3/contents/list")
	Observable<List<EmtgMovieResponse>> getRadioFilterList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("category_id") String categoryId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("page") String page,
			@Query("limit") String limit);

	/**
	 * プッシュ通知の端末登録をします。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param type 登録のタイプ
	 * @param registrationId 登録 ID
	 * @param format フォーマットの種類
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("common/v1/push/regist")
	Observable<RegistrationResponse> getRegistrationResponse(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("type") String type,
			@Query("registration_id") String registrationId,
			@Query("format") String format);

	/**
	 * 質問一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param categoryId カテゴリーの ID
	 * @param page ページ
	 * @param limit 取得件数
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/qa/list")
	Observable<List<EmtgShitsumonsResponse>> getShitsumonsContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@Query("category_id") String categoryId,
			@Query("page") String page,
			@Query("limit") String limit);

	/**
	 * トップのコンテンツ一覧を取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param site サイトの ID
	 * @param artistId アーティストの ID
	 * @param query 追加のクエリパラメーター
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("new-app/v1/top/list")
	Observable<List<EmtgTopResponse>> getTopContentList(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("site_id") String site,
			@Query("artist_id") String artistId,
			@QueryMap Map<String, String> query);

	/**
	 * ホワイトリストを取得します。
	 *
	 * @param xVersion X-VERSION ヘッダー
	 * @param smartphoneAid X_SMARTPHONE_AID ヘッダー
	 * @param smartphoneUid X_SMARTPHONE_UID ヘッダー
	 * @param authorization Authorization ヘッダー
	 * @param appId App ID
	 * @param serviceId Service ID
	 * @param format フォーマットの種類
	 * @return API レスポンス
	 */
	@Headers("Accept: application/json")
	@GET("common/v1/whitelist/list")
	Observable<EmtgWhiteListResponse> getWhiteListResponse(@Header("X-VERSION") String xVersion,
			@Header("X_SMARTPHONE_AID") String smartphoneAid,
			@Header("X_SMARTPHONE_UID") String smartphoneUid,
			@Header("Authorization") String authorization,
			@Query("app_id") String appId,
			@Query("service_id") String serviceId,
			@Query("format") String format);
}
