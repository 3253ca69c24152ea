/*
 * Two wrappers, verifyLogin and notifyPay, build a parameter map and hand it to post, which does
 * the network work. post reads the server URL at call time and starts a new thread for each
 * request, with no limit on how many run at once. It always answers exactly once with a JSON
 * object and turns any failure into code -1. Answers come back through a Handler on the main
 * looper, so callers handle them on the main thread in the order they are posted, which need not
 * be the order of the requests.
 */
package com.oblelio.fusionsdk.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.oblelio.fusionsdk.adapter.AdapterFactory;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.util.JyLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * FusionSDK 服务器接口。请求以表单 POST 到配置的服务器地址(fs_server_url)，在子线程中进行；
 * 服务器回复 JSON，code 为 0 表示成功，结果回到主线程
 */
public final class FusionServerApi {
	private static final FusionServerApi instance = new FusionServerApi();
	/**
	 * Bound to the main looper when the class loads, so every answer is delivered there.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 服务器的回复
	 */
	public interface Answer {
		public void onAnswer(JSONObject answer);
	}

	public static FusionServerApi getInstance() {
		return instance;
	}

	/**
	 * 登录验证：成功时回调验证后的用户信息，失败时按渠道登录失败处理
	 */
	public void verifyLogin(Activity activity, String fusionID, String sdkName, ApiLoginAccount loginAccount, final ApiLoginAccountCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// Ext entries go in first and the fixed keys after them, so an ext key named account or
		// app_id is overwritten; an ext of {token: abc} adds token=abc to the form.
		if (loginAccount.getExt() != null) {
			for (Object entry : loginAccount.getExt().entrySet()) {
				Map.Entry e = (Map.Entry) entry;
				params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			}
		}
		params.put("fusion_id", fusionID);
		params.put("sdk_name", sdkName);
		// A bad fs_app_id throws here on the caller's thread, before any request starts.
		params.put("app_id", String.valueOf(FusionConfigHelper.getInstance().getFsAppID()));
		params.put("account", loginAccount.getAccount());
		post("login/verify", params, new Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				int code = answer.optInt("code", -1);
				if (code == 0) {
					callback.onLoginAccountCallback(new LoginUserInfo(answer.optString("account"),
							answer.optString("token"), answer.optString("platform_uid")));
				} else {
					// Failure goes to the current adapter and not to callback, which only hears of
					// success.
					AdapterFactory.getCurrentAdapter().afterLoginSDKFailed(code, answer.optString("msg"));
				}
			}
		});
	}

	/**
	 * 支付结果通知服务器
	 */
	public void notifyPay(Activity activity, String sdkName, FsOrderInfo orderInfo, String sdkOrder) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sdk_name", sdkName);
		params.put("bill_no", orderInfo.getFsBillNo());
		// String.valueOf of a double, so 6 is sent as "6.0".
		params.put("money", String.valueOf(orderInfo.getPayMoney()));
		params.put("sdk_order", sdkOrder);
		post("pay/notify", params, new Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				// The answer is only logged, whatever its code.
				JyLog.i("notifyPay: " + answer);
			}
		});
	}

	/**
	 * 在子线程 POST 到服务器的 path，回复在主线程交给 answer；连不上服务器时回复 code -1
	 */
	public void post(final String path, final Map<String, String> params, final Answer answer) {
		// With fs_server_url missing, the URL becomes "null/" plus the path; new URL rejects it,
		// and the caller gets code -1.
		final String url = FusionConfigHelper.getInstance().getServerUrl() + "/" + path;
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result;
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> e : params.entrySet()) {
						// Pairs are URL-encoded and joined with & after the first one. {a: "x y"}
						// gives a=x+y, a null value is sent as the text null, and pair order
						// follows the map's iteration.
						form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Connecting and reading are each limited to 10 seconds.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// Statuses of 400 and above read the error stream, so a JSON error body such
					// as {"code":5} still reaches the answer with code 5.
					InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// read returns -1 at the end of the stream, which ends the loop.
					for (int n; (n = in.read(buffer)) > 0; ) {
						body.write(buffer, 0, n);
					}
					in.close();
					// A body that is not JSON throws here and becomes the code -1 reply below.
					result = new JSONObject(body.toString("UTF-8"));
				} catch (Exception e) {
					JyLog.e("请求服务器失败: " + url, e);
					// Every failure becomes {"code":-1,"msg":...}, so answer always gets an object
					// with a code.
					result = new JSONObject();
					try {
						result.put("code", -1).put("msg", "网络错误");
					} catch (Exception ignored) {
					}
				}
				final JSONObject reply = result;
				// onAnswer runs on the main thread, not on the request thread.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						answer.onAnswer(reply);
					}
				});
			}
		}).start();
	}
}
