/*
 * Drives the multi-person picker, its search screen and the one-person picker against the
 * `OaStubServer` that `setUp` starts through `signIn`. Each picker's result is read from
 * Robolectric's shadow result code and result intent. Lists that fill from server answers are
 * polled with `await`, and the main looper is idled so that posted UI work runs. One test replaces
 * a server handler and uses two latches to fix the order in which two department answers arrive.
 * That test shows whether each answer lands under its own department.
 */
package com.oa8000.libcore.selectuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.oa8000.chat.im.ImChatSession;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SearchUserActivity;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.selectuser.ui.SingleSelectUserActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectUserActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        // Keeps the server so `tearDown` can stop it, and so a test can swap one of its handlers.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Everyone is listed; the ticked person is handed back; the department tab shows the company and its departments. */
    @Test
    public void pickedPersonIsHandedBack() throws Exception {
        // Every picker in these tests is launched with `companyFlg` 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectUserActivity.class).putExtra("companyFlg", 0);
        SelectUserActivity picker = Robolectric.buildActivity(SelectUserActivity.class, intent).setup().get();
        RecyclerView people = picker.findViewById(R.id.people_list);
        // The server's data holds two people, and the list is ready once both are in.
        assertTrue(OaServerSession.await(() -> people.getAdapter().getItemCount() == 2));
        // A `RecyclerView` creates its child rows only on layout, so without this measure and
        // layout `getChildAt` would return null.
        people.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 1080, 1920);
        // The order of the two rows is not assumed. The row is chosen by its name text instead.
        View zhangWei = "Zhang Wei".equals(OaServerSession.text(people.getChildAt(0), R.id.contactName)) ? people.getChildAt(0) : people.getChildAt(1);
        // Clicking the row's `person_message` view ticks that person before Done is tapped.
        zhangWei.findViewById(R.id.person_message).performClick();
        OaServerSession.tap(picker.findViewById(R.id.accomplish));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The multi-person picker returns its choice under "selectPerson" as a serializable list.
        List<SelectModel> picked = (List<SelectModel>) shadowOf(picker).getResultIntent().getSerializableExtra("selectPerson");
        assertEquals(1, picked.size());
        assertEquals("USR0000000002", picked.get(0).getUserId());

        SelectUserActivity depts = Robolectric.buildActivity(SelectUserActivity.class, intent).setup().get();
        depts.findViewById(R.id.dept).performClick();
        ListView tree = depts.findViewById(R.id.lv_people_list);
        // The department tab shows three rows: the company and its two departments.
        assertTrue(OaServerSession.await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3));
        assertEquals("Head Office", ((SelectModel) tree.getAdapter().getItem(0)).getName());
    }

    /** The picker's search (the people search screen) for "Zhang" lists Zhang Wei alone; his row tapped and Done, he is handed back. */
    @Test
    public void searchHandsBackTheFoundPerson() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectUserActivity.class).putExtra("companyFlg", 0);
        SelectUserActivity picker = Robolectric.buildActivity(SelectUserActivity.class, intent).setup().get();
        OaServerSession.tap(picker.findViewById(R.id.select_search));
        // The search screen is built from the intent the picker started, so it receives the
        // picker's extras.
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.filter_edit)).setText("Zhang");
        ListView found = search.findViewById(R.id.searchPersonList);
        assertTrue(OaServerSession.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        assertEquals("Zhang Wei", ((SelectModel) found.getAdapter().getItem(0)).getName());
        View screen = search.getWindow().getDecorView();
        // `words` finds views by their text. The test waits until the name is drawn on screen
        // before tapping it.
        assertTrue(OaServerSession.await(() -> !ImChatSession.words(screen, "Zhang Wei").isEmpty()));
        ImChatSession.tapWord(screen, "Zhang Wei");
        // Idling 300 ms lets the tap's posted work run before Done is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ImChatSession.tapWord(screen, search.getString(R.string.label_tv_multi_ok_btn));

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search screen returns its choice under "accomplishList", not under the picker's
        // "selectPerson".
        List<SelectModel> picked = (List<SelectModel>) shadowOf(search).getResultIntent().getSerializableExtra("accomplishList");
        assertEquals("USR0000000002", picked.get(0).getUserId());
    }

    /** Two departments opened one after the other, before the first one's people are in: each lists its own people right below it. */
    @Test
    public void departmentsOpenedQuicklyListTheirOwnPeople() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectUserActivity.class).putExtra("companyFlg", 0);
        SelectUserActivity picker = Robolectric.buildActivity(SelectUserActivity.class, intent).setup().get();
        OaServerSession.tap(picker.findViewById(R.id.dept));
        ListView tree = picker.findViewById(R.id.lv_people_list);
        assertTrue(OaServerSession.await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3));
        // the server holds its answer for Administration until Sales has been opened too
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // Replaces the server's answer to `getDeptAndUserList` for the rest of this test.
        server.handle("commService", "getDeptAndUserList", r -> {
            // Only `DEP0000000001`'s request is held: it signals `asked`, then waits up to 20
            // seconds on `answer`. Every other department gets its answer at once.
            if ("DEP0000000001".equals(r.param(0))) {
                asked.countDown();
                try {
                    answer.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The reply lists each user whose `deptId` equals the requested department and no
            // sub-departments, so each department opens to its own people only.
            JsonArray people = new JsonArray();
            for (JsonElement user : server.data().getAsJsonArray("users")) {
                if (r.param(0).equals(user.getAsJsonObject().get("deptId").getAsString())) {
                    JsonObject person = new JsonObject();
                    person.addProperty("userId", user.getAsJsonObject().get("userId").getAsString());
                    person.addProperty("name", user.getAsJsonObject().get("userName").getAsString());
                    people.add(person);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("deptArray", new JsonArray());
            reply.add("userArray", people);
            return reply;
        });
        View screen = picker.getWindow().getDecorView();
        ImChatSession.tapWord(screen, "Administration");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The test waits until the first request is held, so the second department's answer surely
        // arrives first and the first one's answer arrives only after the release below.
        assertTrue(asked.await(20, TimeUnit.SECONDS));
        ImChatSession.tapWord(screen, "Sales");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Releases the held answer, which now comes back after the other department's answer.
        answer.countDown();

        // Three tree rows plus one person under each of the two departments makes five rows.
        assertTrue(OaServerSession.await(() -> tree.getAdapter().getCount() >= 5));
        // 25 rounds of 20 ms add up to the half second.
        for (int i = 0; i < 25; i++) { // a late second answer is handled in this half second
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            rows.add(((SelectModel) tree.getAdapter().getItem(i)).getName());
        }
        // Each person sits right below their own department, so a late answer was not put under
        // the department opened last.
        assertEquals(Arrays.asList("Head Office", "Administration", "Administrator", "Sales", "Zhang Wei"), rows);
    }

    /** The one-person picker's search for a name nobody has lists no one, not everyone. */
    @Test
    public void onePersonSearchMatchingNobodyListsNoOne() throws Exception {
        // The one-person picker is launched with `selectFlg` 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSelectUserActivity.class).putExtra("selectFlg", 1);
        SingleSelectUserActivity picker = Robolectric.buildActivity(SingleSelectUserActivity.class, intent).setup().get();
        ListView people = picker.findViewById(R.id.people_list);
        // `getCount` counts the adapter's rows, two before the search.
        assertTrue(OaServerSession.await(() -> people.getCount() == 2));
        ((TextView) picker.findViewById(R.id.filter_edit)).setText("Nobody");
        for (int i = 0; i < 50; i++) { // the search's answer, and any later one, is handled in this second
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Zero rows, not the two listed before the search.
        assertEquals(0, people.getCount());
    }
}
