/*
 * Full-screen popup with three menu images placed 120 degrees apart around a centre image, each
 * paired with a text label. The menuType, 1 to 3, picks both the menu backgrounds and where each
 * text lands. startAnimation plays the opening and hands later steps to a PopAnimHandler through
 * handler. A PopTouchListener on topLayout turns taps into a region via hitTestRegion, rotates the
 * views and reports the choice through sendMainStatus. The package-private fields are the state
 * those helper classes read and write.
 */
package com.lansalix.worker.popwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.NetworkHttp;

/**
 * 说明：弹出的菜单窗口，动画从中心开始。
 **/
public class PopAnimListen extends PopupWindow {

    //从中心到显示到固定位置的移动时间
    private final int moveDuration = 500;

    //每个菜单出现或消失的动画时间
    private final int scaleDuration = 500;

    //旋转角度
    private final int rotateAngle = 120;

    //当前旋转角度
    private int rotation = 0;

    private LayoutInflater inflater;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so the popup must
     * be built on a thread that has one.
     */
    Handler handler = new PopAnimHandler(this);

    Context context;

    PopIndexListener listener;

    int menuType = 1;

    /**
     * Starts equal to menuType. PopTouchListener overwrites it with the menu type that matches the
     * tapped region.
     */
    int selectedType = 1;

    private View rootView;

    private LinearLayout allLayout;

    //旋转的布局
    FrameLayout allFrame;

    //接收触摸的布局
    FrameLayout topLayout;

    //旋转方向，-1 与 1 为两个相反方向，0：未旋转
    int direction = 0;

    //触摸到的区域，1：左侧，2：右侧，3：下方，0：未命中
    int touchRegion = 0;

    //外圈图片
    ImageView outerImage;

    //三个菜单
    ImageView menu1, menu2, menu3;

    //中间按钮
    ImageView centerImage, centerTextImage;

    //三个菜单文字
    TextView busyText, freeText, listenText;


    //中心坐标
    Point center;

    //中心X，Y坐标
    float centerX, centerY;

    //菜单1最终的坐标
    float menu1TargetX, menu1TargetY;

    //菜单2最终的坐标
    float menu2TargetX, menu2TargetY;

    //菜单3最终的坐标
    float menu3TargetX, menu3TargetY;

    /**
     * Leaves context, inflater and every view field unset; only the (Context, int) constructor
     * builds the view tree.
     */
    public PopAnimListen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * menuType must be 1 to 3, because initView indexes its background table with menuType - 1.
     */
    public PopAnimListen(Context context, int menuType) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.menuType = menuType;
        selectedType = menuType;
        initView();
    }

    /**
     * 功能： 获取触摸到的扇形区域
     *
     * @param centerPoint 圆点坐标
     * @param point       点击的坐标，
     *                    注意：是以左上角为原点的坐标。不同于平时的笛卡尔坐标
     * @param radius      外径。注意：以像素单位传入。
     * @param fontRadius  内径，以像素单位传入
     * @return 区域，0：不在环内，1：左侧，2：右侧，3：下方
     */
    final int hitTestRegion(Point centerPoint, Point point, float radius, float fontRadius) {

        int region = 0;

        if (radius <= 0 || fontRadius <= 0 || radius <= fontRadius)
            return region;

        if (centerPoint.x - radius > point.x || centerPoint.x + radius < point.x
                || centerPoint.y - radius > point.y || centerPoint.y + radius < point.y)
            return region;

        // Distance from the centre. Points closer than fontRadius or farther than radius lie
        // outside the ring and give 0; the two edges themselves count as inside.
        double jiantouLength = Math.sqrt(Math.pow(Math.abs(centerPoint.x - point.x), 2.0)
                + Math.pow(Math.abs((centerPoint.y - point.y)), 2));
        //判断落在区域内
        if (jiantouLength < fontRadius || jiantouLength > radius)
            return region;

        // Screen y grows downward, so y <= centre means the upper half: upper-left gives 1 and
        // upper-right gives 2. In the lower half, dy/distance is the sine of the angle below
        // horizontal. Up to 0.5 (30 degrees) the point stays left or right, otherwise it is 3,
        // which makes three 120-degree sectors. Example: centre (100,100), point (40,130):
        // distance 67.08, 30/67.08 = 0.45, so region 1.
        if (point.x <= centerPoint.x && point.y <= centerPoint.y) {
            region = 1;
        } else if (point.x >= centerPoint.x && point.y <= centerPoint.y) {
            region = 2;
        } else if (point.y >= centerPoint.y && point.x <= centerPoint.x) {
            region = ((point.y - centerPoint.y) / jiantouLength <= 0.5) ? 1 : 3;
        } else {
            region = ((point.y - centerPoint.y) / jiantouLength <= 0.5) ? 2 : 3;
        }
        return region;
    }

    /**
     * The listener may be null; PopTouchListener checks for null before calling it.
     */
    public static PopAnimListen create(Context context, int menuType, PopIndexListener listener) {

        PopAnimListen popMenu = new PopAnimListen(context, menuType);

        popMenu.setHeight(LayoutParams.MATCH_PARENT);
        popMenu.setWidth(LayoutParams.MATCH_PARENT);

        popMenu.setTouchable(true);

        popMenu.setFocusable(true);

        popMenu.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.tran_bg_50));
        popMenu.setOutsideTouchable(true);
        popMenu.setListener(listener);

        return popMenu;
    }

    /**
     * 功能：更新服务器状态。
     *
     * @param status 状态
     */
    void sendMainStatus(int status) {
        // Sends status as a decimal string together with the type of AppConfig.user, which must be
        // set. PopNetCallback only shows a toast on failure, so nothing here waits for the reply.
        Bundle data = new Bundle();
        data.putString("m", "setMainStatus");
        data.putString("userType", String.valueOf(AppConfig.user.getType()));
        data.putString("dp", "zhbworker");
        data.putString("status", String.valueOf(status));
        NetworkHttp.requestBundle(data, new PopNetCallback(this));

    }

    /**
     * Makes the view visible first, then grows it from scale 0 and alpha 0 to full over 500 ms.
     * scaleOutView is the reverse but does not change visibility.
     */
    void scaleInView(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator scaleInx = ObjectAnimator.ofFloat(view, "scaleX", 0, 1f);
        ObjectAnimator scaleIny = ObjectAnimator.ofFloat(view, "scaleY", 0, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f);
        AnimatorSet animatorScale = new AnimatorSet();
        animatorScale.setDuration(scaleDuration);
        animatorScale.setInterpolator(new LinearInterpolator());
        animatorScale.playTogether(scaleInx, scaleIny, alpha);
        animatorScale.start();
    }

    /**
     * Reverse of moveFromCenter: it starts offset by target minus centre, animates back to zero
     * offset and shrinks and fades out. The view stays VISIBLE with alpha 0 afterwards.
     */
    final void moveToCenter(View view, float x, float y, float targetX, float targetY) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", targetX - x, 0);
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", targetY - y, 0);

        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        ObjectAnimator scaleInx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setDuration(moveDuration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(transX, transY, scaleInY, scaleInx, alpha);
        animatorSet.start();
    }

    /**
     * Sets rotation to -120 or +120, replacing rather than adding to any earlier value, and
     * animates the view's "rote" property to it over 500 ms. Given a single value, the animator
     * starts from the property's current value.
     */
    final void rotateView(View view, boolean isAntiClock) {

        if (isAntiClock) {
            rotation = -rotateAngle;
        } else {
            rotation = rotateAngle;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rote", rotation).setDuration(moveDuration);
        animator.start();
        animator.addUpdateListener(new RotationAnimListener(view));
    }

    /**
     * Does the same as rotateView for allFrame and also records direction: -1 when isAntiClock is
     * true, 1 otherwise. PopAnimHandler reads direction in 888 and 2222 to choose which texts and
     * menus collapse.
     */
    void rotateContainer(boolean isAntiClock) {

        if (isAntiClock) {
            direction = -1;
            rotation = -rotateAngle;
        } else {
            rotation = rotateAngle;
            direction = 1;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(allFrame, "rote", rotation).setDuration(moveDuration);
        animator.start();
        animator.addUpdateListener(new PopRotationListener(this));
    }

    final void scaleOutView(View view) {
        ObjectAnimator scaleInx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleIny = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animatorScale = new AnimatorSet();
        animatorScale.setDuration(scaleDuration);
        animatorScale.setInterpolator(new LinearInterpolator());
        animatorScale.playTogether(scaleInx, scaleIny, alpha);
        animatorScale.start();
    }

    /**
     * Shifts the view from its laid-out position by (targetX - x, targetY - y) while it grows and
     * fades in over 500 ms. With x and y at the centre, a view laid out at the centre ends on its
     * target.
     */
    final void moveFromCenter(View view, float x, float y, float targetX, float targetY) {

        view.setVisibility(View.VISIBLE);
        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", 0, targetX - x);
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", 0, targetY - y);

        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        ObjectAnimator scaleInx = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(moveDuration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(transX, transY, scaleInY, scaleInx, alpha);
        animatorSet.start();
    }

    private void initPositions() {
        // The centre is half of new_main_size on both axes, truncated to int.
        float radius = context.getResources().getDimensionPixelOffset(R.dimen.new_main_size) / 2.0f;

        center = new Point((int) radius, (int) radius);

        centerX = center.x;
        centerY = center.y;
        int targetRadius = context.getResources().getDimensionPixelOffset(R.dimen.new_main_font_radius) +
                context.getResources().getDimensionPixelOffset(R.dimen.new_main_min_radius);
        // Targets lie on a circle of radius targetRadius: menu3 straight below, and menu1 and
        // menu2 higher by half that radius and offset sideways by sqrt(r² - (r/2)²). Example:
        // targetRadius 100 gives an offset of 86.6, so menu1 = centre + (-86.6, -50), menu2 =
        // centre + (87.1, -50), menu3 = centre + (0, 100). The halving is integer division, so 101
        // gives 50.
        float menu12YPadding = targetRadius / 2;
        double deltaX = Math.sqrt(Math.pow(targetRadius, 2) - Math.pow(menu12YPadding, 2));
        //菜单1，最终位置
        menu1TargetX = (float) (centerX - deltaX);
        menu1TargetY = centerY - targetRadius / 2;

        //菜单2的最终位置
        menu2TargetX = (float) (centerX + deltaX + 0.5);
        menu2TargetY = centerY - targetRadius / 2;

        //菜单3最终位置
        menu3TargetX = centerX;
        menu3TargetY = centerY + targetRadius;
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.pop_anim_listen, null);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        initPositions();
        findViews();
        //每种菜单类型对应的三个菜单背景
        int colorTemplates[][] = {{R.drawable.chrome_red_left, R.drawable.chrome_green_right, R.drawable.chrome_blue_bottom},
                {R.drawable.chrome_blue_left, R.drawable.chrome_red_right, R.drawable.chrome_green_bottom},
                {R.drawable.chrome_green_left, R.drawable.chrome_blue_right, R.drawable.chrome_red_bottom}};
        menu1.setBackgroundResource(colorTemplates[menuType - 1][0]);
        menu2.setBackgroundResource(colorTemplates[menuType - 1][1]);
        menu3.setBackgroundResource(colorTemplates[menuType - 1][2]);
        setContentView(rootView);
    }

    private void findViews() {
        busyText = (TextView) rootView.findViewById(R.id.tv_busy);
        freeText = (TextView) rootView.findViewById(R.id.tv_free);
        listenText = (TextView) rootView.findViewById(R.id.tv_listen);

        allFrame = (FrameLayout) rootView.findViewById(R.id.fl_all);

        outerImage = (ImageView) rootView.findViewById(R.id.img_outer);
        menu1 = (ImageView) rootView.findViewById(R.id.menu_1);
        menu2 = (ImageView) rootView.findViewById(R.id.menu_2);
        menu3 = (ImageView) rootView.findViewById(R.id.menu_3);

        centerImage = (ImageView) rootView.findViewById(R.id.center);
        centerTextImage = (ImageView) rootView.findViewById(R.id.center_text);

        allLayout = (LinearLayout) rootView.findViewById(R.id.ll_all);
        topLayout = (FrameLayout) rootView.findViewById(R.id.rl_top);

        // Only topLayout receives touches. A disabled view does not pass events to its
        // OnTouchListener, so the enable flags toggled elsewhere block taps while animations run.
        topLayout.setOnTouchListener(new PopTouchListener(this));
    }

    /**
     * Disables taps, shows the ring and menus at once and moves out only the column-2 text.
     * Message 1111 adds the rest after 500 ms and enables taps again.
     */
    public void startAnimation() {
        topLayout.setClickable(false);
        topLayout.setFocusable(false);
        topLayout.setEnabled(false);
        scaleInView(outerImage);
        scaleInView(menu1);
        scaleInView(menu2);
        scaleInView(menu3);
        TextView[][] menuText = {
                {busyText, freeText, listenText},
                {listenText, busyText, freeText},
                {freeText, listenText, busyText}
        };
        moveFromCenter(menuText[menuType - 1][2], centerX, centerY, menu3TargetX, menu3TargetY);
        //延时显示中心图标及另两个菜单文字
        handler.sendEmptyMessageDelayed(1111, moveDuration);
    }

    public void setListener(PopIndexListener listener) {
        this.listener = listener;
    }

    public LinearLayout getAllLayout() {
        return allLayout;
    }
}
