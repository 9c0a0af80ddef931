/*
 * Forwards each Android click to a shared Listener with the fixed integer id given at
 * construction, so one listener can tell many clicked views apart.
 */
package com.oa8000.document.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View viewParam) {
        mListener._internalCallbackOnClick(mSourceId, viewParam);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
}
