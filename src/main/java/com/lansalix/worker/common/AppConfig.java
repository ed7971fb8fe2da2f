/*
 * Holds process-wide static settings and shared objects: the Application, the signed-in user, a
 * 10-thread executor, an optional SSL factory and device identifiers. init must run first, and
 * only once; it stores the app, starts the executor, reads the package version, queues a
 * background fetch of remote config, and loads or creates the appkey and vid in the "appCookie"
 * preferences. Server values reach the "CONFIG_COOKIE_KEY" preferences through saveConfig.
 * getConfig, isUpgradeAvailable and isExpired read them back and fall to the static defaults until
 * a fetch has stored something.
 */
package com.lansalix.worker.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.lansalix.worker.login.PushAlias;
import com.lansalix.worker.login.ValidationUtils;
import com.lansalix.worker.model.User;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

public class AppConfig {
	/**
	 * Set by init; getConfig, isUpgradeAvailable, isExpired and loadPackageInfo dereference it, so
	 * they need init to have run.
	 */
	public static App app;
	/**
	 * Null means no one is signed in, and getUid and the request URLs then use uid 0.
	 */
	public static User user;
	
	/**
	 * Stays null unless init gets a nonzero resource id and the keystore loads; initHttpClient
	 * registers it for the https scheme.
	 */
	public static SSLSocketFactory sslSocketFactory;
	
	/**
	 * Password that createSslFactory uses to open the BKS trust store.
	 */
	public static String keyStorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";
	
	/**
	 * Makes a second call to init return at once.
	 */
	public static boolean initialized = false;
	
	/**
	 * Defaults that loadPackageInfo replaces; versionName is also embedded in a newly created
	 * appKey.
	 */
	public static String versionName = "0.0.1";
	public static int versionCode = 1;
	/**
	 * Fallbacks that saveConfig writes when the server omits the expiry flags; isExpired treats
	 * only the value 1 as expired.
	 */
	public static int workerExpires = 0;
	public static int employerExpires = 0;
	/**
	 * Read from, or created in, the "appCookie" preferences by init, and sent with every request
	 * URL together with vid.
	 */
	public static String appKey;
	public static String vid;
	
	/**
	 * Each default passes through serverUrl once, when the class loads, so the "worker.server"
	 * property must be set before AppConfig is first used.
	 */
	public static String uploadUrl = serverUrl("http://203.0.113.10:8080/calfserver/upload");
	public static String webServerUrl = serverUrl("http://203.0.113.10:8080/calfserver/d?zhbkey=APP_KEY_PLACEHOLDER");
	public static String webHttpsServerUrl = serverUrl("https://203.0.113.10:8080/calfserver/member?zhbkey=APP_KEY_PLACEHOLDER");
	public static String baseImageUrl = serverUrl("http://203.0.113.10:8080/calfserver/");
	public static String workerApkUrl = serverUrl("http://203.0.113.10:9080/apk/app_worker.apk");
	public static String employerApkUrl = serverUrl("http://203.0.113.10:9080/apk/app_employer.apk");
	
	/**
	 * Fallback for AES_KEY, stored by saveConfig when the server sends none; postRequest reads the
	 * stored value.
	 */
	public static String aesKey = "CHANGE_ME_16BYTE";
	
	public static int workerVersionCode = 1;
	public static int employerVersionCode = 1;
    
	/**
	 * Created in init; fetchConfig and NetworkHttp.submitRequest submit to it, so calling them
	 * before init throws a NullPointerException.
	 */
	public static ExecutorService executor;
	
	/**
	 * Evaluated when the class loads; ensureEmployerDir builds the employer directory under it.
	 */
	public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "app.pub";
	
	public static int reserved = 0;
	
	/**
	 * The setting "worker.server" (a base such as http://127.0.0.1:18080/) points a default server
	 * address at another server; without it the address stays as given.
	 */
	static String serverUrl(String url) {
		String server = System.getProperty("worker.server");
		return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
	}

	/**
	 * Private-mode preferences opened by file name; every config and cookie read in this class
	 * goes through here.
	 */
	public static SharedPreferences getPreferences(Context context, String key) {
		return context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
	}
	
	public static String resolveImageUrl(String key) {
        // Drops one leading slash so that joining with the base, which ends in '/', leaves a
        // single slash; "/a.png" becomes base + "a.png".
        if (key.startsWith("/")) key = key.substring(1);
        return getConfig("BASE_IMAGE_URL", baseImageUrl) + key;
	}

	/**
	 * Gives the stored value when the key exists in "CONFIG_COOKIE_KEY", else the given default.
	 * It reads with getString, so int entries such as WORKER_EXPIRES must be read with getInt
	 * instead.
	 */
	public static String getConfig(String key, String defaultValue) {
		SharedPreferences configPrefs = getPreferences(AppConfig.app,
				"CONFIG_COOKIE_KEY");
		if (configPrefs.contains(key)) {
			return configPrefs.getString(key, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * Loads a BKS trust store from the raw resource and wraps it in a socket factory; any failure
	 * is printed and null is returned.
	 */
	private static SSLSocketFactory createSslFactory(Application app, int secureResId) {
		SSLSocketFactory sf = null;
		try {
			InputStream ins = app.getResources().openRawResource(secureResId);

			KeyStore trustStore = KeyStore.getInstance("BKS");
            trustStore.load(ins, keyStorePassword.toCharArray());

            sf = new SSLSocketFactory(trustStore);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return sf;
	}
	
	/**
	 * Copies the installed package's version code and name over the defaults; on failure the
	 * defaults stay.
	 */
	public static void loadPackageInfo() {
		try {
			String packageName = AppConfig.app.getPackageName();
            PackageInfo pInfo = AppConfig.app.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);

            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	public static void clearPushAlias(Context context) {
		// Clearing means setting the alias to the empty string.
		setPushAlias(context, "");
	}
		
	public static void init(App app, int secureResId) {
		if (initialized) return;
		
		initialized = true;
		
		AppConfig.app = app;
		
		// The executor must exist before fetchConfig, which submits to it.
		AppConfig.executor = Executors.newFixedThreadPool(10);
		
		// The version must be known before the appkey is built, because a new key embeds
		// versionName.
		loadPackageInfo();
		
		// The fetch runs asynchronously, so config reads right after init may still see the
		// defaults.
		fetchConfig();
		
		SharedPreferences prefs = getPreferences(app, "appCookie");
		if (!prefs.contains("appkey")) {
			String packageName = app.getPackageName();
			// Takes the last package-name segment plus the version; package "a.b.worker" at
			// version "1.2" gives "worker.android.phone.v1.2".
			appKey = packageName.substring(packageName.lastIndexOf('.')+1) + String.format(".android.phone.v%s", versionName);
			// Stored only on first launch, so later version updates keep the first appkey.
			prefs.edit().putString("appkey", appKey).commit();
		} else {
			appKey = prefs.getString("appkey", "");
		}
		
		if (prefs.contains("vid")) {
			vid = prefs.getString("vid", "");
		} else {
			// Created once from the device fingerprint and reused on every later launch.
			vid = ValidationUtils.getDeviceFingerprint(app);
			prefs.edit().putString("vid", vid).commit();
		}
		
		// Zero means no trust store, and sslSocketFactory then stays null.
		if (secureResId != 0) {
			sslSocketFactory = createSslFactory(app, secureResId);
		}
		
		AppConfig.ensureEmployerDir();
	}

	// Stores the values sent by the server; missing keys fall back to the built-in defaults.
	static void saveConfig(JSONObject result) {
		// Each key follows one rule. A server value always overwrites; otherwise the default is
		// written only when nothing is stored yet, so an earlier server value survives a reply
		// that omits the key.
		Context context = app.getBaseContext();
		
		SharedPreferences configPrefs = getPreferences(context, "CONFIG_COOKIE_KEY");
		SharedPreferences.Editor editor = configPrefs.edit();
		if (result.has("WEB_SERVER")) {
			editor.putString("WEB_SERVER", result.optString("WEB_SERVER"));
		} else if (!configPrefs.contains("WEB_SERVER")) {
			editor.putString("WEB_SERVER", webServerUrl);
		}
		if (result.has("WEB_HTTPS_SERVER")) { 
			editor.putString("WEB_HTTPS_SERVER", result.optString("WEB_HTTPS_SERVER"));
		} else if (!configPrefs.contains("WEB_HTTPS_SERVER")) {
			editor.putString("WEB_HTTPS_SERVER", webHttpsServerUrl);
		}
		if (result.has("BASE_IMAGE_URL")) {
			editor.putString("BASE_IMAGE_URL", result.optString("BASE_IMAGE_URL"));
		} else if (!configPrefs.contains("BASE_IMAGE_URL")) {
			editor.putString("BASE_IMAGE_URL", baseImageUrl);
		}
		if (result.has("UPGRADING_WORKER_APK_URL")) {
			editor.putString("UPGRADING_WORKER_APK_URL", result.optString("UPGRADING_WORKER_APK_URL"));
		} else if (!configPrefs.contains("UPGRADING_WORKER_APK_URL")) {
			editor.putString("UPGRADING_WORKER_APK_URL", workerApkUrl);
		}
		if (result.has("UPGRADING_EMPLOYER_APK_URL")) {
			editor.putString("UPGRADING_EMPLOYER_APK_URL", result.optString("UPGRADING_EMPLOYER_APK_URL"));
		} else if (!configPrefs.contains("UPGRADING_EMPLOYER_APK_URL")) {
			editor.putString("UPGRADING_EMPLOYER_APK_URL", employerApkUrl);
		}
		if (result.has("AES_KEY")) {
			editor.putString("AES_KEY", result.optString("AES_KEY"));
		} else if (!configPrefs.contains("AES_KEY")) {
			editor.putString("AES_KEY", aesKey);
		}
		if (result.has("UPGRADING_WORKER_VERSION_CODE")) {
			// Version codes and expiry flags are stored as ints; optInt gives 0 for a value that
			// isn't a number.
			editor.putInt("UPGRADING_WORKER_VERSION_CODE", result.optInt("UPGRADING_WORKER_VERSION_CODE"));
		} else if (!configPrefs.contains("UPGRADING_WORKER_VERSION_CODE")) {
			editor.putInt("UPGRADING_WORKER_VERSION_CODE", workerVersionCode);
		}
		if (result.has("UPGRADING_EMPLOYER_VERSION_CODE")) { 
			editor.putInt("UPGRADING_EMPLOYER_VERSION_CODE", result.optInt("UPGRADING_EMPLOYER_VERSION_CODE"));
		} else if (!configPrefs.contains("UPGRADING_EMPLOYER_VERSION_CODE")) {
			editor.putInt("UPGRADING_EMPLOYER_VERSION_CODE", employerVersionCode);
		}
		if (result.has("WORKER_EXPIRES")) {
			editor.putInt("WORKER_EXPIRES", result.optInt("WORKER_EXPIRES"));
		} else if (!configPrefs.contains("WORKER_EXPIRES")) {
			editor.putInt("WORKER_EXPIRES", workerExpires);
		}
		if (result.has("EMPLOYER_EXPIRES")) {
			editor.putInt("EMPLOYER_EXPIRES", result.optInt("EMPLOYER_EXPIRES"));
		} else if (!configPrefs.contains("EMPLOYER_EXPIRES")) {
			editor.putInt("EMPLOYER_EXPIRES", employerExpires);
		}
		if (result.has("SHARE_WORKER")) {
			editor.putString("SHARE_WORKER", result.optString("SHARE_WORKER"));
		} else if (!configPrefs.contains("SHARE_WORKER")) {
			editor.putString("SHARE_WORKER", "示例App下载地址: http://203.0.113.10:9080/apk/download_worker.html");
		}
		if (result.has("SHARE_EMPLOYER")) {
			editor.putString("SHARE_EMPLOYER", result.optString("SHARE_EMPLOYER"));
		} else if (!configPrefs.contains("SHARE_EMPLOYER")) {
			editor.putString("SHARE_EMPLOYER", "示例用工端App下载地址: http://203.0.113.10:9080/apk/download_employer.html");
		}
		if (result.has("UPLOAD_SERVER")) {
			editor.putString("UPLOAD_SERVER", result.optString("UPLOAD_SERVER"));
		} else if (!configPrefs.contains("UPLOAD_SERVER")) {
			editor.putString("UPLOAD_SERVER", uploadUrl);
		}
		
		// All changes are written together in one synchronous commit.
		editor.commit();
	}

	public static void fetchConfig() {
		// Returns before the fetch completes; ConfigCallback saves the result later on the
		// executor thread.
		executor.submit(new ConfigFetchTask());
	}
	
	public static void setPushAlias(Context context, String alias) {
		PushAlias.setAlias(context, alias);
	}

	/**
	 * Role 1 compares the stored worker version code with this install's versionCode, and role 2
	 * the employer one; stored 5 against installed 4 gives true. Other roles, or no stored value,
	 * give false.
	 */
	public static boolean isUpgradeAvailable(int role) {
		boolean upgradeAvailable = false;
		SharedPreferences configPrefs = getPreferences(AppConfig.app, "CONFIG_COOKIE_KEY");
		if (role == 1) {
			if (configPrefs.contains("UPGRADING_WORKER_VERSION_CODE")) {
				upgradeAvailable = (configPrefs.getInt("UPGRADING_WORKER_VERSION_CODE", versionCode) > versionCode);
			}
		} else if (role == 2) {
			if (configPrefs.contains("UPGRADING_EMPLOYER_VERSION_CODE")) {
				upgradeAvailable = (configPrefs.getInt("UPGRADING_EMPLOYER_VERSION_CODE", versionCode) > versionCode);
			}
		}
		return upgradeAvailable;
	}

	/**
	 * Only a stored value of exactly 1 counts as expired; roles other than 1 or 2, or no stored
	 * value, give false.
	 */
	public static boolean isExpired(int role) {
		boolean expired = false;
		SharedPreferences configPrefs = getPreferences(AppConfig.app, "CONFIG_COOKIE_KEY");
		if (role == 1) {
			if (configPrefs.contains("WORKER_EXPIRES")) {
				expired = (configPrefs.getInt("WORKER_EXPIRES", AppConfig.workerExpires) == 1);
			}
		} else if (role == 2) {
			if (configPrefs.contains("EMPLOYER_EXPIRES")) {
				expired = (configPrefs.getInt("EMPLOYER_EXPIRES", AppConfig.employerExpires) == 1);
			}
		}
		return expired;
	}

	public static long getUid() {
		return (AppConfig.user == null ? 0 : AppConfig.user.getId());
	}
	
	public static String getEmployerDir() {
		// Creates the directory if needed before returning its path.
		return ensureEmployerDir();
	}
	
	private static String ensureEmployerDir() {
		String dir = storageDir + File.separator + "employer";
		File f = new File(dir);
		if (!f.exists()) {
			try {
				// The path is returned even when the directory could not be made.
				f.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dir;
	}

}
