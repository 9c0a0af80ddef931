/*
 * Robolectric tests that drive the document screens, dialogs and HtDocumentApi against a stub OA
 * server, switching the signed-in account within a test to see one action from both sides. Each
 * test gets a fresh server from the sign-in in setUp, and tearDown stops whatever the field holds
 * then. The level helper reads a file's rank back through the API callback, so a share, access
 * request, revoke or folder-rank change is checked by the level the server then reports. Several
 * tests run in order: act as admin, sign in as the colleague to look, then sign back in as admin
 * to undo or approve.
 */
package com.oa8000.document;

import static com.oa8000.document.HtDocumentFileViewActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.bean.DocShareRecordBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.dialog.HtDocumentShareChatDialog;
import com.oa8000.document.dialog.HtDocumentShareChatNewDialog;
import com.oa8000.document.dialog.HtDocumentSharePermissionApplyDialog;
import com.oa8000.document.dialog.HtDocumentSharePmDealDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentActivity;
import com.oa8000.document.ui.HtDocumentOrgActivity;
import com.oa8000.document.ui.HtDocumentOrgInnerActivity;
import com.oa8000.document.ui.HtDocumentPermissionManagerActivity;
import com.oa8000.document.ui.HtDocumentSearchActivity;
import com.oa8000.document.ui.HtDocumentSelectorActivity;
import com.oa8000.document.ui.HtDocumentSelectorRecentFragment;
import com.oa8000.document.ui.HtDocumentSharingActivity;
import com.oa8000.document.ui.HtDocumentSharingInnerActivity;
import com.oa8000.document.ui.fragment.HtDocumentNoticeFragment;
import com.oa8000.document.ui.fragment.HtDocumentShareFragment;
import com.oa8000.main.dashboard.MineJobsTest;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.meeting.OnScreen;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtDocumentShareFragmentTest {

    /**
     * Robolectric's application context, used to build intents, construct HtDocumentApi and
     * resolve string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned in selectorForwardsAndSharesAFileIntoTheChat after the first server is stopped,
     * so tearDown stops the replacement rather than the stopped one.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        // Signs in with the default account and keeps the stub server it returns, whose store
        // later tests edit directly.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a minimal file bean for the dialogs, with only id, name and an empty parent id set.
     */
    private static DocDirInfoBean file(String id, String name) {
        DocDirInfoBean file = new DocDirInfoBean();
        file.setId(id);
        file.setName(name);
        file.setParent_id("");
        return file;
    }

    /**
     * Hosts the fragment in a fresh, fully set-up activity; commitNow makes the add synchronous,
     * so getView() is non-null when this returns.
     */
    private <T extends Fragment> T shown(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private int level(String fileId) throws InterruptedException {
        // Starts at -1 so the await below waits until the callback has written a non-negative
        // level; if the callback has not run when await returns, -1 comes back and the caller's
        // equality check fails.
        int[] level = {-1};
        // Asks for the rank the second account (the user id passed with the colleague in the share
        // dialog) holds on the file.
        new HtDocumentApi(app).getFileRankLevel(fileId, "USR0000000002", result -> level[0] = result);
        OaServerSession.await(() -> level[0] >= 0);
        return level[0];
    }

    /**
     * A file shared for seven days shows in the colleague's "shared with me", and in mine "shared by
     * me"; revoked from the share history, it no longer gives the colleague access.
     */
    @Test
    public void shareShowsInTheColleaguesSharedWithMe() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HtDocumentShareChatNewDialog dialog = new HtDocumentShareChatNewDialog(host, file("DOC2", "Budget.xlsx"), "USR0000000002", "Zhang Wei", new ArrayList<>());
        dialog.show();
        // The expiry choices load asynchronously, so the test waits for at least five rows before
        // tapping the fifth.
        RecyclerView expiry = dialog.findViewById(R.id.rv_share_exp);
        assertTrue(OaServerSession.await(() -> expiry.getChildCount() > 4));
        OaServerSession.tap(expiry.getChildAt(4));
        OaServerSession.tap(dialog.findViewById(R.id.tv_share_to_chat));
        // The dialog closing is taken as the share having gone through; the level read after it
        // must be 2.
        assertTrue(OaServerSession.await(() -> !dialog.isShowing()));
        assertEquals(2, level("DOC2"));
        HtDocumentShareFragment mine = shown(new HtDocumentShareFragment());
        // A new fragment loads nothing until onSearchData is called, so the call is made here by
        // hand.
        mine.onSearchData(null); // as the document tab does when its "shared" page is chosen
        RecyclerView byMe = mine.getView().findViewById(R.id.documentRvList);
        assertEquals(Collections.singletonList("Budget.xlsx"), texts(byMe));
        // Keeps the share's log id from the first "shared by me" row; the revoke at the end needs
        // it after the account has changed twice.
        String shareLogId = ((DocShareRecordBean) ((BaseQuickAdapter<?, ?>) byMe.getAdapter()).getData().get(0)).getShareLogId();

        OaServerSession.signIn("zhangwei", "zw2026");
        HtDocumentShareFragment shares = shown(new HtDocumentShareFragment());
        // The colleague's own fragment opens on another tab, so the "shared with others" tab
        // control is tapped to list what was shared with him.
        OaServerSession.tap(shares.getView().findViewById(R.id.tableShareOther));
        assertEquals(Collections.singletonList("Budget.xlsx"), texts(shares.getView().findViewById(R.id.documentRvList)));

        OaServerSession.signIn("admin", "admin123");
        boolean[] revoked = {false};
        // Revokes by share log id with an empty first argument; afterwards the colleague's level
        // on the file must read 0.
        new HtDocumentApi(app).removeUserFileRank("", shareLogId, null, false, result -> revoked[0] = true);
        assertTrue(OaServerSession.await(() -> revoked[0]));
        assertEquals(0, level("DOC2"));
    }

    /** The documents hub's "shared" tab lists who shares with me; Zhang Wei's row opens what he shares. */
    @Test
    public void hubSharedTabListsWhoSharesWithMe() throws Exception {
        HtDocumentActivity hub = Robolectric.buildActivity(HtDocumentActivity.class).setup().get();
        RecyclerView list = hub.findViewById(R.id.documentRvList);
        assertEquals(Arrays.asList("Lease agreement.txt", "Budget.xlsx"), texts(list));
        OaServerSession.tap(hub.findViewById(R.id.tableShare));
        // The tab reloads the same list view, so the wait checks both the new count and that the
        // first row's user name has changed, not just the count.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2
                && "Zhang Wei".equals(((DocumentBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getUserName())));
        // Item count and drawn children can differ, so the test also waits until both rows are
        // laid out before tapping the second.
        assertTrue(OaServerSession.await(() -> list.getChildCount() == 2));
        OaServerSession.tap(list.getChildAt(1).findViewById(R.id.docName));
        assertEquals(HtDocumentSharingActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** A file of a folder shared with me is shared with the people picked for it. */
    @Test
    public void sharedFolderFileIsSharedWithThePickedPeople() throws Exception {
        // Set up only for its side effects; its activity object is not kept.
        Robolectric.buildActivity(DashboardActivity.class).setup(); // the dashboard, which opens the people picker for the other screens
        HtDocumentSharingInnerActivity folder = Robolectric.buildActivity(HtDocumentSharingInnerActivity.class, new Intent(app, HtDocumentSharingInnerActivity.class)
                .putExtra("userName", "Administrator").putExtra("parentDirId", "DOC1").putExtra("parentDirName", "Contracts")).setup().get();
        RecyclerView files = folder.findViewById(R.id.documentRvList);
        assertEquals(Collections.singletonList("Lease agreement.txt"), texts(files));
        tapFirstRowMenuEntry(files, R.id.docShareLayout);
        // The share entry starts the people picker for a result; replying with the colleague's id
        // and name, each ending in ';', stands in for a selection.
        Intent picker = shadowOf(folder).getNextStartedActivityForResult().intent;
        shadowOf(folder).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("userIds", "USR0000000002;").putExtra("userNames", "Zhang Wei;"));
        assertTrue(OaServerSession.await(() -> ShadowDialog.getLatestDialog() instanceof HtDocumentShareChatDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        OaServerSession.tap(dialog.findViewById(R.id.tv_share_to_chat));
        assertTrue(OaServerSession.await(() -> !dialog.isShowing()));
        // Any positive level counts here, since this test only checks that the picked person
        // gained access.
        assertTrue(level("DOC3") > 0);
    }

    /** A subfolder that fails to open still shows "...", which leads back to the folder it was tapped in. */
    @Test
    public void failedSubfolderStillLeadsBackToItsParent() throws Exception {
        // Reparents DOC10 under DOC1 in the stub store, so the folder lists a second entry, the
        // subfolder "Company rules".
        server.store("documents").find("files", "id", "DOC10").addProperty("parent_id", "DOC1");
        HtDocumentSharingInnerActivity folder = Robolectric.buildActivity(HtDocumentSharingInnerActivity.class, new Intent(app, HtDocumentSharingInnerActivity.class)
                .putExtra("userName", "Administrator").putExtra("parentDirId", "DOC1").putExtra("parentDirName", "Contracts")).setup().get();
        RecyclerView files = folder.findViewById(R.id.documentRvList);
        assertEquals(Arrays.asList("Lease agreement.txt", "Company rules"), texts(files));
        // Ending the current token on the server makes the subfolder request fail; the toast is
        // the only sign waited for.
        server.signOut(App.LoginAuthBean().getToken()); // the session ends on the server, so the subfolder's request fails
        OnScreen.tap(folder, "Company rules");
        assertTrue(OaServerSession.await(() -> ShadowToast.getLatestToast() != null));
        // Signing back in lets the "..." row reload the parent; it must list the same two entries
        // as before the failed tap.
        OaServerSession.signIn("admin", "admin123");
        OnScreen.tap(folder, "...");
        assertTrue(OaServerSession.await(() -> files.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("Lease agreement.txt", "Company rules"), texts(files));
    }

    /**
     * A request for access waits for the file's owner, whose agreement gives the asked level; with no
     * download-only level offered, the edit row asks for editing.
     */
    @Test
    public void accessRequestWaitsForTheOwner() throws Exception {
        // Turns the download-only setting off in the stub store before the mark is fetched, so the
        // level list offers no download-only row.
        server.store("documents").settings().addProperty("localModeDownloadOnly", false);
        new HtDocumentApi(app).getEditOnlineMark(); // as the dashboard does at its start
        // The API call stores the mark in App asynchronously; the dialog built after this reads
        // it.
        assertTrue(OaServerSession.await(() -> App.getEditOnlineMark() == 1));
        OaServerSession.signIn("zhangwei", "zw2026");
        HtDocumentSharePermissionApplyDialog apply = new HtDocumentSharePermissionApplyDialog(
                Robolectric.buildActivity(AppCompatActivity.class).setup().get(), file("DOC3", "Lease agreement.txt"), "");
        apply.show();
        // The apply section becomes visible once the dialog's data has arrived, so later lookups
        // wait for it first.
        assertTrue(OaServerSession.await(() -> apply.findViewById(R.id.shareToApplyLayout).getVisibility() == View.VISIBLE));
        RecyclerView levels = apply.findViewById(R.id.rv_share_permission);
        // Two level rows are expected; the second, tapped below, is the one the test's summary
        // calls the edit row.
        assertTrue(OaServerSession.await(() -> levels.getAdapter().getItemCount() == 2));
        assertTrue(OaServerSession.await(() -> levels.getChildCount() == 2));
        OaServerSession.tap(levels.getChildAt(1));
        // The submit control is the first child of the send button's group; the group itself is
        // not what is tapped.
        View submit = ((android.view.ViewGroup) apply.findViewById(R.id.shareSendApplyBtn)).getChildAt(0);
        OaServerSession.tap(submit);
        // A first submit with an empty memo is refused with a toast, so the memo is filled in and
        // submit tapped again.
        assertTrue(OaServerSession.await(() -> app.getString(R.string.document_apply_memo_empty_tips).equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) apply.findViewById(R.id.shareApplyEditText)).setText("For the audit");
        OaServerSession.tap(submit);
        // Confirms the follow-up dialog; once the apply dialog closes, the request exists but the
        // level must still be 0.
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertTrue(OaServerSession.await(() -> !apply.isShowing()));
        assertEquals(0, level("DOC3"));

        OaServerSession.signIn("admin", "admin123");
        HtDocumentNoticeFragment notices = shown(new HtDocumentNoticeFragment());
        notices.onSearchData(null);
        RecyclerView list = notices.getView().findViewById(R.id.recyclerView);
        // The result of this wait is not asserted; an empty list fails on the next line's get(0)
        // instead.
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        // The first notice row carries the access request as a nested bean, whose file name and
        // memo are checked against what was sent.
        DocFileRankApplyBean request = ((com.oa8000.document.bean.DocumentBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getDocFileRankApplyBean();
        assertEquals("Lease agreement.txt", request.getFileName());
        assertEquals("For the audit", request.getApplyMemo());
        boolean[] dealt = {false};
        HtDocumentSharePmDealDialog deal = new HtDocumentSharePmDealDialog(notices.getActivity(), request, result -> dealt[0] = true);
        deal.show();
        // Waits for the agree button to be laid out with a width, so the tap lands on a drawn
        // view.
        assertTrue(OaServerSession.await(() -> deal.findViewById(R.id.dealAgreeBtn).getWidth() > 0));
        OaServerSession.tap(deal.findViewById(R.id.dealAgreeBtn));
        // Agreeing asks for confirmation; after it the callback flag is set and the asked-for
        // level, 3, is in place.
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertTrue(OaServerSession.await(() -> dealt[0]));
        assertEquals(3, level("DOC3"));
    }

    /** A file of an organisation folder where Zhang Wei holds no level offers him the access request in its menu. */
    @Test
    public void fileWithoutALevelOffersTheAccessRequest() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        HtDocumentOrgActivity org = Robolectric.buildActivity(HtDocumentOrgActivity.class).setup().get();
        RecyclerView modules = org.findViewById(R.id.documentRvList);
        assertEquals(Arrays.asList("Company rules", "Sales department"), texts(modules));
        // Clears any activity the screen started while being set up, so the next call returns the
        // one started by the tap below.
        shadowOf(org).getNextStartedActivity();
        assertTrue(OaServerSession.await(() -> modules.getChildCount() > 1));
        OaServerSession.tap(MineJobsTest.withText(modules.getChildAt(1), "Sales department"));
        // The folder screen is built from the intent the tap started, so it opens with whatever
        // extras the organisation list put in.
        HtDocumentOrgInnerActivity folder = Robolectric.buildActivity(HtDocumentOrgInnerActivity.class, shadowOf(org).getNextStartedActivity()).setup().get();
        RecyclerView files = folder.findViewById(R.id.documentRvList);
        assertEquals(Collections.singletonList("Sales targets.txt"), texts(files));
        // The menu entry opens the request dialog at once, so the dialog type is checked without
        // waiting.
        tapFirstRowMenuEntry(files, R.id.llRankApplyLayout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HtDocumentSharePermissionApplyDialog);
    }

    /** The permission screen lists a file's collaborators; removing one takes them off the list. */
    @Test
    public void permissionManagerListsAndRemovesCollaborators() throws Exception {
        HtDocumentPermissionManagerActivity manager = Robolectric.buildActivity(HtDocumentPermissionManagerActivity.class,
                new Intent(app, HtDocumentPermissionManagerActivity.class).putExtra("fileId", "DOC12")).setup().get();
        // DOC12 starts with a single collaborator row, the colleague.
        assertEquals(Collections.singletonList("Zhang Wei"), texts(manager.findViewById(R.id.docMgMemberList)));
        boolean[] removed = {false};
        // Removes by rank record id, with an empty share log id, unlike the revoke in the first
        // test.
        new HtDocumentApi(app).removeUserFileRank("RNK2", "", 3, false, result -> removed[0] = true);
        assertTrue(OaServerSession.await(() -> removed[0]));
        // A second screen is built because the first does not reload; with no collaborators left,
        // its empty-list image must be visible.
        HtDocumentPermissionManagerActivity again = Robolectric.buildActivity(HtDocumentPermissionManagerActivity.class,
                new Intent(app, HtDocumentPermissionManagerActivity.class).putExtra("fileId", "DOC12")).setup().get();
        assertTrue(OaServerSession.await(() -> again.findViewById(R.id.noneListImg).getVisibility() == View.VISIBLE));

        // The organisation folder's own permissions still give him editing, and viewing once they are changed.
        assertEquals(3, level("DOC12"));
        boolean[] saved = {false};
        // Saves DOC10's rank for the second account with 0 as the fifth argument; the level read
        // on the file inside it then drops to 1.
        new HtDocumentApi(app).saveDirRank("DOC10", "USR0000000001", "", "USR0000000002", 0, result -> saved[0] = true);
        assertTrue(OaServerSession.await(() -> saved[0]));
        assertEquals(1, level("DOC12"));
    }

    /** The document selector of admin's chat with Zhang Wei (his IM uuid), its first recent file picked. */
    private HtDocumentSelectorActivity selector() throws Exception {
        // The chat partner is passed by IM id, not by the USR-style id the rank calls use.
        HtDocumentSelectorActivity selector = Robolectric.buildActivity(HtDocumentSelectorActivity.class,
                new Intent(app, HtDocumentSelectorActivity.class).putExtra("userId", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        HtDocumentSelectorRecentFragment recent = null;
        for (Fragment fragment : selector.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment of the recent type; if none is present, recent stays null
            // and the next line throws.
            recent = fragment instanceof HtDocumentSelectorRecentFragment ? (HtDocumentSelectorRecentFragment) fragment : recent;
        }
        RecyclerView list = recent.getView().findViewById(R.id.documentRvList);
        assertEquals(Arrays.asList("Lease agreement.txt", "Budget.xlsx"), texts(list));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the item listener directly with a null view and position 0, the same route a row
        // tap takes, to pick the first recent file.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        return selector;
    }

    /**
     * From a chat, a recent file is forwarded to the chat's colleague, who may then download it, and shared into
     * the chat: the two cards reach his chat with admin when he signs in.
     */
    @Test
    public void selectorForwardsAndSharesAFileIntoTheChat() throws Exception {
        // The stub server from setUp is stopped and replaced by the IM-capable one; the field is
        // updated so tearDown stops the new one.
        server.stop();
        server = ImChatSession.start(); // as on a phone: storage mounted, where the IM database lives
        OaServerSession.signIn("admin", "admin123");
        HtDocumentSelectorActivity selector = selector();
        OaServerSession.tap(selector.findViewById(R.id.docForwardBtn));
        assertTrue(OaServerSession.await(selector::isFinishing));
        // Forwarding alone gives the colleague a level of 2 on the file.
        assertEquals(2, level("DOC3"));

        // The first selector finished after forwarding, so a second one is built and its first
        // recent file picked again for sharing.
        HtDocumentSelectorActivity share = selector();
        OaServerSession.tap(share.findViewById(R.id.docShareBtn));
        assertTrue(OaServerSession.await(() -> ShadowDialog.getLatestDialog() instanceof HtDocumentShareChatNewDialog));
        // Cancel, tapped by its word, closes the dialog and shares nothing.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        OaServerSession.tap(OnScreen.word(cancelled.getWindow().getDecorView(), app.getString(R.string.oa_cancel)));
        // Checks all three outcomes at once: the dialog closed, the selector is still open, and
        // the store holds no share record for DOC3.
        assertTrue(!cancelled.isShowing() && !share.isFinishing() && server.store("documents").where("shares", s -> "DOC3".equals(s.get("fileDirId").getAsString())).isEmpty());
        OaServerSession.tap(share.findViewById(R.id.docShareBtn));
        // Waits for a new dialog instance; the cancelled one may still be the latest dialog for a
        // moment.
        assertTrue(OaServerSession.await(() -> ShadowDialog.getLatestDialog() != cancelled));
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_to_chat));
        assertTrue(OaServerSession.await(share::isFinishing));

        DashboardActivity dashboard = ImChatSession.signIn("zhangwei", "zw2026");
        ImMessageRepository messages = new ImMessageRepository(app);
        // Reads his local IM store for the chat with admin's IM id, first 50 messages; exactly two
        // type-30 messages must carry DOC3's id and name in their extra JSON, one each for the
        // forward and the share.
        assertTrue(OaServerSession.await(() -> messages.searchImMessage("IMU0001", 0, 50).stream().filter(m -> m.getType() == 30
                && m.getExtraData().contains("\"fileId\":\"DOC3\"") && m.getExtraData().contains("\"fileName\":\"Lease agreement.txt\"")).count() == 2));
        // The chat's row on his Messages tab sums up the last card by the file's name.
        RecyclerView recent = ((RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0")).binding.rvRecentList;
        assertTrue(OaServerSession.await(() -> ImChatSession.words(recent, "Lease agreement.txt").stream().anyMatch(v -> v.getId() == R.id.recentMsgContent)));
    }

    /** Opens the first row's menu with its "more" button and taps the entry once it is drawn. */
    private static void tapFirstRowMenuEntry(RecyclerView files, int entry) throws InterruptedException {
        // Rows bind after the list loads, so the first child is awaited before its "more" button
        // is tapped.
        assertTrue(OaServerSession.await(() -> files.getChildCount() > 0));
        OaServerSession.tap(files.getChildAt(0).findViewById(R.id.docMore));
        // The menu opens as a dialog; the entry is looked up there and only tapped once shown and
        // laid out with a width.
        View view = ShadowDialog.getLatestDialog().findViewById(entry);
        assertTrue(OaServerSession.await(() -> view.isShown() && view.getWidth() > 0));
        OaServerSession.tap(view);
    }

    /**
     * Depth-first search of the view tree; true on the first TextView whose whole text equals the
     * given text, false if none does.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The search screen opens with its title, as the first commit wrote it. */
    @Test
    public void searchScreenOpens() {
        HtDocumentSearchActivity search = Robolectric.buildActivity(HtDocumentSearchActivity.class).setup().get();
        // The title is searched for anywhere under the header, since the view holding it is not
        // known by id.
        assertTrue(shows(search.findViewById(R.id.headNavParent), "搜索文档"));
    }
}
