/*
 * Offers the camera or the photo album as a picture source in a dialog 85% of the screen wide. The
 * choice is reported to a PictureListener as 0 for camera and 1 for album. Views are inflated and
 * wired in onCreate, so they exist only once the dialog has been created.
 */
package com.lansalix.worker.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansalix.core.util.ScreenUtil;
import com.lansalix.worker.R;

public class PictureDialog extends Dialog implements View.OnClickListener {

    private TextView cameraView;
    private TextView albumView;
    private PictureListener listener;

    private View contentView = null;
    private LayoutInflater inflater = null;

    public PictureDialog(Context context, int theme) {
        super(context, theme);
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        contentView = inflater.inflate(R.layout.dialog_picture, null);
        cameraView = (TextView) contentView.findViewById(R.id.tv_camera);
        albumView = (TextView) contentView.findViewById(R.id.tv_photo_album);
    }

    private void bindListeners() {
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
    }

    private void resizeWindow() {
        Window window = getWindow();
        int screenWidth = ScreenUtil.getScreenWidth(window);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.85);
        window.setAttributes(lp);
    }


    public void setListener(PictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_camera) {
            // The dialog is dismissed before the listener runs, so any screen the listener opens
            // follows this dialog closing.
            dismiss();
            // 0 stands for the camera; the album branch below passes 1.
            listener.onSourceSelected(0);
        } else if (id == R.id.tv_photo_album) {
            dismiss();
            listener.onSourceSelected(1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated before listeners are bound and the content is set. The width is
        // adjusted last.
        initViews();
        bindListeners();
        setContentView(contentView);
        resizeWindow();
    }
}
