package com.lansalix.worker.fragment;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.AppConfig;

/**
 * Applies messages to WMyFragment's views. Code 274 sets the level bar from an Integer, 275 toasts
 * a String, and 276 takes an uploaded image path, shows it as the avatar and passes it to
 * updateHeadImage. Because dispatchMessage itself is overridden, direct calls to it, as
 * MyStarCallback makes, run on the caller's thread rather than through the looper.
 */
class MyFragmentHandler extends Handler {
    final WMyFragment fragment;

    MyFragmentHandler(WMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 274:
                // obj must be an Integer; MyStarCallback fills it from optInt of "star".
                fragment.levelBar.setRating((Integer) message.obj);
                break;
            case 275:
                String msg = (String) message.obj;
                ToastUtils.show(fragment.getActivity(), msg);
                break;
            case 276:
                String path = (String) message.obj;
                String imageUrl = AppConfig.resolveImageUrl(path);
                // headImageTag drops the path's first character, so "/a/b.png" becomes "a/b.png".
                // The path therefore needs at least one character, or substring throws.
                fragment.headImageTag = path.substring(1);
                ImageLoader.getInstance().displayImage(imageUrl, fragment.headImageView, fragment.headImageOptions);
                // The new avatar is stored on the server; MyHeadImageUpdateCallback then keeps it on the user.
                fragment.updateHeadImage(fragment.headImageTag);
                break;
        }
    }
}
