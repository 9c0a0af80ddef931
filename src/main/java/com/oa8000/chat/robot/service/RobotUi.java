/*
 * Static helpers that robot subscription screens use to act on one subscription entry. They decide
 * whether an entry is subscription-only, style action buttons, open a chat with the robot after
 * storing its contact, open the subscription settings screen, and confirm and cancel a
 * subscription. subscriptionMenu opens settings directly when the entry is not subscribed.
 * Otherwise it offers edit or cancel, and cancel goes through confirm before calling the cancel
 * API and then the caller's onCancel. summary turns the entry's string schedule fields into
 * bounded numbers and builds a readable repeat text, falling back to the server summary when any
 * field is missing or out of range.
 */
package com.oa8000.chat.robot.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.ui.HtMyRobotSubscribeSetActivity;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Locale;

public final class RobotUi {

    private RobotUi() {
    }

    /**
     * Returns true only for a non-null entry whose getAllDingyue is exactly 1 and which cannot
     * talk; a null entry gives false.
     */
    public static boolean subscriptionOnly(ImRobotSubscribeBean data) {
        return data != null && data.getAllDingyue() == 1 && !data.isCanTalk();
    }

    public static void style(TextView view, boolean primary) {
        view.setBackgroundResource(primary ? R.drawable.corners_5_2a71f6 : R.drawable.robot_action_gray);
        view.setTextColor(primary ? Color.WHITE : Color.DKGRAY);
    }

    /**
     * Reuses the stored contact for the robot's muid or creates a new one, then overwrites its
     * fields. It puts the contact in the memory cache and the repository before launching the chat
     * with the uuid, userName and selectedRobotId extras.
     */
    public static void chat(Context context, ImRobotSubscribeBean data) {
        ImContactRepository repo = new ImContactRepository(context);
        ImContact contact = repo.getContactByUserId(data.getMuid());
        if (contact == null) {
            contact = new ImContact();
        }
        contact.setUuid(data.getMuid());
        contact.setName(data.getName());
        // The icon value is prefixed with "system/", so an icon "a.png" is stored as
        // "system/a.png".
        contact.setAvatar("system/" + data.getIcon());
        contact.setSimAccount(data.getSimAccountId());
        ChatMemCache.addContact(contact);
        repo.insertOrUpdateContacts(contact);
        context.startActivity(new Intent(context, SingleChatActivity.class)
                .putExtra("uuid", data.getMuid()).putExtra("userName", data.getName())
                .putExtra("selectedRobotId", data.getRobotId()));
    }

    public static void subscribe(Context context, ImRobotSubscribeBean data, String groupId) {
        Intent intent = new Intent(context, HtMyRobotSubscribeSetActivity.class)
                .putExtra("robotId", data.getRobotId()).putExtra("isSubscribe", data.getIsSubscribe());
        // A null or empty groupId adds no extra at all, so both cases reach the settings screen
        // the same way.
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("groupId", groupId);
        }
        context.startActivity(intent);
    }

    /**
     * onCancel runs only after the user confirms and the cancel request's callback fires;
     * dismissing the dialog calls nothing.
     */
    public static void cancel(Context context, ImRobotSubscribeBean data, String groupId, Runnable onCancel) {
        confirm(context, context.getString(R.string.robot_cancel_subscribe), context.getString(R.string.robot_entry_cancel_confirm),
                () -> new ImRobotApiManager().robotSubscribeCancel(data.getRobotId(), groupId, bean -> {
                    ToastUtils.showShort(context.getString(R.string.robot_entry_cancel_success));
                    onCancel.run();
                }));
    }

    public static void confirm(Context context, String title, String message, Runnable action) {
        new CommonTipsDialog.Builder(context).setTitle(title).setMessage(message)
                .setOkText(context.getString(R.string.oa_confirm), (v, d) -> {
                    // The dialog is dismissed before the action runs, so the action never sees it
                    // still showing.
                    d.dismiss();
                    action.run();
                })
                .setCancelText(context.getString(R.string.oa_cancel), (v, d) -> d.dismiss())
                .setCancelable(true).setCancelOnTouchOutside(true).create().show();
    }

    public static void subscriptionMenu(Context context, ImRobotSubscribeBean data, String groupId, Runnable onCancel) {
        // Any isSubscribe value other than 1 counts as not subscribed and skips the menu.
        if (data.getIsSubscribe() != 1) {
            subscribe(context, data, groupId);
            return;
        }
        new BottomFillDialog.Builder(context).setCancelText(context.getString(R.string.oa_cancel))
                .setCanCancel(true).setIsClickDismiss(true)
                .addMenu(context.getString(R.string.robot_entry_edit), v -> subscribe(context, data, groupId))
                .addMenu(context.getString(R.string.robot_cancel_subscribe), v -> cancel(context, data, groupId, onCancel))
                .create().show();
    }

    /**
     * Lets the package-private summary overload fetch formatted strings without holding a Context.
     */
    @FunctionalInterface
    interface TextLookup {
        String get(int id, Object... args);
    }

    private static int number(String value, int min, int max) {
        // parseInt throws NumberFormatException on null or non-numeric text, a subclass of
        // IllegalArgumentException, so summary's catch handles both bad text and out-of-range
        // values.
        int number = Integer.parseInt(value);
        if (number < min || number > max) {
            throw new IllegalArgumentException();
        }
        return number;
    }

    public static String summary(Context context, ImRobotSubscribeBean data) {
        return summary(data, (id, args) -> context.getString(id, args));
    }

    static String summary(ImRobotSubscribeBean data, TextLookup text) {
        try {
            // A null repeat type becomes -1, which is outside 1 to 5 and goes to the fallback
            // text.
            int type = data.getRepeatType() == null ? -1 : data.getRepeatType();
            if (type >= 1 && type <= 5) {
                // The minute is zero-padded with Locale.ROOT, so "5" gives "05".
                String minute = String.format(Locale.ROOT, "%02d", number(data.getRepeatMinute(), 0, 59));
                // Comparing from the constant side keeps a null dateDiff from throwing; null
                // counts as not workdays only.
                boolean workday = Integer.valueOf(1).equals(data.getDateDiff());
                if (type == 1) {
                    return text.get(workday ? R.string.robot_entry_hourly_work : R.string.robot_entry_hourly, minute);
                }
                // The hour is parsed only for types 2 to 5, so an hourly entry needs no hour; hour
                // "9" and minute "5" give "09:05".
                String time = String.format(Locale.ROOT, "%02d", number(data.getRepeatHour(), 0, 23)) + ":" + minute;
                if (type == 2) {
                    return text.get(workday ? R.string.robot_entry_daily_work : R.string.robot_entry_daily, time);
                }
                if (type == 3) {
                    int[] days = {R.string.common_week_monday, R.string.common_week_tuesday,
                            R.string.common_week_wednesday, R.string.common_week_thursday,
                            R.string.common_week_friday, R.string.common_week_saturday,
                            R.string.common_week_sunday};
                    // Week values 1 to 7 map Monday to Sunday; "3" gives index 2, Wednesday, whose
                    // text is fetched first and passed as an argument.
                    return text.get(R.string.robot_entry_weekly, text.get(days[number(data.getRepeatWeek(), 1, 7) - 1]), time);
                }
                // The day of month is checked only for monthly and yearly types, which are the
                // only cases left here.
                int date = number(data.getRepeatDate(), 1, 31);
                if (type == 4) {
                    return text.get(R.string.robot_entry_monthly, date, time);
                }
                // Type 5 is the only remaining value, so it is formatted as yearly with month,
                // date and time.
                return text.get(R.string.robot_entry_yearly, number(data.getRepeatMonth(), 1, 12), date, time);
            }
        } catch (IllegalArgumentException ignored) {
        }
        // Reached when the type is outside 1 to 5 or any parse or range check failed; an empty
        // server summary counts as absent.
        return data.getSubscribeSummary() != null && !data.getSubscribeSummary().isEmpty()
                ? data.getSubscribeSummary() : text.get(R.string.robot_no_repeat);
    }
}
