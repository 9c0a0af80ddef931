/*
 * Builds touch-driven letter and digit keys for an on-screen entry keyboard, and switches the
 * confirm button between a grey, unclickable look and a clickable one. Each create method finds
 * its keys by consecutive view ids and attaches a listener. ACTION_DOWN paints
 * KeyboardConfig.pressedColor. ACTION_UP restores white, appends the character that
 * KeyboardConfig.letterKeys or digitKeys maps to the key's id onto the caller's StringBuffer
 * (capped at length), and adds a "●" to the EditText. The plain variants also enable the confirm
 * button once autoEnable characters are held. The styled variants draw rounded, outlined keys and
 * can mirror the buffer when passwordVisible is set.
 */
package cn.org.bjca.signet.component.keyboard.obf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 文字按钮
 */
public class KeyboardButtons {

    //判断文字数目，决定确定按钮的状态
    public static void disableConfirmButton(View view){
        // 确定按钮
        Button authButton = view.findViewById(805306373);
        GradientDrawable btnDrawable = DrawableFactory.createDrawable();
        btnDrawable.setColor(Color.parseColor("#E3E7E9"));
        authButton.setTextColor(Color.parseColor("#A1A1A1"));
        authButton.setBackground(btnDrawable);
        // Paired with enableConfirmButton, which sets the same background and text properties with
        // other colors and turns clickability back on.
        authButton.setClickable(false);
    }
    public static void enableConfirmButton(View view){
        // 确定按钮
        Button authButton = view.findViewById(805306373);
        GradientDrawable btnDrawable = DrawableFactory.createDrawable();
        btnDrawable.setColor(Color.parseColor("#D1D6D7"));
        authButton.setTextColor(Color.parseColor("#5D9ADF"));
        authButton.setBackground(btnDrawable);
        authButton.setClickable(true);
    }

    /**
     * Relabels the first 26 buttons, so the array needs at least that many and each id must be a
     * key in letterKeys. One white drawable is shared by all 26 backgrounds. With capslockOn, a
     * key whose stored character is 'q' shows "Q"; otherwise it shows the stored character as is.
     */
    public static void updateKeyLabels(final Button[] buttons, boolean capslockOn) {
        GradientDrawable gradientDrawable = DrawableFactory.createDrawable();
        gradientDrawable.setColor(Color.WHITE);
        for (int i=0;i<26;i++) {
            buttons[i].setBackground(gradientDrawable);
            if (capslockOn) {
                buttons[i].setText(String.valueOf(Character.toUpperCase(KeyboardConfig.letterKeys.get(buttons[i].getId()))));
            } else {
                buttons[i].setText(String.valueOf((char) ((int) KeyboardConfig.letterKeys.get(buttons[i].getId()))));
            }
        }

    }

    /**
     * Returns the 26 keys so a caller can later relabel them with updateKeyLabels. Each key gets
     * its own createDrawable call, and its listener recolors that drawable on press and release.
     */
    public static Button[] createLetterButtons(View view, final EditText myEditText, final StringBuffer numStr, final int autoEnable, final int length) {
        final Button[] buttons = new Button[26];
        for (int i=0;i<26;i++){
            GradientDrawable btnDrawable = DrawableFactory.createDrawable();
            // 字母按键的 id 从 805437440 起连续排列
            buttons[i] = view.findViewById(805437440+i);
            // Stops the button from forcing its label to upper case, so the case set by
            // updateKeyLabels is what the user sees.
            buttons[i].setAllCaps(false);
            Button btn = buttons[i];
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, final MotionEvent event) {
                    // Only ACTION_DOWN and ACTION_UP change anything. Other actions, such as
                    // ACTION_CANCEL, are consumed without restoring the white background.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            btnDrawable.setColor(KeyboardConfig.pressedColor);
                            btn.setBackground(btnDrawable);


                            break;
                        case MotionEvent.ACTION_UP:
                            ((ImageView) view.findViewById(805306375)).setVisibility(View.INVISIBLE);
                            myEditText.setTextSize(15);
                            btnDrawable.setColor(Color.WHITE);
                            btn.setBackground(btnDrawable);
                            // capsOn is read at release time, so toggling it affects the next
                            // key released.
                            if (KeyboardConfig.capsOn) {
                                // The cap is checked before appending, so with length 6 a seventh
                                // release adds no dot and no character, though the confirm check
                                // below still runs.
                                if (numStr.length() < length) {
                                    myEditText.setText(myEditText.getText() + "●");
                                    char s = Character.toUpperCase(KeyboardConfig.letterKeys.get(v.getId()));
                                    numStr.append(s);
                                }
                            }
                            else {
                                if (numStr.length() < length) {
                                    myEditText.setText(myEditText.getText() + "●");
                                    char s = KeyboardConfig.letterKeys.get(v.getId());
                                    numStr.append(s);
                                }
                            }
                            // Same as numStr.length() >= autoEnable. With autoEnable 6 the button
                            // is enabled on the sixth accepted character, and with autoEnable 0 it
                            // is enabled on any release. Nothing here disables it again.
                            if(numStr.length() > autoEnable - 1){
                                enableConfirmButton(view);
                            }
                            break;
                    }
                    // Returning true consumes every event, so the Button's own touch handling,
                    // including click callbacks, does not run for these keys.
                    return true;
                }
            });
        }
        return buttons;
    }

    /**
     * Uses the same key lookup and character mapping as createLetterButtons. Here the drawable is
     * made directly and gets its corner radius and stroke only on the first touch. The confirm
     * button and the image with id 805306375 are left unchanged.
     */
    public static Button[] createStyledLetterButtons(View view, final EditText myEditText, final StringBuffer numStr, final int autoEnable, final int length) {
        final Button[] buttons = new Button[26];
        for (int i=0;i<26;i++){
            GradientDrawable btnDrawable = new GradientDrawable();
            // 字母按键的 id 从 805437440 起连续排列
            buttons[i] = view.findViewById(805437440+i);
            buttons[i].setAllCaps(false);
            Button btn = buttons[i];
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            btnDrawable.setColor(KeyboardConfig.pressedColor);
                            btnDrawable.setCornerRadius(15);
                            btnDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
                            btn.setBackground(btnDrawable);

                            break;
                        case MotionEvent.ACTION_UP:

                            myEditText.setTextSize(15);
                            btnDrawable.setColor(Color.WHITE);
                            btnDrawable.setCornerRadius(15);
                            btnDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
                            btn.setBackground(btnDrawable);
                            if (KeyboardConfig.capsOn) {
                                // break leaves the switch, so once numStr holds length characters
                                // a release only restores the key's look.
                                if (numStr.length() >= length) break;
                                char s = Character.toUpperCase(KeyboardConfig.letterKeys.get(v.getId()));
                                // Appending before setText lets the visible mirror include the new
                                // character when passwordVisible is set.
                                numStr.append(s);
                                // With passwordVisible the field mirrors numStr. Otherwise one "●"
                                // is added per accepted key.
                                myEditText.setText(KeyboardConfig.passwordVisible ? numStr : (myEditText.getText() + "●"));
                                break;
                            }
                            else {
                                if (numStr.length() >= length) break;
                                char s = KeyboardConfig.letterKeys.get(v.getId());
                                numStr.append(s);
                                myEditText.setText(KeyboardConfig.passwordVisible ? numStr : (myEditText.getText() + "●"));
                                break;
                            }
                    }
                    return true;
                }
            });
        }
        return buttons;
    }

    //点击事件
    public static Button[] createDigitButtons(final View view, final EditText myEditText, final StringBuffer numStr, final int autoEnable, final int length) {
        // Ten digit keys, mapped through KeyboardConfig.digitKeys. Unlike the letter keys, these
        // hide the image with id 805306375 on press rather than on release.
        final Button[] buttons = new Button[10];

        for (int i=0;i<10;i++){
            // 数字按键的 id 从 805371905 起连续排列
            Button button = view.findViewById(805371905+i);
            GradientDrawable btnDrawable = DrawableFactory.createDrawable();
            buttons[i] = button;
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ((ImageView) view.findViewById(805306375)).setVisibility(View.INVISIBLE);
                            btnDrawable.setColor(KeyboardConfig.pressedColor);
                            button.setBackground(btnDrawable);

                            break;
                        case MotionEvent.ACTION_UP:
                            btnDrawable.setColor(Color.WHITE);
                            button.setBackground(btnDrawable);
                            myEditText.setTextSize(15);
                            // Same cap as the letter keys: presses past length leave both the
                            // field and numStr unchanged, while the confirm check below still
                            // runs.
                            if (numStr.length() < length) {
                                myEditText.setText(myEditText.getText() + "●");
                                char s = KeyboardConfig.digitKeys.get(v.getId());
                                numStr.append(s);
                            }
                            if(numStr.length() > autoEnable - 1){
                                enableConfirmButton(view);
                            }
                            break;
                    }
                    return true;
                }
            });
        }
        return buttons;
    }

    /**
     * Styled counterpart of createDigitButtons. It draws rounded, outlined backgrounds and does no
     * confirm-button handling. The field either mirrors numStr or gains a "●" per accepted digit.
     */
    public static Button[] createStyledDigitButtons(final View view, final EditText myEditText, final StringBuffer numStr, final int autoEnable, final int length) {
        final Button[] buttons = new Button[10];

        for (int i=0;i<10;i++){
            // 数字按键的 id 从 805371905 起连续排列
            Button button = view.findViewById(805371905+i);
            GradientDrawable btnDrawable = new GradientDrawable();
            buttons[i] = button;
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            btnDrawable.setColor(KeyboardConfig.pressedColor);
                            btnDrawable.setCornerRadius(15);
                            btnDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
                            button.setBackground(btnDrawable);


                            break;
                        case MotionEvent.ACTION_UP:
                            btnDrawable.setColor(Color.WHITE);
                            btnDrawable.setCornerRadius(15);
                            btnDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
                            button.setBackground(btnDrawable);

                            myEditText.setTextSize(15);
                            // At the cap the handler stops after restoring the look, so neither
                            // numStr nor the field changes.
                            if (numStr.length() >= length) break;
                            char s = KeyboardConfig.digitKeys.get(v.getId());
                            numStr.append(s);
                            myEditText.setText(KeyboardConfig.passwordVisible ? numStr : (myEditText.getText() + "●"));
                            break;
                    }
                    return true;
                }
            });
        }
        return buttons;
    }
}
