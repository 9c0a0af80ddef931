package com.oa8000.libcore.views.textview;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A ClickableSpan that must also handle long press and double tap; MyLinkMovementMethod calls
 * onClick or onLongClick.
 */
public abstract class LongClickableSpan extends ClickableSpan {
    public abstract void onLongClick(View view);
    public abstract void onDoubleClick(View view);

}
