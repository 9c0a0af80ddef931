/*
 * Robolectric tests for the mail screens (list, detail, compose) against the stub OA server, with
 * sign-in in setUp and the server stopped in tearDown. The box helper opens the inbox or sent list
 * and returns its RecyclerView once rows are drawn, or once the wait gives up. Tests that send or
 * reply then sign in as the other account and open that account's inbox to see the result. compose
 * opens the send screen with a subject filled in, and each test then sets recipients or leaves
 * them empty.
 */
package com.oa8000.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.im.ImChatSession;
import com.oa8000.email.databinding.ActivityEmailDetailBinding;
import com.oa8000.email.databinding.ActivityEmailSendBinding;

import com.oa8000.email.ui.EmailDetailActivity;
import com.oa8000.email.ui.EmailListActivity;
import com.oa8000.email.ui.EmailSendActivity;
import com.oa8000.filecenter.FileCenterListActivityTest;
import com.oa8000.main.dashboard.MineJobsTest;
import com.oa8000.main.dashboard.SystemMessagesTest;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmailListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The box (0 inbox, 1 sent) as the list shows it once loaded. */
    private static RecyclerView box(int type) throws Exception {
        // The "type" extra picks the box: 0 for the inbox, 1 for sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailListActivity.class).putExtra("type", type);
        RecyclerView list = Robolectric.buildActivity(EmailListActivity.class, intent).setup().get().findViewById(R.id.rv_list);
        // The wait's result is not asserted, so an empty box still returns its list;
        // mailWithoutAddresseeIsRefused relies on this to read a count of 0.
        OaServerSession.await(() -> list.getChildCount() > 0);
        return list;
    }

    /** The inbox shows admin's mails of the records (titles travel Base64-encoded); the first, tapped, opens. */
    @Test
    public void inboxShowsServerMails() throws Exception {
        RecyclerView list = box(0);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Budget review", OaServerSession.text(list.getChildAt(0), R.id.internalMailTitle));
        assertEquals("Holiday plan", OaServerSession.text(list.getChildAt(1), R.id.internalMailTitle));
        OaServerSession.tap(list.getChildAt(0).findViewById(R.id.internalMailTitle));
        // The list's context is the hosting list activity, whose next started intent is the opened
        // mail.
        Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(EmailDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MD001", opened.getStringExtra("mailDetailId"));
    }

    /** Opening a mail shows it; a quick reply goes to its sender's inbox. */
    @Test
    public void readAndQuickReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailDetailActivity.class).putExtra("mailDetailId", "MD001");
        EmailDetailActivity detail = Robolectric.buildActivity(EmailDetailActivity.class, intent).setup().get();
        // The subject view is reached through the data binding found from the layout's root view
        // R.id.line, not by id lookup on the activity.
        TextView title = ((ActivityEmailDetailBinding) DataBindingUtil.findBinding(detail.findViewById(R.id.line))).mailBuiltFragmentSubjectName;
        assertTrue(OaServerSession.await(() -> "Budget review".contentEquals(title.getText())));

        ((TextView) detail.findViewById(R.id.mail_detail_fragment_quick_reply)).setText("Looks fine");
        OaServerSession.tap(detail.findViewById(R.id.mail_built_fragment_send));
        // The detail screen finishes once the reply is sent; the colleague's inbox must then hold
        // just that reply, with "Re:" before the subject.
        assertTrue(OaServerSession.await(detail::isFinishing));
        OaServerSession.signIn("zhangwei", "zw2026");
        RecyclerView inbox = box(0);
        assertEquals(1, inbox.getAdapter().getItemCount());
        assertEquals("Re:Budget review", OaServerSession.text(inbox.getChildAt(0), R.id.internalMailTitle));
    }

    /** A mail deleted from its menu leaves the inbox. */
    @Test
    public void deleteMail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailDetailActivity.class).putExtra("mailDetailId", "MD001");
        EmailDetailActivity detail = Robolectric.buildActivity(EmailDetailActivity.class, intent).setup().get();
        OaServerSession.tap(detail.findViewById(R.id.email_detail_nav).findViewById(R.id.navigation_right_part_layout));
        // The delete entry lives in a popup window, read from the application shadow's latest
        // popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Runs the main looper for 100 ms so the popup's items are laid out before being searched
        // by text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu lays out
        OaServerSession.tap(MineJobsTest.withText(menu, detail.getString(R.string.delete)));
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_yes));
        assertTrue(OaServerSession.await(detail::isFinishing));

        // Each box(0) call builds a new list activity, so both checks read freshly loaded data.
        assertEquals("Holiday plan", OaServerSession.text(box(0).getChildAt(0), R.id.internalMailTitle));
        assertEquals(1, box(0).getAdapter().getItemCount());
    }

    private static EmailSendActivity compose(String subject) {
        EmailSendActivity send = Robolectric.buildActivity(EmailSendActivity.class).setup().get();
        // The subject field is reached through the binding found from the form's scroll view.
        ActivityEmailSendBinding binding = DataBindingUtil.findBinding(send.findViewById(R.id.scroll_view));
        binding.mailSubject.setText(subject);
        return send;
    }

    /** A mail admin sends to Zhang Wei with two files is in admin's sent list and, with its files, in Zhang Wei's inbox. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void mailToZhangWeiReachesHisInbox() throws Exception {
        EmailSendActivity send = compose("Stock count");
        View form = send.getWindow().getDecorView();
        Rect word = new Rect(), timed = new Rect();
        // Compares the vertical extents of the "Send later" word and the timed switch; they must
        // overlap, so the word sits in the switch's row.
        ImChatSession.words(form, "Send later").get(0).getGlobalVisibleRect(word);
        send.findViewById(R.id.mailTimedSwitch).getGlobalVisibleRect(timed);
        assertTrue(word.top < timed.bottom && timed.top < word.bottom); // the switch's word is in its row
        ImChatSession.tapWord(form, "Cc/Bcc, From");
        assertEquals("Sender", ((TextView) send.findViewById(R.id.mailSenderTitle)).getText().toString());
        // Delivers a picker result straight to the activity with request code 15002 and the
        // colleague's name and id, without opening the picker.
        shadowOf(send).callOnActivityResult(15002, Activity.RESULT_OK, new Intent().putExtra("selectShow", "Zhang Wei").putExtra("selectShowId", "USR0000000002"));
        OaServerSession.tap(send.findViewById(R.id.mailAttachTitle));
        // Run after the attachment title is tapped; the detail view later checks for budget.txt
        // and minutes.txt.
        FileCenterListActivityTest.uploadTwoFiles(send);
        OaServerSession.tap(send.findViewById(R.id.navBar).findViewById(R.id.navigation_right_part_layout));
        assertTrue(OaServerSession.await(send::isFinishing));

        // After the screen finishes, admin's sent box (type 1) holds exactly the new mail.
        RecyclerView sent = box(1);
        assertEquals(1, sent.getAdapter().getItemCount());
        assertEquals("Stock count", OaServerSession.text(sent.getChildAt(0), R.id.internalMailTitle));
        OaServerSession.signIn("zhangwei", "zw2026");
        RecyclerView inbox = box(0);
        assertEquals(1, inbox.getAdapter().getItemCount());
        assertEquals("Stock count", OaServerSession.text(inbox.getChildAt(0), R.id.internalMailTitle));
        // his mail message opens the mail
        Intent opened = SystemMessagesTest.openNewest("mail", "Stock count", EmailDetailActivity.class);
        EmailDetailActivity detail = Robolectric.buildActivity(EmailDetailActivity.class, opened).setup().get();
        TextView title = ((ActivityEmailDetailBinding) DataBindingUtil.findBinding(detail.findViewById(R.id.line))).mailBuiltFragmentSubjectName;
        assertTrue(OaServerSession.await(() -> "Stock count".contentEquals(title.getText())));
        View files = detail.findViewById(R.id.mail_built_fragment_attachment);
        // Attachments load after the mail, so the first name is awaited and the second then
        // checked directly.
        assertTrue(OaServerSession.await(() -> MineJobsTest.withText(files, "budget.txt") != null));
        assertTrue(MineJobsTest.withText(files, "minutes.txt") != null);
    }

    /** A mail with no addressee is not sent: the screen says so and stays. */
    @Test
    public void mailWithoutAddresseeIsRefused() throws Exception {
        EmailSendActivity send = compose("Nobody");
        OaServerSession.tap(send.findViewById(R.id.navBar).findViewById(R.id.navigation_right_part_layout));

        // The refusal is a toast with the choose-a-recipient text, and the sent box stays empty.
        assertEquals(send.getString(R.string.mailPleaseChoiceReceive), ShadowToast.getTextOfLatestToast());
        assertEquals(0, box(1).getAdapter().getItemCount());
    }
}
