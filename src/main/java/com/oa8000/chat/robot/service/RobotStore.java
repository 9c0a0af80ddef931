/*
 * Caches the robot list in SharedPreferences as a JSON array, one file per account uuid, together
 * with a loaded flag. replace stores a whole list and sets the flag. update swaps in one robot by
 * robotId. find looks a key up through index for the current App.Uuid(). Every read parses the
 * whole array, and a parse failure clears the flag so a later refresh fetches again.
 */
package com.oa8000.chat.robot.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.libcore.common.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Account-scoped cache of the robot list. */
public final class RobotStore {

    private RobotStore() { }

    private static final String KEY = "robots";
    private static final String LOADED = "loaded";

    private static SharedPreferences prefs(Context context, String uuid) {
        // The uuid is part of the file name, so each account has its own list and loaded flag.
        return context.getApplicationContext().getSharedPreferences(
                "robot_directory_v2_" + uuid, Context.MODE_PRIVATE);
    }

    private static List<ImRobotSubscribeBean> read(Context context, String uuid) {
        try {
            List<ImRobotSubscribeBean> result = JSON.parseArray(prefs(context, uuid)
                    .getString(KEY, "[]"), ImRobotSubscribeBean.class);
            return result == null ? new ArrayList<>() : result;
        } catch (RuntimeException ignored) {
            // Only the flag is removed; the unparsable list stays until replace or update
            // overwrites it.
            prefs(context, uuid).edit().remove(LOADED).apply();
            return new ArrayList<>();
        }
    }

    public static boolean loaded(Context context) {
        return prefs(context, App.Uuid()).getBoolean(LOADED, false);
    }

    public static synchronized ImRobotSubscribeBean find(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The index is rebuilt from storage on every lookup.
        return index(read(context, App.Uuid())).get(key);
    }

    // Maps each muid and robotId to its robot; a muid shared by different robots
    // is left out, and robotId entries take precedence over muid entries.
    static Map<String, ImRobotSubscribeBean> index(List<ImRobotSubscribeBean> robots) {
        Map<String, ImRobotSubscribeBean> result = new HashMap<>();
        Set<String> ambiguous = new HashSet<>();
        for (ImRobotSubscribeBean robot : robots) {
            if (robot == null || robot.getRobotId() == null || robot.getRobotId().isEmpty()) {
                continue;
            }
            String muid = robot.getMuid();
            if (muid == null || muid.isEmpty()) {
                continue;
            }
            // Example: A(r1, muid m) and B(r2, m) both put m with different robotIds, so m becomes
            // ambiguous and is removed. Two entries sharing robotId r1 are not ambiguous, and the
            // later one keeps m.
            ImRobotSubscribeBean previous = result.put(muid, robot);
            if (previous != null && !robot.getRobotId().equals(previous.getRobotId())) {
                ambiguous.add(muid);
            }
        }
        for (String muid : ambiguous) {
            result.remove(muid);
        }
        // robotId keys are written last, so a robotId equal to another robot's muid replaces that
        // muid entry.
        for (ImRobotSubscribeBean robot : robots) {
            if (robot != null && robot.getRobotId() != null && !robot.getRobotId().isEmpty()) {
                result.put(robot.getRobotId(), robot);
            }
        }
        return result;
    }

    public static synchronized void replace(Context context, String uuid,
                                            List<ImRobotSubscribeBean> robots) {
        // Writes the list and marks the account loaded in one edit. apply updates the in-memory
        // preferences at once and writes to disk in the background.
        prefs(context, uuid).edit().putString(KEY, JSON.toJSONString(robots))
                .putBoolean(LOADED, true).apply();
    }

    public static synchronized void update(Context context, String uuid,
                                           ImRobotSubscribeBean robot) {
        if (robot == null || TextUtils.isEmpty(robot.getRobotId())) {
            return;
        }
        List<ImRobotSubscribeBean> existing = read(context, uuid);
        // The loop walks backwards so removals do not shift entries it has not yet visited. Null
        // entries and every copy with the same robotId are dropped, and the robot is then appended
        // at the end.
        for (int i = existing.size() - 1; i >= 0; i--) {
            if (existing.get(i) == null || robot.getRobotId().equals(existing.get(i).getRobotId())) {
                existing.remove(i);
            }
        }
        existing.add(robot);
        // The loaded flag is left as it was.
        prefs(context, uuid).edit().putString(KEY, JSON.toJSONString(existing)).apply();
    }
}
