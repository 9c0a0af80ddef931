/*
 * Exercises the all-functions menu and the module screens it opens against a stub OA server,
 * starting from the default stub sign-in unless a test signs in again. openMenus waits for the
 * right-hand list to hold its three category rows. category and names read a row's function names
 * by building views straight from the adapters, while tapFunction walks the views actually laid
 * out and taps the first cell with the name. menu() wraps that walk and returns the screen the tap
 * started, so other tests can reach a module through the menu. The tests check each user's menu,
 * the screen each function starts, the salary password, the asset scan and the bill template
 * grouping.
 */
package com.oa8000.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.main.R;
import com.oa8000.main.bill.model.BillTemplateCategoryModel;
import com.oa8000.main.bill.ui.BillListActivity;
import com.oa8000.main.databinding.AssetActivityBinding;
import com.oa8000.main.otherfunction.assets.ui.AssetActivity;
import com.oa8000.main.otherfunction.assets.ui.AssetListActivity;
import com.oa8000.main.utils.HtModuleJumpUtil;
import com.oa8000.main.menu.ui.MenuAllActivity;
import com.oa8000.main.otherfunction.salary.ui.HtSalaryDetailActivity;
import com.oa8000.main.otherfunction.salary.ui.HtSalaryListActivity;
import com.oa8000.meeting.OnScreen;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A fixed 360 by 640 dp xxhdpi screen keeps the same category rows and cells laid out as child
 * views on every run, which tapFunction relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuAllActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The menu is filled after the server answers, so this waits until the right-hand adapter
     * reports three category rows.
     */
    private static MenuAllActivity openMenus() throws InterruptedException {
        MenuAllActivity activity = Robolectric.buildActivity(MenuAllActivity.class).setup().get();
        ListView right = activity.findViewById(R.id.lv_right);
        assertTrue(OaServerSession.await(() -> right.getAdapter().getCount() == 3));
        return activity;
    }

    /** The grid of the category row, with its function names. */
    private static GridView category(MenuAllActivity activity, int row) {
        ListView right = activity.findViewById(R.id.lv_right);
        // getView with no view to reuse builds the row afresh, so a category's grid is read even
        // when its row is not on screen.
        return right.getAdapter().getView(row, null, right).findViewById(R.id.menu_btn);
    }

    /**
     * Joins each cell's function name with a trailing ';', so cells named Mail and Notices give
     * "Mail;Notices;", the form the menu tests compare.
     */
    private static String names(GridView grid) {
        ListAdapter cells = grid.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < cells.getCount(); i++) {
            names.append(OaServerSession.text(cells.getView(i, null, grid), R.id.functionName)).append(';');
        }
        return names.toString();
    }

    /** Each user's menu holds the functions of their ranks. */
    @Test
    public void menusFollowTheUsersRanks() throws Exception {
        MenuAllActivity admin = openMenus();
        assertEquals("My applications;Documents;Same-post applications;Same-post approved;Mail;Write a mail;", names(category(admin, 0)));
        assertEquals("Salary slips;Asset inventory;My assets;Notices;", names(category(admin, 1)));
        assertEquals("My meetings;Book a meeting;Picture news;Office supplies;Office-goods flow;Car booking;Tasks;Calendar;"
                + "New schedule;Attendance;Attendance month;File centre;Reports;", names(category(admin, 2)));

        // Signing in again switches the user before a fresh menu is built, so the second menu
        // loads that user's functions.
        OaServerSession.signIn("zhangwei", "zw2026");
        MenuAllActivity zhangWei = openMenus();
        assertEquals("My applications;Same-post applications;Same-post approved;Mail;Write a mail;", names(category(zhangWei, 0)));
        assertEquals("Notices;", names(category(zhangWei, 1)));
        assertEquals("My meetings;Picture news;Office supplies;Office-goods flow;Car booking;Tasks;Calendar;New schedule;"
                + "Attendance;Attendance month;", names(category(zhangWei, 2)));
    }

    /** Taps the menu's function with the name, as the signed-in user, after its category on the left; the screen it starts. */
    public static Intent menu(String name) throws InterruptedException {
        MenuAllActivity menus = openMenus();
        tapFunction(menus, name);
        return shadowOf(menus).getNextStartedActivity();
    }

    private static void tapFunction(MenuAllActivity menus, String name) {
        ListView categories = menus.findViewById(R.id.lv_type);
        ListView right = menus.findViewById(R.id.lv_right);
        // Only laid-out child views can be tapped, so each category on the left is tapped in turn
        // before the right list's visible grids are scanned; the first cell whose name matches is
        // tapped and the search stops.
        for (int row = 0; row < categories.getChildCount(); row++) {
            OnScreen.tap(categories.getChildAt(row).findViewById(R.id.tvName));
            for (int shown = 0; shown < right.getChildCount(); shown++) {
                GridView grid = right.getChildAt(shown).findViewById(R.id.menu_btn);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (name.equals(OaServerSession.text(grid.getChildAt(i), R.id.functionName))) {
                        OnScreen.tap(grid.getChildAt(i).findViewById(R.id.functionName));
                        return;
                    }
                }
            }
        }
        // Reached only when no category showed a cell with the name, which fails the calling test.
        throw new AssertionError("no menu function " + name);
    }

    /** Each function of the menu opens its module's screen, with the list or module its record names. */
    @Test
    public void eachFunctionOpensItsScreen() throws Exception {
        StringBuilder opened = new StringBuilder();
        for (String name : new String[]{"My applications", "Documents", "Mail", "Write a mail", "Calendar", "New schedule",
                "Attendance", "Attendance month", "File centre"}) {
            Intent screen = menu(name);
            // Each entry is the started class name without its package, then the tracePageMark and
            // moduleId extras, with -1 when absent; for example "TraceListActivity1-1" is
            // tracePageMark 1 and no moduleId, and "FileCenterListActivity-11" is no tracePageMark
            // and moduleId 1.
            opened.append(screen.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(screen.getIntExtra("tracePageMark", -1))
                    .append(screen.getIntExtra("moduleId", -1)).append(';');
        }
        assertEquals("TraceListActivity1-1;TraceListActivity6-1;EmailListActivity-1-1;EmailSendActivity-1-1;HtCalendarActivity-1-1;"
                + "HtCalendarCreateActivity-1-1;HtHrWorkLocationSignTencentActivity-1-1;HtHrworkListActivity-1-1;FileCenterListActivity-11;",
                opened.toString());
    }

    /**
     * Types the password into the latest dialog, which tapping Salary slips shows, and taps its
     * confirm button.
     */
    private static void enterSalaryPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.oa8000.libcore.R.id.input_dialog_input)).setText(password);
        OaServerSession.tap(dialog.findViewById(com.oa8000.libcore.R.id.input_dialog_yes));
    }

    /** Salary asks for the salary password: a wrong one is refused, the right one lists the slips, a slip shows its items. */
    @Test
    public void salarySlipsOpenWithTheirPassword() throws Exception {
        MenuAllActivity menus = openMenus();
        tapFunction(menus, "Salary slips");

        enterSalaryPassword("wrong");
        // The password check answers through the server, so the toast is awaited rather than read
        // at once.
        assertTrue(OaServerSession.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(menus.getString(R.string.salary_password_check_fail_tips), ShadowToast.getTextOfLatestToast());

        enterSalaryPassword("pay123");
        // The right password also needs the server's answer before the list screen is started,
        // hence the wait.
        assertTrue(OaServerSession.await(() -> shadowOf(menus).peekNextStartedActivity() != null));
        Intent list = shadowOf(menus).getNextStartedActivity();
        assertEquals(HtSalaryListActivity.class.getName(), list.getComponent().getClassName());

        HtSalaryListActivity slips = Robolectric.buildActivity(HtSalaryListActivity.class, list).setup().get();
        RecyclerView rows = slips.findViewById(R.id.rvList);
        // Two rows mean the list has loaded both slips the stub returns.
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 2));
        OnScreen.tap(slips, "2026-11");
        Intent detail = shadowOf(slips).getNextStartedActivity();
        assertEquals(HtSalaryDetailActivity.class.getName(), detail.getComponent().getClassName());

        HtSalaryDetailActivity slip = Robolectric.buildActivity(HtSalaryDetailActivity.class, detail).setup().get();
        android.widget.LinearLayout items = slip.findViewById(R.id.salaryDetail);
        // Three item rows mean the slip's details have loaded; the second row carries the checked
        // amount.
        assertTrue(OaServerSession.await(() -> items.getChildCount() == 3));
        assertEquals("(2026-11)", ((TextView) slip.findViewById(R.id.salaryTopDate)).getText().toString());
        assertEquals("900.00", OaServerSession.text(items.getChildAt(1), R.id.item_price));
    }

    /** The salary password box hides what is typed. */
    @Test
    public void salaryPasswordIsHidden() throws Exception {
        tapFunction(openMenus(), "Salary slips");
        // The box must hide its input, as a password field does.
        EditText box = ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.input_dialog_input);
        assertTrue(box.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Asset inventory scans a code; the scanned asset's card shows and its checked state is saved; an unknown code shows no card. */
    @Test
    public void assetInventorySavesTheScannedAssetsState() throws Exception {
        MenuAllActivity menus = openMenus();
        tapFunction(menus, "Asset inventory");
        Intent scan = shadowOf(menus).getNextStartedActivity();
        assertEquals(QRcodeActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("isAsset", false));

        // what the scanner hands on for a decoded code (QRcodeActivity.handleDecode)
        Bundle scanned = new Bundle();
        // ZC-0002 is the code the stub knows as the projector with register id AST2, which the
        // saved inventory below refers to.
        scanned.putString("result", "ZC-0002");
        HtModuleJumpUtil.startActivity(menus, "AssetActivity", scanned);
        Intent card = shadowOf(menus).getNextStartedActivity();
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class, card).setup().get();
        TextView name = asset.findViewById(R.id.assetName);
        assertTrue(OaServerSession.await(() -> "Projector".equals(name.getText().toString())));
        AssetActivityBinding binding = (AssetActivityBinding) asset.binding;
        // Marks the asset as lost, adds a note and saves; the screen finishes once the save is
        // answered.
        OaServerSession.tap(binding.lose);
        binding.contentMessage.setText("not in the meeting room");
        OaServerSession.tap(binding.tvSave);
        assertTrue(OaServerSession.await(asset::isFinishing));
        JsonObject check = server.store("main").all("inventories").get(0);
        assertEquals("AST2", check.get("assetsRegisterId").getAsString());
        // The lost choice reaches the stub as state "3".
        assertEquals("3", check.get("state").getAsString());

        // The same card intent with an unknown code checks the failure path: a toast names the
        // code and the name field stays empty.
        card.putExtra("result", "ZC-9999");
        AssetActivity unknown = Robolectric.buildActivity(AssetActivity.class, card).setup().get();
        assertTrue(OaServerSession.await(() -> "No such asset: ZC-9999".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((TextView) unknown.findViewById(R.id.assetName)).getText().toString());
    }

    /** "My assets" opens the asset list with its search fields; the first commit's list has no source of rows. */
    @Test
    public void myAssetsOpensTheAssetList() throws Exception {
        MenuAllActivity menus = openMenus();
        tapFunction(menus, "My assets");
        Intent list = shadowOf(menus).getNextStartedActivity();
        assertEquals(AssetListActivity.class.getName(), list.getComponent().getClassName());
        AssetListActivity assets = Robolectric.buildActivity(AssetListActivity.class, list).setup().get();
        assertEquals(View.VISIBLE, assets.findViewById(R.id.filter_edit).getVisibility());
        // The list starts with no rows while its search field is shown.
        assertEquals(0, ((RecyclerView) assets.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** The bill list of a type files the type's templates under their categories. */
    @Test
    public void billListGroupsTheTemplatesByCategory() throws Exception {
        // billType 0 selects which type's templates the list loads.
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class, new Intent().putExtra("billType", 0)).setup().get();
        StringBuilder grouped = new StringBuilder();
        // Templates are filled in per category after the categories arrive, so the wait ends once
        // the last category has its list.
        assertTrue(OaServerSession.await(() -> bills.viewModel.categories != null
                && bills.viewModel.categories.get(bills.viewModel.categories.size() - 1).getTemplateModelList() != null));
        for (BillTemplateCategoryModel category : bills.viewModel.categories) {
            grouped.append(category.getCategoryTitle()).append('=');
            category.getTemplateModelList().forEach(t -> grouped.append(t.getTemplateTitle()).append(','));
            grouped.append(';');
        }
        // Each category is written as its title, '=', each template title followed by ',', and
        // then ';', so a category with no templates gives "Documents=;".
        assertEquals("Personnel=Leave request,;Finance=Expense claim,Travel booking,Purchase request,;Documents=;", grouped.toString());
    }
}
