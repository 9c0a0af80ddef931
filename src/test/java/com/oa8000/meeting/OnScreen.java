package com.oa8000.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.task.OaServerSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * For the tests of meetings, office supplies, car booking, notices, calendar and attendance: finds the word that a
 * screen, or the pop-up or dialog over it, draws and taps it where it is drawn (OaServerSession.tap), as a user does.
 */
public final class OnScreen {

    private OnScreen() {
    }

    /** The shown text view whose text (or hint, while empty) is the word, in the view's tree (a window, a row, a pop-up). */
    public static TextView word(View root, String word) {
        TextView found = find(root, word);
        if (found == null) {
            throw new AssertionError("\"" + word + "\" is not on the screen, which shows " + shown(root, new StringBuilder()));
        }
        return found;
    }

    private static TextView find(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && word.equals(String.valueOf(((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint()))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static StringBuilder shown(View view, StringBuilder words) {
        if (view.isShown() && view instanceof TextView) {
            words.append('"').append(((TextView) view).getText()).append("\" ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), words);
        }
        return words;
    }

    /** Whether the second word's text begins on the screen at least a space after the first word's text ends (they do not run together or overlap). */
    public static boolean apart(TextView first, TextView second) {
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        float end = a[0] + first.getTotalPaddingLeft() + first.getLayout().getLineRight(0);
        return b[0] + second.getTotalPaddingLeft() + second.getLayout().getLineLeft(0) - end >= first.getPaint().measureText(" ");
    }

    /** Taps the word where it is drawn: in the pop-up or the dialog showing over the activity, else on the activity's screen. */
    public static void tap(Activity activity, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        View root = popup != null && popup.isShowing() && find(popup.getContentView(), word) != null ? popup.getContentView()
                : dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), word) != null ? dialog.getWindow().getDecorView() : screen;
        tap(word(root, word));
    }

    /** Taps the view where it is drawn; a list or grid row reports its tap once its pressed state has shown. */
    public static void tap(View view) {
        OaServerSession.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static void tap(Activity activity, int word) {
        tap(activity, activity.getString(word));
    }

    /**
     * After a tap on a form's people row: Choose people in the menu it opens, then the person in the people picker
     * and Finish; the picker's answer goes back to the form.
     */
    public static void pickPerson(Activity form, String name) throws InterruptedException {
        String choose = form.getString(R.string.selecterUser);
        Dialog[] menu = new Dialog[1];
        OaServerSession.await(() -> (menu[0] = ShadowDialog.getLatestDialog()) != null && menu[0].isShowing() && find(menu[0].getWindow().getDecorView(), choose) != null);
        tap(form, choose);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        SelectUserActivity people = Robolectric.buildActivity(SelectUserActivity.class, started.intent).setup().get();
        RecyclerView everyone = people.findViewById(R.id.people_list);
        if (!OaServerSession.await(() -> everyone.getAdapter().getItemCount() > 0)) {
            throw new AssertionError("the people picker lists nobody");
        }
        tap(people, name);
        OaServerSession.tap(people.findViewById(R.id.accomplish));
        shadowOf(form).receiveResult(started.intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
    }
}
