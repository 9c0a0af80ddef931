/*
 * Robolectric tests of the OA address book against a stub server, signed in as admin with
 * "userChatFlag" off: the contact list and contact detail, the search screen, and the picker that
 * starts a chat. The stub holds two users, so list checks wait until the adapter exists and holds
 * two rows before they pick a row. Rows are chosen by name rather than position, since the tests
 * do not rely on the order the server returns. The pin on the detail screen is checked against the
 * server's "frequents" store, and the detail is then opened again to see the state it reloads.
 */
package com.oa8000.main.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.adapter.ContactListAdapter;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.contacts.oa.ui.HtContactDetailActivity;
import com.oa8000.main.contacts.oa.ui.HtContactSearchActivity;
import com.oa8000.main.contacts.oa.ui.MsgContactActivity;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.dashboard.ui.HtContactActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The OA address book of the non-chat mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest {

    /**
     * The stub server, whose "frequents" store is read after unpinning and which tearDown stops.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The address book lists the users; a contact's detail shows their department and that admin pinned them, until unpinned. */
    @Test
    public void addressBookOpensAContactsDetail() throws Exception {
        HtContactActivity contacts = Robolectric.buildActivity(HtContactActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.contact_list);
        // The adapter is null until the first reply arrives, so both conditions are polled
        // together.
        assertTrue(OaServerSession.await(() -> list.getAdapter() != null && ((ContactListAdapter) list.getAdapter()).getData().size() == 2));
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        int zhangWei = 0;
        // Ends with Zhang Wei's index, or stays at 0 if no row has that name.
        for (ContactBean contact : adapter.getData()) {
            zhangWei = "Zhang Wei".equals(contact.getPersonnelName()) ? adapter.getData().indexOf(contact) : zhangWei;
        }
        // Calls the item listener directly with a null view, which is how the list would start the
        // detail screen.
        adapter.getOnItemClickListener().onItemClick(adapter, null, zhangWei);
        Intent detail = shadowOf(contacts).getNextStartedActivity();
        assertEquals(HtContactDetailActivity.class.getName(), detail.getComponent().getClassName());

        HtContactDetailActivity person = Robolectric.buildActivity(HtContactDetailActivity.class, detail).setup().get();
        CompoundButton pinned = person.findViewById(R.id.setTopContact);
        // The switch turns on only once the detail has loaded the pin from the server.
        assertTrue(OaServerSession.await(pinned::isChecked));
        assertEquals("Zhang Wei", OaServerSession.text(person.getWindow().getDecorView(), R.id.contracts_text_name));
        // The department line is shown as "(department - post)".
        assertEquals("(Sales - Clerk)", OaServerSession.text(person.getWindow().getDecorView(), R.id.contracts_text_depart));

        // Clicking the checked switch unpins, and the wait is for the server's "frequents" store
        // to become empty.
        pinned.performClick();
        assertTrue(OaServerSession.await(() -> server.store("main").all("frequents").isEmpty()));
        // Opened again with the same intent, so the unchecked switch must come from the server's
        // state and not from the first screen.
        HtContactDetailActivity again = Robolectric.buildActivity(HtContactDetailActivity.class, detail).setup().get();
        assertTrue(OaServerSession.await(() -> "Zhang Wei".equals(OaServerSession.text(again.getWindow().getDecorView(), R.id.contracts_text_name))));
        assertFalse(((CompoundButton) again.findViewById(R.id.setTopContact)).isChecked());
    }

    /** A key finds the matching people; an emptied search field goes back to the history instead of listing everyone. */
    @Test
    public void searchFindsByKeyAndAnEmptyKeyShowsHistory() throws Exception {
        HtContactSearchActivity search = Robolectric.buildActivity(HtContactSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.filter_edit);
        ListView results = search.findViewById(R.id.searchPersonList);
        key.setText("zhang");
        // "zhang" matches only Zhang Wei among the two users.
        assertTrue(OaServerSession.await(() -> results.getAdapter().getCount() == 1));
        assertEquals("Zhang Wei", ((ContactModel) results.getAdapter().getItem(0)).getName());

        key.setText("");
        // Read with no wait: emptying the key clears the results at once, with no request to the
        // server.
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyTitle).getVisibility());
    }

    /** Starting a chat from the message tab: the picked person's chat opens and the picker closes. */
    @Test
    public void pickedContactOpensTheirChat() throws Exception {
        MsgContactActivity picker = Robolectric.buildActivity(MsgContactActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.contact_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter() != null && ((ContactListAdapter) list.getAdapter()).getData().size() == 2));
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // With exactly two rows, Zhang Wei is at index 0 or 1.
        int zhangWei = "Zhang Wei".equals(adapter.getData().get(0).getPersonnelName()) ? 0 : 1;
        adapter.getOnItemClickListener().onItemClick(adapter, null, zhangWei);
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(ChatTalkActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the picked person as the sender, as in the chat tests' own
        // setup.
        assertEquals("USR0000000002", ((ChatNewItemModel) chat.getBundleExtra("bundle").getSerializable("chatNewItem")).getSenderId());
        // The picker finishes itself right after it starts the chat.
        assertTrue(picker.isFinishing());
    }
}
