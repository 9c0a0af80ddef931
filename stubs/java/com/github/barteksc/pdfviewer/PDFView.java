// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): shows a PDF from a stream with the
// framework's PdfRenderer: the stream is copied to a cache file, every page is rendered to the view's
// width on a worker thread, and the pages are laid out in a scroller (vertical, or horizontal with
// swipeHorizontal). Double tap zooms in and out, a single tap is a click on this view; scrolling is
// reported as page and offset; failures go to the OnErrorListener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Bitmap> pages = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout pageList;
    private int generation;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Drops the rendered pages and stops a load still running. */
    public void recycle() {
        // This runs only when called. The library's PDFView also recycles itself when it is
        // detached from its window.
        generation++;
        removeAllViews();
        for (Bitmap page : pages) {
            page.recycle();
        }
        pages.clear();
    }

    private void load(final Configurator config) {
        recycle();
        final int loadId = generation;
        // The width is fixed at load, so pages are not re-rendered when the view resizes. The
        // library refits its pages on a size change.
        final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final File cache = new File(getContext().getCacheDir(), "pdfview-" + System.identityHashCode(this) + ".pdf");
        new Thread(() -> {
            List<Bitmap> rendered = new ArrayList<>();
            try (InputStream in = config.stream) {
                if (in == null) {
                    throw new IllegalArgumentException("no PDF stream");
                }
                try (OutputStream out = new FileOutputStream(cache)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(cache, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    // Every page becomes a full-width bitmap, and all of them are held at once.
                    // The library instead renders the visible parts in tiles on demand.
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            rendered.add(bitmap);
                        }
                    }
                }
                main.post(() -> {
                    if (loadId == generation) {
                        show(config, rendered);
                    }
                });
            } catch (Throwable t) {
                main.post(() -> {
                    if (loadId == generation && config.onError != null) {
                        config.onError.onError(t);
                    }
                });
            } finally {
                cache.delete();
            }
        }).start();
    }

    private void show(final Configurator config, List<Bitmap> rendered) {
        pages.addAll(rendered);
        final boolean horizontal = config.swipeHorizontal;
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        pageList = new LinearLayout(getContext());
        pageList.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (Bitmap page : rendered) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(page);
            pageList.addView(image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scroller.addView(pageList);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final GestureDetector gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!config.doubleTap) {
                    return false;
                }
                // Double tap toggles between 1x and 2x by scaling the whole scroller, and there is
                // no pinch zoom. The library steps through mid and max zoom levels and also zooms
                // by pinching.
                float scale = scroller.getScaleX() > 1f ? 1f : 2f;
                scroller.setPivotX(e.getX());
                scroller.setPivotY(e.getY());
                scroller.setScaleX(scale);
                scroller.setScaleY(scale);
                return true;
            }
        });
        scroller.setOnTouchListener((v, event) -> {
            gestures.onTouchEvent(event);
            // Without swipe the scroller gets no touches, so it cannot change pages.
            return !config.swipe;
        });
        if (config.onPageScroll != null) {
            scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> reportScroll(config, horizontal));
        }
        scroller.post(() -> {
            if (config.defaultPage > 0 && config.defaultPage < pageList.getChildCount()) {
                View target = pageList.getChildAt(config.defaultPage);
                scroller.scrollTo(horizontal ? target.getLeft() : 0, horizontal ? 0 : target.getTop());
            }
        });
    }

    private void reportScroll(Configurator config, boolean horizontal) {
        int position = horizontal ? scroller.getScrollX() : scroller.getScrollY();
        int range = horizontal ? pageList.getWidth() - scroller.getWidth() : pageList.getHeight() - scroller.getHeight();
        int page = 0;
        for (int i = 0; i < pageList.getChildCount(); i++) {
            View child = pageList.getChildAt(i);
            if ((horizontal ? child.getLeft() : child.getTop()) <= position) {
                page = i;
            }
        }
        config.onPageScroll.onPageScrolled(page, range > 0 ? Math.min(1f, (float) position / range) : 0f);
    }

    public class Configurator {
        private final InputStream stream;
        private boolean swipe = true;
        private boolean swipeHorizontal;
        private boolean doubleTap = true;
        private int defaultPage;
        private OnPageScrollListener onPageScroll;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enable) {
            this.swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            this.doubleTap = enable;
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            this.onPageScroll = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        /** PdfRenderer draws the annotations that are meant for display; there is nothing to switch. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** PdfRenderer opens no protected documents: those fail with an error, whatever the password. */
        public Configurator password(String password) {
            return this;
        }

        /** No scroll handle is drawn; the scroller shows its own scroll bar. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
