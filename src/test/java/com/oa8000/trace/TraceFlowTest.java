/*
 * Walks the workflow module screen by screen under Robolectric, against the server that
 * OaServerSession.signIn returns: applying from templates, sending, approving, sending back,
 * withdrawing, revoking, and the pickers and viewers a form opens. setUp signs in and keeps the
 * server; tearDown stops it. Tests switch users mid-flow by calling signIn with a name and
 * password. Each step reads the Intent the current screen started from its shadow and opens it
 * with TraceRun, so control moves one activity at a time. Every asynchronous load is polled with
 * OaServerSession.await. apply, applyFrom and claim hand a loaded TraceDetailActivity to most
 * tests.
 */
package com.oa8000.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.views.tracedetail.fragment.TraceSelectFunctionFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceSettingProcessFragment;
import com.oa8000.main.dashboard.SystemMessagesTest;
import com.oa8000.main.menu.manager.JumpMenuManager;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceTemplateSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes views measure and draw with real graphics instead of no-op shadows,
 * so child counts and isShown checks read real layout results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TraceFlowTest {

    /**
     * Kept so tearDown can stop it. Tests also read it directly: url() to fetch pages over HTTP,
     * and store() to count stored instances.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        // The no-argument signIn starts each test with the session the apply helpers and the
        // admin-side assertions work in.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Admin applies for leave from a template; the draft screen it opens. */
    private TraceDetailActivity apply() throws InterruptedException {
        // traceMark 0 selects the application template screen these tests apply from.
        // templateSearchKeepsTheKindOfTemplate opens the same screen with 1 for outgoing
        // documents.
        TraceTemplateSelectActivity select = TraceRun.open(TraceTemplateSelectActivity.class, "traceMark", 0);
        return applyFrom(select, select.findViewById(R.id.trace_apply_list));
    }

    /** Taps the first template of the first category in a template list and opens the draft it makes. */
    private TraceDetailActivity applyFrom(android.app.Activity host, ListView categories) throws InterruptedException {
        // Defaults to category 0, template 0, and the expected title "Leave request". Every test
        // that applies through apply() fails here if the first template is anything else.
        return applyFrom(host, categories, 0, 0, "Leave request");
    }

    /** Taps the template (its title) of the category in a template list and opens the draft it makes. */
    private TraceDetailActivity applyFrom(android.app.Activity host, ListView categories, int category, int template, String title) throws InterruptedException {
        // Categories load asynchronously, so the adapter may be missing or short at first. The
        // list must have more rows than the index asked for: category 1 needs a count of at least
        // 2.
        assertTrue(OaServerSession.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > category));
        // getView with a null convertView builds a fresh, unattached row. It is used only to reach
        // that row's GridView and the template models behind it, not to tap.
        GridView templates = categories.getAdapter().getView(category, null, categories).findViewById(R.id.trace_template);
        // Checking the model at the given position before tapping makes a wrong category or
        // template index fail here, with the title mismatch shown, rather than later on the draft
        // screen.
        assertEquals(title, ((TraceTemplateModel) templates.getAdapter().getItem(template)).getTemplateTitle());
        // The tap finds its target by visible title text in the host's whole window, not by the
        // grid position checked above.
        TraceRun.tapText(host.getWindow().getDecorView(), title);
        // A one-element array lets the polling lambda keep the Intent it finds.
        // getNextStartedActivity removes the Intent from the queue, so the first non-null value
        // must be stored when it is read.
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null));
        // Returned only after TraceRun.loaded, so callers can press actions on the draft without
        // waiting themselves.
        return TraceRun.loaded(TraceRun.open(next[0], TraceDetailActivity.class));
    }

    /** Admin applies, Zhang Wei approves from his to-approve list, admin sees it finished. */
    @Test
    public void appliedLeaveIsApprovedAndFinished() throws Exception {
        TraceDetailActivity form = apply();
        // The JSON holds the form's field values by name. A three-day leave with both fields
        // filled is accepted, which the finishing check below relies on.
        TraceRun.submit(form, "{\"title\":\"Leave: three days\",\"days\":\"3\"}");
        // The detail screen closes itself only once sending succeeds, so isFinishing stands for
        // the server accepting the application.
        assertTrue(OaServerSession.await(form::isFinishing));

        // The same server session carries on as the approver, so the instance just sent is what
        // his lists load.
        OaServerSession.signIn("zhangwei", "zw2026");
        // list(2, 1) is the to-approve list named in claim()'s comment. Its first row must be the
        // leave just sent.
        assertEquals("Leave: three days", TraceRun.title(TraceRun.list(2, 1), 0));
        // his message of the step opens it for approval
        Intent step = SystemMessagesTest.openNewest("trace", "Leave: three days", TraceDetailActivity.class);
        // The Intent from the message is opened directly, so approval goes through the same detail
        // screen the applicant used.
        TraceDetailActivity approve = TraceRun.loaded(TraceRun.open(step, TraceDetailActivity.class));
        // Approving resends the form with the same values. An empty required field would be
        // refused here as well.
        TraceRun.submit(approve, "{\"title\":\"Leave: three days\",\"days\":\"3\"}");
        assertTrue(OaServerSession.await(approve::isFinishing));
        TraceRun.list(2, 0);

        OaServerSession.signIn("admin", "admin123");
        // list(3, 2) is the finished list the test comment refers to. Admin signs back in so it
        // loads his view of the flow.
        RecyclerView finished = TraceRun.list(3, 2);
        assertEquals("Leave: three days", TraceRun.title(finished, 0));
    }

    /** A required field left empty: the application is refused with the field named and stays a draft. */
    @Test
    public void requiredFieldLeftEmptyKeepsTheDraft() throws Exception {
        TraceDetailActivity form = apply();
        // days is sent empty while title is filled, so the refusal can only come from the days
        // field.
        TraceRun.submit(form, "{\"title\":\"Leave\",\"days\":\"\"}");
        // The server's refusal reaches the user only as a toast naming the field. The loop polls
        // the latest toast text until it matches.
        assertTrue(OaServerSession.await(() -> "Days is required".equals(ShadowToast.getTextOfLatestToast())));
        // The screen stays open with its unsent draft, unlike the finishing checks after an
        // accepted send.
        assertFalse(form.isFinishing());
    }

    /** A saved draft stays in my list under its new title and reopens for editing. */
    @Test
    public void savedDraftReopens() throws Exception {
        TraceDetailActivity form = apply();
        // Saving takes two calls: SAVE picks the action, then commit hands it the form values.
        // Here days stays empty, which saving accepts even though sending refuses it (see
        // requiredFieldLeftEmptyKeepsTheDraft).
        TraceRun.press(form, "SAVE");
        TraceRun.commit(form, "{\"title\":\"Leave: draft\",\"days\":\"\"}");
        assertTrue(OaServerSession.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast())));
        // list(1, 3) is "my list" from the test comment. The saved draft shows first there under
        // the title just committed.
        RecyclerView mine = TraceRun.list(1, 3);
        assertEquals("Leave: draft", TraceRun.title(mine, 0));
        TraceDetailActivity draft = TraceRun.tap(mine, 0, TraceDetailActivity.class);
        // The reopened screen gets tracePageMark 0, the same mark moduleFlow passes when opening a
        // new flow for sending. The -1 default makes a missing extra fail too.
        assertEquals(0, draft.getIntent().getIntExtra("tracePageMark", -1));
    }

    /** The outgoing documents' apply screen searches its own kind of template, and the one tapped opens under it. */
    @Test
    public void templateSearchKeepsTheKindOfTemplate() throws Exception {
        // traceMark 1 opens the outgoing-document kind of the template screen. The search it
        // starts must stay within that kind.
        TraceTemplateSelectActivity select = TraceRun.open(TraceTemplateSelectActivity.class, "traceMark", 1);
        // The right-hand part of the top navigation bar starts the search screen, read back from
        // the select screen's shadow below.
        OaServerSession.tap(select.findViewById(R.id.nav_detail_top).findViewById(R.id.navigation_right_part_layout));
        com.oa8000.trace.ui.TraceTemplateSearchActivity search = TraceRun.open(Shadows.shadowOf(select).getNextStartedActivity(),
                com.oa8000.trace.ui.TraceTemplateSearchActivity.class);
        ((android.widget.EditText) search.findViewById(R.id.trace_select_layout_edit)).setText("Outgoing");
        ListView found = search.findViewById(R.id.trace_select_layout_list);
        assertTrue(OaServerSession.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        assertEquals("Outgoing document", ((TraceTemplateModel) found.getAdapter().getItem(0)).getTemplateTitle());
        // The item click starts the result screen, which lists the category holding the tapped
        // template.
        Shadows.shadowOf(found).performItemClick(0);
        ListView categories = TraceRun.open(Shadows.shadowOf(search).getNextStartedActivity(),
                com.oa8000.trace.ui.TraceTemplateSearchResultActivity.class).findViewById(R.id.trace_apply_list);
        // One category in the result, with "Outgoing document" first in its grid, shows the result
        // kept the outgoing kind and the template picked.
        assertTrue(OaServerSession.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 1));
        GridView templates = categories.getAdapter().getView(0, null, categories).findViewById(R.id.trace_template);
        assertEquals("Outgoing document", ((TraceTemplateModel) templates.getAdapter().getItem(0)).getTemplateTitle());
    }

    /** Admin withdraws an application under way, and takes back a step already approved. */
    @Test
    public void withdrawnAndRevoked() throws Exception {
        TraceDetailActivity form = apply();
        // Sending puts the new application first in admin's own list, which the next line opens.
        TraceRun.submit(form, "{\"title\":\"Leave: withdraw me\",\"days\":\"1\"}");
        TraceDetailActivity mine = TraceRun.loaded(TraceRun.tap(TraceRun.list(1, 3), 0, TraceDetailActivity.class));
        // Withdrawing takes an action code plus a commit of empty form data. The screen finishing
        // marks the withdrawal as done.
        TraceRun.press(mine, "CANCELAPPLY");
        TraceRun.commit(mine, "{}");
        assertTrue(OaServerSession.await(mine::isFinishing));

        // With the leave withdrawn, the first row of admin's to-approve list is the expense claim
        // already waiting on the server.
        TraceDetailActivity claim = TraceRun.loaded(TraceRun.tap(TraceRun.list(2, 1), 0, TraceDetailActivity.class));
        // Approving resends the claim's own values. After this the step is done, so it moves to
        // the finished list opened below.
        TraceRun.submit(claim, "{\"title\":\"Expense claim: taxi fares\",\"amount\":\"86.50\"}");
        assertTrue(OaServerSession.await(claim::isFinishing));
        TraceRun.list(2, 0);
        TraceDetailActivity done = TraceRun.loaded(TraceRun.tap(TraceRun.list(3, 2), 0, TraceDetailActivity.class));
        // Revoking asks for confirmation first, which TraceRun.confirm accepts before the screen
        // can finish.
        TraceRun.press(done, "REVOKE");
        TraceRun.confirm();
        assertTrue(OaServerSession.await(done::isFinishing));
        // Taking the step back returns the claim to admin's to-approve list, first again under the
        // same title.
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(2, 1), 0));

        OaServerSession.signIn("zhangwei", "zw2026");
        TraceRun.list(2, 0);
    }

    /** The waiting expense claim opened from admin's to-approve list. */
    private TraceDetailActivity claim() throws InterruptedException {
        // Relies on the server's starting data, in which the first row of admin's to-approve list
        // is an expense claim. Used by tests that act on a pending step.
        return TraceRun.loaded(TraceRun.tap(TraceRun.list(2, 1), 0, TraceDetailActivity.class));
    }

    /** A comment written in the comment dialog shows on the flow's form page. */
    @Test
    public void commentShowsOnTheForm() throws Exception {
        // The COMMENT action opens a dialog, not an activity, so it is read from ShadowDialog
        // below.
        TraceRun.press(claim(), "COMMENT");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.inputEdit)).setText("Receipts are attached");
        OaServerSession.tap(dialog.findViewById(R.id.sendBtn));
        // Sending the comment asks for confirmation. The dialog closes only after that, which the
        // await below waits for.
        TraceRun.confirm();
        assertTrue(OaServerSession.await(() -> !dialog.isShowing()));
        // The form page of instance TI1 at tracePageMark 2 is fetched over HTTP from the server,
        // so the check sees what the server stored, not what the app displays.
        java.net.URL page = new java.net.URL(server.url() + "OAapp/jsp/trace/httraceformshow.jsp?traceInstanceIndexId=TI1&tracePageMark=2");
        try (java.util.Scanner in = new java.util.Scanner(page.openStream(), "UTF-8")) {
            // The \A delimiter reads the whole stream as one token. The author and text are joined
            // by an HTML-escaped ">" on the page.
            assertTrue(in.useDelimiter("\\A").next().contains("Administrator &gt; Receipts are attached"));
        }
    }

    /** A handwritten signature is uploaded and written into the pending claim's form with the opinion. */
    @Test
    public void handwrittenSignatureIsUploadedAndShown() throws Exception {
        // External storage is reported as mounted before the signature pad opens, the same setup
        // the voice and official-text tests use.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        TraceDetailActivity claim = claim();
        TraceRun.press(claim, "HANDWRITESIGN");
        // The Intent is kept because receiveResult below must be handed the same Intent the claim
        // started, to route the pad's result back to it.
        Intent ask = Shadows.shadowOf(claim).getNextStartedActivity();
        android.app.Activity pad = TraceRun.open(ask, com.oa8000.trace.ui.TraceSignatureActivity.class);
        // Submitting the pad without drawing still produces an image, whose path comes back in the
        // result extra traceSignImg.
        OaServerSession.tap(pad.findViewById(R.id.trace_pop_submit_button_layout));
        assertTrue(OaServerSession.await(pad::isFinishing));
        String image = Shadows.shadowOf(pad).getResultIntent().getStringExtra("traceSignImg");
        // Robolectric does not pass results between activities opened separately, so the pad's
        // result Intent is handed to the claim by hand with result code 11004.
        Shadows.shadowOf(claim).receiveResult(ask, 11004, Shadows.shadowOf(pad).getResultIntent());
        String written = Shadows.shadowOf((android.webkit.WebView) claim.findViewById(R.id.trace_webview)).getLastLoadedUrl();
        // The claim must write the signature into its web form through a writeTraceForPhone
        // JavaScript call that carries the image path in single quotes. The assertion message
        // shows the URL it got.
        assertTrue(written, written.startsWith("javascript:writeTraceForPhone(") && written.contains("'" + image + "'"));
        // The image path is resolved against the form page's URL, so a relative path from the pad
        // is fetched from the same server directory.
        try (java.io.InputStream in = new java.net.URL(new java.net.URL(server.url() + "OAapp/jsp/trace/httraceformshow.jsp"), image).openStream()) {
            assertEquals(0xFF, in.read()); // a JPEG
            // JPEG files start with the bytes FF D8, so these two reads prove a JPEG was uploaded,
            // not just some file.
            assertEquals(0xD8, in.read());
        }
    }

    /** A voice opinion is recorded and uploaded whole, and its address is handed back to the claim. */
    @Test
    public void voiceOpinionIsRecordedAndUploaded() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // RECORD_AUDIO is granted up front so the recorder screen does not stop at a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TraceDetailActivity claim = claim();
        TraceRun.press(claim, "VOICE");
        android.app.Activity recorder = TraceRun.open(Shadows.shadowOf(claim).getNextStartedActivity(), com.oa8000.libcore.fileupload.ui.RecordActivity.class);
        // Start and stop are tapped by their string resources, so the test follows the labels in
        // whatever locale resources load.
        TraceRun.tapText(recorder.getWindow().getDecorView(), recorder.getString(R.string.record_audio_start));
        TraceRun.tapText(recorder.getWindow().getDecorView(), recorder.getString(R.string.record_audio_stop));
        assertTrue(OaServerSession.await(recorder::isFinishing));
        // The uploaded recording's address comes back in the result extra audioUrl. It is resolved
        // against the server root below.
        String audio = Shadows.shadowOf(recorder).getResultIntent().getStringExtra("audioUrl");
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.net.URL(new java.net.URL(server.url()), audio).openStream())) {
            byte[] header = new byte[44]; // a WAV header, then as much audio as its data size says
            in.readFully(header);
            // Bytes 40 to 43 of a standard 44-byte WAV header hold the data size, little-endian.
            // For example, a value of 32000 makes readFully demand exactly 32000 more bytes, and
            // throw EOFException if fewer arrive.
            in.readFully(new byte[java.nio.ByteBuffer.wrap(header, 40, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt()]);
            // Reading -1 right after the declared data proves no bytes follow. Together with
            // readFully, this fails both a cut-off upload and one with extra bytes.
            assertEquals(-1, in.read());
        }
    }

    /** Sign-adding, picked from the waiting claim's menu, opens under its title. */
    @Test
    public void signAddingShowsItsTitle() throws Exception {
        TraceDetailActivity claim = claim();
        TraceRun.press(claim, "ADD");
        // The sign-adding panel is a view inside the claim's window, found by type with find
        // rather than as a started activity.
        assertTrue(OaServerSession.await(() -> find(claim.getWindow().getDecorView(), TraceSelectFunctionFragment.class) != null));
        // Searched again because the lambda above cannot hand its result out.
        TraceSelectFunctionFragment sign = find(claim.getWindow().getDecorView(), TraceSelectFunctionFragment.class);
        // The panel's title must be the traceSign string resource, so the ADD action opened the
        // sign-adding function and not another.
        assertEquals(claim.getString(R.string.traceSign), ((android.widget.TextView) sign.findViewById(R.id.trece_pop_title)).getText().toString());
    }

    /** The circulation record lists each step with its handler and opinion. */
    @Test
    public void circulationRecordShowsTheSteps() throws Exception {
        TraceDetailActivity claim = claim();
        // MARKRECORD starts the circulation record screen, read from the claim's shadow.
        TraceRun.press(claim, "MARKRECORD");
        android.widget.ListView steps = TraceRun.open(org.robolectric.Shadows.shadowOf(claim).getNextStartedActivity(),
                com.oa8000.trace.ui.TraceCirculationRecordActivity.class).findViewById(R.id.trace_record_list);
        // At least two rows are needed before the row two from the end can be read.
        assertTrue(OaServerSession.await(() -> steps.getAdapter() != null && steps.getAdapter().getCount() >= 2));
        // Reads the row two from the end: with 3 rows that is position 1. It must be the
        // department check step, with its handler's opinion "Checked".
        android.view.View first = steps.getAdapter().getView(steps.getAdapter().getCount() - 2, null, steps);
        assertEquals("Department check", OaServerSession.text(first, R.id.trace_record_step_title));
        assertEquals("Checked", OaServerSession.text(first, R.id.trace_record_user_mind));
    }

    /** The other answers: admin sends the claim back to the step before, Zhang Wei disagrees, it ends not passed. */
    @Test
    public void sentBackThenDisagreed() throws Exception {
        TraceDetailActivity claim = claim();
        // BackToLast sends the claim to the step before, committed with empty form data. The
        // screen finishing marks it as sent back.
        TraceRun.press(claim, "BackToLast");
        TraceRun.commit(claim, "{}");
        assertTrue(OaServerSession.await(claim::isFinishing));
        TraceRun.list(2, 0);

        OaServerSession.signIn("zhangwei", "zw2026");
        TraceDetailActivity again = TraceRun.loaded(TraceRun.tap(TraceRun.list(2, 1), 0, TraceDetailActivity.class));
        // NO is the disagree answer, which ends the flow.
        TraceRun.press(again, "NO");
        TraceRun.commit(again, "{}");
        assertTrue(OaServerSession.await(again::isFinishing));

        OaServerSession.signIn("admin", "admin123");
        RecyclerView finished = TraceRun.list(3, 2);
        // A flow that ends on a disagreement shows the traceDoneNoPass state text in admin's
        // finished list, read from the first laid-out row.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.traceDoneNoPass), OaServerSession.text(finished.getChildAt(0), R.id.trace_list_state));
    }

    /** Admin applies on behalf of Zhang Wei, who finds the application among his own. */
    @Test
    public void appliedOnBehalfOfAnother() throws Exception {
        // QuickLinkItem is an inner class, so it needs an enclosing GrantMenuEntity instance to be
        // created.
        GrantMenuEntity.QuickLinkItem item = new GrantMenuEntity().new QuickLinkItem();
        item.setModule("trace");
        item.setType("agentTrace");
        // A bare, fully set-up activity hosts the menu jump, so every activity the jump starts can
        // be read from its shadow in order.
        android.app.Activity menu = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpMenuManager.JumpToModule(menu, item);
        // The jump registers a static callback on SelectUserActivity. The test calls that callback
        // itself instead of driving the user picker.
        assertTrue(OaServerSession.await(() -> SelectUserActivity.selectUserCallInterface != null));
        // Drops the picker's own start Intent, so the next Intent read from the menu is the agency
        // screen the callback starts.
        Shadows.shadowOf(menu).getNextStartedActivity();
        SelectModel owner = new SelectModel();
        owner.setUserId("USR0000000002");
        // Picking USR0000000002 is done by calling the callback directly with a single user, the
        // same id the meeting and free-order tests use for Zhang Wei.
        SelectUserActivity.selectUserCallInterface.selectUserCall(java.util.Collections.singletonList(owner));
        com.oa8000.trace.ui.TraceAgencyActivity agency = TraceRun.open(Shadows.shadowOf(menu).getNextStartedActivity(),
                com.oa8000.trace.ui.TraceAgencyActivity.class);
        // The agency screen lists templates in trace_list. applyFrom taps the same "Leave request"
        // template from there.
        TraceDetailActivity form = applyFrom(agency, agency.findViewById(R.id.trace_list));
        TraceRun.submit(form, "{\"title\":\"Leave for Zhang Wei\",\"days\":\"2\"}");
        assertTrue(OaServerSession.await(form::isFinishing));

        OaServerSession.signIn("zhangwei", "zw2026");
        // An application made on someone's behalf shows in that person's own list, list(1, 3), not
        // only in admin's.
        assertEquals("Leave for Zhang Wei", TraceRun.title(TraceRun.list(1, 3), 0));
    }

    /** An invoice entered by hand joins my invoices, which the expense form's invoice picker lists; one without a number is refused. */
    @Test
    public void invoiceEnteredByHandIsListed() throws Exception {
        com.oa8000.trace.ui.InvoiceReloadActivity entry = TraceRun.open(com.oa8000.trace.ui.InvoiceReloadActivity.class);
        ((android.widget.EditText) entry.findViewById(R.id.amountEdit)).setText("120.00");
        OaServerSession.tap(entry.findViewById(R.id.submit_btn));
        // An invoice without a number is refused in place: the entry screen stays open.
        assertFalse(entry.isFinishing());
        ((android.widget.EditText) entry.findViewById(R.id.invoiceNumEdit)).setText("20261215");
        ((android.widget.EditText) entry.findViewById(R.id.sellerEdit)).setText("Stationers Ltd.");
        OaServerSession.tap(entry.findViewById(R.id.submit_btn));
        // With number and seller filled, the entry screen closes, which stands for the invoice
        // being stored.
        assertTrue(OaServerSession.await(entry::isFinishing));

        com.oa8000.common.model.webview.WebviewDataModel field = new com.oa8000.common.model.webview.WebviewDataModel();
        // The field's data carries idStr as an empty list, so the picker opens with nothing
        // already chosen.
        field.setData("{\"datas\":{\"idStr\":\"[]\"}}");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), com.oa8000.trace.ui.ChooseInvoiceListActivity.class).putExtra("webviewDataModel", field);
        ListView invoices = TraceRun.open(pick, com.oa8000.trace.ui.ChooseInvoiceListActivity.class).findViewById(R.id.comm_list_view);
        // Two rows: the invoice just entered plus one already on the server, with the new one at
        // position 1 as the seller check below shows.
        assertTrue(OaServerSession.await(() -> invoices.getAdapter().getCount() == 2));
        assertEquals("Stationers Ltd.", OaServerSession.text(invoices.getAdapter().getView(1, null, invoices), R.id.seler));
    }

    /** The invoice type screen lists the types; the one tapped goes on with confirm. */
    @Test
    public void invoiceTypeIsPickedFromTheList() throws Exception {
        com.oa8000.trace.ui.InvoiceSelectActivity select = TraceRun.open(com.oa8000.trace.ui.InvoiceSelectActivity.class);
        // The type is chosen by tapping its label. Confirm sits in the navigation bar's right-hand
        // part.
        TraceRun.tapText(select.getWindow().getDecorView(), "Ordinary VAT invoice");
        OaServerSession.tap(select.findViewById(R.id.navigation_right_part_layout));
        // The chosen type reaches the next screen as the category extra, "2" for the tapped label.
        assertEquals("2", Shadows.shadowOf(select).getNextStartedActivity().getStringExtra("category"));
    }

    /** Ticking one type's circle after another's leaves the other one unticked. */
    @Test
    public void invoiceTypeCircleUnticksTheOtherType() throws Exception {
        ListView types = TraceRun.open(com.oa8000.trace.ui.InvoiceSelectActivity.class).findViewById(R.id.invoice_selectlist);
        // Waits for both type rows to be laid out as children, since the circles are tapped
        // through child views.
        assertTrue(OaServerSession.await(() -> types.getChildCount() == 2));
        OaServerSession.tap(types.getChildAt(0).findViewById(R.id.invoice_popchoose));
        OaServerSession.tap(types.getChildAt(1).findViewById(R.id.invoice_popchoose));
        // Idling the main looper runs any updates the second tap posted, so the first circle's
        // state is read after they apply.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Ticking the second type must leave the first unticked: the circles act as a single
        // choice.
        assertFalse(((com.oa8000.libcore.views.CheckView) types.getChildAt(0).findViewById(R.id.invoice_popchoose)).getState());
    }

    /** A new flow of the module (its trace mark), opened on its embedded form for sending. */
    private static com.oa8000.trace.ui.TraceExternalModulesActivity moduleFlow(int traceMark) throws Exception {
        // A one-element array lets the callback hand the created instance id out to the test
        // thread.
        String[] id = new String[1];
        // Asks the server for a new instance of the given trace mark. A throwaway set-up activity
        // serves as the context, and the new id arrives through the last argument.
        com.oa8000.trace.service.TraceNetApi.getInstance().getTraceInstanceIndexIdByTraceMark(
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), traceMark, null, "", created -> id[0] = created);
        // The instance id is needed before the screen can open, since it is passed as
        // traceInstanceIndexId.
        assertTrue(OaServerSession.await(() -> id[0] != null));
        TraceRun.joinWorkbench();
        // tracePageMark 0 with the new id opens the module flow on its form for sending.
        return TraceRun.open(com.oa8000.trace.ui.TraceExternalModulesActivity.class,
                "traceMark", traceMark, "tracePageMark", 0, "traceInstanceIndexId", id[0]);
    }

    /** A car request's flow is found by its trace mark and opens its embedded form for sending. */
    @Test
    public void moduleFlowOpensWithItsForm() throws Exception {
        // Trace mark 202 is the car request flow in the test comment. Its title below shows which
        // flow the server made.
        com.oa8000.trace.ui.TraceExternalModulesActivity module = moduleFlow(202);
        // The send button in the top bar shows only once the screen has loaded the flow.
        assertTrue(OaServerSession.await(() -> module.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout).isShown()));
        // The module's own form is a fragment in external_module_fragment_container, not a web
        // page.
        assertTrue(module.getSupportFragmentManager().findFragmentById(R.id.external_module_fragment_container) != null);
        // Creating the instance alone puts the car request first in admin's own list.
        assertEquals("Car request", TraceRun.title(TraceRun.list(1, 3), 0));
    }

    /** A meeting booked through its workflow is checked against the rooms as its form sends it: a clash asks first, a free time sends. */
    @Test
    public void meetingFlowIsCheckedAgainstTheRooms() throws Exception {
        // Trace mark 203 is the meeting flow. Its form is the fragment read from the container
        // once both it and the send button are shown.
        com.oa8000.trace.ui.TraceExternalModulesActivity module = moduleFlow(203);
        android.view.View send = module.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout);
        assertTrue(OaServerSession.await(() -> send.isShown() && module.getSupportFragmentManager().findFragmentById(R.id.external_module_fragment_container) != null));
        androidx.fragment.app.Fragment form = module.getSupportFragmentManager().findFragmentById(R.id.external_module_fragment_container);
        android.view.View view = form.getView();
        ((android.widget.EditText) view.findViewById(R.id.meeting_send_theme)).setText("Supplier visit");
        // Clicking the boardroom part is repeated on each poll until an AlertDialog shows, so a
        // click before the room list loads is simply tried again.
        assertTrue(OaServerSession.await(() -> {
            view.findViewById(R.id.meeting_send_boardroom_part).performClick();
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog;
        }));
        Shadows.shadowOf(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // Delivers a pick of Zhang Wei straight to the fragment's onActivityResult with request
        // code 1401, in place of the picker screen.
        form.onActivityResult(1401, android.app.Activity.RESULT_OK, new Intent().putExtra("companyFlg", 0)
                .putExtra("selectShowId", "USR0000000002").putExtra("selectShow", "Zhang Wei"));
        // The two rounds differ only in the half hour from 10:00 to 10:30. The first round must
        // meet the clash and the second must send.
        for (String start : new String[]{"2030-01-14 10:00", "2030-01-14 10:30"}) {
            ((android.widget.TextView) view.findViewById(R.id.meeting_send_starttime)).setText(start);
            ((android.widget.TextView) view.findViewById(R.id.meeting_send_endtime)).setText("2030-01-14 11:30");
            Thread.sleep(600); // the screen drops a tap that follows the last one within half a second
            OaServerSession.tap(send);
            // Sending asks for confirmation first. The clash check comes after it.
            TraceRun.confirm();
            if (start.endsWith("10:00")) {
                // The clash dialog must name the meeting already booked, "Budget review", in its
                // message.
                assertTrue(OaServerSession.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_message) != null
                        && OaServerSession.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete_dialog_message).contains("Budget review")));
                // Answering no to the clash keeps the form open for the second round with a later
                // start.
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_no).performClick();
            }
        }
        // The later start has no clash, so sending goes through and the screen finishes.
        assertTrue(OaServerSession.await(module::isFinishing));
        OaServerSession.signIn("zhangwei", "zw2026");
        // The booked meeting waits on Zhang Wei, who was picked as the one it goes to.
        assertEquals("Meeting request", TraceRun.title(TraceRun.list(2, 1), 0));
    }

    /** The trace platform menu opens the stand-in's page in the web screen. */
    @Test
    public void tracePlatformOpensItsPage() throws Exception {
        GrantMenuEntity.QuickLinkItem item = new GrantMenuEntity().new QuickLinkItem();
        item.setModule("httracePlatform");
        android.app.Activity menu = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpMenuManager.JumpToModule(menu, item);
        // Double quotes and braces are percent-encoded because the url carries JSON, and those
        // characters are not legal in a URL.
        String url = Shadows.shadowOf(menu).getNextStartedActivity().getStringExtra("url").replace("\"", "%22").replace("{", "%7B").replace("}", "%7D");
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The page fetched must refer to h5main.jsp, which shows the menu's url points at the
            // platform page.
            assertTrue(in.useDelimiter("\\A").next().contains("h5main.jsp"));
        }
    }

    /** Admin picks columns for the waiting expense claims, and the classified view shows them in those columns. */
    @Test
    public void classifiedApprovalShowsTheChosenColumns() throws Exception {
        // traceMark 0 with tracePageMark 2 opens the waiting list whose sub-title list offers the
        // three kinds counted below.
        android.app.Activity waiting = TraceRun.open(com.oa8000.trace.ui.TraceListActivity.class, "traceMark", 0, "tracePageMark", 2);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> kinds = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) waiting.findViewById(R.id.nav_sub_title_list)).getAdapter();
        assertEquals(3, kinds.getData().size()); // all, my attention, by category
        // Calls the adapter's item listener for position 2, the by-category kind, with a null
        // view. This starts the classified approval screen.
        kinds.getOnItemClickListener().onItemClick(kinds, null, 2);
        android.app.Activity approval = TraceRun.open(Shadows.shadowOf(waiting).getNextStartedActivity(), com.oa8000.trace.ui.TraceClassifiedApprovalActivity.class);
        ListView templates = approval.findViewById(R.id.traceClassifiedApprovalList);
        assertTrue(OaServerSession.await(() -> templates.getAdapter() != null && templates.getAdapter().getCount() == 1));
        // The first template row is touched after TraceRun.shown lays the list out, so child 0
        // exists.
        TraceRun.touch(TraceRun.shown(templates).getChildAt(0));
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(approval).getNextStartedActivity()) != null));
        android.app.Activity list = TraceRun.open(next[0], com.oa8000.trace.ui.TraceListActivity.class);
        // id_changetype opens the column setting screen for the template's list.
        OaServerSession.tap(list.findViewById(R.id.id_changetype));
        android.app.Activity setting = TraceRun.open(Shadows.shadowOf(list).getNextStartedActivity(), com.oa8000.trace.ui.TraceClassifiedSettingActivity.class);
        ListView fields = setting.findViewById(R.id.traceClassifiedApprovalListSetting);
        // Seven fields, and more than three laid out, so the child at position 3 exists to be
        // touched.
        assertTrue(OaServerSession.await(() -> fields.getAdapter().getCount() == 7 && fields.getChildCount() > 3));
        TraceRun.touch(fields.getChildAt(0));
        // The first and fourth fields are chosen, giving the two columns the view must show.
        TraceRun.touch(fields.getChildAt(3));
        OaServerSession.tap(setting.findViewById(R.id.confirmBtn));
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(setting).getNextStartedActivity()) != null));
        ListView rows = TraceRun.open(next[0], com.oa8000.trace.ui.TraceClassifiedViewActivity.class).findViewById(R.id.trace_view_list);
        assertTrue(OaServerSession.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        android.view.ViewGroup columns = rows.getAdapter().getView(0, null, rows).findViewById(R.id.trace_classified_content);
        // Exactly two columns, one per field chosen. The second shows the claim's amount with its
        // label and a full-width colon.
        assertEquals(2, columns.getChildCount());
        assertEquals("Amount：86.50", ((android.widget.TextView) columns.getChildAt(1)).getText().toString());
    }

    /** A form's keywords are picked from a category's keyword list and handed back to the form. */
    @Test
    public void subjectKeywordsArePicked() throws Exception {
        com.oa8000.common.model.webview.WebviewDataModel field = new com.oa8000.common.model.webview.WebviewDataModel();
        field.setData("{}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.oa8000.libcore.subject.ui.SubjectChooseActivity.class)
                .putExtra("webviewDataModel", field).putExtra("subjectFlg", 2);
        android.app.Activity choose = TraceRun.open(open, com.oa8000.libcore.subject.ui.SubjectChooseActivity.class);
        ListView subjects = choose.findViewById(R.id.subjectList);
        assertTrue(OaServerSession.await(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 2));
        // Touching the first category expands it in place.
        TraceRun.touch(TraceRun.shown(subjects).getChildAt(0));
        // Opening the category adds its keywords as rows: 2 categories plus 2 keywords gives 4,
        // all laid out as children.
        assertTrue(OaServerSession.await(() -> subjects.getAdapter().getCount() == 4 && subjects.getChildCount() == 4));
        // Row 1 is the first keyword under the opened category.
        TraceRun.touch(subjects.getChildAt(1));
        OaServerSession.tap(choose.findViewById(R.id.accomplish));
        com.oa8000.common.model.webview.WebviewDataModel back = Shadows.shadowOf(choose).getResultIntent().getParcelableExtra("webviewDataModel");
        // The ids and names come back as lists with each entry ending in ";". One keyword picked
        // gives "K1;" and "Notice;".
        assertEquals("{\"idList\":\"K1;\",\"nameList\":\"Notice;\"}", back.getSelectData());
    }

    /** Admin relates a finished flow to a new application; Zhang Wei sees it related when he handles it. */
    @Test
    public void relatedFlowGoesWithTheApplication() throws Exception {
        TraceRun.joinWorkbench();
        TraceDetailActivity form = apply();
        // RELEVANCE starts the list of flows that can be related, read from the form's shadow.
        TraceRun.press(form, "RELEVANCE");
        Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
        com.oa8000.trace.ui.TraceRelevanceListActivity relevance = TraceRun.open(pick, com.oa8000.trace.ui.TraceRelevanceListActivity.class);
        RecyclerView rows = relevance.findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 3));
        // Items in the adapter are not enough; three laid-out children are needed to tap the third
        // row.
        assertTrue(OaServerSession.await(() -> rows.getChildCount() == 3));
        OaServerSession.tap(rows.getChildAt(2));
        OaServerSession.tap(relevance.findViewById(R.id.navigation_right_part_layout));
        // The relevance result is routed back to the form by hand, as Robolectric does not pass it
        // between the separately opened screens.
        Shadows.shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, Shadows.shadowOf(relevance).getResultIntent());
        TraceRun.submit(form, "{\"title\":\"Leave: with November's\",\"days\":\"1\"}");
        assertTrue(OaServerSession.await(form::isFinishing));

        OaServerSession.signIn("zhangwei", "zw2026");
        TraceDetailActivity handle = TraceRun.loaded(TraceRun.tap(TraceRun.list(2, 1), 0, TraceDetailActivity.class));
        // The handler sees the count of related flows as "(1)" beside the related-form section.
        assertEquals("(1)", OaServerSession.text(handle.findViewById(R.id.show_related_form), R.id.form_num));
    }

    /** A related flow taken off the application again before it is sent does not go with it. */
    @Test
    public void relatedFlowTakenOffIsNotSent() throws Exception {
        TraceRun.joinWorkbench();
        TraceDetailActivity form = apply();
        TraceRun.press(form, "RELEVANCE");
        Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
        com.oa8000.trace.ui.TraceRelevanceListActivity relevance = TraceRun.open(pick, com.oa8000.trace.ui.TraceRelevanceListActivity.class);
        RecyclerView rows = relevance.findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> rows.getChildCount() == 3));
        OaServerSession.tap(rows.getChildAt(2));
        OaServerSession.tap(relevance.findViewById(R.id.navigation_right_part_layout));
        Shadows.shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, Shadows.shadowOf(relevance).getResultIntent());
        Thread.sleep(600); // the Add button drops a tap that follows the last one within half a second
        TraceRun.touch(form.findViewById(R.id.trace_detail_bottom_add_button)); // its panel slides down again
        android.view.View related = form.findViewById(R.id.show_related_form);
        OaServerSession.tap(related.findViewById(R.id.attachment_title_img_layout));
        ListView shown = TraceRun.shown((ListView) related.findViewById(R.id.attachment_showall));
        // The only related flow is deleted from the expanded list before the application is sent.
        OaServerSession.tap(shown.getChildAt(0).findViewById(R.id.form_delete));
        TraceRun.submit(form, "{\"title\":\"Leave: on its own\",\"days\":\"1\"}");
        assertTrue(OaServerSession.await(form::isFinishing));

        OaServerSession.signIn("zhangwei", "zw2026");
        TraceDetailActivity handle = TraceRun.loaded(TraceRun.tap(TraceRun.list(2, 1), 0, TraceDetailActivity.class));
        // With no related flow sent, the count beside the related-form section is not shown at
        // all.
        assertFalse(handle.findViewById(R.id.show_related_form).findViewById(R.id.form_num).isShown());
    }

    /** A form field looks its value up in a custom view, which lists the view's rows. */
    @Test
    public void formFieldLooksUpACustomView() throws Exception {
        TraceDetailActivity form = apply();
        ((com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit) Shadows.shadowOf((android.webkit.WebView) form.findViewById(R.id.trace_webview))
                .getJavascriptInterface("android")).doCallApp("{\"operateType\":\"searchForm\",\"data\":\"{\\\"templateId\\\":\\\"VW1\\\",\\\"fieldLength\\\":1}\"}");
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null));
        // The looked-up view opens as a strip list of its rows, two before any search.
        RecyclerView rows = TraceRun.open(next[0], com.oa8000.trace.ui.TraceViewSelectionStripActivity.class).findViewById(R.id.ledger_list_view);
        assertTrue(OaServerSession.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        // The first line of the first row leads with the row's first value.
        android.view.ViewGroup first = TraceRun.shown(rows).getChildAt(0).findViewById(R.id.trace_strip_firstline);
        assertEquals("City Taxi Co.", ((android.widget.TextView) first.getChildAt(0)).getText().toString());

        // a term typed in the search box looks it up in the view's query field
        android.widget.EditText search = ((android.app.Activity) rows.getContext()).findViewById(R.id.filter_edit);
        search.setText("Stationers");
        // The search runs on the IME search action, not on the text change.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // One row is left after searching, and it is the matching company.
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 1));
        first = TraceRun.shown(rows).getChildAt(0).findViewById(R.id.trace_strip_firstline);
        assertEquals("Stationers Ltd.", ((android.widget.TextView) first.getChildAt(0)).getText().toString());
    }

    /** A picture the form shows that fails to load: the viewer still opens on its page. */
    @Test
    public void pictureThatFailsToLoadStillOpensTheViewer() throws Exception {
        TraceDetailActivity form = apply();
        ((com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit) Shadows.shadowOf((android.webkit.WebView) form.findViewById(R.id.trace_webview))
                .getJavascriptInterface("android")).doCallApp("{\"operateType\":\"COMMImages\",\"data\":\"[{\\\"fieldId\\\":\\\"F1\\\",\\\"fullPath\\\":\\\"upload/none.jpg\\\",\\\"fieldName\\\":\\\"none.jpg\\\"}]\"}");
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null));
        androidx.viewpager.widget.ViewPager pages = TraceRun.open(next[0], com.oa8000.trace.ui.ViewPagerImageViewActivity.class).findViewById(R.id.img_viewpager);
        // One page in the viewer shows it opened for the picture even though the picture failed to
        // load.
        assertTrue(OaServerSession.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1));
    }

    /** A location field without coordinates: the map says the location is not valid instead of marking a point. */
    @Test
    public void locationWithoutCoordinatesIsNotMarked() throws Exception {
        TraceDetailActivity form = apply();
        ((com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit) Shadows.shadowOf((android.webkit.WebView) form.findViewById(R.id.trace_webview))
                .getJavascriptInterface("android")).doCallApp("{\"operateType\":\"showLoaction\",\"data\":\"{\\\"value\\\":\\\"\\\"}\"}");
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null));
        TraceRun.open(next[0], com.oa8000.trace.ui.location.ShowLocActivity.class);
        // With no coordinates, the map screen shows this toast on opening instead of marking a
        // point.
        assertEquals("地理坐标失效，无法显示!", ShadowToast.getTextOfLatestToast());
    }

    /** A tree view: the expense form's cost centre is looked up in the cost-centre tree, a branch opened and Sales picked goes back into the form. */
    @Test
    public void costCentreIsPickedFromTheTreeView() throws Exception {
        TraceTemplateSelectActivity select = TraceRun.open(TraceTemplateSelectActivity.class, "traceMark", 0);
        // The expense claim template asks for a variant in a dialog before it starts a draft.
        TraceRun.tapText(select.getWindow().getDecorView(), "Expense claim");
        assertTrue(OaServerSession.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        TraceRun.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Small amount");
        Intent[] draft = new Intent[1];
        assertTrue(OaServerSession.await(() -> (draft[0] = Shadows.shadowOf(select).getNextStartedActivity()) != null));
        TraceDetailActivity form = TraceRun.loaded(TraceRun.open(draft[0], TraceDetailActivity.class));
        android.webkit.WebView page = form.findViewById(R.id.trace_webview);
        // what the form page's Look up button hands the app (the page's script does not run here)
        String html;
        // The form page is fetched from the URL the web view last loaded, with quotes and braces
        // percent-encoded so the URL opens.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(Shadows.shadowOf(page).getLastLoadedUrl().replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")).openStream(), "UTF-8")) {
            html = in.useDelimiter("\\A").next();
        }
        // Matches the page's look('name','template','field') call. The three captured words become
        // the model name, the templateId and the model field below.
        java.util.regex.Matcher look = java.util.regex.Pattern.compile("look\\('(\\w+)','(\\w+)','(\\w+)'\\)").matcher(html);
        assertTrue(look.find());
        // Builds the searchForm call the Look up button would make. data and model are both passed
        // as JSON strings nested inside the outer JSON.
        org.json.JSONObject call = new org.json.JSONObject().put("operateType", "searchForm")
                .put("data", new org.json.JSONObject().put("templateId", look.group(2)).put("fieldLength", 1).toString())
                .put("model", new org.json.JSONObject().put("name", look.group(1)).put("field", look.group(3)).toString());
        ((com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit) Shadows.shadowOf(page).getJavascriptInterface("android")).doCallApp(call.toString());
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null));
        com.oa8000.trace.ui.TraceViewNavActivity tree = TraceRun.open(next[0], com.oa8000.trace.ui.TraceViewNavActivity.class);
        // Tapping "Head office" opens that branch, so "Sales" under it becomes tappable.
        TraceRun.tapText(tree.getWindow().getDecorView(), "Head office");
        TraceRun.tapText(tree.getWindow().getDecorView(), "Sales");
        TraceRun.tapText(tree.getWindow().getDecorView(), "Confirm");
        // Confirm finishes the tree screen at once, so no await is needed.
        assertTrue(tree.isFinishing());
        Shadows.shadowOf(form).receiveResult(next[0], Shadows.shadowOf(tree).getResultCode(), Shadows.shadowOf(tree).getResultIntent());
        // The pick goes back into the form as a setElementValue JavaScript call for the costCentre
        // field. Its value names Sales with parent CC1, and the quotes inside are
        // backslash-escaped.
        assertTrue(OaServerSession.await(() -> Shadows.shadowOf(page).getLastLoadedUrl().startsWith("javascript:setElementValue('{\\\"name\\\":\\\"costCentre\\\"")
                && Shadows.shadowOf(page).getLastLoadedUrl().contains("\\\"name\\\":\\\"Sales\\\",\\\"parent\\\":\\\"CC1\\\"")));
    }

    /** A document-mode form without a path is filled and saved from the menu, and the record is among admin's; saved with a required field empty, it is refused and not stored. */
    @Test
    public void documentModeRecordIsSaved() throws Exception {
        GrantMenuEntity.QuickLinkItem item = new GrantMenuEntity().new QuickLinkItem();
        item.setModule("traceDefine");
        // The menu parameters open a new record of template TT8 in document mode, with noPathFlag
        // set, titled "Visitor record".
        item.setOtherParamJson("{\"operMark\":\"new\",\"traceTemplateDictId\":\"TT8\",\"noPathFlag\":true,\"title\":\"Visitor record\",\"data\":\"{}\"}");
        android.app.Activity menu = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpMenuManager.JumpToModule(menu, item);
        TraceDetailActivity record = TraceRun.loaded(TraceRun.open(Shadows.shadowOf(menu).getNextStartedActivity(), com.oa8000.trace.ui.TraceSDDetailActivity.class));
        // Saving is started from the top bar's right-hand part and confirmed, then the values are
        // committed.
        OaServerSession.tap(record.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout));
        TraceRun.confirm();
        // Visitor is left empty while company is filled, so the refusal can only come from the
        // visitor field.
        TraceRun.commit(record, "{\"visitor\":\"\",\"company\":\"City Taxi Co.\"}");
        assertTrue(OaServerSession.await(() -> "Visitor is required".equals(ShadowToast.getTextOfLatestToast())));
        // The server still holds 4 instances after the refusal, the count the assertion expects
        // with nothing stored by the refused save.
        assertEquals(4, server.store("trace").all("instances").size());
        OaServerSession.tap(record.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout));
        TraceRun.confirm();
        // With the visitor filled in, the save is accepted and the record screen finishes.
        TraceRun.commit(record, "{\"visitor\":\"Li Na\",\"company\":\"City Taxi Co.\"}");
        assertTrue(OaServerSession.await(record::isFinishing));
        assertEquals("Visitor record", TraceRun.title(TraceRun.list(1, 3), 0));
    }

    /** A free-order template: the applicant sets who handles it, and it then waits on that user. */
    @Test
    public void freeOrderPathIsSetAndFollowed() throws Exception {
        TraceTemplateSelectActivity select = TraceRun.open(TraceTemplateSelectActivity.class, "traceMark", 0);
        ListView categories = select.findViewById(R.id.trace_apply_list);
        // Waits for both categories, since applyFrom is asked for category 1.
        assertTrue(OaServerSession.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2));
        // Category 1, template 2 must be "Purchase request", the free-order template.
        TraceDetailActivity form = applyFrom(select, categories, 1, 2, "Purchase request");

        TraceRun.press(form, "SETPROCESS");
        assertTrue(OaServerSession.await(() -> find(form.getWindow().getDecorView(), TraceSettingProcessFragment.class) != null));
        TraceSettingProcessFragment process = find(form.getWindow().getDecorView(), TraceSettingProcessFragment.class);
        // getSelectUser registers the static user-picker callback that the next lines call
        // directly.
        process.getSelectUser();
        SelectModel zhangWei = new SelectModel();
        zhangWei.setUserId("USR0000000002");
        zhangWei.setUserName("Zhang Wei");
        SelectUserActivity.selectUserCallInterface.selectUserCall(java.util.Collections.singletonList(zhangWei));
        // Cleared so a later wait on this static callback, as in appliedOnBehalfOfAnother, does
        // not pass early on a leftover value.
        SelectUserActivity.selectUserCallInterface = null;
        OaServerSession.tap(process.findViewById(R.id.trace_pop_submit_button_layout));
        // Submitting the process stores it at once: exactly one stored instance must carry a
        // freePath before the application is sent.
        assertTrue(OaServerSession.await(() -> server.store("trace").where("instances", i -> i.has("freePath")).size() == 1));
        TraceRun.submit(form, "{\"title\":\"Purchase: chairs\",\"item\":\"Chairs\"}");
        assertTrue(OaServerSession.await(form::isFinishing));

        OaServerSession.signIn("zhangwei", "zw2026");
        // The application then waits on the user set in the path, first in his to-approve list.
        assertEquals("Purchase: chairs", TraceRun.title(TraceRun.list(2, 1), 0));
    }

    /**
     * Depth-first search of a view tree for the first view of the given type. A view is checked
     * before its children, and children in index order. Returns null if nothing matches. The loop
     * condition also checks for ViewGroup, so a leaf view skips the loop.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The official text of a document handed to admin to read opens from its detail screen. */
    @Test
    public void officialTextOpensFromTheReadList() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // list(6, 1) is the list of documents handed to admin to read. Its first row is the
        // document with official text.
        TraceDetailActivity notice = TraceRun.loaded(TraceRun.tap(TraceRun.list(6, 1), 0, TraceDetailActivity.class));
        android.view.View open = notice.findViewById(R.id.id_text_open);
        // The open-text control shows only after the detail loads.
        assertTrue(OaServerSession.await(open::isShown));
        OaServerSession.tap(open);
        Intent[] view = new Intent[1];
        // Read from the application's shadow, which also sees activities started outside the
        // detail screen's own shadow.
        assertTrue(OaServerSession.await(() -> (view[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The text opens in an outside viewer as an ACTION_VIEW Intent whose data ends in the
        // instance's file name, TI4.txt.
        assertTrue(view[0].getData().toString().endsWith("TI4.txt"));
    }
}
