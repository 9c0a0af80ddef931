/*
 * Builds a test screen that wires the buttons of one layout to calls on the instant-messaging SDK:
 * login and logout, profile reads and writes, sending a P2P message and marking it read or
 * revoked, session pinning and do-not-disturb, friend requests and lists, and group create, query,
 * edit, quit, disband and owner change. onCreate looks up the views, attaches a click handler to
 * each button and initializes the SDK manager. Each handler builds a request object, hands it to a
 * manager singleton or factory, and reports the asynchronous outcome either into a view on this
 * screen or to ImLogger. State shared between clicks lives in two toggle flags and a one-slot
 * array that holds the id of the created group.
 */
package com.jallaza.imsdk;

import sim.sdk.core.json.JsonHelper;
import sim.sdk.core.util.log.ImLogger;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.friend.SIMAckFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMAddFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMDelFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendListRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendPendencyRequest;
import com.jallaza.imsdk.client.bean.group.GroupType;
import com.jallaza.imsdk.client.bean.group.SIMGroupInfo;
import com.jallaza.imsdk.client.bean.message.SIMMessage;
import com.jallaza.imsdk.client.bean.message.SIMMsgType;
import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;
import com.jallaza.imsdk.client.bean.message.elem.read.SIMReadElem;
import com.jallaza.imsdk.client.bean.message.elem.revoke.SIMRevokeElem;
import com.jallaza.imsdk.client.bean.session.SIMDisturbParam;
import com.jallaza.imsdk.client.bean.session.SIMTopParam;
import com.jallaza.imsdk.client.bean.user.SIMPersonalInfo;
import com.jallaza.imsdk.client.bean.user.SIMUser;
import com.jallaza.imsdk.client.config.SDKConfig;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.client.manager.friendship.send.SIMFriendShipManager;
import com.jallaza.imsdk.client.manager.group.send.SIMGroupManagerImpl;
import com.jallaza.imsdk.client.manager.message.send.SIMMessageManager;
import com.jallaza.imsdk.client.manager.session.send.SIMSessionManager;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose only state across clicks is the two public toggle flags, plus the request object
 * and group-id slot captured by lambdas in onCreate; all other request data is rebuilt on each
 * click from fixed literals or text fields.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, because lookups before
        // that point return null and the listener registrations would then throw.
        setContentView(R.layout.activity_main);

        TextView tvHeartSend = findViewById(R.id.heart_send);
        TextView tvHeartReceive = findViewById(R.id.heart_receive);

        TextView tvSend = findViewById(R.id.send_tv);
        TextView tvReceive = findViewById(R.id.receive_tv);

        Button btnLogin = findViewById(R.id.login);
        Button btnLogout = findViewById(R.id.logout);
        Button btnGetSelfProfile = findViewById(R.id.user);
        Button btnSetUserInfo = findViewById(R.id.set_user);
        Button btnUserState = findViewById(R.id.user_state);
        Button btnGetSend = findViewById(R.id.send_message);
        EditText etSend = findViewById(R.id.message_content);
        Button btnRead = findViewById(R.id.read_message);
        Button btnRevoke = findViewById(R.id.revoke_message);

        Button btnTop = findViewById(R.id.set_top);
        Button btnDisturb = findViewById(R.id.set_disturb);
        Button btnTopList = findViewById(R.id.top_list);

        Button addFriend = findViewById(R.id.add_friend);
        EditText etAddFriend = findViewById(R.id.add_friend_et);

        Button getApplyList = findViewById(R.id.get_apply_list);
        TextView tvGetApply = findViewById(R.id.tv_get_apply);

        Button getFriendList = findViewById(R.id.get_friend_list);
        TextView tvGetFriend = findViewById(R.id.tv_get_friend);

        Button ackFriend = findViewById(R.id.ack_friend);
        EditText etAckFriend = findViewById(R.id.ack_friend_et);

        Button delFriend = findViewById(R.id.del_friend);
        EditText etDelFriend = findViewById(R.id.del_friend_et);

        // The lambda runs only on click, after onCreate has returned, so the init call further
        // down has already run by then even though it appears later in the source. The account and
        // token strings are passed as they stand, with an empty third argument and a null fourth.
        btnLogin.setOnClickListener(v -> SIMManager.getInstance().login("c00018", "iUHqmwiVTTXZpcOTMBh1VMQd0QxG1mkLO2I3OAn/gkHklLgWKMPlXTkvBfxyHbRYT0DmRyu657LALookcfkjnqGuUgI6qg6LLFF/MzqtSlZzmNv6XCXMWBcmyS94CaZaOc0szN08YTM5n3+0ewdyUTJpjEjV3fKJBQS+FPqMlMX=", "", null));
        btnLogout.setOnClickListener(v -> SIMManager.getInstance().logout());
        btnGetSelfProfile.setOnClickListener(v -> querySelfProfile(v));
        btnSetUserInfo.setOnClickListener(v -> modifySelfProfile2(v));
        findViewById(R.id.get_user).setOnClickListener(v -> queryUserProfile(v));
        btnGetSend.setOnClickListener(v -> sendTestMessage(v));
        btnRead.setOnClickListener(v -> markMessageRead(v));
        btnRevoke.setOnClickListener(v -> revokeTestMessage(v));
        btnTop.setOnClickListener(v -> toggleTop(v));
        btnDisturb.setOnClickListener(v -> toggleNotDisturb(v));
        // Passes the application context, which outlives this activity, and a config built from a
        // builder with no options set.
        SIMManager.getInstance().init(getApplication(), "1", new SDKConfig.Builder().create());
        addFriend.setOnClickListener(v -> addFriend2(etAddFriend, v));
        getApplyList.setOnClickListener(v -> queryPendencyList(tvGetApply, v));
        ackFriend.setOnClickListener(v -> acknowledgeFriend(etAckFriend, v));

        getFriendList.setOnClickListener(v -> queryFriendList(tvGetFriend, v));

        // The request is built once and shared by every delete click. The account read here is
        // whatever the field holds while the screen is being created, and the delete type is fixed
        // as bilateral for every click.
        SIMDelFriendRequest delFriendRequest = new SIMDelFriendRequest();
        delFriendRequest.setAccount(etDelFriend.getText().toString());
        delFriendRequest.setType(SIMDelFriendRequest.SIMDelType.DEL_TYPE_BILATERAL);
        // Each click overwrites the account on the same request object before sending, so a delete
        // always uses the text in the field at the moment of the click.
        delFriend.setOnClickListener(v -> {
            // read the account entered at click time
            delFriendRequest.setAccount(etDelFriend.getText().toString());
            deleteFriend(delFriendRequest, v);
        });

        // Fixed three-member invite list, reused unchanged by every create click.
        List<String> inviteList = new ArrayList<>();
        inviteList.add("1000");
        inviteList.add("1001");
        inviteList.add("1002");
        // holds the id of the group created by the create button
        String[] groupId = new String[1];

        // Create stores the new id in groupId[0]; disband and quit read that slot when clicked, so
        // they act on the most recently created group. Until a create succeeds, the slot holds
        // null and that null is what gets passed.
        findViewById(R.id.group_create).setOnClickListener(v -> createGroup2(inviteList, groupId, v));
        findViewById(R.id.group_info).setOnClickListener(v -> queryGroupInfo(v));
        findViewById(R.id.disb_group).setOnClickListener(v -> disbandGroup2(groupId, v));

        findViewById(R.id.set_groupInfo).setOnClickListener(v -> updateGroupDetail(v));

        findViewById(R.id.set_group_nick_name).setOnClickListener(v -> setGroupNickName(v));

        findViewById(R.id.quit_group).setOnClickListener(v -> quitGroup2(groupId, v));
        findViewById(R.id.group_change_owner).setOnClickListener(v -> changeGroupOwner2(v));
    }

    /**
     * Reads the target account from the field twice: once as the recipient and once appended to a
     * fixed prefix as the request description, so both always carry the same text. The outcome
     * goes to the log only.
     */
    private void addFriend2(EditText et, View view) {
        SIMAddFriendRequest request = new SIMAddFriendRequest();
        request.setToAccount(et.getText().toString());
        request.setReqDesc("我是"+ et.getText().toString());
        SIMFriendShipManager.Factory.create().addFriend(request, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ImLogger.info("MainActivity", "addFriend onError code=" + code + ";desc=" + desc);
            }
            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "addFriend onSuccess");
            }
        });
    }

    /**
     * Always answers with SIM_ACK_ACCEPT for the account in the field; this screen offers no path
     * that rejects a request.
     */
    private void acknowledgeFriend(EditText et, View view) {
        SIMAckFriendRequest ackFriendRequest = new SIMAckFriendRequest();
        ackFriendRequest.setFromAccount(et.getText().toString());
        ackFriendRequest.setType(SIMAckFriendRequest.SIMAckType.SIM_ACK_ACCEPT);
        SIMFriendShipManager.Factory.create().doResponse(ackFriendRequest, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ImLogger.info("MainActivity", "doResponse onError code=" + code + ";desc=" + desc);
            }
            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "doResponse onSuccess");
            }
        });
    }

    /**
     * Asks for the first page of up to 100 pending requests in both directions. The result is
     * shown through its toString, so the text format depends on the returned object's type.
     */
    private void queryPendencyList(TextView tvGetApply, View view) {
        SIMFriendPendencyRequest pendencyRequest = new SIMFriendPendencyRequest();
        pendencyRequest.setPage(1);
        pendencyRequest.setSize(100);
        pendencyRequest.setType(SIMFriendPendencyRequest.SIMPendencyType.SIM_PENDENCY_BOTH);
        SIMFriendShipManager.Factory.create().getPendencyList(pendencyRequest, new SIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                ImLogger.info("MainActivity", "getPendencyList onError code=" + i + ";desc=" + s);
            }

            @Override
            public void onSuccess(Object o) {
                ImLogger.info("MainActivity", "getPendencyList onSuccess");
                tvGetApply.setText(o.toString());
            }
        });
    }

    /**
     * Fetches only page 1 with at most 10 entries, so friends beyond the first ten are not shown.
     * The parameter named tvGetApply receives the friend-list view passed in from onCreate.
     */
    private void queryFriendList(TextView tvGetApply, View view) {
        SIMFriendListRequest listRequest = new SIMFriendListRequest();
        listRequest.setPage(1);
        listRequest.setSize(10);
        SIMFriendShipManager.Factory.create().getFriendList(listRequest, new SIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                ImLogger.info("MainActivity", "getFriendList onError code=" + i + ";desc=" + s);
            }

            @Override
            public void onSuccess(Object o) {
                ImLogger.info("MainActivity", "getFriendList onSuccess");
                tvGetApply.setText(o.toString());
            }
        });
    }

    /**
     * groupId[0] is read at call time, so this quits whichever group the last successful create
     * returned. The result text goes to quit_group_result.
     */
    private void quitGroup2(String[] groupId, View view) {
        SIMGroupManagerImpl.getInstance().quitGroup(groupId[0], null, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.quit_group_result);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess() {
                TextView textView = findViewById(R.id.quit_group_result);
                textView.setText("onSuccess");
            }
        });
    }

    /**
     * Sends the request object shared with onCreate, whose account the click handler has just
     * refreshed from the text field.
     */
    private void deleteFriend(SIMDelFriendRequest delFriendRequest, View view) {
        SIMFriendShipManager.Factory.create().delFriend(delFriendRequest, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ImLogger.info("MainActivity", "delFriend onError code="+code+";desc="+desc);
            }

            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "delFriend onSuccess");
            }
        });
    }


    /**
     * Creates a group with a fixed name, type INSIDE and the shared invite list. A successful
     * result is shown and also stored for quit and disband to use.
     */
    private void createGroup2(List<String> inviteList, String[] groupId, View view) {
        SIMGroupManagerImpl.getInstance().createGroup("这是一个群", GroupType.INSIDE, inviteList, new SIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.group_create_result);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess(String data) {
                TextView textView = findViewById(R.id.group_create_result);
                textView.setText("groupId:" + data);
                // Overwrites any earlier id, so after two creates only the second group can be
                // reached through the quit and disband buttons.
                groupId[0] = data;
            }
        });
    }

    /**
     * Disbands the group whose id is in the shared slot, passing the literal 1 as the second
     * argument; the result goes to disb_group_result.
     */
    private void disbandGroup2(String[] groupId, View view) {
        SIMGroupManagerImpl.getInstance().disbandGroup(groupId[0], 1, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.disb_group_result);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess() {
                TextView textView = findViewById(R.id.disb_group_result);
                textView.setText("onSuccess");
            }
        });
    }

    /**
     * Both flags record the value last requested, not a state confirmed by the server. They flip
     * before the request goes out and stay flipped if it fails: starting from false, a click sends
     * true and sets the flag to true, and the next click sends false whether or not the first call
     * succeeded.
     */
    public boolean topEnabled = false;
    public boolean disturbEnabled = false;


    /**
     * Pins or unpins one fixed P2P session at normal security level; each click alternates the
     * requested value using topEnabled.
     */
    private void toggleTop(View view) {
        SIMSessionManager sessionManager = SIMManager.getInstance().getSessionManager();
        SIMTopParam simTopParam = new SIMTopParam();
        simTopParam.setSessionId("c00028");
        simTopParam.setSecurityType(SIMSecType.NORMAL);
        simTopParam.setSessionType(SIMSessionType.P2P);
        // Sends the opposite of the current flag and stores it, so clicks produce true, false,
        // true and so on, starting from true on a new activity instance.
        if (topEnabled) {
            simTopParam.setTop(false);
            topEnabled = false;
        } else {
            simTopParam.setTop(true);
            topEnabled = true;
        }
        sessionManager.setIsTop(simTopParam, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ImLogger.error("MainActivity", "setTop:desc" + desc);
            }

            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "setTop success");
            }
        });
    }

    /**
     * Same alternating pattern as toggleTop, applied to the do-not-disturb setting of the same
     * fixed session and driven by disturbEnabled.
     */
    private void toggleNotDisturb(View view) {
        SIMSessionManager sessionManager = SIMManager.getInstance().getSessionManager();
        SIMDisturbParam simDisturbParam = new SIMDisturbParam();
        simDisturbParam.setSessionId("c00028");
        simDisturbParam.setSecurityType(SIMSecType.NORMAL);
        simDisturbParam.setSessionType(SIMSessionType.P2P);
        // The first click on a new activity instance sends true; each later click sends the
        // negation of the value sent before it.
        if (disturbEnabled) {
            simDisturbParam.setDisturb(false);
            disturbEnabled = false;
        } else {
            simDisturbParam.setDisturb(true);
            disturbEnabled = true;
        }
        sessionManager.setNotDisturb(simDisturbParam, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ImLogger.error("MainActivity", "setNotDisturb:desc" + desc);
            }

            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "setNotDisturb success");
            }
        });
    }

    /**
     * Builds a REVOKE control message for a fixed message id. The revoke element repeats that id,
     * uses the peer account as the session id, as P2P sessions do in this screen, and names the
     * sending account as revoker.
     */
    private void revokeTestMessage(View view) {
        SIMMessageManager messageManager = SIMMessageManager.getInstance();
        // 以p2p单聊为例
        SIMMessage simMessage = new SIMMessage();
        // 消息的唯一id
        simMessage.setMsgId("123456");
        //消息类型
        simMessage.setMsgType(SIMMsgType.REVOKE);
        //安全级别
        simMessage.setSecurityType(SIMSecType.NORMAL);
        // 消息发送者
        simMessage.setSender("c00018");
        // 消息接受者
        simMessage.setReceiver("c00034");
        //消息发送时间
        simMessage.setPacketTime(System.currentTimeMillis());
        // 消息体,根据消息类型设置
        SIMRevokeElem revokeElem = new SIMRevokeElem();
        //消息id
        revokeElem.setMessageId("123456");
        // 消息所属会话
        revokeElem.setSessionId("c00034");
        //消息撤回者
        revokeElem.setRevoker("c00018");
        // The element type must match SIMMsgType.REVOKE set on the message above; the manager
        // receives both together in one object.
        simMessage.setElem(revokeElem);
        // 会话类型
        simMessage.setChatType(SIMSessionType.P2P);
        // The outcome is only logged, so nothing on screen changes after a revoke.
        messageManager.revokeMessage(simMessage, new SIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ImLogger.error("MainActivity", "sendMessage:desc" + s);
            }

            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "revokeMessage success");
            }
        });
    }

    /**
     * Builds a READ receipt with the same fixed message id and accounts as the revoke example. The
     * reader is the local sender, and the session id is the peer account.
     */
    private void markMessageRead(View view) {
        SIMMessageManager messageManager = SIMMessageManager.getInstance();
        // 以p2p单聊为例
        SIMMessage simMessage = new SIMMessage();
        // 消息的唯一id
        simMessage.setMsgId("123456");
        //消息类型
        simMessage.setMsgType(SIMMsgType.READ);
        //安全级别
        simMessage.setSecurityType(SIMSecType.NORMAL);
        // 消息发送者
        simMessage.setSender("c00018");
        // 消息接受者
        simMessage.setReceiver("c00034");
        //消息发送时间
        simMessage.setPacketTime(System.currentTimeMillis());
        // 消息体,根据消息类型设置
        SIMReadElem readedBody = new SIMReadElem();
        readedBody.setReader("c00018");
        readedBody.setSessionId("c00034");
        // The SIMReadElem is paired with SIMMsgType.READ; both must describe the same message
        // type.
        simMessage.setElem(readedBody);
        // 会话类型
        simMessage.setChatType(SIMSessionType.P2P);
        // Success and failure are only logged; the message object is rebuilt on every click, so
        // nothing is kept between read requests.
        messageManager.setReadMessage(simMessage, new SIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ImLogger.error("MainActivity", "sendMessage:desc" + s);
            }

            @Override
            public void onSuccess() {
                ImLogger.info("MainActivity", "sendMessage:setReadMessage success");
            }
        });
    }

    /**
     * Unlike the read and revoke examples, each click generates a fresh id with BaseBean.getUUId,
     * so repeated sends produce distinct messages rather than reusing one fixed id.
     */
    private void sendTestMessage(View view) {
        SIMMessageManager messageManager = SIMMessageManager.getInstance();
        // 以p2p单聊为例
        SIMMessage simMessage = new SIMMessage();
        // 生成消息的唯一id
        simMessage.setMsgId(BaseBean.getUUId());
        //安全级别
        simMessage.setSecurityType(SIMSecType.NORMAL);
        // 消息发送者
        simMessage.setSender("c00018");
        // 消息接受者
        simMessage.setReceiver("c00034");
        //消息发送时间
        simMessage.setPacketTime(System.currentTimeMillis());
        //消息类型
        simMessage.setMsgType(SIMMsgType.FILE);
        // 会话类型
        simMessage.setChatType(SIMSessionType.P2P);

        // The typed callback returns a SIMMessage on success, which is logged through string
        // concatenation and therefore through its toString.
        messageManager.sendMessage(simMessage, new SIMValueCallBack<SIMMessage>() {
            @Override
            public void onError(int i, String s) {
                ImLogger.error("MainActivity", "sendMessage:desc" + s);
            }

            @Override
            public void onSuccess(SIMMessage simMessage) {
                ImLogger.info("MainActivity", "sendMessage:result" + simMessage);
            }
        });

    }

    /**
     * Sends a one-entry map keyed userNickname with the text typed into set_user_info. The outcome
     * is written back into that same field, replacing the user's input.
     */
    private void modifySelfProfile2(View view) {
        EditText etModifyProfile = findViewById(R.id.set_user_info);
        String nickname = etModifyProfile.getText().toString();
        // TextUtils.isEmpty is true for null or zero length, so an empty field sends the fixed
        // fallback name, while a field holding only spaces is sent as typed.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "没有名字";
        }
        HashMap<String, Object> values = new HashMap<>();
        values.put("userNickname", nickname);
        SIMFriendShipManager.Factory.create().modifySelfProfile(values, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                EditText etModifyProfile = findViewById(R.id.set_user_info);
                etModifyProfile.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess() {
                EditText etModifyProfile = findViewById(R.id.set_user_info);
                etModifyProfile.setText("修改成功");
            }
        });
    }

    /**
     * Always queries the fixed account c00018. On success, Gson serializes the whole SIMUser into
     * get_user_info, and an error writes the code and description there instead.
     */
    private void queryUserProfile(View view) {
        SIMFriendShipManager.Factory.create().getUserProfile("c00018", new SIMValueCallBack<SIMUser>() {
            @Override
            public void onError(int code, String desc) {
                EditText etGetUserInfo = findViewById(R.id.get_user_info);
                etGetUserInfo.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess(SIMUser data) {
                EditText etGetUserInfo = findViewById(R.id.get_user_info);
                etGetUserInfo.setText(new Gson().toJson(data));
            }
        });
    }

    /**
     * Requests the logged-in user's own profile and writes either its Gson JSON or the error code
     * and description to user_info.
     */
    private void querySelfProfile(View view) {
        //获取用户资料
        SIMFriendShipManager.Factory.create().getSelfProfile(new SIMValueCallBack<SIMPersonalInfo>() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.user_info);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess(SIMPersonalInfo data) {
                TextView textView = findViewById(R.id.user_info);
                textView.setText(new Gson().toJson(data));
            }
        });

    }

    /**
     * Both the group id and the new owner id are fixed literals and the third argument is null.
     * The result text is written onto the group_change_owner button itself, replacing its label.
     */
    private void changeGroupOwner2(View view) {
        SIMGroupManagerImpl.getInstance().changeGroupOwner("2268711191896210433", "2268711192928009222", null, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.group_change_owner);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess() {
                TextView textView = findViewById(R.id.group_change_owner);
                textView.setText("success");
            }
        });
    }

    /**
     * Sets the nickname "haha" in a fixed group with a null second argument; the outcome goes to
     * set_group_nick_name_result.
     */
    private void setGroupNickName(View view) {
        SIMGroupManagerImpl.getInstance().setMemberNickName("2268711192928009222", null,"haha", new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.set_group_nick_name_result);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess() {
                TextView textView = findViewById(R.id.set_group_nick_name_result);
                textView.setText("onSuccess");
            }
        });
    }

    /**
     * Passes an empty map, so the request names no group fields to change; the outcome is shown in
     * set_groupInfo_result.
     */
    private void updateGroupDetail(View view) {
        HashMap<String, Object> groupDetail = new HashMap<>();
        SIMGroupManagerImpl.getInstance().setGroupDetail("2268156358566951941", groupDetail, new SIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.set_groupInfo_result);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess() {
                TextView textView = findViewById(R.id.set_groupInfo_result);
                textView.setText("onSuccess");
            }
        });
    }

    /**
     * Uses the untyped callback, so the result arrives as Object and is cast before it is
     * serialized with the shared JsonHelper.gson instance.
     */
    private void queryGroupInfo(View view) {
        SIMGroupManagerImpl.getInstance().getGroupInfo("2268156358566951941", null, new SIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {
                TextView textView = findViewById(R.id.group_info_result);
                textView.setText("code:" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess(Object data) {
                TextView textView = findViewById(R.id.group_info_result);
                // A result of any other type makes this cast throw ClassCastException. A null
                // result passes the cast, and Gson renders it as the text null.
                SIMGroupInfo simGroupInfo = (SIMGroupInfo) data;
                textView.setText("groupId:" + JsonHelper.gson.toJson(simGroupInfo));
            }
        });
    }

}
