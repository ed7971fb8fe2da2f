/*
 * Shows a confirm dialog with a message plus ok and cancel buttons, sized to 85% of the screen
 * width, and passes each button tap to a ConfirmListener. Texts set before onCreate are held in
 * fields and applied when the layout is inflated. Texts set afterwards go straight to the views,
 * so the setters work before or after the dialog is shown.
 */
package com.lansalix.worker.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansalix.core.util.ScreenUtil;
import com.lansalix.worker.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private View divisionView;
    private TextView okButton;
    private TextView cancelButton;
    private TextView messageView;
    private ConfirmListener listener;
    /**
     * Stays null until onCreate inflates the layout. The setters test the view fields for null to
     * tell whether they are called before or after that point.
     */
    private View contentView = null;
    private LayoutInflater inflater = null;

    /**
     * Pending texts. A null or empty value leaves the layout's own text in place.
     */
    private String okText = null;
    private String cancelText = null;
    private String messageText = null;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        contentView = inflater.inflate(R.layout.dialog_confirm, null);
        divisionView = contentView.findViewById(R.id.view_division);
        okButton = (TextView) contentView.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(this.okText)) okButton.setText(this.okText);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(this.cancelText)) cancelButton.setText(this.cancelText);
        messageView = (TextView) contentView.findViewById(R.id.tv_msg);
        if (!TextUtils.isEmpty(this.messageText)) messageView.setText(this.messageText);
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void resizeWindow() {
        Window window = getWindow();
        int screenWidth = ScreenUtil.getScreenWidth(window);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen, truncated: a 1080 px screen gives 918. Height wraps the
        // content.
        lp.width = (int) (screenWidth * 0.85);
        window.setAttributes(lp);
    }

    /**
     * Resolves the string resource id and hands the text to the String overload.
     */
    public void setMessage(int msg) {
        this.setMessage(this.getContext().getResources().getString(msg));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setMessage(String msg) {
        this.messageText = msg;
        if (messageView != null) messageView.setText(msg);
    }

    public void setCancelText(int cancelText) {
        this.setCancelText(this.getContext().getResources().getString(cancelText));
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelButton != null) cancelButton.setText(cancelText);
    }

    public void setOkText(int okText) {
        this.setOkText(this.getContext().getResources().getString(okText));
    }

    public void setOkText(String okText) {
        this.okText = okText;
        if (okButton != null) okButton.setText(okText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two buttons are wired to this handler. Neither branch dismisses the dialog, so
        // closing it is left to the listener.
        if (id == R.id.btn_cancel) {
            listener.onCancel();
        } else if (id == R.id.btn_ok) {
            listener.onConfirm();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before listeners are bound and the content is set. The window is
        // resized last, after the content is in place.
        initViews();
        bindListeners();
        setContentView(contentView);
        resizeWindow();
    }
}
