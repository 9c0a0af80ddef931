// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): told the page in view and how far
// through the document (0..1) the view has scrolled.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
