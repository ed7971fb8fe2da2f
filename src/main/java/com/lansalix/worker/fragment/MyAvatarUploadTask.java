package com.lansalix.worker.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lansalix.upload.HttpUploader;

/**
 * Uploads the bitmap and reports through the handler. It sends 276 with "paths" on success and 275
 * with the server "msg" otherwise.
 */
class MyAvatarUploadTask implements Runnable {
    final WMyFragment fragment;
    final Bitmap bitmap;
    final Map params;

    MyAvatarUploadTask(WMyFragment fragment, Bitmap bitmap, Map params) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.params = params;
    }

    @Override
    public void run() {
        String json = HttpUploader.upload(bitmap, fragment.uploadServerUrl, params);
        Message msg = fragment.handler.obtainMessage();

        // A reply that is no JSON, such as the empty text of a failed upload, counts as a failure.
        JSONObject jsonObject = new JSONObject();
        try {
            // normalize Windows-style path separators in the response
            json = json.replaceAll("\\\\", "/");
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject.optBoolean("success")) {
            // "paths" is passed whole, and the handler then strips its first character to form the
            // image tag.
            msg.what = 276;
            msg.obj = jsonObject.optString("paths");
        } else {
            msg.what = 275;
            msg.obj = jsonObject.optString("msg", "图片上传失败");
        }
        fragment.handler.sendMessage(msg);
    }
}
