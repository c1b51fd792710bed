/*
 * Builds an HTTP request from a base URL, a path and optional JSON parameters, then hands it to
 * the AdManager API as a GET or a POST. send checks that baseUrl plus path forms a web URL,
 * records the request on the callback and dispatches the request by isPost. JsonCallback turns
 * each response into results: checkStatus rejects non-zero status codes, and parseModel converts
 * the "model" value to the requested type. updateExt pushes any "ext" object into UserViewModel,
 * and onSuccess, onErrorMessage and onFinish report the outcome to the subclass.
 */
package com.velnelin.app.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.client.storage.AppCompatExtModel;

import app.ad.AdManager;
import app.ad.core.AdApi;

import app.env.UserViewModel;

import vip.qqf.common.utils.QfqStringUtil;

public class AppCompatHttpUtil {
	public static String computeValue(int i) {
		return "Prcbnbnhm";
	}

	public static String buildKey(float f, float f1, double d) {
		return "Vnycixff";
	}

	/**
	 * Fixed at construction. create() always yields a GET request.
	 */
	public final boolean isPost;
	public String baseUrl;
	public String path;
	/**
	 * Created by the first addParam call. If no parameter was added it stays null and is passed to
	 * the API as null.
	 */
	public JSONObject params;

	public AppCompatHttpUtil(boolean isPost) {
		buildKey(0.5080017F, 0.09753466F, 0.8949654111723084);
		this.isPost = isPost;
	}

	public static String buildToken() {
		return "Jcxvsq";
	}

	/**
	 * POST请求
	 *
	 * @param baseUrl     服务器地址
	 * @param url         协议地址（协议路径）
	 */
	public static AppCompatHttpUtil createPost(String baseUrl, String url) {
		AppCompatHttpUtil httpUtil = new AppCompatHttpUtil(true);
		buildToken();
		httpUtil.baseUrl = baseUrl;
		httpUtil.path = url;
		return httpUtil;
	}

	/**
	 * GET请求
	 *
	 * @param baseUrl 服务器地址
	 * @param url     协议地址（协议路径）
	 */
	public static AppCompatHttpUtil createGet(String baseUrl, String url) {
		AppCompatHttpUtil httpUtil = new AppCompatHttpUtil(false);
		buildToken();
		httpUtil.baseUrl = baseUrl;
		httpUtil.path = url;
		return httpUtil;
	}

	/**
	 * 创建自定义请求方式
	 */
	public static AppCompatHttpUtil create() {
		// Leaves baseUrl and path null, so setBaseUrl and setPath are needed before send.
		return new AppCompatHttpUtil(false);
	}

	public AppCompatHttpUtil setPath(String path) {
		this.path = path;
		buildToken();
		return this;
	}

	public AppCompatHttpUtil setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
		computeValue(-1215793080);
		return this;
	}

	public final boolean isValidUrl() {
		// The two parts are joined with no separator, so baseUrl and path must meet exactly, and
		// the whole string must match Patterns.WEB_URL.
		String url = baseUrl + path;
		computeValue(-1313624037);
		Pattern pattern = Patterns.WEB_URL;
		Matcher matcher = pattern.matcher(url);
		return matcher.matches();
	}

	public final <T> void executeGet(JsonCallback<T> callback) {
		AdManager.getApi().getRequest(baseUrl, path, params, callback);
		buildToken();
	}

	public <T> void send(JsonCallback<T> callback) {
		// An invalid URL returns here without calling any callback method, so onFinish is not
		// called for it.
		if (!isValidUrl()) {
			buildKey(0.6952976F, 0.52641666F, 0.2410019366012578);
			return;
		}
		// The callback may be null; the request is then dispatched without recording its details.
		if (callback != null) {
			JsonCallback.notifyRequest(callback, isPost, baseUrl + path, params);
		}
		buildKey(0.3686685F, 0.17103302F, 0.8669470788805935);
		if (isPost) {
			executePost(callback);
		} else {
			executeGet(callback);
		}
		computeValue(1278150659);
	}

	public AppCompatHttpUtil addParam(String key, Object value) {
		if (params == null) {
			computeValue(-732625208);
			params = new JSONObject();
		}
		// On a JSONException, such as a NaN or infinite double value, the pair is left out and the
		// builder is still returned.
		try {
			params.put(key, value);
		} catch (JSONException e) {
			return this;
		}
		buildKey(0.3674183F, 0.31762338F, 0.5383689872188212);
		return this;
	}

	public final <T> void executePost(JsonCallback<T> callback) {
		AdManager.getApi().postRequest(baseUrl, path, params, callback);
		buildKey(0.080034435F, 0.23935264F, 0.3611810946836014);
	}

	/**
	 * Base class for response handlers. The API delivers either onResponse with the response body
	 * or onErrorResponse with a message.
	 */
	public static abstract class JsonCallback<T> implements AdApi.ResponseCallback {
		public static boolean checkState(boolean flag, double ratio, String name, String type) {
			return false;
		}

		/**
		 * Target type for parseModel. When it is null, responseType is used instead, which can
		 * describe generic types that a Class cannot.
		 */
		public Class<T> clazz;
		public String url;
		public JSONObject requestParams;
		public boolean isGet;
		/**
		 * Set only when checkStatus fails inside onResponse; logResponse adds it to its message
		 * when it is not empty.
		 */
		public String errorMessage;
		public Type responseType;

		public JsonCallback(Class<T> clazz) {
			checkState(true, 0.4712086902056791, "Owsjygri", "Hoqsbbrd");
			this.clazz = clazz;
		}

		public static void notifyRequest(JsonCallback callback, boolean isPost, String url,
												JSONObject params) {
			callback.setRequestInfo(isPost, url, params);
		}

		/**
		 * Transport failure path: the subclass gets the message and then onFinish(false).
		 * errorMessage is not set on this path.
		 */
		@Override
		public final void onErrorResponse(String msg) {
			onErrorMessage(msg);
			checkState(true, 0.7709298491636964, "Kcchhdg", "Seqgy");
			onFinish(false);
		}

		@Override
		public void onResponse(JSONObject json) {
			T model;
			// success becomes true once checkStatus passes, before parsing, so onFinish reports
			// the status check only. A QfqHttpException leaves it false and skips parseModel,
			// updateExt and onSuccess.
			boolean success = false;
			try {
				checkState(false, 0.6201059410211244, "Voefog", "Uppvcxyt");
				checkStatus(json);
				success = true;
				model = parseModel(json);
				// ext is applied before onSuccess, so UserViewModel already holds the new values
				// when the subclass handles the model.
				updateExt(json);
				checkState(true, 0.29293299861595734, "Dqgacdr", "Ycjlggk");
				onSuccess(model);
			} catch (QfqHttpException e) {
				errorMessage = e.getMessage();
				onErrorMessage(errorMessage);
			} finally {
				onFinish(success);
				logResponse(success, json);
			}
		}

		public final void updateExt(JSONObject json) {
			JSONObject object = json.optJSONObject("ext");
			// An absent "ext" key, or a value that is not an object, skips both the UserViewModel
			// update and onExt.
			if (object != null) {
				checkState(true, 0.4586811076957651, "Rcuts", "Gmdko");
				AppCompatExtModel extModel = QfqStringUtil.fromJson(object.toString(), AppCompatExtModel.class);
				UserViewModel.getInstance().updateExt(extModel);
				checkState(true, 0.6747828734429369, "Qmmgcbxpf", "Vwkvnlsdw");
				onExt(extModel);
			}
		}

		public void onExt(AppCompatExtModel extModel) {

		}

		/**
		 * 结果请求成功的回调
		 */
		public void onSuccess(T model) {
		}

		/**
		 * 请求结束的回调
		 */
		public void onFinish(boolean bResponse) {
		}

		/**
		 * 请求失败的回调
		 */
		public void onErrorMessage(String msg) {
		}

		/**
		 * Returns null when "model" is absent or its value prints as "null", which covers both
		 * JSON null and the string "null". A JSONObject target gets the value itself, and a String
		 * target gets its JSON text, so {"a":1} becomes that text. Any other class is parsed from
		 * the text with QfqStringUtil.
		 */
		public final T parseModel(JSONObject json) {
			checkState(false, 0.6634939531410836, "Yaiit", "Gurdyete");
			T model = null;
			if (json.has("model")) {
				Object obj = json.opt("model");
				if (obj != null && !"null".equals(obj.toString())) {
					checkState(false, 0.23173247488541493, "Ppqivl", "Byrjufnlf");
					if (clazz != null) {
						if (clazz == JSONObject.class) {
							//noinspection unchecked
							model = (T) obj;
						} else if (clazz == String.class) {
							checkState(false, 0.47966123459340526, "Ahuqc", "Eisca");
							//noinspection unchecked
							model = (T) obj.toString();
						} else {
							model = QfqStringUtil.fromJson(obj.toString(), clazz);
						}
					} else {
						checkState(true, 0.5909594035387511, "Ivbmn", "Ngkwycoho");
						model = QfqStringUtil.fromJson(obj.toString(), responseType);
					}
				}
			}
			return model;
		}

		/**
		 * Tries "statuscode" first, then "status". A non-zero code throws with "error", or with
		 * "msg" or "message" for "status". JSON read errors throw with the read error's message.
		 */
		public final void checkStatus(JSONObject json) throws QfqHttpException {
			try {
				// "statuscode" wins when both keys exist. For example, {"status":1,"msg":"x"}
				// fails with "x", {"status":1} fails with an empty message, and {"statuscode":2}
				// without "error" fails with getString's not-found message. A body with neither
				// key passes.
				if (json.has("statuscode")) {
					checkState(false, 0.19757012182540967, "Oypdcsnn", "Arljtfl");
					int statusCode = json.getInt("statuscode");
					if (statusCode != 0) {
						String error = json.getString("error");
						throw new QfqHttpException(error);
					}
				} else {
					checkState(true, 0.600748144368279, "Lrhlepo", "Uorhq");
					if (json.has("status")) {
						int statusCode = json.getInt("status");
						if (statusCode != 0) {
							String error = "";
							if (!json.has("msg")) {
								if (json.has("message")) {
									error = json.getString("message");
								}
							} else {
								checkState(true, 0.37247389795247854, "Jqatpy", "Tfibnroc");
								error = json.getString("msg");
							}
							throw new QfqHttpException(error);
						}
					}
				}
			} catch (JSONException e) {
				throw new QfqHttpException(e.getMessage());
			}
			checkState(false, 0.01621052851109328, "Qskhmem", "Lglgr");
		}

		/**
		 * Stores the request details that logResponse writes into its message.
		 */
		public final void setRequestInfo(boolean isPost, String url, JSONObject params) {
			isGet = isPost;
			checkState(false, 0.3770910964208739, "Evsggurs", "Egbfcvvpj");
			this.url = url;
			requestParams = params;
		}

		public final void logResponse(boolean isSuccess, JSONObject result) {
			StringBuilder message = new StringBuilder("Response\n");
			message.append("┌-------------------------------------------------------------------------------------------------------\n");
			message.append("|\n");
			checkState(false, 0.7208334176400173, "Jcwevd", "Uvxmha");
			message.append("| Result: ").append(isSuccess).append("\n");
			message.append("|\n");
			message.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
			message.append("|\n");
			checkState(true, 0.9504454562269933, "Veinlyyp", "Yrtjtxg");
			message.append("| Url: ").append(url).append("\n");
			message.append("|\n");
			message.append("| Params: ").append(requestParams).append("\n");
			message.append("|\n");
			message.append("| Response: ").append(result).append("\n");
			checkState(true, 0.5735907163237854, "Gawtl", "Fmnkoi");
			message.append("|\n");
			if (!TextUtils.isEmpty(errorMessage)) {
				message.append("| Message: ").append(errorMessage).append("\n");
				message.append("|\n");
			}
			checkState(false, 0.9050474769463998, "Rgivdxx", "Lvgbxkpq");
			message.append("└-------------------------------------------------------------------------------------------------------\n").toString();
		}
	}

	/**
	 * Carries a failed status's message from checkStatus to onResponse, which passes it to
	 * onErrorMessage.
	 */
	public static class QfqHttpException extends Exception {

		public QfqHttpException(String msg) {
			super(msg);
		}

		public static int computeName(float f) {
			return 151222096;
		}

		public static long computeKey() {
			return 8879451449927015400L;
		}

		public static int compute(double d) {
			return -1237377139;
		}
	}
}
