/*
 * Fills the certificate screen from two sources. Message 1 carries the downloaded JSON array: null
 * keeps the old certificates, an empty array is stored but builds nothing, and any other array is
 * turned into picture lists. Message 2 copies the four picture strings kept in AppConstants into
 * the activity and displays them.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.common.AppConstants;

import org.json.JSONArray;

/**
 * 接收请求结果及显示图片的Handler
 */
class WCertificateHandler extends Handler {
    final WCertificateActivity activity;

    WCertificateHandler(WCertificateActivity certificateActivity) {
        activity = certificateActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // 处理证件列表请求的响应
            case 1:
                if (message.obj == null) {
                    return;
                }
                activity.certificates = (JSONArray) message.obj;
                if (activity.certificates.length() == 0) {
                    return;
                }
                // certificates must be set before buildPictureLists reads it.
                activity.buildPictureLists();
                break;
            // 显示图片
            case 2:
                // 读取静态变量中的图片信息并显示
                activity.picPaths = AppConstants.picPaths;
                activity.picIds = AppConstants.picIds;
                activity.statuses = AppConstants.picStatuses;
                activity.reviews = AppConstants.picReviews;

                activity.showPictures(activity.picPaths, activity.picIds, activity.statuses, activity.reviews);
                break;
            default:
                break;
        }
    }
}
