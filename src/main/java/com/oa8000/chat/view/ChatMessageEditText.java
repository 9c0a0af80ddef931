/*
 * Edit text that, in mixed-attachment mode, asks the keyboard to show a send action in place of
 * the enter key.
 */
package com.oa8000.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class ChatMessageEditText extends AppCompatEditText {
    /**
     * Read only when the input connection is created, so a change takes effect when the keyboard
     * next connects to this field.
     */
    private boolean mixedAttachmentMode;

    public ChatMessageEditText(Context context) {
        super(context);
    }

    public ChatMessageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMixedAttachmentMode(boolean mixedAttachmentMode) {
        this.mixedAttachmentMode = mixedAttachmentMode;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (mixedAttachmentMode) {
            // Force the keyboard's enter key to act as "send"
            outAttrs.imeOptions = (outAttrs.imeOptions & ~EditorInfo.IME_MASK_ACTION)
                    & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    | EditorInfo.IME_ACTION_SEND;
        }
        return inputConnection;
    }
}
