package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupRobotResponse;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.views.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by "#" in a group chat's input: the robots of the group to ask. A tap hands the robot
 * (uuid = robot id) to the listener and closes; closing without a pick hands over null.
 */
public class SelectPoundRobotDialog extends Dialog {
    private final String groupId;
    private final List<ImContact> robots = new ArrayList<>();
    private BaseQuickAdapter<ImContact, BaseViewHolder> adapter;
    private OnDismissResultListener onDismissResultListener;
    private ImContact selected;

    public interface OnDismissResultListener {
        void onResult(ImContact contact);
    }

    public SelectPoundRobotDialog(Context context, String groupId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.groupId = groupId;
    }

    public void setOnDismissResultListener(OnDismissResultListener onDismissResultListener) {
        this.onDismissResultListener = onDismissResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pound_robot);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ImContact, BaseViewHolder>(R.layout.item_at_member_list, robots) {
            @Override
            protected void convert(BaseViewHolder helper, ImContact item) {
                helper.setText(R.id.tv_member_name, item.getName());
                HeadImageView headImageView = helper.getView(R.id.iv_head_picture);
                headImageView.showHeadImage(item.getUuid(), item.getName(), item.getAvatar());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = robots.get(position);
            dismiss();
        });
        rvList.setAdapter(adapter);
        setOnDismissListener(dialog -> {
            if (onDismissResultListener != null) {
                onDismissResultListener.onResult(selected);
            }
        });
        loadRobots();
    }

    private void loadRobots() {
        new ImGroupNetModel().getRobotsInGroup(groupId, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List data) {
                        robots.clear();
                        if (data != null && !data.isEmpty()) {
                            for (ImGroupRobotResponse robot : JSONObject.parseArray(JSONObject.toJSONString(data), ImGroupRobotResponse.class)) {
                                ImContact contact = new ImContact();
                                contact.setUuid(robot.getRobotId());
                                contact.setName(robot.getName());
                                contact.setAvatar(robot.getIcon());
                                robots.add(contact);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }
}
