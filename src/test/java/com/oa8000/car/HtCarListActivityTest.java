/*
 * These tests drive the car booking screens under Robolectric against an OaStubServer that setUp
 * gets from signing in and tearDown stops. The list helper builds a screen, waits for the server's
 * rows, and lets the layout run. The started helper builds the next screen from the intent the
 * previous one launched, so a test walks from list to form to detail the way a user would. Tests
 * check both what the screens show and what the server's store holds. Some tests switch the
 * signed-in user between steps, so that one user's action can be seen from another user's view.
 */
package com.oa8000.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.car.ui.HtCarApplyActivity;
import com.oa8000.car.ui.HtCarDetailActivity;
import com.oa8000.car.ui.HtCarListActivity;
import com.oa8000.car.ui.HtCarManageListActivity;
import com.oa8000.car.ui.HtCarRejectActivity;
import com.oa8000.car.ui.HtCarSendActivity;
import com.oa8000.car.ui.fragment.HtDetailCarFragment;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics and a fixed 360x640dp xxhdpi screen give the layout real sizes, which the
 * position checks with getGlobalVisibleRect and OnScreen.apart depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtCarListActivityTest {

    /**
     * Set before every test; leavingTheFormBeforeTheBookingIsSaved reads its store directly, and
     * tearDown stops it.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        // Keeps the server that signIn returns so that tests can query its store and tearDown can
        // stop it.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server is stopped even after
        // a failed assertion.
        server.stop();
    }

    /** The screen's list once it shows its rows as the screen lays them out. */
    private static RecyclerView list(Class<? extends Activity> screen) throws Exception {
        // setup() takes the activity through create, start and resume before the list is looked up
        // by rv_list.
        RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.rv_list);
        // Rows arrive only after the server answers, so this polls for a first row. The result is
        // not asserted, so a list that stays empty is still returned once the wait ends;
        // managerDispatchesCar relies on this when it counts zero rows.
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        // Idling the main looper lets the RecyclerView lay out its rows, which getChildAt needs;
        // without it the child views may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Takes the next intent that from started and builds that screen from it. The intent's
        // target is not checked, so the caller must name the class that was actually launched.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps the word of the title bar's button (which may also be the screen's title). */
    private static void confirm(Activity activity, String word) {
        // Searches only the right part of the nav bar, so the same word shown elsewhere on the
        // screen is not tapped.
        OaServerSession.tap(OnScreen.word(activity.findViewById(R.id.nav_bar).findViewById(R.id.navigation_right_part_layout), word));
    }

    /** My bookings are the records admin rides in, with their state. */
    @Test
    public void listShowsServerCarUses() throws Exception {
        RecyclerView list = list(HtCarListActivity.class);

        // The signed-in user's list holds two bookings.
        assertEquals(2, list.getAdapter().getItemCount());
        Activity activity = (Activity) list.getContext();
        String user = activity.getString(R.string.car_user);
        // Each user name is followed by the localized car_user label in parentheses. A row with
        // several users, as in the second row, joins them with a comma and no space.
        assertEquals("Administrator(" + user + ")", OaServerSession.text(list.getChildAt(0), R.id.car_list_user));
        assertEquals(activity.getString(R.string.car_have_been_dispatched), OaServerSession.text(list.getChildAt(0), R.id.car_list_state));
        assertEquals("Zhang Wei,Administrator(" + user + ")", OaServerSession.text(list.getChildAt(1), R.id.car_list_user));
        assertEquals(activity.getString(R.string.car_wait_dispatched), OaServerSession.text(list.getChildAt(1), R.id.car_list_state));
    }

    /** Back, drawn as its word in the title bar, closes the list. */
    @Test
    public void backClosesTheList() throws Exception {
        Activity activity = (Activity) list(HtCarListActivity.class).getContext();
        Rect word = new Rect();
        Rect picture = new Rect();
        OnScreen.word(activity.getWindow().getDecorView(), activity.getString(R.string.label_back)).getGlobalVisibleRect(word);
        activity.findViewById(R.id.navigation_left_part_img).getGlobalVisibleRect(picture);
        // The word's left edge must lie at or beyond the picture's right edge, so the two do not
        // overlap horizontally.
        assertTrue("Back is drawn beside its picture, not over it", word.left >= picture.right);
        OnScreen.tap(activity, R.string.label_back);
        // The tap must finish the list activity, not just hide it.
        assertTrue(activity.isFinishing());
    }

    /** Taps Add on my bookings and fills in the booking form. */
    private static HtCarApplyActivity apply(String from) throws Exception {
        // The form opens from the Add icon on the list, not by building HtCarApplyActivity
        // directly, so the list's own launch intent is used.
        Activity bookings = (Activity) list(HtCarListActivity.class).getContext();
        OnScreen.tap(bookings, R.string.label_icon_add_black);
        HtCarApplyActivity apply = started(bookings, HtCarApplyActivity.class);
        ((EditText) apply.findViewById(R.id.beginLocationEdit)).setText(from);
        ((EditText) apply.findViewById(R.id.endLocationEdit)).setText("Harbour");
        ((EditText) apply.findViewById(R.id.userReasonEdit)).setText("Delivery");
        // Submits and returns at once without waiting for the server, so each caller decides what
        // to wait for: the form finishing, or a refusal toast.
        confirm(apply, apply.getString(R.string.oa_submit));
        return apply;
    }

    /** Leaving the booking form before the server has answered its submit: the booking is saved, and no failure is reported. */
    @Test
    public void leavingTheFormBeforeTheBookingIsSaved() throws Exception {
        Activity bookings = (Activity) list(HtCarListActivity.class).getContext();
        OnScreen.tap(bookings, R.string.label_icon_add_black);
        // The controller is kept, unlike in started, so the test can drive the form's lifecycle
        // after submitting.
        ActivityController<HtCarApplyActivity> form = Robolectric.buildActivity(HtCarApplyActivity.class, shadowOf(bookings).getNextStartedActivity()).setup();
        HtCarApplyActivity apply = form.get();
        ((EditText) apply.findViewById(R.id.beginLocationEdit)).setText("Depot");
        ((EditText) apply.findViewById(R.id.endLocationEdit)).setText("Harbour");
        ((EditText) apply.findViewById(R.id.userReasonEdit)).setText("Late delivery");
        confirm(apply, apply.getString(R.string.oa_submit));
        // Pausing, stopping and destroying the form straight after submit means it is gone before
        // the server's answer comes back.
        form.pause().stop().destroy();

        // Exactly one stored use must have the start place "Depot", so the booking was saved once
        // even though the form was destroyed.
        assertTrue(OaServerSession.await(() -> server.store("car").where("uses", u -> "Depot".equals(Store.text(u, "startPlace"))).size() == 1));
        // About one second of real time (50 rounds of 20 ms), idling the main looper each round,
        // so that any late failure callback has posted its toast before the check below.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure text lives in the libcore module's resources, hence the fully qualified R.
        assertNotEquals(apply.getString(com.oa8000.libcore.R.string.request_fail), ShadowToast.getTextOfLatestToast());
    }

    /** A booking's detail, as the workflow submits it, carries its own id and use property (CU001 is for official use). */
    @Test
    public void detailSubmitsTheBookingAsItIs() throws Exception {
        // The detail screen is opened directly with a carId extra, without going through the list.
        HtCarDetailActivity detail = Robolectric.buildActivity(HtCarDetailActivity.class,
                new android.content.Intent().putExtra("carId", "CU001")).setup().get();
        TextView users = detail.findViewById(R.id.car_send_theme);
        // The theme field showing the user name means the detail has loaded from the server.
        // Reading the entity before that point could see empty data.
        assertTrue(OaServerSession.await(() -> "Administrator".contentEquals(users.getText())));

        // getEntityData returns a JSON string, which is parsed here so its fields can be read.
        JSONObject entity = new JSONObject(((HtDetailCarFragment) detail.getSupportFragmentManager().findFragmentById(R.id.rl_detail_fragment)).getEntityData(null));
        assertEquals("CU001", entity.getString("carUseId"));
        assertEquals(1, entity.getInt("useProperty"));
    }

    /** Zhang Wei's booking waits in the car manager's list. */
    @Test
    public void bookingWaitsForTheManager() throws Exception {
        // The booking is made under a second user's account, so that the manager's list can show a
        // booking made by someone else.
        OaServerSession.signIn("zhangwei", "zw2026");
        HtCarApplyActivity apply = apply("Head Office");
        // The form finishing is the sign that the server accepted the booking.
        assertTrue(OaServerSession.await(apply::isFinishing));

        OaServerSession.signIn("admin", "admin123");
        RecyclerView waiting = list(HtCarManageListActivity.class);
        // The new booking sits second, after the row that was already waiting.
        assertEquals(2, waiting.getAdapter().getItemCount());
        assertEquals("Zhang Wei(" + waiting.getContext().getString(R.string.car_user) + ")", OaServerSession.text(waiting.getChildAt(1), R.id.car_list_user));
    }

    /** A booking with no start place is not sent. */
    @Test
    public void bookingWithoutStartPlaceIsRefused() throws Exception {
        // An empty start place.
        HtCarApplyActivity apply = apply("");

        // The refusal shows as a toast, since no request goes to the server.
        assertEquals(apply.getString(R.string.car_input_start_toast), ShadowToast.getTextOfLatestToast());
        // The list still has its original two rows, so nothing was added.
        assertEquals(2, list(HtCarListActivity.class).getAdapter().getItemCount());
    }

    /** The manager taps Dispatch a car on the waiting booking; the booked car is dispatched and the booking leaves the waiting list. */
    @Test
    public void managerDispatchesCar() throws Exception {
        Activity waiting = (Activity) list(HtCarManageListActivity.class).getContext();
        OnScreen.tap(waiting, R.string.car_dispatch_car);
        HtCarSendActivity send = started(waiting, HtCarSendActivity.class);
        TextView car = send.findViewById(R.id.car_send_user);
        // Waits for the booked car's plate to load before confirming, so the dispatch carries it.
        assertTrue(OaServerSession.await(() -> "B-67890".contentEquals(car.getText())));
        confirm(send, send.getString(R.string.car_dispatch_car));

        assertTrue(OaServerSession.await(send::isFinishing));
        // The waiting list is rebuilt from the server, and its one booking is gone.
        assertEquals(0, list(HtCarManageListActivity.class).getAdapter().getItemCount());
    }

    /** The manager taps Reject on the dispatch form (drawn clear of its title) and gives a reason; its users then see it refused in their list and detail. */
    @Test
    public void managerRejectsBooking() throws Exception {
        Activity waiting = (Activity) list(HtCarManageListActivity.class).getContext();
        OnScreen.tap(waiting, R.string.car_dispatch_car);
        HtCarSendActivity send = started(waiting, HtCarSendActivity.class);
        TextView word = OnScreen.word(send.findViewById(R.id.nav_bar), send.getString(R.string.oa_reject));
        // The Reject word must not overlap the screen's title in the nav bar.
        assertTrue(OnScreen.apart(send.findViewById(R.id.navigation_module_name), word));
        OaServerSession.tap(word);
        // The reject screen is launched for a result, so its intent is taken from the for-result
        // record rather than through started.
        HtCarRejectActivity reject = Robolectric.buildActivity(HtCarRejectActivity.class, shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) reject.findViewById(R.id.rejectReason)).setText("No car free");
        confirm(reject, reject.getString(R.string.oa_confirm));
        // The reject screen finishing marks the refusal as saved.
        assertTrue(OaServerSession.await(reject::isFinishing));

        // Switches to a user on the booking to see the refusal from their side.
        OaServerSession.signIn("zhangwei", "zw2026");
        RecyclerView list = list(HtCarListActivity.class);
        assertEquals(list.getContext().getString(R.string.car_reject_dispatch_car), OaServerSession.text(list.getChildAt(0), R.id.car_list_state));
        // Tapping the row's state word opens that booking's detail.
        OnScreen.tap((Activity) list.getContext(), list.getContext().getString(R.string.car_reject_dispatch_car));
        HtCarDetailActivity detail = started((Activity) list.getContext(), HtCarDetailActivity.class);
        TextView users = detail.findViewById(R.id.car_send_theme);
        assertTrue(OaServerSession.await(() -> "Zhang Wei,Administrator".contentEquals(users.getText())));
    }
}
