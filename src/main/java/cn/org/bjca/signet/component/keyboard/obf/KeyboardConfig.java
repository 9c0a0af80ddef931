package cn.org.bjca.signet.component.keyboard.obf;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by the secure keyboards: which character each key id types, and the caps and
 * password-visibility switches.
 */
public class KeyboardConfig {

    /** Letter keys 0x30020000 + i type 'a' + i. */
    public static final Map<Integer, Character> letterKeys = new HashMap<>();
    /** Digit keys 0x30010001 + i type '0' + i. */
    public static final Map<Integer, Character> digitKeys = new HashMap<>();
    /** PIN pad keys 0x20001001 + j; initKeyMap shuffles the digits, resetKeyMap keeps them in order. */
    public static final Map<Integer, Character> keyMap = new HashMap<>();

    public static boolean capsOn = false;
    public static boolean passwordVisible = false;
    public static int pressedColor = Color.parseColor("#FFCCCCCC");

    static {
        for (int i = 0; i < 26; i++) {
            letterKeys.put(0x30020000 + i, (char) ('a' + i));
        }
        for (int i = 0; i < 10; i++) {
            digitKeys.put(0x30010001 + i, (char) ('0' + i));
        }
        resetKeyMap();
    }

    public static void initKeyMap() {
        List<Character> digits = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            digits.add((char) ('0' + i));
        }
        Collections.shuffle(digits);
        for (int j = 0; j < 10; j++) {
            keyMap.put(0x20001001 + j, digits.get(j));
        }
    }

    public static void resetKeyMap() {
        for (int j = 0; j < 10; j++) {
            keyMap.put(0x20001001 + j, (char) ('0' + (j + 1) % 10));
        }
    }
}
