package com.lansalix.upload;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data上传：params里的每一项是一个文本字段，每张图片是一个名为file的部分。
 * 返回服务器回复的正文；连接失败时返回""。
 */
public class HttpUploader {
	private static final int timeoutMs = 15000;
	private static final String BOUNDARY = "----HttpUploaderBoundary7MA4YWxkTrZu0gW";
	private static final String LINE_END = "\r\n";

	public static String upload(Bitmap bitmap, String url, Map params) {
		List<UploadItem> items = new ArrayList<UploadItem>();
		items.add(new UploadItem(null, bitmap));
		return upload(items, url, params);
	}

	public static String upload(List<UploadItem> items, String url, Map params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

			OutputStream out = conn.getOutputStream();
			if (params != null) {
				for (Object key : params.keySet()) {
					out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + key + "\"" + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END).getBytes("UTF-8"));
					out.write(String.valueOf(params.get(key)).getBytes("UTF-8"));
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			for (int i = 0; i < items.size(); i++) {
				UploadItem item = items.get(i);
				String fileName = item.path != null ? new File(item.path).getName() : "image" + i + ".jpg";
				out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
				out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END).getBytes("UTF-8"));
				out.write(("Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes("UTF-8"));
				if (item.bitmap != null) {
					item.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} else {
					InputStream in = new FileInputStream(item.path);
					copy(in, out);
					in.close();
				}
				out.write(LINE_END.getBytes("UTF-8"));
			}
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body);
			in.close();
			return new String(body.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
