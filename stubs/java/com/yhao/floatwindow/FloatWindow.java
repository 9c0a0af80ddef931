// Stand-in for FloatWindow (com.yhao.floatwindow): floating windows kept by tag. A window is an overlay
// (WindowManager, TYPE_APPLICATION_OVERLAY) that needs the draw-over-apps permission; it follows the app's
// activities (shown or hidden per setFilter, and per setDesktopShow when the app leaves the screen) and,
// with MoveType.slide, can be dragged and then slides to the nearer side edge.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = WINDOWS.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static void destroyAll() {
        for (String tag : WINDOWS.keySet().toArray(new String[0])) {
            destroy(tag);
        }
    }

    public static class B {
        final Context context;
        View view;
        int x;
        int yScreenType = -1;
        float yRatio;
        int moveType;
        long moveDuration = 300;
        TimeInterpolator interpolator;
        String tag = DEFAULT_TAG;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;
        boolean filterShow = true;
        List<Class<?>> filterActivities;
        boolean desktopShow;

        private B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        /** y as a ratio of the screen's width (Screen.width) or height (Screen.height). */
        public B setY(int screenType, float ratio) {
            this.yScreenType = screenType;
            this.yRatio = ratio;
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /** show true: visible only on these activities; false: visible everywhere but on them. */
        public B setFilter(boolean show, Class<?>... activities) {
            this.filterShow = show;
            this.filterActivities = Arrays.asList(activities);
            return this;
        }

        public B setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        public void build() {
            if (WINDOWS.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, tag: " + tag);
            }
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            Window window = new Window(this);
            WINDOWS.put(tag, window);
            if (window.allowedOn(topActivity())) {
                window.show();
            }
        }

        private String topActivity() {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                for (ActivityManager.AppTask task : am.getAppTasks()) {
                    ComponentName top = task.getTaskInfo().topActivity;
                    if (top != null) {
                        return top.getClassName();
                    }
                }
            }
            return null;
        }
    }

    private static final class Window extends IFloatWindow implements Application.ActivityLifecycleCallbacks {
        private final B b;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private boolean added;
        private boolean showing;
        private boolean permissionReported;
        private int startedActivities;

        Window(B b) {
            this.b = b;
            windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            DisplayMetrics metrics = b.context.getResources().getDisplayMetrics();
            params.x = b.x;
            params.y = b.yScreenType < 0 ? 0
                    : (int) ((b.yScreenType == Screen.width ? metrics.widthPixels : metrics.heightPixels) * b.yRatio);
            if (b.moveType == MoveType.slide) {
                enableSlide(metrics.widthPixels);
            }
            ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(state);
            startedActivities = state.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ? 1 : 0;
            ((Application) b.context).registerActivityLifecycleCallbacks(this);
        }

        boolean allowedOn(String activityClass) {
            if (b.filterActivities == null || activityClass == null) {
                return true;
            }
            boolean listed = false;
            for (Class<?> c : b.filterActivities) {
                listed |= c.getName().equals(activityClass);
            }
            return b.filterShow == listed;
        }

        /**
         * When the overlay permission is missing, this stub only calls onFail and leaves the
         * window unshown. The library itself opens the system screen where the user can grant
         * draw-over-apps permission, and it shows the window once the permission is granted.
         */
        private boolean hasPermission() {
            boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(b.context);
            if (!permissionReported && b.permissionListener != null) {
                permissionReported = granted;
                if (granted) {
                    b.permissionListener.onSuccess();
                } else {
                    b.permissionListener.onFail();
                }
            }
            return granted;
        }

        @Override
        public void show() {
            if (showing || !hasPermission()) {
                return;
            }
            if (!added) {
                windowManager.addView(b.view, params);
                added = true;
            }
            b.view.setVisibility(View.VISIBLE);
            showing = true;
            if (b.viewStateListener != null) {
                b.viewStateListener.onShow();
            }
        }

        @Override
        public void hide() {
            if (!showing) {
                return;
            }
            b.view.setVisibility(View.INVISIBLE);
            showing = false;
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        void dismiss() {
            ((Application) b.context).unregisterActivityLifecycleCallbacks(this);
            if (added) {
                windowManager.removeViewImmediate(b.view);
                added = false;
            }
            showing = false;
            if (b.viewStateListener != null) {
                b.viewStateListener.onDismiss();
            }
        }

        private void enableSlide(final int screenWidth) {
            b.view.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;
                private int startX;
                private int startY;
                private boolean moved;

                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getRawX();
                            downY = e.getRawY();
                            startX = params.x;
                            startY = params.y;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = e.getRawX() - downX;
                            float dy = e.getRawY() - downY;
                            moved |= Math.abs(dx) > 10 || Math.abs(dy) > 10;
                            if (moved) {
                                moveTo(startX + (int) dx, startY + (int) dy);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (moved) {
                                slideToEdge(screenWidth);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                    // A touch that did not move stays a click on the view.
                    return moved;
                }
            });
        }

        private void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (added) {
                windowManager.updateViewLayout(b.view, params);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onPositionUpdate(x, y);
            }
        }

        private void slideToEdge(int screenWidth) {
            int center = params.x + b.view.getWidth() / 2;
            int target = center < screenWidth / 2 ? 0 : screenWidth - b.view.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
            animator.setDuration(b.moveDuration);
            if (b.interpolator != null) {
                animator.setInterpolator(b.interpolator);
            }
            animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), params.y));
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (b.viewStateListener != null) {
                        b.viewStateListener.onMoveAnimEnd();
                    }
                }
            });
            if (b.viewStateListener != null) {
                b.viewStateListener.onMoveAnimStart();
            }
            animator.start();
        }

        // ---- following the app's activities ----

        @Override
        public void onActivityResumed(Activity activity) {
            if (allowedOn(activity.getClass().getName())) {
                show();
            } else {
                hide();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0) {
                if (b.viewStateListener != null) {
                    b.viewStateListener.onBackToDesktop();
                }
                if (b.desktopShow) {
                    show();
                } else {
                    hide();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
