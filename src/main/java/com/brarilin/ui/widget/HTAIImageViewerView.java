/*
 * Shows bitmaps in a full-screen black overlay that show adds on top of the activity's content
 * view. A horizontal RecyclerView with PagerSnapHelper pages through ZoomImageView pages, and each
 * page handles pinch, pan, double-tap zoom and tap-to-close. When scrolling settles, a scroll
 * listener stores the visible page in currentIndex, which the counter, save and share actions all
 * read. Saving writes a JPEG through MediaStore, while sharing writes one to the cache directory
 * and passes a FileProvider URI to the system chooser. dismiss removes the view from its parent,
 * and dismissActive removes the topmost instance from outside.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 沉浸式图片浏览器。
 * - 黑底全屏
 * - 水平分页切换多图
 * - 双击放大 / 点击关闭
 * - 右上角「保存」按钮把当前图存到系统相册（MediaStore），「分享」按钮调起系统分享
 *
 * 用法：
 *   单图：HTAIImageViewerView.show(context, imageBitmap);
 *   多图：HTAIImageViewerView.show(context, list, 0);
 */
public class HTAIImageViewerView extends FrameLayout {

    private final List<Bitmap> images = new ArrayList<>();
    private final RecyclerView recycler;
    private final TextView counter;
    /**
     * Shared by the counter, save and share; it changes only when a page scroll becomes idle.
     */
    private int currentIndex = 0;

    /** 静默关闭最顶层的图片浏览 */
    public static boolean dismissActive(android.app.Activity activity) {
        if (activity == null) return false;
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return false;
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View c = root.getChildAt(i);
            if (c instanceof HTAIImageViewerView) {
                root.removeViewAt(i);
                return true;
            }
        }
        return false;
    }

    private HTAIImageViewerView(Context context, List<Bitmap> imgs, int startIndex) {
        super(context);
        setBackgroundColor(0xFF000000);
        // A clickable view consumes touches, so taps on empty areas do not reach views under the
        // overlay.
        setClickable(true);

        images.addAll(imgs);
        // Clamps the start page: with 3 images, 7 becomes 2 and -1 becomes 0. An empty list would
        // also give 0, but show never passes one.
        currentIndex = Math.max(0, Math.min(startIndex, images.size() - 1));

        // 横向分页（RecyclerView + PagerSnapHelper）
        recycler = new RecyclerView(context);
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(lm);
        recycler.setAdapter(new PageAdapter());
        PagerSnapHelper snap = new PagerSnapHelper();
        snap.attachToRecyclerView(recycler);
        // Before the first layout this only records a pending position, which the layout manager
        // applies when it lays out.
        recycler.scrollToPosition(currentIndex);
        addView(recycler, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 顶部 counter
        counter = new TextView(context);
        counter.setTextColor(0xFFFFFFFF);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        counter.setGravity(android.view.Gravity.CENTER);
        LayoutParams counterLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        counterLp.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP;
        counterLp.topMargin = dp(24);
        // The page counter appears only when there is more than one image.
        counter.setVisibility(images.size() > 1 ? VISIBLE : GONE);
        addView(counter, counterLp);

        // 右上角 保存 按钮
        ImageView saveBtn = new ImageView(context);
        saveBtn.setImageResource(android.R.drawable.ic_menu_save);
        saveBtn.setColorFilter(0xFFFFFFFF);
        int pad = dp(10);
        saveBtn.setPadding(pad, pad, pad, pad);
        saveBtn.setOnClickListener(v -> saveCurrentToAlbum());
        LayoutParams saveLp = new LayoutParams(dp(48), dp(48));
        saveLp.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
        saveLp.topMargin = dp(16);
        saveLp.rightMargin = dp(8);
        addView(saveBtn, saveLp);

        // 分享按钮（save 左侧）
        ImageView shareBtn = new ImageView(context);
        shareBtn.setImageResource(android.R.drawable.ic_menu_share);
        shareBtn.setColorFilter(0xFFFFFFFF);
        shareBtn.setPadding(pad, pad, pad, pad);
        shareBtn.setOnClickListener(v -> shareCurrent());
        LayoutParams shareLp = new LayoutParams(dp(48), dp(48));
        shareLp.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
        shareLp.topMargin = dp(16);
        // Offsets the share button by one button width so it sits directly left of save.
        shareLp.rightMargin = dp(8) + dp(48);
        addView(shareBtn, shareLp);

        // 监听页切换
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                // Reading the position only when scrolling stops avoids updating the counter on
                // every frame of a swipe.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager m = (LinearLayoutManager) rv.getLayoutManager();
                    if (m != null) {
                        // Returns -1 when no page is fully visible; otherwise, once the snap
                        // helper settles, the fully visible page is the current one.
                        int pos = m.findFirstCompletelyVisibleItemPosition();
                        if (pos >= 0) { currentIndex = pos; updateCounter(); }
                    }
                }
            }
        });
        // Initial text, e.g. startIndex 2 of 5 shows "3 / 5".
        updateCounter();
    }

    private void updateCounter() {
        counter.setText((currentIndex + 1) + " / " + images.size());
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        // Does nothing if the viewer is already detached.
        if (parent != null) parent.removeView(this);
    }

    /** 把当前图保存到系统相册（MediaStore） */
    private void saveCurrentToAlbum() {
        // On Android Q and above, the entry is created in Pictures with IS_PENDING set to 1 so it
        // stays hidden while being written, and is published by clearing the flag afterwards.
        // Older versions set neither column. A null URI, a null stream, a failed compress or any
        // exception all end in the failure toast.
        if (currentIndex < 0 || currentIndex >= images.size()) return;
        Bitmap bm = images.get(currentIndex);
        if (bm == null) return;
        try {
            android.content.ContentResolver resolver = getContext().getContentResolver();
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME,
                    "HTAI_" + System.currentTimeMillis() + ".jpg");
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                values.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH,
                        android.os.Environment.DIRECTORY_PICTURES);
                values.put(android.provider.MediaStore.Images.Media.IS_PENDING, 1);
            }
            android.net.Uri uri = resolver.insert(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) { toast("保存失败"); return; }
            // try-with-resources closes the stream before the pending flag is cleared, so the file
            // is complete when it becomes visible.
            try (java.io.OutputStream os = resolver.openOutputStream(uri)) {
                if (os == null || !bm.compress(Bitmap.CompressFormat.JPEG, 95, os)) {
                    toast("保存失败");
                    return;
                }
            }
            // values is cleared so the update changes only IS_PENDING.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                values.clear();
                values.put(android.provider.MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            toast("已保存到相册");
        } catch (Exception e) {
            toast("保存失败");
        }
    }

    /** 把当前图通过系统分享面板发出去 */
    private void shareCurrent() {
        // Writes the current page as a JPEG into a cache subfolder, turns it into a content URI
        // and opens the system chooser. FileProvider.getUriForFile throws when no provider with
        // that authority covers the file, and that falls into the failure toast like any other
        // exception.
        if (currentIndex < 0 || currentIndex >= images.size()) return;
        Bitmap bm = images.get(currentIndex);
        if (bm == null) return;
        try {
            // 写到 cache 目录
            java.io.File dir = new java.io.File(getContext().getCacheDir(), "HTAIShare");
            if (!dir.exists()) //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            java.io.File f = new java.io.File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            try (java.io.FileOutputStream os = new java.io.FileOutputStream(f)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 95, os);
            }
            android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(
                    getContext(), getContext().getPackageName() + ".htaiprovider", f);
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI without holding storage permission.
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(android.content.Intent.createChooser(intent, "分享图片"));
        } catch (Exception e) {
            toast("分享失败");
        }
    }

    private void toast(String s) {
        android.widget.Toast.makeText(getContext(), s, android.widget.Toast.LENGTH_SHORT).show();
    }

    private int dp(float v) {
        // Rounds to the nearest pixel, e.g. 48dp at density 2.75 is 132.
        return (int)(v * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ── 分页 ───────────────────────────

    /** 单页：支持双指缩放 + 单指拖动 + 双击放大/还原 + 单击关闭 */
    private class ZoomImageView extends androidx.appcompat.widget.AppCompatImageView {
        private float scale = 1f;
        private float transX = 0f, transY = 0f;
        private final android.view.ScaleGestureDetector scaleDetector;
        private final android.view.GestureDetector gesture;

        ZoomImageView(Context ctx) {
            super(ctx);
            setScaleType(ScaleType.FIT_CENTER);
            scaleDetector = new android.view.ScaleGestureDetector(ctx,
                new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override public boolean onScale(android.view.ScaleGestureDetector det) {
                        // Clamps the pinch zoom to 1..4, e.g. 3 x 1.5 gives 4 and 1.2 x 0.5 gives
                        // 1. Returning to 1 also clears any pan offset.
                        scale = Math.max(1f, Math.min(4f, scale * det.getScaleFactor()));
                        if (scale <= 1f) { transX = 0; transY = 0; }
                        apply();
                        return true;
                    }
                });
            gesture = new android.view.GestureDetector(ctx,
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    // Fires only once the double-tap timeout has passed without a second tap, so a
                    // double tap never closes the viewer.
                    @Override public boolean onSingleTapConfirmed(android.view.MotionEvent e) {
                        dismiss(); return true;
                    }
                    @Override public boolean onDoubleTap(android.view.MotionEvent e) {
                        // Toggles between 2.5x and 1x; any zoom above 1, including a pinch to 3.7,
                        // goes back to 1.
                        scale = (scale > 1f) ? 1f : 2.5f;
                        if (scale == 1f) { transX = 0; transY = 0; }
                        apply(); return true;
                    }
                    @Override public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2,
                                                      float dx, float dy) {
                        if (scale > 1f) {
                            // dx and dy are the distance scrolled since the last event, so
                            // subtracting them moves the image with the finger.
                            transX -= dx; transY -= dy; apply(); return true;
                        }
                        return false;
                    }
                });
        }
        private void apply() {
            setScaleX(scale); setScaleY(scale);
            // The pan offset is used only while zoomed, so an unzoomed page always stays centred.
            setTranslationX(scale > 1f ? transX : 0f);
            setTranslationY(scale > 1f ? transY : 0f);
        }
        @Override public boolean onTouchEvent(android.view.MotionEvent ev) {
            // 当前图已放大或多指操作时，由自己处理事件，不让 RecyclerView 横滑
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || ev.getPointerCount() > 1);
            scaleDetector.onTouchEvent(ev);
            gesture.onTouchEvent(ev);
            // Always consuming the event keeps the rest of the gesture coming to both detectors.
            return true;
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
            ZoomImageView iv = new ZoomImageView(parent.getContext());
            // Each page fills the pager, so exactly one image shows and the snap helper centres
            // whole pages.
            iv.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(iv);
        }
        @Override public void onBindViewHolder(@NonNull PageHolder h, int pos) {
            ((ZoomImageView) h.itemView).setImageBitmap(images.get(pos));
        }
        @Override public int getItemCount() { return images.size(); }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(@NonNull View v) { super(v); }
    }

    // ── 静态入口 ────────────────────────────────

    public static void show(Context ctx, Bitmap image) {
        // A null image leaves the list empty, and the other overload then shows nothing.
        List<Bitmap> list = new ArrayList<>();
        if (image != null) list.add(image);
        show(ctx, list, 0);
    }

    public static void show(Context ctx, List<Bitmap> images, int startIndex) {
        android.app.Activity act = activityOf(ctx);
        // Needs an activity reachable from ctx and at least one image; otherwise it returns
        // without adding a view.
        if (act == null || images == null || images.isEmpty()) return;
        ViewGroup root = act.findViewById(android.R.id.content);
        if (root == null) return;
        HTAIImageViewerView v = new HTAIImageViewerView(act, images, startIndex);
        // Every call stacks a new viewer on top of the content view.
        root.addView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static android.app.Activity activityOf(Context c) {
        // Unwraps the ContextWrapper chain until an Activity is found; a chain that ends in a
        // plain Context gives null.
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof android.app.Activity) return (android.app.Activity) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
