/*
 * Checks the Contacts tab and the contact pickers with chat switched on. Each test signs admin in
 * through ImChatSession, taps tab labels, and then locates the fragment or view under test. Two
 * helpers do the locating: find walks the fragment tree depth first through each child fragment
 * manager, and text walks a view tree for a TextView with an exact text. Some tests change the
 * server's "im" store or its settings before signing in, so the app picks the change up at login.
 * Assertions wait through OaServerSession.await because lists fill in only after the server
 * answers.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.bean.ContactSearchBean;
import com.oa8000.chat.contactSelect.fragment.BigContactSelectFragment;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ContactsExternalFragment;
import com.oa8000.chat.contacts.im.ui.ImContactSearchActivity;
import com.oa8000.chat.contacts.im.ui.ImContactsFragment;
import com.oa8000.chat.contacts.im.ui.ImDepartmentFragment;
import com.oa8000.chat.contacts.imbig.ui.BigImDepartmentFragment;
import com.oa8000.chat.contacts.im.ui.ImGroupListNewActivity;
import com.oa8000.chat.databinding.ActivityContactSelectBinding;
import com.oa8000.chat.databinding.ActivityImContactSearchBinding;
import com.oa8000.chat.databinding.FragmentContactSelectBigBinding;
import com.oa8000.chat.databinding.FragmentContactsExternalBinding;
import com.oa8000.chat.databinding.FragmentImDepartmentBigBinding;
import com.oa8000.chat.databinding.FragmentImContactsBinding;
import com.oa8000.chat.friend.ui.HtMyFriendActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.fragments.ContactsFragment;
import com.oa8000.main.databinding.ActivityDashboardBinding;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/** The Contacts tab with chat on: IM contacts and their shortcuts, the organisation tree, external contacts and search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImContactsTest {

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        // Each test starts its own server, and tearDown stops it after signing the dashboard out.
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Signs in and opens the Contacts tab from its label; its first page of that type. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T contactsTab(String login, String password, Class<T> type) throws InterruptedException {
        // The tab is chosen by its shown label, so this depends on the tab_contact string
        // resource.
        dashboard = ImChatSession.signIn(login, password);
        ImChatSession.tapWord(((ActivityDashboardBinding) dashboard.binding).bottomTab, dashboard.getString(R.string.tab_contact));
        // The search also goes into child fragment managers, because pages may be nested in the
        // tab's fragment. The unchecked cast passes null through when no fragment of that type is
        // reachable.
        return (T) find(dashboard.getSupportFragmentManager().getFragments(), type);
    }

    /** Opens the Contacts tab of the signed-in dashboard; the shortcuts above its list of IM users. */
    @SuppressWarnings("unchecked")
    public static View shortcuts(DashboardActivity dashboard) throws InterruptedException {
        // This method is public and static so other tests can reach the shortcuts from their own
        // signed-in dashboard.
        ImChatSession.tapWord(((ActivityDashboardBinding) dashboard.binding).bottomTab, dashboard.getString(R.string.tab_contact));
        ImContactsFragment all = (ImContactsFragment) find(dashboard.getSupportFragmentManager().getFragments(), ImContactsFragment.class);
        RecyclerView list = ((FragmentImContactsBinding) all.binding).contactList;
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // At least one row must exist, so that position 0 has a view type to create from.
        assertTrue(OaServerSession.await(() -> rows.getItemCount() > 0));
        // A new holder is created for the view type at position 0 and is never bound, so only the
        // layout's own views are returned, with no row data.
        return rows.createViewHolder(list, rows.getItemViewType(0)).itemView;
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            // The search is depth first: a fragment is checked itself, then its children, before
            // the next sibling is tried. The first match in fragment manager order is returned, or
            // null when there is none.
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The TextView under root that shows text, or null. */
    private static TextView text(View root, String text) {
        // The whole text must match exactly, so a label with extra words or spaces is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition skips leaf views, and children are searched in
        // order so the first hit wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    /** All three IM users under the shortcuts, which lead to my groups and my friends. */
    @Test
    public void imContactsWithShortcuts() throws Exception {
        ImContactsFragment all = contactsTab("admin", "admin123", ImContactsFragment.class);
        RecyclerView list = ((FragmentImContactsBinding) all.binding).contactList;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // All three users must have arrived before the header is built.
        assertTrue(OaServerSession.await(() -> adapter.getData().size() == 3));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        View header = rows.createViewHolder(list, rows.getItemViewType(0)).itemView;
        header.findViewById(R.id.myGroups).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only what
        // the second click started.
        assertEquals(ImGroupListNewActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.myFriends).performClick();
        assertEquals(HtMyFriendActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The company with its two departments; opening Sales shows its two people. */
    @Test
    public void organisationTree() throws Exception {
        ImDepartmentFragment tree = contactsTab("admin", "admin123", ImDepartmentFragment.class);
        // Both department names must be on screen before clicking, which shows the tree has
        // loaded.
        assertTrue(OaServerSession.await(() -> text(tree.getView(), "Sales") != null && text(tree.getView(), "Administration") != null));
        View sales = text(tree.getView(), "Sales");
        // The label itself may have no listener, so the code climbs the parents to the nearest
        // ancestor that has one and treats it as the clickable row.
        while (!sales.hasOnClickListeners()) {
            sales = (View) sales.getParent();
        }
        sales.performClick();
        // Opening the department must bring its two members into the same fragment's view.
        assertTrue(OaServerSession.await(() -> text(tree.getView(), "Zhang Wei") != null && text(tree.getView(), "Li Na") != null));
    }

    /** An external user's Contacts tab lists his friend, in a row of his own; search finds three people by "a", and none by a wrong name. */
    @Test
    public void externalContactsAndSearch() throws Exception {
        // The store is edited before sign-in, so the app learns at login that admin is an external
        // user and shows the external page.
        server.store("im").find("users", "loginId", "admin").addProperty("externalUserFlag", true);
        ContactsExternalFragment external = contactsTab("admin", "admin123", ContactsExternalFragment.class);
        FragmentContactsExternalBinding binding = (FragmentContactsExternalBinding) external.binding;
        // The adapter may not be set yet, so it is checked for null before its data size is read.
        assertTrue(OaServerSession.await(() -> binding.recyclerView.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) binding.recyclerView.getAdapter()).getData().size() == 1));
        // A RecyclerView creates child rows only after measure and layout, so fixing it at 1000 by
        // 2000 pixels gives the single row a view to find.
        binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        binding.recyclerView.layout(0, 0, 1000, 2000);
        // The parent of the name's TextView is taken as that friend's row.
        View friend = (View) text(binding.recyclerView, "Li Na").getParent();
        // The row must not contain the "my groups" label, so the friend is not drawn inside the
        // shortcut header.
        assertEquals(null, text(friend, external.getString(R.string.label_my_groups)));
        // The right part of the nav bar starts the search page, and its started intent is then
        // replayed to build that page.
        binding.navBar.findViewById(R.id.navigation_right_part_layout).performClick();
        ImContactSearchActivity search = Robolectric.buildActivity(ImContactSearchActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ActivityImContactSearchBinding page = (ActivityImContactSearchBinding) search.binding;
        page.etSearchContent.setText("a");
        page.ivSearchBtn.performClick();
        // "a" must give three matches, and a text that matches nobody must show the no-data view
        // instead.
        assertTrue(OaServerSession.await(() -> page.rvList.getAdapter().getItemCount() == 3));
        page.etSearchContent.setText("nobody");
        page.ivSearchBtn.performClick();
        assertTrue(OaServerSession.await(() -> page.tvSearchNoData.getVisibility() == View.VISIBLE));
    }

    /** The search in the forward picker: a name typed on while the first search is answered is searched too. */
    @Test
    public void pickerSearchFollowsTheTypedText() throws Exception {
        contactsTab("admin", "admin123", ImContactsFragment.class);
        // The field is static, so it is set to an empty list before the picker is built; otherwise
        // a value left by an earlier picker could carry over.
        ContactSelectActivity.oldSelectNewList = Collections.emptyList();
        ContactSelectActivity forward = Robolectric.buildActivity(ContactSelectActivity.class, new Intent(dashboard, ContactSelectActivity.class)
                .putExtra("type", ContactSelectActivity.SELECT_TYPE_MESSAGE_WHILE_FORWARD).putExtra("mergeInfo", "[]")).setup().get();
        ActivityContactSelectBinding page = (ActivityContactSelectBinding) forward.binding;
        // The second text replaces the first at once, so the first search is still pending when
        // the second starts.
        page.etSearch.setText("Zhang");
        page.etSearch.setText("Li");
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) page.searchList.getAdapter();
        // The results must come to hold the person matching the second text.
        assertTrue(OaServerSession.await(() -> results.getData().stream().anyMatch(row -> "Li Na".equals(((ContactSearchBean) row).getName()))));
        // Once they do, nobody found by the first text may be present, so a late first answer has
        // neither replaced nor joined the results.
        assertTrue(results.getData().stream().noneMatch(row -> "Zhang Wei".equals(((ContactSearchBean) row).getName())));
    }

    /** With the user count on, the picker's All page, rebuilt from its saved state after the app was stopped, lists the three people again. */
    @Test
    public void pickerPageRestoredWithItsType() throws Exception {
        // The login flags are set before sign-in, so the app reads the user count flag as on.
        server.store("im").settings().getAsJsonObject("loginFlags").addProperty("userCntFlg", 1);
        dashboard = ImChatSession.signIn("admin", "admin123");
        ContactSelectActivity.oldSelectNewList = Collections.emptyList();
        // The type value is passed as it stands, and the same intent serves both builds so the
        // restored activity gets the same type.
        Intent pick = new Intent(dashboard, ContactSelectActivity.class).putExtra("type", 0x200006);
        Bundle saved = new Bundle();
        // This first activity only fills the bundle with its saved state, fragments included.
        Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().saveInstanceState(saved);
        // setup(saved) hands the bundle to the new activity's creation, as when the app is rebuilt
        // after being stopped.
        ContactSelectActivity restored = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup(saved).get();
        BigContactSelectFragment all = (BigContactSelectFragment) find(restored.getSupportFragmentManager().getFragments(), BigContactSelectFragment.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((FragmentContactSelectBigBinding) all.binding).contactList.getAdapter();
        // Three rows show that the restored page loaded its list again.
        assertTrue(OaServerSession.await(() -> rows.getData().size() == 3));
    }

    /** With the user count and organisations on, the organisations page, rebuilt by the system as on a turn of the phone, still offers the switch of organisation. */
    @Test
    public void organisationPageRebuiltWithItsType() throws Exception {
        server.store("im").settings().getAsJsonObject("loginFlags").addProperty("userCntFlg", 1);
        // isGroup lives in the server's own settings, not in the IM store, and both flags are set
        // before sign-in.
        server.data().getAsJsonObject("settings").addProperty("isGroup", true);
        dashboard = ImChatSession.signIn("admin", "admin123");
        // A second dashboard is driven through its controller so it can be recreated, while the
        // signed-in one is left as it is.
        ActivityController<DashboardActivity> home = Robolectric.buildActivity(DashboardActivity.class).setup();
        ImChatSession.tapWord(((ActivityDashboardBinding) home.get().binding).bottomTab, home.get().getString(R.string.tab_contact));
        // The all-organisations page is picked by its label in the pager tabs.
        ImChatSession.tapWord(home.get().findViewById(R.id.pager_tabs), home.get().getString(R.string.contact_all_org));
        // recreate() destroys the activity and builds a new one from its saved state, as on a
        // rotation, and home.get() then returns the new instance.
        home.recreate();
        Fragment contacts = find(home.get().getSupportFragmentManager().getFragments(), ContactsFragment.class);
        // Of the contacts fragment's children, the resumed one is taken as the page on screen, and
        // get() throws if none is resumed.
        Fragment shown = contacts.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        // The switch must still be visible after the rebuild, so the page kept the organisation
        // settings.
        assertEquals(View.VISIBLE, ((FragmentImDepartmentBigBinding) ((BigImDepartmentFragment) shown).binding).ivSwitchOrg.getVisibility());
    }

    /** The tab words of the Contacts tab and of the forward picker show whole, each on one line. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabWordsShowWhole() throws Exception {
        // The Contacts tab is opened so its tab words are on screen alongside the picker built
        // next.
        contactsTab("admin", "admin123", ImContactsFragment.class);
        ContactSelectActivity.oldSelectNewList = Collections.emptyList();
        ContactSelectActivity forward = Robolectric.buildActivity(ContactSelectActivity.class, new Intent(dashboard, ContactSelectActivity.class)
                .putExtra("type", ContactSelectActivity.SELECT_TYPE_MESSAGE_WHILE_FORWARD).putExtra("mergeInfo", "[]")).setup().get();
        // A TextView returns null from getLayout until it is laid out, so both windows go through
        // ImChatSession.frames before the layouts are read below.
        ImChatSession.frames(dashboard.getWindow().getDecorView());
        ImChatSession.frames(forward.getWindow().getDecorView());
        // The same checks run on the dashboard's pager tabs and on the picker's tabs.
        for (TabLayout tabs : new TabLayout[]{dashboard.findViewById(R.id.pager_tabs), forward.findViewById(R.id.pagerTabs)}) {
            // With more than three tabs on a 360dp wide screen, each word has little room.
            assertTrue(tabs.getTabCount() > 3);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The TextView that shows the tab's own text is looked up inside the tab's view.
                TextView word = text(tabs.getTabAt(i).view, tabs.getTabAt(i).getText().toString());
                // One line, and no ellipsized characters on that line, means the word shows in
                // full.
                assertEquals(word.getText() + " on one line", 1, word.getLayout().getLineCount());
                assertEquals(word.getText() + " whole", 0, word.getLayout().getEllipsisCount(0));
            }
        }
    }
}
