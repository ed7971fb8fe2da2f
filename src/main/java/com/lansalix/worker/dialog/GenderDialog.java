/*
 * Lets the user pick male or female in a dialog 85% of the screen wide, with the chosen gender in
 * blue and the other in gray. Both the starting highlight and each comparison on tap use the
 * gender of the global user in AppConfig. The listener is called only when the tapped gender
 * differs from that stored value, and the dialog closes after either tap.
 */
package com.lansalix.worker.dialog;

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
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.model.GenderType;

public class GenderDialog extends Dialog implements View.OnClickListener {

    /**
     * Reloaded from the stored user on every click, so it does not carry a choice from one tap to
     * the next.
     */
    private int gender;
    private GenderListener listener;
    private TextView womanView;
    private TextView manView;
    private View contentView;

    public GenderDialog(Context context, int theme) {
        super(context, theme);
    }

    private void resizeWindow() {
        Window window = getWindow();
        int screenWidth = ScreenUtil.getScreenWidth(window);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is set, so 720 px gives 612. Height keeps the window's existing value.
        lp.width = (int) (screenWidth * 0.85);
        window.setAttributes(lp);
    }

    private void selectView(TextView v) {
        v.setTextColor(this.getContext().getResources().getColor(R.color.blue));
    }

    private void deselectView(TextView v) {
        v.setTextColor(this.getContext().getResources().getColor(R.color.gray));
    }

    public void setListener(GenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Because the comparison is with the stored user and not the last tap, tapping the current
        // gender again changes no colours and skips the listener.
        gender = AppConfig.user.getGender();
        final int id = v.getId();
        if (id == R.id.tv_man) {
            if (gender != GenderType.Male.value()) {
                gender = GenderType.Male.value();
                selectView(manView);
                deselectView(womanView);
                listener.onGenderSelected(gender);
            }
            dismiss();
        } else if (id == R.id.tv_women) {
            if (gender != GenderType.Female.value()) {
                gender = GenderType.Female.value();
                selectView(womanView);

                deselectView(manView);
                listener.onGenderSelected(gender);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gender, null);
        manView = (TextView) contentView.findViewById(R.id.tv_man);
        manView.setClickable(true);
        womanView = (TextView) contentView.findViewById(R.id.tv_women);
        womanView.setClickable(true);
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        // If the stored gender matches neither value, both texts keep their layout colour.
        if (AppConfig.user.getGender() == GenderType.Male.value()) {
            selectView(manView);
            deselectView(womanView);
        } else if (AppConfig.user.getGender() == GenderType.Female.value()) {
            selectView(womanView);
            deselectView(manView);
        }

        setContentView(contentView);
        resizeWindow();
    }


}
