/*
 * Shows on-screen keyboards in a PopupWindow over an Activity and reports what the user typed, or
 * that they cancelled, through a KeyBoardBaseCallBack. Each show method stores the callback and
 * application context, resets the confirmed flag, builds its view through DrawableFactory, places
 * it with showPopup and wires the key handlers. Typed characters go into a StringBuffer alongside
 * what the display shows, and results are read from that buffer. notifySuccess and notifyCancel
 * fill the shared result bean, call the callback and dismiss the popup. Each dismiss listener
 * restores the window alpha and sends a cancel only while confirmed is still false.
 */
package cn.org.bjca.signet.component.keyboard.obf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.org.bjca.signet.component.keyboard.bean.KeyResultBean;
import cn.org.bjca.signet.component.keyboard.callback.KeyBoardBaseCallBack;
import cn.org.bjca.unifysdk.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Every member is static, so the class holds the state of one shown keyboard at a time. A new show
 * call overwrites the callback, the popup reference, the result bean and the confirmed flag left
 * by the previous one.
 */
public class KeyboardManager {
    /**
     * Application context kept only for looking up result messages. notifyCancel and notifySuccess
     * fall back to built-in Chinese text while it is still null.
     */
    private static Context appContext;
    /**
     * The popup now shown. Each show method assigns a new window here, and dismiss() closes it and
     * sets this field back to null.
     */
    public static PopupWindow popupWindow;
    /**
     * Result object that notifyCancel or notifySuccess fills and hands to the callback. showPopup
     * replaces it, so every shown keyboard reports through a new bean.
     */
    private static KeyResultBean resultBean;
    /**
     * Set to false when a keyboard is shown, and to true just before a success result or an
     * explicit cancel is sent. The dismiss listeners read it, so closing the popup after a result
     * does not add another cancel.
     */
    public static boolean confirmed;

    /**
     * 显示密码键盘
     */
    public static void showNumberKeyboard(final android.content.Context context, int lenA, int lenB, KeyBoardBaseCallBack callback) {
        // Entry point for a keyboard with letter keys, digit keys, a caps key, a delete key and a
        // confirm key. The context is cast to Activity in several places, so it must be an
        // Activity. The KeyboardButtons helpers and the delete handler below share the typed
        // buffer with the EditText.
        KeyboardManager.callback = callback;
        appContext = context.getApplicationContext();
        resultBean = new KeyResultBean();
        confirmed = false;
        KeyboardConfig.initKeyMap();
        View view = DrawableFactory.createKeyboardView(context);
        // A zero bound means the default is wanted: lenA becomes 6 and lenB becomes 12.
        if (lenA==0){
            lenA=6;
        }
        if (lenB==0){
            lenB=12;
        }
        // The two bounds may come in either order, so min and max sort them. The clamps below then
        // keep both within 6 to 12, with the minimum never above the maximum. For example, lenA 4
        // and lenB 20 give a min of 4, raised to 6, and a max of 20, lowered to 12. lenA 8 and
        // lenB 8 stay at 8 to 8.
        int pwdMinLen = Math.min(lenA, lenB);
        int pwdMaxLen = Math.max(lenA, lenB);
        if (pwdMaxLen>12) pwdMaxLen = 12;
        // A maximum of 6 or less is not kept but widened to 12. For example, lenA 3 and lenB 5 end
        // up as 6 to 12.
        if (pwdMaxLen<=6) pwdMaxLen = 12;
        if (pwdMinLen<6) pwdMinLen = 6;
        // A minimum of 12 or more falls back to 6. With the maximum capped at 12, the minimum
        // therefore stays at or below it: lenA 12 and lenB 14 give 6 to 12.
        if (pwdMinLen>=12) pwdMinLen = 6;
        // The popup is focusable (last argument true) and sized to its content. showPopup then
        // places it at the bottom of the activity window and creates a new result bean.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        showPopup(popupWindow, view, context, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The caps state lives in KeyboardConfig and outlives this popup. It is switched
                // off here so that the next keyboard starts in lowercase.
                KeyboardConfig.capsOn = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // Puts the host window back to full opacity once the keyboard is gone.
                        setWindowAlpha(context, 1f);
                    }
                });
                // A dismiss after a confirm has already reported success. Only a close with
                // nothing confirmed becomes a cancel result.
                if (!confirmed) {
                    notifyCancel();
                }
            }
        });
        // Holds the characters that are sent as the result. The delete handler trims it together
        // with the displayed text, one character at a time.
        final StringBuffer buffer = new StringBuffer();
        final EditText text = view.findViewById(0x30000002);
        // The letter buttons are kept so the caps key can relabel them. Both helpers receive the
        // field, the buffer and the length bounds.
        final Button[] buttons = KeyboardButtons.createLetterButtons(view, text, buffer, pwdMinLen, pwdMaxLen);
        KeyboardButtons.createDigitButtons(view, text, buffer, pwdMinLen, pwdMaxLen);
        GradientDrawable capDrawable = DrawableFactory.createKeyBackground();
        final ImageButton capButton = view.findViewById(0x30000003);
        AssetManager assetManager = context.getAssets();
        InputStream istr_lowercase = null;
        InputStream istr_uppercase = null;
        // Both shift images are opened in one try. If the second open fails, the first stream is
        // closed and both references are set to null, so the later closeStream calls skip them.
        try {
            istr_lowercase = assetManager.open("shiftlowercase.png");
            istr_uppercase = assetManager.open("shiftuppercase.png");
        } catch (IOException e) {
            e.printStackTrace();
            closeStream(istr_lowercase);
            istr_lowercase = null;
            istr_uppercase = null;
        }
        // The streams are closed right after decoding. closeStream ignores null and logs any
        // failure to close.
        final Drawable lowercase = Drawable.createFromStream(istr_lowercase, null);
        final Drawable uppercase = Drawable.createFromStream(istr_uppercase, null);
        closeStream(istr_lowercase);
        closeStream(istr_uppercase);
        capButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        capButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the shared caps flag and swaps the key image to match. It then
                // relabels the letter buttons for the new case.
                if (!KeyboardConfig.capsOn) {
                    KeyboardConfig.capsOn = true;
                    capButton.setImageDrawable(uppercase);
                } else {
                    KeyboardConfig.capsOn = false;
                    capButton.setImageDrawable(lowercase);
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        KeyboardButtons.updateKeyLabels(buttons, KeyboardConfig.capsOn);
                    }
                });
            }
        });
        ImageButton delButton = view.findViewById(0x30000004);
        // 删除button
        GradientDrawable dd = new GradientDrawable();
        dd.setShape(GradientDrawable.RECTANGLE);
        dd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        dd.setColor(Color.parseColor("#E3E7E9"));
        dd.setCornerRadius(15);
        dd.setStroke(1, Color.parseColor("#D2D2D2"));

        InputStream istr_delete = null;
        try {
            istr_delete = assetManager.open("btn_delete_full.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable delete = Drawable.createFromStream(istr_delete, null);
        closeStream(istr_delete);
        // Copied into a final local so that the delete listener can read the minimum length.
        final int minLen = pwdMinLen;
        delButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The delete key gets its icon inset by 25 px on each side, over the shared key
        // background.
        delButton.setPadding(25, 25, 25, 25);
        delButton.setImageDrawable(delete);
        delButton.setBackground(capDrawable);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on a copy of the displayed text: it drops the last character, writes the
                // copy back, and drops the last character of the typed buffer too. Display and
                // buffer therefore shrink together, and nothing is removed when the field is
                // already empty.
                StringBuffer stringBuffer = new StringBuffer(text.getText().toString());
                if (stringBuffer.length() != 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    text.setText(stringBuffer.toString());
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
                // Below the minimum length the confirm button is disabled again.
                if (stringBuffer.length()<minLen){
                    KeyboardButtons.disableConfirmButton(view);
                }
                // Once the field is empty, the view with id 0x30000007 is set visible.
                if (stringBuffer.length()==0){
                    ((ImageView) view.findViewById(0x30000007)).setVisibility(View.VISIBLE);
                }
            }
        });
        Button keyConfirmButton = view.findViewById(0x30000005);//确认键
        EditText editText = view.findViewById(0x30000002);
        // This handler sends the buffer without a length check. The button is made unclickable at
        // the end of this method, and the delete key disables it under the minimum length.
        keyConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmed goes true before notifySuccess, so the dismiss that notifySuccess
                // triggers is not taken for a cancel.
                confirmed = true;
                notifySuccess(buffer.toString());
            }
        });
        keyConfirmButton.setClickable(false);
    }

    /**
     * 显示全键盘
     */
    public static void showFullKeyboard(final android.content.Context context, int lenA, int lenB, boolean isPwdShow, boolean isEyesHide, KeyBoardBaseCallBack callback) {
        // Entry point for a full-screen keyboard with letter and digit keys, a show/hide toggle
        // for the typed text and a close key. The length bounds are derived the same way as in the
        // bounded number keyboard. isPwdShow sets the starting visibility, and isEyesHide hides
        // the toggle.
        KeyboardManager.callback = callback;
        appContext = context.getApplicationContext();
        resultBean = new KeyResultBean();
        confirmed = false;
        KeyboardConfig.resetKeyMap();
        // passwordVisible is shared in KeyboardConfig. It is set on every call so that a value
        // left by an earlier keyboard does not carry over.
        if (isPwdShow){
            KeyboardConfig.passwordVisible = true;
        }else{
            KeyboardConfig.passwordVisible = false;
        }
        View view = DrawableFactory.createFullKeyboardView(context);
        if (lenA==0){
            lenA=6;
        }
        if (lenB==0){
            lenB=12;
        }
        int pwdMinLen = Math.min(lenA, lenB);
        int pwdMaxLen = Math.max(lenA, lenB);
        if (pwdMaxLen>12) pwdMaxLen = 12;
        if (pwdMaxLen<=6) pwdMaxLen = 12;
        if (pwdMinLen<6) pwdMinLen = 6;
        if (pwdMinLen>=12) pwdMinLen = 6;
        // This popup fills its parent in both directions, unlike the content-sized six-field pads.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() < 0) return true;
                return false;
            }
        });
        // A focusable popup can receive key events, which the back-key listener below relies on.
        // Outside-touchable lets touches outside its bounds reach it.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Lets the root view take focus in touch mode, so its key listener sees the back key.
        view.setFocusableInTouchMode(true);
        showPopup(popupWindow, view, context, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                KeyboardConfig.capsOn = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        setWindowAlpha(context, 1f);
                    }
                });
                if (!confirmed) {
                    notifyCancel();
                }
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup. Unless a result was already sent, the dismiss listener
                // then reports a cancel.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch counts as outside when it lies more than the window touch slop beyond
                // the root view's bounds. For example, with a slop of 16, a touch at y = -20
                // closes the popup while one at y = -10 does not. Returning false lets the touch
                // continue to normal handling.
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                boolean touchedOutside = false;
                final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                final View decor = v.getRootView();
                if ((x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop)) || (y > (decor.getHeight() + slop))) {
                    touchedOutside = true;
                }
                if (touchedOutside) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        // The typed characters that confirm sends. The field may show dots instead, depending on
        // passwordVisible.
        final StringBuffer buffer = new StringBuffer();
        EditText text = view.findViewById(0x30000002);
        final Button[] buttons = KeyboardButtons.createStyledLetterButtons(view, text, buffer, pwdMinLen, pwdMaxLen);
        KeyboardButtons.createStyledDigitButtons(view, text, buffer, pwdMinLen, pwdMaxLen);
        // The hint is drawn at 18 dip over its whole length. The span is copied into an immutable
        // SpannedString before it is set on the field.
        String hint = context.getString(R.string.kb_input_sign_pwd);
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(18,true);
        spannableString.setSpan(textSize,0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        text.setHint(spannedString);
        GradientDrawable capDrawable = DrawableFactory.createKeyBackground();
        final ImageButton capButton = view.findViewById(0x30000003);
        AssetManager assetManager = context.getAssets();
        InputStream istr_lowercase = null;
        InputStream istr_uppercase = null;
        // Same load-then-close pattern as the bounded number keyboard, using the pad shift images.
        try {
            istr_lowercase = assetManager.open("pad_shiftlowercase.png");
            istr_uppercase = assetManager.open("pad_shiftuppercase.png");
        } catch (IOException e) {
            e.printStackTrace();
            closeStream(istr_lowercase);
            istr_lowercase = null;
            istr_uppercase = null;
        }
        final Drawable lowercase = Drawable.createFromStream(istr_lowercase, null);
        final Drawable uppercase = Drawable.createFromStream(istr_uppercase, null);
        closeStream(istr_lowercase);
        closeStream(istr_uppercase);
        capButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        capButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardConfig.capsOn) {
                    KeyboardConfig.capsOn = true;
                    capButton.setImageDrawable(uppercase);
                } else {
                    KeyboardConfig.capsOn = false;
                    capButton.setImageDrawable(lowercase);
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        KeyboardButtons.updateKeyLabels(buttons, KeyboardConfig.capsOn);
                    }
                });
            }
        });
        // 删除button
        ImageButton delButton = view.findViewById(0x30000004);
        GradientDrawable dd = new GradientDrawable();
        dd.setShape(GradientDrawable.RECTANGLE);
        dd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        dd.setColor(Color.parseColor("#E3E7E9"));
        dd.setCornerRadius(15);
        dd.setStroke(1, Color.parseColor("#D2D2D2"));
        InputStream istr_delete = null;
        try {
            istr_delete = assetManager.open("pad_delete.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable delete = Drawable.createFromStream(istr_delete, null);
        closeStream(istr_delete);
        delButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        delButton.setPadding(25, 25, 25, 25);
        delButton.setImageDrawable(delete);
        delButton.setBackground(capDrawable);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete trims the displayed text and the buffer by one character together. It
                // leaves the confirm button alone, because confirm checks the length itself.
                StringBuffer stringBuffer = new StringBuffer(text.getText().toString());
                if (stringBuffer.length() != 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    text.setText(stringBuffer.toString());
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });
        final Button keyConfirmButton = view.findViewById(0x30000005);
        EditText editText = view.findViewById(0x30000002);
        final int minLen = pwdMinLen;
        final int maxLen = pwdMaxLen;
        keyConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm checks only the minimum length. With minLen 6 and four characters typed,
                // a toast naming the 6-to-maxLen range appears and nothing is sent. At six or
                // more, confirmed is set and the buffer goes to the callback.
                String pwd = buffer.toString();
                if (pwd.length()<minLen){
                    Toast.makeText(context,context.getString(R.string.kb_pwd_length,minLen,maxLen),Toast.LENGTH_SHORT).show();
                }else{
                    confirmed = true;
                    notifySuccess(pwd);
                }
            }
        });

        ImageButton closeAndOpenEyes = view.findViewById(0x30000009);
        // isEyesHide only removes the toggle from the layout; its images and listener are still
        // set up below.
        if (isEyesHide){
            closeAndOpenEyes.setVisibility(View.GONE);
        }
        AssetManager assetManager1 = context.getAssets();
        InputStream istr_closeeyes = null;
        InputStream istr_openeyes = null;
        // If the second image fails to open, the first stream is closed and both references are
        // set to null.
        try {
            istr_closeeyes = assetManager1.open("pad_close.png");
            istr_openeyes = assetManager1.open("pad_open.png");
        } catch (IOException e) {
            e.printStackTrace();
            closeStream(istr_closeeyes);
            istr_openeyes = null;
            istr_closeeyes = null;
        }
        final Drawable closeeyes = Drawable.createFromStream(istr_openeyes, null);
        final Drawable openeyes = Drawable.createFromStream(istr_closeeyes, null);
        closeStream(istr_openeyes);
        closeStream(istr_closeeyes);
        closeAndOpenEyes.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeAndOpenEyes.setBackgroundColor(Color.parseColor("#00ffffff"));
        closeAndOpenEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared visibility flag and rewrites the field from the buffer. When
                // visible, it shows the typed characters. When hidden, it shows one ● per
                // character, so "ab12" appears as four dots. The icon switches between the two
                // decoded images.
                KeyboardConfig.passwordVisible = !KeyboardConfig.passwordVisible;
                if (KeyboardConfig.passwordVisible) {
                    closeAndOpenEyes.setImageDrawable(closeeyes);
                    text.setText(buffer);
                } else {
                    closeAndOpenEyes.setImageDrawable(openeyes);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i=0;i<buffer.length();i++){
                        stringBuilder.append("●");
                    }
                    text.setText(stringBuilder);
                }
            }
        });

        ImageButton close = view.findViewById(0x30000010);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close key resets caps and the window alpha itself, then calls dismiss().
                // Because confirmed is still false, the dismiss listener also reports a cancel.
                KeyboardConfig.capsOn = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        setWindowAlpha(context, 1f);
                    }
                });
                dismiss();
            }
        });

    }

    /**
     * Receives every result. Each show method sets it, and notifyCancel and notifySuccess call it,
     * so it must be non-null by the time a result is sent.
     */
    private static KeyBoardBaseCallBack callback;

    /**
     * Entry point for a six-digit pad: six disabled fields show each digit as it is typed, and the
     * sixth digit sends the code on its own. This keyboard takes no length bounds, and its dismiss
     * listener does not reset caps.
     */
    public static void showNumberKeyboard(final android.content.Context context, KeyBoardBaseCallBack callback) {
        KeyboardManager.callback = callback;
        KeyboardManager.appContext = context.getApplicationContext();
        KeyboardManager.confirmed = false;
        KeyboardConfig.resetKeyMap();
        View view = DrawableFactory.createNumberKeyboardView(context);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // set a callback, when user touch the view of PopupWindow;
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() < 0) return true;
                return false;
            }
        });
        showPopup(popupWindow, view, context, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        setWindowAlpha(context, 1f);
                    }
                });
                if (!KeyboardManager.confirmed) {
                    notifyCancel();
                }
            }
        });
        // Tapping the outer layout or the cancel button counts as a cancel. confirmed is set
        // first, so the dismiss that notifyCancel triggers does not report a second cancel.
        LinearLayout closeKeyboardLayout = view.findViewById(R.id.l_layout);
        closeKeyboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardManager.confirmed = true;
                notifyCancel();
            }
        });

        Button close_btn = view.findViewById(R.id.tv_cancel);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardManager.confirmed = true;
                notifyCancel();
            }
        });

        // The six fields have consecutive ids starting at 0x21000000. They are disabled, so only
        // the pad can fill them.
        final EditText[] fields = new EditText[6];
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        while (i < 6) {
            fields[i] = view.findViewById(0x21000000 + i);
            fields[i].setEnabled(false);
            i++;
        }

        // Ten digit buttons with consecutive ids from 0x20001001. Each label, and the character
        // each button types, comes from KeyboardConfig.keyMap under that button's id, so the map
        // decides what each position enters.
        final Button[] numBtn = new Button[10];
        for (int j = 0; j < numBtn.length; j++) {
            numBtn[j] = view.findViewById(0x20001001 + j);
            numBtn[j].setText(String.valueOf(KeyboardConfig.keyMap.get(numBtn[j].getId()).charValue()));
            numBtn[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next empty field is the one at index buffer.length(). For example, with
                    // two digits typed, field index 2 receives the next one. Fields are written
                    // only while the buffer holds fewer than six digits.
                    if (buffer.length() < 6) {
                        fields[buffer.length()].setText(KeyboardConfig.keyMap.get(v.getId()).toString());
                    }
                    buffer.append(KeyboardConfig.keyMap.get(v.getId()).charValue());
                    if (buffer.length() == 6 && !confirmed) {
                        // confirmed is set at once, so a dismiss during the delay is not reported
                        // as a cancel. The result is sent 100 ms after the sixth field is set. The
                        // buffer is read now, not when the runnable runs.
                        confirmed = true;
                        final String code = buffer.toString();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifySuccess(code);
                            }
                        }, 100);
                    }
                }
            });
        }

        LinearLayout delete_btn = view.findViewById(R.id.ln_delete_btn_n);
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete clears the field of the last digit and drops that digit from the buffer.
                // With "123" typed, field index 2 is emptied and the buffer becomes "12". Nothing
                // happens on an empty buffer.
                if (buffer.length() != 0) {
                    fields[buffer.length() - 1].setText("");
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });

        // The button with id 0x20002002 gets the same handler as the delete layout: it removes the
        // last digit.
        Button confirm = view.findViewById(0x20002002);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buffer.length() != 0) {
                    fields[buffer.length() - 1].setText("");
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });

    }

    /**
     * Shows the popup over the activity's decor view and installs an interceptor for touches
     * outside it. It also creates the result bean, so every show method calls it before any result
     * can be sent. The context must be an Activity.
     */
    private static void showPopup(final PopupWindow popup, View view, final Context context, boolean isNumberPwd) {
        resultBean = new KeyResultBean();
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it, clears the popupWindow field and
                // finishes the host activity. The dismiss listener still sends a cancel if nothing
                // was confirmed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                    dismiss();
                    ((Activity)context).finish();
                    return true;
                }
                return false;
            }
        });
        popup.update();

        int[] anchor = new int[2];
        // The vertical offset is the view's position in its window plus the view's height.
        view.getLocationInWindow(anchor);

        if (isNumberPwd) {
            // From Android N up, the popup is anchored at the bottom with that offset. Below N, it
            // gets a transparent background and sits at the bottom with no offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
                        Gravity.BOTTOM, 0,  anchor[1] + view.getHeight());
            } else {
                popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
            }
        }else {
            // When isNumberPwd is false, the popup is centered using the same vertical offset.
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
                    Gravity.CENTER, 0, anchor[1] + view.getHeight());
        }
    }

    /**
     * Fills the shared bean with the cancel code and message, calls the callback, then closes the
     * popup. Callers that set confirmed first avoid a second cancel from the dismiss listener.
     */
    private static void notifyCancel() {
        resultBean.setErrCode("0x11000001");
        // The localized message needs appContext; before any show call has set it, the fixed text
        // is used instead.
        resultBean.setErrMsg(appContext!=null ? appContext.getString(R.string.kb_result_user_cancel) : "用户取消操作" );
        callback.onKeyResult(resultBean);
        dismiss();
    }

    /**
     * Closes the current popup, if any, and clears the reference, so a second call does nothing.
     * Closing fires the dismiss listener that the show method installed.
     */
    public static void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }



    /**
     * Entry point for a full-screen keyboard with two panels: letters and digits in one, symbols
     * in the other. It also has a show/hide toggle, a caps key, a delete key on each panel and two
     * confirm keys, each checking the minimum length. isPwdShow and isEyesHide work as in
     * showFullKeyboard.
     */
    public static void showMaskedNumberKeyboard(Context context, int lenA, int lenB, boolean isPwdShow, boolean isEyesHide, KeyBoardBaseCallBack callback) {
        KeyboardManager.callback = callback;
        KeyboardManager.appContext = context.getApplicationContext();
        KeyboardManager.confirmed = false;
        KeyboardConfig.resetKeyMap();
        if (isPwdShow){
            KeyboardConfig.passwordVisible = true;
        }else{
            KeyboardConfig.passwordVisible = false;
        }
        View view = DrawableFactory.createMaskedNumberKeyboardView(context);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        // set a callback, when user touch the view of PopupWindow;
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() < 0) return true;
                return false;
            }
        });
        // Same defaulting and clamping as the other bounded keyboards. For example, 0 and 0 become
        // 6 to 12, and 10 and 4 become 6 to 10.
        if (lenA==0){
            lenA=6;
        }
        if (lenB==0){
            lenB=12;
        }
        int pwdMinLen = Math.min(lenA, lenB);
        int pwdMaxLen = Math.max(lenA, lenB);
        if (pwdMaxLen>12) pwdMaxLen = 12;
        if (pwdMaxLen<=6) pwdMaxLen = 12;
        if (pwdMinLen<6) pwdMinLen = 6;
        if (pwdMinLen>=12) pwdMinLen = 6;
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        view.setFocusableInTouchMode(true);
        showPopup(popupWindow, view, context, true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                KeyboardConfig.capsOn = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        setWindowAlpha(context, 1f);
                    }
                });
                if (!KeyboardManager.confirmed) {
                    notifyCancel();
                }
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                boolean touchedOutside = false;
                final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                final View decor = v.getRootView();
                if ((x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop)) || (y > (decor.getHeight() + slop))) {
                    touchedOutside = true;
                }
                if (touchedOutside) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        final StringBuffer buffer = new StringBuffer();
        EditText password = view.findViewById(0x30000002);
        final Button[] buttons = KeyboardButtons.createStyledLetterButtons(view, password, buffer, pwdMinLen, pwdMaxLen);
        KeyboardButtons.createStyledDigitButtons(view, password, buffer, pwdMinLen, pwdMaxLen);
        // The panels are swapped by visibility. The symbol button shows box 0x10000000 and hides
        // box 0x30000000, and button 0x1001000C does the reverse.
        final LinearLayout specialKeyboardBox = (LinearLayout)view.findViewById(0x10000000);
        final LinearLayout numberKeyboardBox = (LinearLayout)view.findViewById(0x30000000);
        String hint = context.getString(R.string.kb_input_cert_pwd);
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(18,true);
        spannableString.setSpan(textSize,0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        password.setHint(spannedString);

        // The close view dismisses directly. With confirmed still false, the dismiss listener
        // reports a cancel.
        View keyBoxClose = view.findViewById(0x40000001);
        keyBoxClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final ImageButton closeAndOpenEyes = view.findViewById(0x40000002);
        if (isEyesHide){
            closeAndOpenEyes.setVisibility(View.GONE);
        }
        AssetManager assetManager1 = context.getAssets();
        InputStream istr_closeeyes = null;
        InputStream istr_openeyes = null;
        try {
            istr_closeeyes = assetManager1.open("hide_password.png");
            istr_openeyes = assetManager1.open("show_password.png");
        } catch (IOException e) {
            e.printStackTrace();
            closeStream(istr_closeeyes);
            istr_openeyes = null;
            istr_closeeyes = null;
        }
        final Drawable closeeyes = Drawable.createFromStream(istr_openeyes, null);
        final Drawable openeyes = Drawable.createFromStream(istr_closeeyes, null);
        closeStream(istr_openeyes);
        closeStream(istr_closeeyes);
        closeAndOpenEyes.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The starting toggle image follows isPwdShow, which also set passwordVisible above, so
        // the icon and the flag start in step.
        if (isPwdShow){
            closeAndOpenEyes.setBackground(closeeyes);
        }else {
            closeAndOpenEyes.setBackground(openeyes);
        }
        final int minLen = pwdMinLen;
        closeAndOpenEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardConfig.passwordVisible = !KeyboardConfig.passwordVisible;
                if (KeyboardConfig.passwordVisible) {
                    closeAndOpenEyes.setBackground(closeeyes);
                    password.setText(buffer);
                } else {
                    closeAndOpenEyes.setBackground(openeyes);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i=0;i<buffer.length();i++){
                        stringBuilder.append("●");
                    }
                    password.setText(stringBuilder);
                }
            }
        });
        Button specialKeyButton = view.findViewById(0x30000008); //打开符号键盘按钮
        specialKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeyboardBox.setVisibility(View.GONE);
                specialKeyboardBox.setVisibility(View.VISIBLE);
            }
        });

        // One background is built here and reused for the caps key in both states and after
        // returning from the symbol panel.
        GradientDrawable capDrawable = new GradientDrawable();
        capDrawable.setColor(Color.parseColor("#A8B2BA"));
        capDrawable.setCornerRadius(15);
        capDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
        final ImageButton capButton = (ImageButton) view.findViewById(0x30000003);
        AssetManager assetManager3 = context.getAssets();
        InputStream istr_lowercase = null;
        InputStream istr_uppercase = null;
        try {
            istr_lowercase = assetManager3.open("shiftlowercase.png");
            istr_uppercase = assetManager3.open("shiftuppercase.png");
        } catch (IOException e) {
            e.printStackTrace();
            closeStream(istr_lowercase);
            istr_lowercase = null;
            istr_uppercase = null;
        }
        final Drawable lowercase = Drawable.createFromStream(istr_lowercase, null);
        final Drawable uppercase = Drawable.createFromStream(istr_uppercase, null);
        closeStream(istr_lowercase);
        closeStream(istr_uppercase);
        capButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        capButton.setPadding(35, 35, 35, 35);
        capButton.setImageDrawable(lowercase);
        capButton.setBackground(capDrawable);
        capButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other keyboards, the letter labels are updated directly in the click,
                // without going through runOnUiThread.
                if (!KeyboardConfig.capsOn) {
                    KeyboardConfig.capsOn = true;
                    capButton.setBackground(capDrawable);
                    capButton.setImageDrawable(uppercase);
                } else {
                    KeyboardConfig.capsOn = false;
                    capButton.setBackground(capDrawable);
                    capButton.setImageDrawable(lowercase);
                }
                KeyboardButtons.updateKeyLabels(buttons, KeyboardConfig.capsOn);
            }
        });
        // 删除button
        ImageButton deleteButton = view.findViewById(0x30000004);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both delete keys, this one and the one on the symbol panel, trim the field text
                // and the buffer by one character together.
                StringBuffer stringBuffer = new StringBuffer(password.getText().toString());
                if (stringBuffer.length() != 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    password.setText(stringBuffer.toString());
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });
        final Button keyConfirmButton = view.findViewById(0x30000005);
        final int maxLen = pwdMaxLen;
        keyConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule is the same as the symbol panel's confirm: fewer than minLen characters
                // shows a toast with the allowed range. Otherwise confirmed is set and the buffer
                // goes out as the result.
                String pwd = buffer.toString();
                if (pwd.length()<minLen){
                    Toast.makeText(context,context.getString(R.string.kb_pwd_length,minLen,maxLen),Toast.LENGTH_SHORT).show();
                }else{
                    confirmed = true;
                    notifySuccess(pwd);
                }
            }
        });
        Button specialKeyConfirmButton = view.findViewById(0x1001000C);
        specialKeyConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to the letter panel resets caps to lowercase, relabels the letters and
                // restores the lowercase shift image. The letter panel therefore always reappears
                // in lowercase.
                KeyboardConfig.capsOn = false;
                KeyboardButtons.updateKeyLabels(buttons, false);
                capButton.setBackground(capDrawable);
                capButton.setImageDrawable(lowercase);
                specialKeyboardBox.setVisibility(View.GONE);
                numberKeyboardBox.setVisibility(View.VISIBLE);
            }
        });
        ImageButton specialKeyDeleteButton = view.findViewById(0x1001000A);
        specialKeyDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer(password.getText().toString());
                if (stringBuffer.length() != 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    password.setText(stringBuffer.toString());
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });
        // The symbol panel's own confirm key, so a result can be sent without switching panels
        // first.
        Button specialKeyConfirmButton1 = view.findViewById(0x1001000B);
        specialKeyConfirmButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = buffer.toString();
                if (pwd.length()<minLen){
                    Toast.makeText(context,context.getString(R.string.kb_pwd_length,minLen,maxLen),Toast.LENGTH_SHORT).show();
                }else{
                    confirmed = true;
                    notifySuccess(pwd);
                }
            }
        });
    }

    /**
     * Entry point for a six-digit pad laid out like the two-argument showNumberKeyboard, except
     * that each filled field shows "*" instead of the digit. Six digits send the code after 100
     * ms, and the cancel controls and dismiss listener behave the same way.
     */
    public static void showCertKeyboard(final android.content.Context context, KeyBoardBaseCallBack callback) {
        KeyboardManager.callback = callback;
        KeyboardManager.appContext = context.getApplicationContext();
        KeyboardManager.confirmed = false;
        KeyboardConfig.initKeyMap();
        View view = DrawableFactory.createCertKeyboardView(context);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // set a callback, when user touch the view of PopupWindow;
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() < 0) return true;
                return false;
            }
        });
        showPopup(popupWindow, view, context, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        setWindowAlpha(context, 1f);
                    }
                });
                if (!KeyboardManager.confirmed) {
                    notifyCancel();
                }
            }
        });
        // The outer layout and the cancel button both cancel. They set confirmed first, so the
        // dismiss that follows stays silent.
        LinearLayout closeKeyboardLayout = view.findViewById(R.id.l_layout);
        closeKeyboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardManager.confirmed = true;
                notifyCancel();
            }
        });

        Button close_btn = view.findViewById(R.id.tv_cancel);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardManager.confirmed = true;
                notifyCancel();
            }
        });

        // The fields with ids 0x21000000 to 0x21000005 are disabled, so they only change through
        // the pad handlers below.
        final EditText[] fields = new EditText[6];
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        while (i < 6) {
            fields[i] = view.findViewById(0x21000000 + i);
            fields[i].setEnabled(false);
            i++;
        }

        // Button labels and the typed characters both come from KeyboardConfig.keyMap, keyed by
        // each button's id starting at 0x20001001.
        final Button[] numBtn = new Button[10];
        for (int j = 0; j < numBtn.length; j++) {
            numBtn[j] = view.findViewById(0x20001001 + j);
            numBtn[j].setText(String.valueOf(KeyboardConfig.keyMap.get(numBtn[j].getId()).charValue()));
            numBtn[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buffer.length() < 6) {
                        // The field at the current length gets a "*", while the mapped character
                        // goes only into the buffer. After two taps, fields 0 and 1 both show "*"
                        // and the buffer holds the two mapped characters.
                        fields[buffer.length()].setText("*");
                    }
                    buffer.append(KeyboardConfig.keyMap.get(v.getId()).charValue());
                    // The !confirmed check keeps later taps from sending again. The code is copied
                    // now, and a Handler on the clicking thread's looper sends it 100 ms later.
                    if (buffer.length() == 6 && !confirmed) {
                        confirmed = true;
                        final String code = buffer.toString();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifySuccess(code);
                            }
                        }, 100);
                    }
                }
            });
        }

        // Delete empties the field at index length minus one and drops the last buffered
        // character. On an empty buffer, nothing happens.
        LinearLayout delete_btn = view.findViewById(R.id.ln_delete_btn_n);
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buffer.length() != 0) {
                    fields[buffer.length() - 1].setText("");
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });

        // Button 0x20002002 is wired to the same removal as the delete layout.
        Button confirm = view.findViewById(0x20002002);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buffer.length() != 0) {
                    fields[buffer.length() - 1].setText("");
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        });

    }

    /**
     * Closes a stream if one was opened. A failure to close is logged and otherwise ignored, so
     * the view setup carries on.
     */
    private static void closeStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the alpha into the host activity's window attributes. The dismiss listeners and the
     * close key call it with 1f to restore full opacity. The context must be an Activity.
     */
    private static void setWindowAlpha(Context context, float alpha) {
        final Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * Fills the bean with the success code, the message and the typed text, hands it to the
     * callback, then closes the popup. Every caller sets confirmed first, so the dismiss that
     * follows does not also report a cancel.
     */
    private static void notifySuccess(String keyCode) {
        resultBean.setErrCode("0x00000000");
        resultBean.setErrMsg(appContext!=null ? appContext.getString(R.string.kb_result_success) : "成功");
        resultBean.setKeyCode(keyCode);
        callback.onKeyResult(resultBean);
        dismiss();
    }



}
