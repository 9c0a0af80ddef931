/*
 * Each test signs in against a fresh stub server and drives the calendar screens through taps,
 * checking the outcome in today's day list or, in one case, in the stub server's store. The seed
 * data puts two entries on today and two entries in the shared list. Saving an entry is judged
 * done when its create activity is finishing, and lists are read only after their item count
 * reaches the expected value and the main looper has been idled so the rows exist.
 */
package com.oa8000.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oa8000.calendar.adapter.CalendarMonthAdapter;
import com.oa8000.calendar.ui.HtCalendarActivity;
import com.oa8000.calendar.ui.HtCalendarCreateActivity;
import com.oa8000.calendar.ui.HtCalendarShareActivity;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtCalendarActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        // signIn returns the running stub server; tearDown stops it after each test.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens a new calendar activity and waits until today's list holds exactly count items, then
     * idles the main looper so the RecyclerView lays out its rows before getChildAt is used. If
     * the count never matches, the assertion fails.
     */
    private static RecyclerView today(int count) throws Exception {
        HtCalendarActivity activity = Robolectric.buildActivity(HtCalendarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.calendar_day_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == count));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The calendar opens on today and lists the entries falling on it: a daily one and a daily whole-day one. */
    @Test
    public void todayListsServerEntries() throws Exception {
        RecyclerView list = today(2);

        // The two seeded entries come in this order.
        assertEquals("Morning stand-up", OaServerSession.text(list.getChildAt(0), R.id.calendar_day_memo));
        assertEquals("Read the reports", OaServerSession.text(list.getChildAt(1), R.id.calendar_day_memo));
    }

    /**
     * Only fills in the content and taps save; callers decide whether to wait for isFinishing or
     * to check a refusal.
     */
    private static HtCalendarCreateActivity create(String content) {
        HtCalendarCreateActivity create = Robolectric.buildActivity(HtCalendarCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.schedule_content)).setText(content);
        OnScreen.tap(create, R.string.commonSave);
        return create;
    }

    /** A new entry for today shows in today's list. */
    @Test
    public void newEntryShowsToday() throws Exception {
        HtCalendarCreateActivity create = create("Stock count");
        assertTrue(OaServerSession.await(create::isFinishing));

        RecyclerView list = today(3);
        // The new entry's position in the list is not fixed, so any of the three rows may hold it.
        assertTrue(java.util.stream.IntStream.range(0, 3).anyMatch(i -> "Stock count".equals(OaServerSession.text(list.getChildAt(i), R.id.calendar_day_memo))));
    }

    /** A weekly entry repeats on the weekday picked (tomorrow's), not on the day it was made. */
    @Test
    public void weeklyEntryFallsOnThePickedWeekday() throws Exception {
        HtCalendarCreateActivity create = Robolectric.buildActivity(HtCalendarCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.schedule_content)).setText("Weekly review");
        // Run mode, then by week, then the weekday picker; the weekday is tapped by its English
        // long name, e.g. Tuesday when today is Monday.
        OnScreen.tap(create, R.string.calendarRunMode);
        OnScreen.tap(create, R.string.calendarByWeek);
        OnScreen.tap(create, R.string.calendarRunByWeek);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        OnScreen.tap(create, tomorrow.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH));
        OnScreen.tap(create, R.string.commonSave);
        assertTrue(OaServerSession.await(create::isFinishing));

        // Today still shows just the two seeded entries, so the weekly entry did not fall on
        // today.
        RecyclerView list = today(2);
        GridView month = ((Activity) list.getContext()).findViewById(R.id.calendar_month_grid);
        // Day d sits at adapter position start + d - 1, so next is tomorrow's cell and next - 1 is
        // today's: with start 3 and today the 10th, today is 12 and tomorrow 13. Subtracting the
        // first visible position turns adapter positions into child indexes.
        int next = ((CalendarMonthAdapter) month.getAdapter()).getStartPositon() + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View selected = month.getChildAt(next - 1 - month.getFirstVisiblePosition());
        // The selected cell for today must keep the same height as its neighbour.
        assertEquals("the selected day's box keeps to its row", month.getChildAt(next - month.getFirstVisiblePosition()).getHeight(), selected.getHeight());
        OnScreen.tap(month.getChildAt(next - month.getFirstVisiblePosition()));
        // Tomorrow lists the weekly entry beside the two daily ones.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 3));
    }

    /** A daily entry whose start time is picked starts today, not on the first day of 1970. */
    @Test
    public void dailyEntryWithPickedTimeStartsToday() throws Exception {
        HtCalendarCreateActivity create = Robolectric.buildActivity(HtCalendarCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.schedule_content)).setText("Daily check");
        OnScreen.tap(create, R.string.calendarRunMode);
        OnScreen.tap(create, R.string.calendarByDay);
        // Opening the start-time picker and submitting it unchanged accepts the dialog's default
        // value.
        OaServerSession.tap(create.findViewById(R.id.schedule_day_start_time_layout));
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.date_submit));
        OnScreen.tap(create, R.string.commonSave);
        assertTrue(OaServerSession.await(create::isFinishing));

        // The saved entry is looked up in the stub store by its memo; get(0) takes the first
        // match.
        JsonObject entry = server.store("calendar").where("entries", e -> "Daily check".equals(Store.text(e, "memo"))).get(0);
        // startTime.time is in epoch milliseconds; converted in the system zone, it must fall on
        // today's date.
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(entry.getAsJsonObject("startTime").get("time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** An entry with no content is not saved. */
    @Test
    public void entryWithoutContentIsRefused() throws Exception {
        HtCalendarCreateActivity create = create("");

        // An empty entry raises the content prompt toast, and today's list still holding two
        // entries shows nothing was saved.
        assertEquals(create.getString(R.string.calendarContentInit), ShadowToast.getTextOfLatestToast());
        today(2);
    }

    /** An entry opened from the day list and deleted from its menu leaves it. */
    @Test
    public void openAndDeleteEntry() throws Exception {
        RecyclerView list = today(2);
        OnScreen.tap((Activity) list.getContext(), "Morning stand-up");
        ShadowActivity calendar = shadowOf((Activity) list.getContext());
        // Tapping the entry starts the detail screen for a result; the test waits for that intent,
        // then builds the create activity from it.
        assertTrue(OaServerSession.await(() -> calendar.peekNextStartedActivityForResult() != null));
        Intent detail = calendar.getNextStartedActivityForResult().intent;
        HtCalendarCreateActivity create = Robolectric.buildActivity(HtCalendarCreateActivity.class, detail).setup().get();
        // The right part of the navigation bar opens the menu that holds delete-current.
        OaServerSession.tap(create.findViewById(R.id.calendar_navigation).findViewById(R.id.navigation_right_part_layout));
        OnScreen.tap(create, R.string.calendarDeleteCurrent);
        // Confirms with the alert's positive button.
        OnScreen.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(OaServerSession.await(create::isFinishing));

        // Only the other seeded entry remains.
        assertEquals("Read the reports", OaServerSession.text(today(1).getChildAt(0), R.id.calendar_day_memo));
    }

    /** Calendars shared with admin, opened from the calendar's Shared calendars (drawn clear of the title): Zhang Wei's two entries, with their subjects. */
    @Test
    public void sharedWithMe() throws Exception {
        Activity calendar = (Activity) today(2).getContext();
        // The Shared calendars label must not overlap the module name in the title bar.
        assertTrue(OnScreen.apart(calendar.findViewById(R.id.navigation_module_name), OnScreen.word(calendar.getWindow().getDecorView(), calendar.getString(R.string.calendar_share_title))));
        OnScreen.tap(calendar, R.string.calendar_share_title);
        // The share activity is built from the intent the calendar started.
        RecyclerView list = Robolectric.buildActivity(HtCalendarShareActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get().findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idle();
        // The first row shows the subject of the first shared entry.
        assertEquals("Sales plan", OaServerSession.text(list.getChildAt(0), R.id.calendar_content));
    }
}
