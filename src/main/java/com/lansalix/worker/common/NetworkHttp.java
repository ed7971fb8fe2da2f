/*
 * Sends requests to the app server and returns the parsed JSON through ResponseCallback. Callers
 * pass a query fragment through requestByMethod, requestBundle or submitRequest. A RequestTask on
 * AppConfig's executor turns the fragment into a full URL with appkey, vid and uid. postRequest
 * splits that URL back into form fields, AES-encrypts each value, POSTs it with a shared Apache
 * HttpClient and AES-decrypts the reply. fetchJson instead does a plain GET on the calling thread
 * and parses the body directly.
 */
package com.lansalix.worker.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.lansalix.core.util.CryptoUtils;

public class NetworkHttp {
	/**
	 * Connect timeout for fetchJson only; the shared client has its own timeouts.
	 */
	private static int timeoutMs = 15000;
	/**
	 * Created lazily by initHttpClient and shared by every postRequest call.
	 */
	private static HttpClient httpClient;

	/**
	 * Every pair is prefixed with '&' so the result can follow a URL that already has a query; m=x
	 * gives "&m=x". Keys are not encoded, and pairs follow the bundle's key order.
	 */
	private static String bundleToQuery(Bundle params) {
	    StringBuffer result = new StringBuffer();
	    Set<String> keys = params.keySet();
	    for (String key : keys){
	    	result.append("&");
	    	result.append(key);
	    	result.append("=");
	        // Encoded, so a value holding '&', '=' or '?' stays one value in the query.
	        result.append(Uri.encode(params.getString(key)));
	    }
	    return result.toString();
	}
	
	/**
	 * Synchronized so that concurrent request threads build the client only once; later calls do
	 * nothing. AppConfig.sslSocketFactory is captured here, so a factory set after the first call
	 * is not used.
	 */
	public static synchronized void initHttpClient() {
		try {
			if (httpClient == null) {
				HttpParams httpParams = new BasicHttpParams();
				HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
				HttpProtocolParams.setUseExpectContinue(httpParams, true);

				// Waits up to 90 s for a pooled connection, then allows 4 s to connect and 10 s
				// per read.
				ConnManagerParams.setTimeout(httpParams, 90000L);
				ConnManagerParams.setMaxTotalConnections(httpParams, 800);
				ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
						new ConnPerRouteBean(400));

				HttpConnectionParams.setConnectionTimeout(httpParams, 4000);
				HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);

				SchemeRegistry schReg = new SchemeRegistry();
				// These ports apply when a URL gives none: 8080 for http and 8443 for https.
				schReg.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 8080));
				schReg.register(new Scheme("https",
						AppConfig.sslSocketFactory, 8443));
				
				ClientConnectionManager connManager = new ThreadSafeClientConnManager(
						httpParams, schReg);
				httpClient = new DefaultHttpClient(connManager, httpParams);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("system error", "init httpclient failed");
		}

	}
	
	static String buildServerUrl(String req) {

		long uid = (AppConfig.user == null ? 0 : AppConfig.user.getId());
		
		// The configured WEB_SERVER value already holds a query, so the added parameters start
		// with '&'. req is appended as it is, for example "&m=x" from bundleToQuery.
		return String.format("%s&appkey=%s&vid=%s&uid=%s%s", 
				AppConfig.getConfig("WEB_SERVER", AppConfig.webServerUrl),
				AppConfig.appKey, AppConfig.vid, uid, req);
	}
	
	static String buildEncryptedUrl(String req) {
		
		long uid = (AppConfig.user == null ? 0 : AppConfig.user.getId());
		
		// The DES key is the MD5 of a fixed prefix plus the uid, so it differs per user.
		String key = CryptoUtils.md5(String.format("CRYPT_KEY_PLACEHOLDER%s", uid));
		
		String url = AppConfig.getConfig("WEB_HTTPS_SERVER", AppConfig.webHttpsServerUrl);
		
		String requestUrl;
		
		try {
			String base64 = CryptoUtils.desEncrypt(req, key);
			
			requestUrl = String.format("%s&appkey=%s&vid=%s&uid=%s&base64=%s", url, AppConfig.appKey, AppConfig.vid, uid, base64);
		} catch (Exception e) {
		    // If encryption throws, the request goes to the https server in the same plain form as
		    // buildServerUrl.
		    requestUrl = String.format("%s&appkey=%s&vid=%s&uid=%s%s", url, AppConfig.appKey, AppConfig.vid, uid, req);
		}
		
		return requestUrl;
	}
	
	public static void requestBundle(Bundle req, ResponseCallback callback) {
		// Turns the bundle into a query fragment and queues it unencrypted.
		submitRequest(bundleToQuery(req), false, callback);
	}

	/**
	 * Runs synchronously on the caller's thread. Error codes: 119 for no network, 112 for a body
	 * that isn't a JSON object, 8 for an I/O failure.
	 */
	public static void fetchJson(String url, ResponseCallback callback) {

		if (!isNetworkAvailable(AppConfig.app.getApplicationContext())
				&& callback != null) {
			callback.onError(119, "网络无连接，请重新设置");
			return;
		}

		try {
			URL uri = new URL(url);
			URLConnection connection = uri.openConnection();

			connection.setConnectTimeout(timeoutMs);
			InputStream inStream = connection.getInputStream();
			ByteArrayOutputStream outs = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];

			int len;

			// Reads the whole body into memory before decoding it as UTF-8.
			while ((len = inStream.read(buffer, 0, 1024)) != -1) {
				outs.write(buffer, 0, len);
			}

			byte[] result = outs.toByteArray();
			outs.close();
			inStream.close();
			String json = new String(result, "UTF-8");

			try {
				JSONObject jsonObject = new JSONObject(json);
				if (callback != null)
					callback.onSuccess(jsonObject);
			} catch (Exception e) {
				if (callback != null)
					callback.onError(112, "服务器返回的数据格式错误");
			}

		} catch (IOException e) {
			e.printStackTrace();
			Log.e("CacheMgr.doCacheURL", e.getClass().getName());
			if (callback != null)
				callback.onError(8, "服务器连接失败，请稍候重试");
		}
	}

	public static void submitRequest(String request, boolean encrypted, ResponseCallback callback) {
		// Runs on AppConfig.executor, so the callback is invoked on that worker thread, not the
		// caller's.
		AppConfig.executor.submit(new RequestTask(encrypted, request,
				callback));
	}

	/**
	 * True if any network listed by the ConnectivityManager is CONNECTED; false when there is no
	 * manager or no list.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean netstate = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			netstate = false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						netstate = true;
						break;
					}
				}
				return netstate;
			}
		}
		return netstate;
	}

	public static void requestByMethod(String req, ResponseCallback callback) {
		Bundle params = new Bundle();
		// Sends req as the "m" parameter; "list" becomes "&m=list" after the base URL.
		params.putString("m", req);
		requestBundle(params, callback);
	}

	/**
	 * Uses fetchJson's error codes, plus 2 for an SSL handshake failure and the HTTP status, with
	 * an empty message, for a non-200 reply.
	 */
	static void postRequest(String requestUrl, ResponseCallback callback) {
		if (!NetworkHttp.isNetworkAvailable(AppConfig.app
				.getApplicationContext()) && callback != null) {
			callback.onError(119, "网络无连接，请重新设置");
		} else {
			initHttpClient();
			
			// Takes the stored server key, else AppConfig.aesKey; the same key encrypts the fields
			// and decrypts the reply.
			String rawKey = AppConfig.getConfig("AES_KEY", AppConfig.aesKey);
			
			JSONObject json = null;
			String result = null;

			try {
				// The part before '?' is the POST target, and every query pair moves into the
				// body.
				HttpPost hPost = new HttpPost(requestUrl.split("\\?")[0]);
				ArrayList<NameValuePair> plist = new ArrayList<NameValuePair>();
				// Every query parameter is sent as a form field with an AES-encrypted value.
				if (requestUrl.split("\\?").length > 1) {
					for (int i = 0; i != requestUrl.split("\\?")[1].split("&").length; i++) {
						// Empty pieces, and pieces with no '=' after their first character, are
						// skipped; "k=" is sent with an empty value. Values are URL-decoded first,
						// undoing bundleToQuery's encoding before AES encryption.
						if (requestUrl.split("\\?")[1].split("&")[i] != null
								&& requestUrl.split("\\?")[1].split("&")[i]
										.length() > 0
								&& requestUrl.split("\\?")[1].split("&")[i]
										.indexOf("=") > 0) {
							String[] temp = requestUrl.split("\\?")[1]
									.split("&")[i].split("=");
							String key = temp[0];

							String value = "";
							if (temp.length == 2)
								value = Uri.decode(temp[1]);
							
							String encrypted = CryptoUtils.aesEncrypt(value, rawKey);
							
							plist.add(new BasicNameValuePair(key, encrypted));

						}
					}
					
					// With no usable pairs the POST has no body.
					if (plist.size() > 0) {
						UrlEncodedFormEntity entity = new UrlEncodedFormEntity(plist,
								HTTP.UTF_8);
						hPost.setEntity(entity);
					}
				}

				HttpResponse response = httpClient.execute(hPost);

				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();

					String s = EntityUtils.toString(entity);

					try {
						// A reply that can't be decrypted or parsed gets error 112 and no
						// onSuccess.
						result = CryptoUtils.aesDecrypt(s, rawKey);

						Log.e("AppRequest", "result: " + result);
						json = new JSONObject(result);
					} catch (Exception e) {
						if (callback != null) {
							callback.onError(112, "服务器返回的数据格式错误");
							return;
						}
					}

					if (callback != null)
						try {
							// An exception from onSuccess is logged here and is not turned into
							// onError.
							callback.onSuccess(json);
						} catch (Exception e) {
							Log.e("AppRequest SuccessError", e.getMessage());
						}
				} else {
					if (callback != null)
						callback.onError(response.getStatusLine()
								.getStatusCode(), "");
				}
			} catch (SSLHandshakeException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onError(2, "服务器验证失败，请检测您的网络连接");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onError(8, "转码失败");
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onError(8, "服务器连接失败，请稍候重试");
			} catch (IOException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onError(8, "服务器连接失败，请稍候重试");
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null)
					callback.onError(8, "服务器连接失败，请稍候重试");
			}
		}
	}
	
}
