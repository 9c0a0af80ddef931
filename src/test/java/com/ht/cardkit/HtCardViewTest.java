/*
 * Each test renders card JSON into a fresh HtCardView set as the content of a Robolectric
 * activity, finds views by exact text or by type with two depth-first searches, taps them, and
 * checks either the views or the actions the card reported. Actions are appended to a list in the
 * order they fire, so tests index them by tap order. Cases cover variable substitution, an error
 * view for broken JSON, button and URL actions, a form with a required field, and restoring a
 * button's enabled look.
 */
package com.ht.cardkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oa8000.task.OaServerSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics and a fixed 360x640 dp xxhdpi screen give every run the same layout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtCardViewTest {

    private HtCardView card;
    private final List<HtCardAction> actions = new ArrayList<>();

    @Before
    public void setUp() {
        // Called before the activity and card are built.
        OaServerSession.loadGraphicsClasses();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        card = new HtCardView(activity);
        card.setOnActionListener(actions::add);
        // Setting the card as content attaches it to the activity's window.
        activity.setContentView(card);
    }

    /**
     * Returns the first TextView whose whole text equals the given string, searching children in
     * order; visibility is not checked, so hidden views are found too; returns null when nothing
     * matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first EditText in the same search order, or null.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rendersHeaderAndTextWithVariables() {
        // ${who} in the markdown content must be replaced from the variables map, so the text
        // reads with the value.
        card.render("{\"header\":{\"title\":{\"content\":\"Weekly report\"},\"template\":\"blue\"},"
                + "\"variables\":{\"who\":\"Li Lei\"},"
                + "\"body\":{\"elements\":[{\"tag\":\"markdown\",\"content\":\"Hello ${who}\"},{\"tag\":\"hr\"}]}}");
        assertNotNull(findText(card, "Weekly report"));
        assertNotNull(findText(card, "Hello Li Lei"));
    }

    @Test
    public void brokenJsonShowsTheErrorInsteadOfContent() {
        card.render("{not json");
        // Broken JSON leaves exactly one child, a TextView whose text starts with the
        // render-failed prefix.
        assertEquals(1, card.getChildCount());
        assertTrue(((TextView) card.getChildAt(0)).getText().toString().startsWith("卡片渲染失败"));
    }

    @Test
    public void buttonReportsItsValueAndUrlButtonOpensUrl() {
        card.render("{\"elements\":[{\"tag\":\"action\",\"actions\":["
                + "{\"tag\":\"button\",\"text\":\"Approve\",\"type\":\"primary\",\"value\":{\"id\":\"7\"}},"
                + "{\"tag\":\"button\",\"text\":\"Open\",\"url\":\"http://127.0.0.1/x\"}]}]}");
        // Taps happen in order, so actions.get(0) is the value button and get(1) the URL button.
        OaServerSession.tap(findText(card, "Approve"));
        OaServerSession.tap(findText(card, "Open"));
        assertEquals("button_click", actions.get(0).type);
        // The button's value object becomes the action's value map, with the button text
        // alongside.
        assertEquals("7", actions.get(0).value.get("id"));
        assertEquals("Approve", actions.get(0).text);
        assertEquals("open_url", actions.get(1).type);
        // A button with a url reports open_url and puts the url in the value map instead.
        assertEquals("http://127.0.0.1/x", actions.get(1).value.get("url"));
    }

    @Test
    public void formSubmitWaitsForRequiredFieldThenReportsValues() {
        card.render("{\"elements\":[{\"tag\":\"form\",\"name\":\"leave\",\"elements\":["
                + "{\"tag\":\"input\",\"name\":\"reason\",\"required\":true},"
                + "{\"tag\":\"button\",\"text\":\"Submit\",\"form_action_type\":\"submit\"}]}]}");
        TextView submit = findText(card, "Submit");
        // The first tap comes with the required field empty, so no action may fire and the hint
        // must show.
        OaServerSession.tap(submit);
        assertTrue(actions.isEmpty());
        assertEquals(View.VISIBLE, findText(card, "请填写必填项").getVisibility());

        // The form has one input, so the first EditText is the reason field.
        findEdit(card).setText("sick");
        OaServerSession.tap(submit);
        assertEquals("form_submit", actions.get(0).type);
        assertEquals("leave", card.getCardFormName());
        // Form values are keyed by each input's name, and the form name comes from the form
        // element.
        assertEquals("sick", card.getCurrentFormValues().get("reason"));
        // findText still finds the hint once it is hidden, because the search ignores visibility.
        assertEquals(View.GONE, findText(card, "请填写必填项").getVisibility());
    }

    @Test
    public void disabledButtonStateIsRestoredFromItsPalette() {
        card.render("{\"elements\":[{\"tag\":\"button\",\"text\":\"Go\",\"type\":\"primary\"}]}");
        TextView go = findText(card, "Go");
        // Submitting disables the button; returning it to normal must enable it again and bring
        // back the white text of the primary palette.
        card.setButtonState(go, HtCardView.BTN_STATE_SUBMITTING);
        assertTrue(!go.isEnabled());
        card.setButtonState(go, HtCardView.BTN_STATE_NORMAL);
        assertTrue(go.isEnabled());
        assertEquals(android.graphics.Color.WHITE, go.getCurrentTextColor());
    }
}
