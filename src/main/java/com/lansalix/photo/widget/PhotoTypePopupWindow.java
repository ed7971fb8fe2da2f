/*
 * Shows a full-width popup with two source buttons and a cancel button, reports the choice once to
 * a PhotoTypeListener, and then closes. create is the intended entry: it sizes the window, makes
 * it focusable and closable by an outside touch, and sets the listener. Each click on the content
 * view or a button maps to a PhotoType, notifies the listener if one is set, and dismisses. The
 * back key also dismisses, without notifying.
 */
package com.lansalix.photo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.model.PhotoType;

/**
 * 选择图片来源（照相/相册）
 *
 */
public class PhotoTypePopupWindow extends PopupWindow implements
        View.OnClickListener, View.OnKeyListener {
    private LinearLayout rootView;
    private LayoutInflater inflater;
    private PhotoTypeListener listener = null;

    public PhotoTypePopupWindow(Context context) {
        inflater = LayoutInflater.from(context);
        initPopup();
    }

    public static PhotoTypePopupWindow create(Context context,
                                              PhotoTypeListener listener) {
        PhotoTypePopupWindow popupWindow = new PhotoTypePopupWindow(context);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setListener(listener);
        return popupWindow;
    }

    private void bindViews(View view) {
        rootView = (LinearLayout) view.findViewById(ViewIds.root);
        Button btnPhotograph = (Button) view
                .findViewById(ViewIds.btn_photograph);
        Button btnCamera = (Button) view.findViewById(ViewIds.btn_camera);
        Button btnCancel = (Button) view.findViewById(ViewIds.btn_cancel);
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        btnPhotograph.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @SuppressLint("InflateParams")
    private void initPopup() {
        // Inflated without a parent, so the root's own layout params are not applied; the window
        // size comes from the setters in create.
        View root = inflater.inflate(LayoutIds.photo_type_popup_window, null);
        // The content must be focusable in touch mode to get key events, which onKey needs in
        // order to see the back key.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        bindViews(root);
        setContentView(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public void setListener(PhotoTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the two source buttons, including the cancel button and the content
        // background, yields CANCEL.
        PhotoType type = PhotoType.CANCEL;
        if (v.getId() == ViewIds.btn_photograph)
            type = PhotoType.PHOTOGRAPH;
        else if (v.getId() == ViewIds.btn_camera)
            type = PhotoType.CAMERA;
        if (listener != null) {
            listener.onPhotoTypeSelected(type);
        }
        this.dismiss();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
        }
        // Returns false so the key event is not consumed and other handlers still see it.
        return false;
    }
}
