// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a draggable scroll handle; the app passes none.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
