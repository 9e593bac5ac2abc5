package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * ダミー動画のエンドポイントから返ってくるレスポンスです。
 */
public class DummyMovieResponse extends EmtgBaseResponse {

	/**
	 * The player string: the URL of the dummy movie.
	 */
	@Json(name = "player_string")
	private String mPlayerString;

	public String getPlayerString() {
		return mPlayerString;
	}

	@Override
	public String toString() {
		return "DummyMovieResponse(mPlayerString=" + getPlayerString() + ")";
	}
}
