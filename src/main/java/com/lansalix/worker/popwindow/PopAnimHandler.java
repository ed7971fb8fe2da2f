/*
 * Runs the popup menu's staged animations. Each message performs one step on the shared
 * PopAnimListen fields and posts the next code 500 ms later, matching the 500 ms animation length,
 * so the steps play one after another. Codes 101 to 104 show the menus one by one and then the
 * centre and texts, and 1111 finishes startAnimation. Code 888 collapses the centre and texts,
 * then branches on direction into 111–114, 221–224 or 331–334; every one of those chains ends at
 * 666, which dismisses the popup. Codes 2222 and 3333 close the window after a selection.
 */
package com.lansalix.worker.popwindow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 弹出菜单的分步动画处理。
 */
class PopAnimHandler extends Handler {

    /**
     * Window whose views, coordinates, menuType, direction and handler every case reads and
     * drives; this class keeps no other state.
     */
    private final PopAnimListen popWindow;

    PopAnimHandler(PopAnimListen popAnimListen) {
        this.popWindow = popAnimListen;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Texts in the order they sit at the menu1, menu2 and menu3 targets for each menuType. The
        // row index is menuType - 1, so menuType must be 1 to 3 or the lookup throws
        // ArrayIndexOutOfBoundsException. For menuType 2 this puts listenText upper left, busyText
        // upper right and freeText at the bottom.
        View menuText[][] = {
                {popWindow.busyText, popWindow.freeText, popWindow.listenText},
                {popWindow.listenText, popWindow.busyText, popWindow.freeText},
                {popWindow.freeText, popWindow.listenText, popWindow.busyText}
        };
        // Codes not listed here fall to default and are ignored.
        switch (msg.what) {

            // Shows menu3 first; 102 and 103 then add menu1 and menu2 at 500 ms intervals.
            case 101:
                //菜单3的显示
                popWindow.scaleInView(popWindow.menu3);
                //延时显示菜单1
                popWindow.handler.sendEmptyMessageDelayed(102, 500L);
                break;

            case 102:
                popWindow.scaleInView(popWindow.menu1);
                //延时显示菜单2
                popWindow.handler.sendEmptyMessageDelayed(103, 500L);
                break;

            case 103:
                popWindow.scaleInView(popWindow.menu2);
                //延时中心图标显示
                popWindow.handler.sendEmptyMessageDelayed(104, 500L);
                break;

            case 104:
                //中心图片及文字的显示
                popWindow.scaleInView(popWindow.centerImage);
                popWindow.scaleInView(popWindow.centerTextImage);

                // Each text flies from the centre to the target of the menu in its column. The
                // touch layer is then enabled again so taps are accepted.
                popWindow.moveFromCenter(menuText[popWindow.menuType - 1][0],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu1TargetX, popWindow.menu1TargetY);
                popWindow.moveFromCenter(menuText[popWindow.menuType - 1][1],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu2TargetX, popWindow.menu2TargetY);
                popWindow.moveFromCenter(menuText[popWindow.menuType - 1][2],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu3TargetX, popWindow.menu3TargetY);
                popWindow.topLayout.setClickable(true);
                popWindow.topLayout.setFocusable(true);
                popWindow.topLayout.setEnabled(true);
                break;

            //未旋转时消失：菜单3、菜单2、菜单1依次收缩
            case 111:
                // Each dismissal chain starts by hiding the centre images and all three texts at
                // once, then shrinks the menus one at a time. A menu is set GONE only in the next
                // step, after its 500 ms shrink has run, because scaleOutView leaves visibility
                // alone.
                popWindow.centerImage.setVisibility(View.GONE);
                popWindow.centerTextImage.setVisibility(View.GONE);
                popWindow.busyText.setVisibility(View.GONE);
                popWindow.freeText.setVisibility(View.GONE);
                popWindow.listenText.setVisibility(View.GONE);

                popWindow.scaleOutView(popWindow.menu3);
                popWindow.handler.sendEmptyMessageDelayed(112, 500L);
                break;

            case 112:
                popWindow.menu3.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.menu2);
                popWindow.handler.sendEmptyMessageDelayed(113, 500L);
                break;

            case 113:
                popWindow.menu2.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.menu1);
                popWindow.handler.sendEmptyMessageDelayed(114, 500L);
                break;

            case 114:
                popWindow.menu1.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.outerImage);
                popWindow.handler.sendEmptyMessageDelayed(666, 500L);
                break;

            //方向为1时消失：菜单2、菜单1、菜单3依次收缩
            case 221:
                // This order is used after rotateContainer with isAntiClock false, which sets
                // direction to 1.
                popWindow.centerImage.setVisibility(View.GONE);
                popWindow.centerTextImage.setVisibility(View.GONE);
                popWindow.busyText.setVisibility(View.GONE);
                popWindow.freeText.setVisibility(View.GONE);
                popWindow.listenText.setVisibility(View.GONE);

                popWindow.scaleOutView(popWindow.menu2);
                popWindow.handler.sendEmptyMessageDelayed(222, 500L);
                break;

            case 222:
                popWindow.menu2.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.menu1);
                popWindow.handler.sendEmptyMessageDelayed(223, 500L);
                break;

            case 223:
                popWindow.menu1.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.menu3);
                popWindow.handler.sendEmptyMessageDelayed(224, 500L);
                break;

            case 224:
                popWindow.menu3.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.outerImage);
                popWindow.handler.sendEmptyMessageDelayed(666, 500L);
                break;

            //方向为-1时消失：菜单1、菜单3、菜单2依次收缩
            case 331:
                // This order follows rotateContainer with isAntiClock true, which sets direction
                // to -1.
                popWindow.centerImage.setVisibility(View.GONE);
                popWindow.centerTextImage.setVisibility(View.GONE);
                popWindow.busyText.setVisibility(View.GONE);
                popWindow.freeText.setVisibility(View.GONE);
                popWindow.listenText.setVisibility(View.GONE);

                popWindow.scaleOutView(popWindow.menu1);
                popWindow.handler.sendEmptyMessageDelayed(332, 500L);
                break;

            case 332:
                popWindow.menu1.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.menu3);
                popWindow.handler.sendEmptyMessageDelayed(333, 500L);
                break;

            case 333:
                popWindow.menu3.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.menu2);
                popWindow.handler.sendEmptyMessageDelayed(334, 500L);
                break;

            case 334:
                popWindow.menu2.setVisibility(View.GONE);
                popWindow.scaleOutView(popWindow.outerImage);
                popWindow.handler.sendEmptyMessageDelayed(666, 500L);
                break;

            case 666:
                // Shared end of the three chains: hides the ring, enables the touch layer and
                // dismisses the popup.
                popWindow.outerImage.setVisibility(View.GONE);
                popWindow.topLayout.setClickable(true);
                popWindow.topLayout.setFocusable(true);
                popWindow.topLayout.setEnabled(true);
                popWindow.dismiss();
                break;

            //中心收回后按旋转方向依次消失
            case 888:
                // Reverses 104: the centre images shrink and every text returns to the centre. The
                // dismissal chain for the current direction starts 500 ms later; a direction other
                // than -1, 0 or 1 posts nothing, and the window stays open.
                popWindow.scaleOutView(popWindow.centerImage);
                popWindow.scaleOutView(popWindow.centerTextImage);
                popWindow.moveToCenter(menuText[popWindow.menuType - 1][0],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu1TargetX, popWindow.menu1TargetY);
                popWindow.moveToCenter(menuText[popWindow.menuType - 1][1],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu2TargetX, popWindow.menu2TargetY);
                popWindow.moveToCenter(menuText[popWindow.menuType - 1][2],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu3TargetX, popWindow.menu3TargetY);
                if (popWindow.direction == 0) {
                    popWindow.handler.sendEmptyMessageDelayed(111, 500L);
                } else if (popWindow.direction == 1) {
                    popWindow.handler.sendEmptyMessageDelayed(221, 500L);
                } else if (popWindow.direction == -1) {
                    popWindow.handler.sendEmptyMessageDelayed(331, 500L);
                }
                break;

            //显示中心图标，移出菜单1、菜单2的文字
            case 1111:
                // Second half of startAnimation, which has already shown the ring, the menus and
                // the column-2 text. It adds the centre and the texts in columns 0 and 1, then
                // enables the touch layer that startAnimation disabled.
                popWindow.scaleInView(popWindow.centerImage);
                popWindow.scaleInView(popWindow.centerTextImage);
                popWindow.moveFromCenter(menuText[popWindow.menuType - 1][0],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu1TargetX, popWindow.menu1TargetY);
                popWindow.moveFromCenter(menuText[popWindow.menuType - 1][1],
                        popWindow.centerX, popWindow.centerY,
                        popWindow.menu2TargetX, popWindow.menu2TargetY);
                popWindow.topLayout.setClickable(true);
                popWindow.topLayout.setEnabled(true);
                popWindow.topLayout.setFocusable(true);
                break;

            //选中后全部收缩，未选中的两个文字收回中心
            case 2222:
                // Sent by PopTouchListener 0 or 500 ms after a tap. The centre, the menus and the
                // ring shrink together.
                popWindow.scaleOutView(popWindow.centerImage);
                popWindow.scaleOutView(popWindow.centerTextImage);
                popWindow.scaleOutView(popWindow.menu1);
                popWindow.scaleOutView(popWindow.menu2);
                popWindow.scaleOutView(popWindow.menu3);
                popWindow.scaleOutView(popWindow.outerImage);
                // Which texts retract depends on direction. A direction of 0 (bottom tap, no
                // rotation) retracts columns 0 and 1, 1 (right tap) retracts 0 and 2, and -1 (left
                // tap) retracts 1 and 2. The column left in place is always the text that was
                // tapped.
                if (popWindow.direction == 0) {
                    popWindow.moveToCenter(menuText[popWindow.menuType - 1][0],
                            popWindow.centerX, popWindow.centerY,
                            popWindow.menu1TargetX, popWindow.menu1TargetY);
                    popWindow.moveToCenter(menuText[popWindow.menuType - 1][1],
                            popWindow.centerX, popWindow.centerY,
                            popWindow.menu2TargetX, popWindow.menu2TargetY);
                } else if (popWindow.direction == 1) {
                    popWindow.moveToCenter(menuText[popWindow.menuType - 1][0],
                            popWindow.centerX, popWindow.centerY,
                            popWindow.menu1TargetX, popWindow.menu1TargetY);
                    popWindow.moveToCenter(menuText[popWindow.menuType - 1][2],
                            popWindow.centerX, popWindow.centerY,
                            popWindow.menu3TargetX, popWindow.menu3TargetY);
                } else if (popWindow.direction == -1) {
                    popWindow.moveToCenter(menuText[popWindow.menuType - 1][1],
                            popWindow.centerX, popWindow.centerY,
                            popWindow.menu2TargetX, popWindow.menu2TargetY);
                    popWindow.moveToCenter(menuText[popWindow.menuType - 1][2],
                            popWindow.centerX, popWindow.centerY,
                            popWindow.menu3TargetX, popWindow.menu3TargetY);
                }
                // Code 3333 runs once the 500 ms shrink and retraction have finished.
                popWindow.handler.sendEmptyMessageDelayed(3333, 500L);
                break;

            case 3333:
                menuText[popWindow.menuType - 1][2].setVisibility(View.GONE);
                popWindow.dismiss();
                break;

            default:
                break;
        }
    }
}
