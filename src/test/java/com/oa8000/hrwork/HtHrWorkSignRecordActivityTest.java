/*
 * Robolectric tests of the attendance screens, run on a 360x640 dp xxhdpi screen against a
 * signed-in stub server. They cover the sign record list, the month picker, location sign-in and a
 * re-sign shown in the month calendar. signAt sets a Tencent location through
 * TencentLocationManager.setCurrentLocation before it opens the sign-in screen. tearDown clears
 * that location so no test inherits it.
 */
package com.oa8000.hrwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.oa8000.hrwork.ui.HtHrWorkLocationSignTencentActivity;
import com.oa8000.hrwork.ui.HtHrWorkReSignActivity;
import com.oa8000.hrwork.ui.HtHrWorkSignRecordActivity;
import com.oa8000.hrwork.ui.HtHrworkListActivity;
import com.oa8000.main.menu.MenuAllActivityTest;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtHrWorkSignRecordActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        // Clears the location that signAt set, so the next test does not see it.
        TencentLocationManager.setCurrentLocation(null);
        server.stop();
    }

    /** The sign record lists admin's days worked out from the raw records: in time, late and early, a missing sign-out. */
    @Test
    public void recordListsServerDays() throws Exception {
        HtHrWorkSignRecordActivity activity = Robolectric.buildActivity(HtHrWorkSignRecordActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sign_record_listview);

        // Waits for three days of records, which the adapter builds from the raw records on the
        // server.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getCount() == 3));
        String signIn = activity.getString(R.string.hrworkSignIn);
        String signOut = activity.getString(R.string.hrworkSignOut);
        // getView builds the row for that position directly, so the check does not depend on which
        // rows are laid out.
        View late = list.getAdapter().getView(1, null, list);
        View missing = list.getAdapter().getView(2, null, list);
        assertEquals(signIn + ":迟到", OaServerSession.text(late, R.id.sign_record_item_starttime_type));
        assertEquals(signOut + ":早退", OaServerSession.text(late, R.id.sign_record_item_endtime_type));
        assertEquals(activity.getString(R.string.hrworkAbsent), OaServerSession.text(missing, R.id.sign_record_item_endtime));
    }

    /** The month in the title, tapped, opens the month picker on that month. */
    @Test
    public void monthPickerOpensOnTheShownMonth() throws Exception {
        HtHrWorkSignRecordActivity activity = Robolectric.buildActivity(HtHrWorkSignRecordActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        // The title shows the month as year-month with a zero-padded month, and the tap finds it
        // by that text.
        OnScreen.tap(activity, String.format("%d-%02d", today.getYear(), today.getMonthValue()));
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.date_noday_datePicker);
        // DatePicker counts months from 0, so a shown month of 3 appears as 2.
        assertEquals(today.getMonthValue() - 1, picker.getMonth());
    }

    private static HtHrWorkLocationSignTencentActivity signAt(double latitude, double longitude) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled for the shadow location service so that the sign-in screen will read a
        // location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TencentLocationManager.setCurrentLocation(new TencentLocation("gps", latitude, longitude, 10, "", "Haidian", "Beijing"));
        HtHrWorkLocationSignTencentActivity sign = Robolectric.buildActivity(HtHrWorkLocationSignTencentActivity.class,
                MenuAllActivityTest.menu("Attendance")).setup().get();
        // Lets queued main-thread work run, such as delivering the location, before the attendance
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.tap(sign, R.string.label_hrwork_attendance);
        return sign;
    }

    /** Signing in at the head office, inside its range, is recorded at that place. */
    @Test
    public void signInInsideRange() throws Exception {
        HtHrWorkLocationSignTencentActivity sign = signAt(39.9841, 116.3076);
        String ok = sign.getString(R.string.hrworkSignOK);

        assertTrue(OaServerSession.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(ok)));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" Head Office"));
    }

    /** Away from every place the app's range check refuses the sign-in, and nothing is recorded. */
    @Test
    public void signInOutsideRange() throws Exception {
        HtHrWorkLocationSignTencentActivity sign = signAt(40.1, 116.5);

        assertTrue(OaServerSession.await(() -> sign.getString(R.string.hrworkNoSignRange).equals(ShadowToast.getTextOfLatestToast())));
        // The raw store still holds its 5 records, which shows the refused sign-in added none.
        assertEquals(5, server.store("hrwork").all("raw").size());
    }

    /** A re-sign for today shows in the month calendar as today's sign-in at the start of work, marked re-signed. */
    @Test
    public void reSignShowsInMonthCalendar() throws Exception {
        LocalDate today = LocalDate.now();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtHrWorkReSignActivity.class)
                .putExtra("selectDate", today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth());
        HtHrWorkReSignActivity reSign = Robolectric.buildActivity(HtHrWorkReSignActivity.class, intent).setup().get();
        OnScreen.tap(reSign, R.string.oa_confirm);
        OnScreen.tap(reSign, R.string.oa_confirm); // on the prompt
        assertTrue(OaServerSession.await(reSign::isFinishing));

        HtHrworkListActivity month = Robolectric.buildActivity(HtHrworkListActivity.class, MenuAllActivityTest.menu("Attendance month")).setup().get();
        View fragment = month.getSupportFragmentManager().findFragmentById(R.id.hrwork_list_fragment).getView();
        TextView start = beside(fragment, R.id.startTime);
        // The re-sign for today shows as a sign-in at 09:00.
        assertTrue(OaServerSession.await(() -> "09:00".contentEquals(start.getText())));
        assertEquals(month.getString(R.string.hr_work_card_replacement), beside(fragment, R.id.workState2).getText().toString());
        // The month's counts say what they count; today's cell, selected and marked re-signed, keeps to its row and shows its number on the blue mark.
        OnScreen.word(fragment, month.getString(R.string.label_hrwork_absence));
        // The cell is found from the view tagged current_day: its parent is the mark, the mark's
        // parent is the cell, and the cell's parent is the grid.
        View mark = (View) fragment.findViewById(R.id.flipper).findViewWithTag("current_day").getParent();
        ViewGroup cell = (ViewGroup) mark.getParent();
        ViewGroup grid = (ViewGroup) cell.getParent();
        // Picks a cell in the same row: a cell in the first column (index divisible by 7) takes
        // its right neighbour, any other takes its left one; index 14 gives 15, index 10 gives 9.
        View beside = grid.getChildAt(grid.indexOfChild(cell) % 7 == 0 ? grid.indexOfChild(cell) + 1 : grid.indexOfChild(cell) - 1);
        assertEquals(beside.getHeight(), cell.getHeight());
        // The mark must have a height and a fill colour other than white.
        assertTrue(mark.getHeight() > 0 && ((android.graphics.drawable.GradientDrawable) mark.getBackground()).getColor().getDefaultColor() != android.graphics.Color.WHITE);
    }

    /** The selected day's view with the id, beside todayWorkTime or in its sign rows (the month's cells use the same ids). */
    private static TextView beside(View fragment, int id) {
        // Searches only the siblings of todayWorkTime and the startWork and endWork rows among
        // them, because the month cells reuse the same ids.
        ViewGroup day = (ViewGroup) fragment.findViewById(R.id.todayWorkTime).getParent();
        for (int i = 0; i < day.getChildCount(); i++) {
            View child = day.getChildAt(i);
            View found = child.getId() == id ? child : child.getId() == R.id.startWork || child.getId() == R.id.endWork ? child.findViewById(id) : null;
            if (found != null) {
                return (TextView) found;
            }
        }
        // No match gives null, and the caller then fails when it uses the result.
        return null;
    }
}
