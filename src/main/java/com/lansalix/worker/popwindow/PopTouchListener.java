/*
 * Turns a tap on the popup's touch layer into a menu selection. ACTION_DOWN records the start
 * point, and an ACTION_UP within 10 px of it is hit-tested against the ring. A hit rotates the
 * menu if needed, starts the closing animation and blocks further taps. It then informs the
 * listener, sends the server status and stores the choice in preferences.
 */
package com.lansalix.worker.popwindow;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.R;

/**
 * 说明：处理菜单上的点击，按触摸区域旋转并选中菜单。
 **/
class PopTouchListener implements View.OnTouchListener {
    private final PopAnimListen popWindow;

    /**
     * Set on ACTION_DOWN and read on ACTION_UP; a move of 10 px or more on either axis cancels the
     * tap.
     */
    float downX, downY;

    PopTouchListener(PopAnimListen popAnimListen) {
        this.popWindow = popAnimListen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    // The ring test uses new_main_max_radius as the outer radius and
                    // new_main_font_radius as the inner one, measured from the centre computed in
                    // initPositions, with event coordinates taken relative to topLayout.
                    popWindow.touchRegion = popWindow.hitTestRegion(popWindow.center, new Point((int) upX, (int) upY),
                            popWindow.context.getResources().getDimensionPixelOffset(R.dimen.new_main_max_radius),
                            popWindow.context.getResources().getDimensionPixelOffset(R.dimen.new_main_font_radius));
                    if (popWindow.touchRegion != 0) {
                        // A left tap turns the container and touch layer with isAntiClock true and
                        // the texts the other way; a right tap mirrors this. selectedType becomes
                        // the menu type whose layout puts the tapped text at the bottom. For
                        // example, menuType 1 has busyText on the left, and type 3 puts busyText
                        // at the bottom, so a left tap gives 3.
                        if (popWindow.touchRegion == 1) {
                            popWindow.rotateContainer(true);
                            popWindow.rotateView(popWindow.topLayout, true);
                            popWindow.rotateView(popWindow.busyText, false);
                            popWindow.rotateView(popWindow.freeText, false);
                            popWindow.rotateView(popWindow.listenText, false);
                            if (popWindow.menuType == 1) {
                                popWindow.selectedType = 3;
                            } else if (popWindow.menuType == 2) {
                                popWindow.selectedType = 1;
                            } else if (popWindow.menuType == 3) {
                                popWindow.selectedType = 2;
                            }
                            popWindow.handler.sendEmptyMessageDelayed(2222, 500L);
                        } else if (popWindow.touchRegion == 2) {
                            popWindow.rotateContainer(false);
                            popWindow.rotateView(popWindow.topLayout, false);
                            popWindow.rotateView(popWindow.busyText, true);
                            popWindow.rotateView(popWindow.freeText, true);
                            popWindow.rotateView(popWindow.listenText, true);
                            if (popWindow.menuType == 1) {
                                popWindow.selectedType = 2;
                            } else if (popWindow.menuType == 2) {
                                popWindow.selectedType = 3;
                            } else if (popWindow.menuType == 3) {
                                popWindow.selectedType = 1;
                            }
                            popWindow.handler.sendEmptyMessageDelayed(2222, 500L);
                        } else if (popWindow.touchRegion == 3) {
                            if (popWindow.menuType == 1) {
                                popWindow.selectedType = 1;
                            } else if (popWindow.menuType == 2) {
                                popWindow.selectedType = 2;
                            } else if (popWindow.menuType == 3) {
                                popWindow.selectedType = 3;
                            }
                            popWindow.handler.sendEmptyMessageDelayed(2222, 0L);
                        }
                        // Taps stay blocked from here on; the 2222–3333 path dismisses the popup
                        // without enabling them again.
                        popWindow.topLayout.setClickable(false);
                        popWindow.topLayout.setFocusable(false);
                        popWindow.topLayout.setEnabled(false);
                        if (popWindow.listener != null) {
                            popWindow.listener.onIndexChanged(popWindow.selectedType);
                        }
                        // Status is 1 only for selectedType 3 and 0 for 1 or 2.
                        int status = 0;
                        switch (popWindow.selectedType) {
                            case 1:
                            case 2:
                                status = 0;
                                break;
                            case 3:
                                status = 1;
                                break;
                        }

                        popWindow.sendMainStatus(status);
                        PrefsUtils.putInt(popWindow.context, AppConstants.KEY_SELECTED_TYPE, popWindow.selectedType);
                    }
                }
                break;
        }
        // Returns true for every event, ACTION_DOWN included, so the rest of the gesture,
        // including ACTION_UP, keeps coming to this listener.
        return true;
    }
}
