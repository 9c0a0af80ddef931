// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): told when a document cannot be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
