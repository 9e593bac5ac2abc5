/*
 * One question of the question list: Moshi reads the id, question and answer strings from the keys
 * in the @Json annotations, and the getters and toString only read them back.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import com.squareup.moshi.Json;

/**
 * 質問一覧の 1 件です。
 */
public class EmtgShitsumonsResponse extends EmtgBaseResponse {

	@Json(name = "id")
	private String mIndex;

	@Json(name = "question")
	private String mQuestion;

	@Json(name = "answer")
	private String mAnswer;

	public String getAnswer() {
		return mAnswer;
	}

	public String getIndex() {
		return mIndex;
	}

	public String getQuestion() {
		return mQuestion;
	}

	@Override
	public String toString() {
		return "EmtgShitsumonsResponse(mIndex=" + getIndex() + ", mQuestion=" + getQuestion() + ", mAnswer=" + getAnswer() + ")";
	}
}
