/*
 * Keeps one chat screen's robot state in step with the cached robot list and the server. refresh()
 * resolves the conversation's robot from RobotStore and renders at once. It fetches the list only
 * if the account's cache was never marked loaded, then requests fresh robot detail and renders
 * again. render() drives the title entry and swaps the message input for a subscription bar when
 * RobotUi.subscriptionOnly reports true. Each async callback carries the generation token taken at
 * refresh, and pause() or a newer refresh bumps the counter so older replies are dropped.
 */
package com.oa8000.chat.robot.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.ui.HtMyRobotSearchDetailActivity;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;

/** Robot state of a chat-detail screen: title entry, input and subscription bar. */
public final class RobotConversationController {

    private final Activity activity;
    /**
     * The conversation's user id. It is matched against a robot's muid and is separate from the
     * logged-in account App.Uuid().
     */
    private final String uuid;
    private final ChatInputView input;
    private final LinearLayout bar;
    private final View titleEntry;
    private final View titleArrow;
    /**
     * The robot currently shown, or null when none resolves. It is reassigned by findRobot and by
     * detail replies.
     */
    private ImRobotSubscribeBean robot;
    private boolean selecting;
    /**
     * Incremented by pause and by refresh; a callback compares its captured copy with this value.
     */
    private int generation;

    public RobotConversationController(Activity owner, String userId,
                                      ChatInputView messageInput,
                                      LinearLayout actionBar) {
        activity = owner;
        uuid = userId;
        input = messageInput;
        bar = actionBar;
        // Both title views are looked up in the owner's layout, so the controller must be built
        // after the activity has set its content view.
        titleEntry = owner.findViewById(R.id.nav_robot_title_entry);
        titleArrow = owner.findViewById(R.id.nav_robot_title_arrow);
    }

    // A callback is only applied if no newer refresh/pause happened, the activity
    // is alive and the logged-in account is unchanged.
    private boolean current(int token, String targetUserId) {
        // Example: refresh takes token 3 and pause then moves generation to 4, so the reply
        // carrying 3 is ignored. An account switch between request and reply fails the uuid check
        // even when the token matches.
        return token == generation
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && TextUtils.equals(targetUserId, App.Uuid());
    }

    public void pause() {
        generation++;
    }

    public boolean isSubscriptionOnly() {
        return RobotUi.subscriptionOnly(robot);
    }

    public void refresh() {
        // The token and account are captured before any request, so both callbacks below are
        // checked against this exact refresh.
        final int token = ++generation;
        final String targetUserId = App.Uuid();
        robot = findRobot();
        // Renders from the cache before any reply arrives.
        render();
        // The list is fetched only when nothing matched and the cache was never marked loaded. A
        // loaded cache with no match goes to refreshInfo, which returns at once because robot is
        // null.
        if (robot == null && RobotStore.loaded(activity) == false) {
            new ImRobotApiManager().robotGetMyRobots(activity, result -> {
                // A null result stops here, leaving the earlier render in place.
                if (current(token, targetUserId) == false || result == null) {
                    return;
                }
                // After the list reply the robot is looked up again in the store, and the same
                // token is carried into the detail request.
                robot = findRobot();
                render();
                refreshInfo(token, targetUserId);
            });
            return;
        }
        refreshInfo(token, targetUserId);
    }

    private ImRobotSubscribeBean findRobot() {
        // A selectedRobotId extra wins only when that robot's muid equals this conversation's
        // uuid. Otherwise the lookup uses uuid itself, which RobotStore.index maps by muid unless
        // two robots share it.
        String requested = activity.getIntent().getStringExtra("selectedRobotId");
        ImRobotSubscribeBean exactRobot = RobotStore.find(activity, requested);
        if (exactRobot != null && TextUtils.equals(uuid, exactRobot.getMuid()) == true) {
            return exactRobot;
        }
        return RobotStore.find(activity, uuid);
    }

    private void refreshInfo(int token, String targetUserId) {
        // Only a robot with a muid gets a detail request; any other keeps its cached data.
        if (robot == null || TextUtils.isEmpty(robot.getMuid())) {
            return;
        }
        final String detailKey = robot.getRobotId();
        new ImRobotApiManager().robotGetInfo(detailKey, null, latest -> {
            if (current(token, targetUserId) == false) {
                return;
            }
            // The reply is stored under the account captured at refresh, then it replaces the
            // shown robot before the screen re-renders.
            RobotStore.update(activity, targetUserId, latest);
            robot = latest;
            render();
        });
    }

    public void setSelecting(boolean value) {
        selecting = value;
        render();
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding; at density 2.75, dp(8) gives 22.
        return Math.round(value
                * activity.getResources().getDisplayMetrics().density);
    }

    private TextView text(String value, int size) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(size);
        // Limited to two lines with a trailing ellipsis, so a long status or preview cannot make
        // the bar taller.
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(0xff888888);
        return view;
    }

    private TextView button(String value, boolean primary, Runnable action) {
        TextView view = text(value, 13);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), 0, dp(8), 0);
        RobotUi.style(view, primary);
        view.setOnClickListener(ignored -> action.run());
        return view;
    }

    private void render() {
        // dedicated means a robot with a muid is shown. Only then is the title clickable,
        // focusable and announced with the robot's name.
        boolean dedicated = robot != null && TextUtils.isEmpty(robot.getMuid()) == false;
        titleArrow.setVisibility(dedicated ? View.VISIBLE : View.GONE);
        titleEntry.setOnClickListener(dedicated ? v -> {
            // A true result from clickLock swallows the tap.
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            activity.startActivity(new Intent(activity, HtMyRobotSearchDetailActivity.class)
                    .putExtra("muid", robot.getRobotId())
                    .putExtra("sourceChatRobotId", robot.getMuid()));
        } : null);
        titleEntry.setClickable(dedicated);
        titleEntry.setFocusable(dedicated);
        titleEntry.setContentDescription(dedicated
                ? robot.getName() + ", " + activity.getString(R.string.robot_entry_detail)
                : null);
        // Not headless and not selecting shows only the input; headless and not selecting shows
        // only the bar; selecting hides both.
        boolean headless = RobotUi.subscriptionOnly(robot);
        input.setVisibility(headless == false && selecting == false ? View.VISIBLE : View.GONE);
        bar.setVisibility(headless && selecting == false ? View.VISIBLE : View.GONE);
        // The bar is cleared on every render so repeated renders do not stack buttons. The method
        // goes no further unless the bar is shown.
        bar.removeAllViews();
        if (headless == false || selecting) {
            return;
        }
        // With the bar showing instead of the input, the keyboard is hidden and the editor's focus
        // is cleared.
        input.hideKeyboard(activity);
        input.getMsgEditor().clearFocus();
        bar.setPadding(dp(12), dp(8), dp(12), dp(8));
        // The buttons capture this snapshot, so a later reassignment of robot does not change what
        // an already-built button acts on.
        ImRobotSubscribeBean snapshot = robot;
        // isSubscribe 1 gives one row of status, edit and cancel, each with weight 1. Any other
        // value gives a preview line and a single full-width subscribe button.
        if (robot.getIsSubscribe() == 1) {
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView status = text(activity.getString(R.string.robot_entry_status,
                    RobotUi.summary(activity, robot)), 14);
            bar.addView(status, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout.LayoutParams edit = new LinearLayout.LayoutParams(0, dp(32), 1);
            edit.setMargins(dp(6), 0, 0, 0);
            bar.addView(button(activity.getString(R.string.robot_entry_edit), true,
                    () -> RobotUi.subscribe(activity, snapshot, null)), edit);
            LinearLayout.LayoutParams cancel = new LinearLayout.LayoutParams(0, dp(32), 1);
            cancel.setMargins(dp(6), 0, 0, 0);
            // Cancel is handed this::refresh as its last argument.
            bar.addView(button(activity.getString(R.string.robot_cancel_subscribe), false,
                    () -> RobotUi.cancel(activity, snapshot, null, this::refresh)), cancel);
        } else {
            bar.setOrientation(LinearLayout.VERTICAL);
            // The preview prefers msgPreview and falls back to memo; when both are empty, no
            // preview line is added.
            String memo = TextUtils.isEmpty(robot.getMsgPreview())
                    ? robot.getMemo() : robot.getMsgPreview();
            if (TextUtils.isEmpty(memo) == false) {
                TextView purpose = text(activity.getString(R.string.robot_entry_preview, memo), 13);
                LinearLayout.LayoutParams purposeParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                purposeParams.bottomMargin = dp(8);
                bar.addView(purpose, purposeParams);
            }
            bar.addView(button(activity.getString(R.string.robot_entry_named, robot.getName()),
                            true, () -> RobotUi.subscribe(activity, snapshot, null)),
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        }
    }

}
