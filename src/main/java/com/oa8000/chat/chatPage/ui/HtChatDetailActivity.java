/*
 * Shows the settings screen for a one-to-one chat whose peer uuid and display name come from the
 * launching intent. initParam stores those extras; initData binds a Presenter, asks the view model
 * for the contact, and shows or hides rows based on app-wide flags and on whether the peer is a
 * system account or the current user. initViewObservable renders the header, avatar and the on-top
 * and do-not-disturb switches from the view model's live data. The inner Presenter handles taps by
 * calling the view model, by opening other screens with the same uuid, or by asking for
 * confirmation in a dialog first.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtChatDetailVM;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtChatDetailBinding;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description IM底层：对话聊天设置
 */
public class HtChatDetailActivity extends BaseActivityMVVM<ActivityHtChatDetailBinding, HtChatDetailVM> {

    /**
     * Peer id; ids containing "system" count as system accounts, and an id equal to App.Uuid()
     * means the user is chatting with themselves.
     */
    private String uuid;
    /**
     * Shown as the header name and passed on to the chat-record search.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        // Both values are read later by initData and the presenter, so the launching intent must
        // carry these extras.
        uuid = bundle.getString("uuid");
        userName = bundle.getString("userName");
    }

    @Override
    public void initData() {
        super.initData();

        binding.setPresenter(new Presenter());

        binding.chatNav.setTitle(getString(R.string.chat_info_detail_title));

        // The result arrives through viewModel.contact, which is handled in initViewObservable.
        viewModel.queryContact(uuid);

        //不显示举报
        if (!App.IS_HAS_REPORT && (!ChatVersionManager.isHasV515Flag() || !App.ImUserInfo().isShowComplaint())) {
            // Rows are hidden only when the global report flag is off and the complaint feature is
            // not enabled; for example, IS_HAS_REPORT false, v515 flag true and isShowComplaint
            // false hides both rows.
            binding.reportContentLayout.setVisibility(View.GONE);
            binding.blacklistContentLayout.setVisibility(View.GONE);
        } else {
            //显示举报与黑名单
            binding.reportContentLayout.setVisibility(View.VISIBLE);
            binding.blacklistContentLayout.setVisibility(View.VISIBLE);
        }

        //系统账号不显示已填加群成员
        if (uuid.contains("system")) {
            // For system accounts, the pin-message row is not touched here, so it keeps its layout
            // default.
            binding.addGroupPerLayout.setVisibility(View.GONE);
            binding.shareCardLayout.setVisibility(View.GONE);
        } else {
            //不能分享自己的名片
            if (App.Uuid().equals(uuid)) {
                // A user cannot add members to, or share the card of, a chat with themselves.
                binding.addGroupPerLayout.setVisibility(View.GONE);
                binding.shareCardLayout.setVisibility(View.GONE);
            } else {
                binding.addGroupPerLayout.setVisibility(View.VISIBLE);
                //好友显示分享名片，否则不显示
                if (ChatVersionManager.isHasFriendFlag()) {
                    binding.shareCardLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.shareCardLayout.setVisibility(View.GONE);
                }
            }
            //消息置顶
            if (App.isImHavePin()) {
                binding.pinMsgLayout.setVisibility(View.VISIBLE);
                // 监听置顶消息位置通知
                LiveEventBus.get("im_chat_pin_message_location_notice", Long.class).observe(this, new Observer<Long>() {
                    @Override
                    public void onChanged(Long timestamp) {
                        //销毁当前页面
                        finish();
                    }
                });
            } else {
                binding.pinMsgLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.contact.observe(this, contact -> {
            //名称赋值
            binding.ivHeadName.setText(userName);
            if (null != contact) {
                // A gender value of 1 selects the woman share title, and every other value selects
                // the man title.
                if (JsonUtil.getObjectIntValue(contact.getGender()) == 1) {
                    binding.tvShareCardTitle.setText(getString(R.string.my_chat_friend_share_woman));
                } else {
                    binding.tvShareCardTitle.setText(getString(R.string.my_chat_friend_share_man));
                }
                if (StringUtils.isTrimEmpty(contact.getAvatar())) {
                    // For a text avatar, names longer than two characters are cut to their last
                    // two, so a five-character name shows only its final two characters; the
                    // colour is chosen from the full name.
                    String fName = contact.getName();
                    String imgDrawName = fName;
                    //名称长度大于2获取后两个字，否则显示原有数据
                    if (!StringUtils.isTrimEmpty(imgDrawName) && imgDrawName.length() > 2) {
                        fName = fName.substring(fName.length() - 2);
                    }
                    //赋值头像
                    binding.contactHeader.showTextImage(fName, mContext.getResources().getColor(App.RandomColor(imgDrawName)), mContext.getResources().getColor(R.color.oa_white));
                } else {
                    //头像路径不为空
                    binding.contactHeader.removeText();
                    // The text overlay is removed first, so an earlier text avatar does not stay
                    // on top of the loaded image.
                    GlideLoadUtils.loadRoundCornerImg(binding.contactHeader, App.ImagePath(contact.getAvatar()), R.mipmap.default_user_header, 0);
                }
            } else {
                //默认图像
                binding.contactHeader.showImageResource(R.mipmap.default_user_header);
            }
        });

        viewModel.messageSet.observe(this, imMessageSets -> {
            if (null != imMessageSets) {
                // Any non-zero onTop value means checked; noDisturb is compared with equals
                // because it is an object rather than a primitive.
                binding.chatMsgTop.setChecked(imMessageSets.getOnTop() != 0);  //消息置顶
                binding.chatDisturb.setChecked(!imMessageSets.getNoDisturb().equals(0));  //消息免打扰
            }
        });
    }

    public class Presenter {

        //查看（通讯录）个人详情
        public void toContactDetail() {
            //系统账号不能跳转
            if (uuid.contains("system")) {
                // System accounts have no contact detail page, so the tap is ignored.
                return;
            }

            //查看人员
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            startActivity(ImContactDetailActivity.class, bundle);
        }

        //添加聊天成员
        public void addChatContact() {
            //禁止选择的id：自身与当前聊天id
            List<String> stringList = new ArrayList<>();
            // The ban list holds only the current user when chatting with oneself, and otherwise
            // holds both the current user and the peer.
            if(App.Uuid().equals(uuid)){
                stringList.add(App.Uuid());
            }else{
                stringList.add(App.Uuid());
                stringList.add(uuid);
            }

            Bundle bundle = new Bundle();
            bundle.putInt("type", 2097154);
            // The list is handed over through a static field, so it must be set before the
            // selection screen starts.
            ContactSelectActivity.banSelectNewList = stringList;
            startActivity(ContactSelectActivity.class, bundle);
        }

        //消息免打扰
        public void setNoDisturb() {
            // The switch state is refreshed through the messageSet observer rather than here.
            viewModel.onNoDisturb();
        }

        //消息置顶
        public void setOnTop() {
            viewModel.onPlacedTop();
        }

        //查看置顶消息
        public void showPinMessageList() {
            Intent intent = new Intent(mContext, HtChatMsgPinListActivity.class);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        }

        //查看聊天记录
        public void lookupChatRecord() {
            Intent intent = new Intent(mContext, HtChatSearchRecordActivity.class);
            intent.putExtra("uuid", uuid);
            // The content type is passed as the string "0", not as an int.
            intent.putExtra("contentType", "0");
            intent.putExtra("name", userName);
            startActivity(intent);
        }

        //清空聊天记录
        public void cleanChatRecord() {
            DeleteDialog groupDel = new DeleteDialog(mContext);
            groupDel.setMessage(getString(R.string.chat_info_clear_chat_history));
            groupDel.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                // History is cleared only on confirm; cancel has a null listener.
                viewModel.clearHistoryMsg(uuid);
            });
            groupDel.setNoOnclickListener(getString(R.string.oa_cancel), null);
            groupDel.show();
        }

        //举报
        public void reportChat() {
            // This repeats the version and complaint check; if the row is visible only because of
            // IS_HAS_REPORT, a tap shows the success toast without opening the report screen.
            if (ChatVersionManager.isHasV515Flag() && App.ImUserInfo().isShowComplaint()) {
                Intent intent = new Intent(mContext, HtChatReportActivity.class);
                intent.putExtra("uuid", uuid);
                startActivity(intent);
            } else {
                ToastUtils.showShort(getString(R.string.chat_report_success));
            }
        }

        //加入黑名单
        public void addBlacklistChat() {

            // Blacklisting is offered only when the server URL is empty or contains the fixed host
            // fragment; any other server gets a not-supported toast.
            if (!StringUtils.isTrimEmpty(App.ServerUrl()) && !App.ServerUrl().contains("chatdemo.example"))
                ToastUtils.showShort(getString(R.string.notSupport));
            else {
                DeleteDialog groupDel = new DeleteDialog(mContext);
                groupDel.setMessage("确定要加入黑名单吗");
                groupDel.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                    // The toast follows the call directly, and no result from the call is checked
                    // here.
                    new CommonNetApi().deactivateUser(uuid);
                    ToastUtils.showShort("已加入黑名单");
                });
                groupDel.setNoOnclickListener(getString(R.string.oa_cancel), null);
                groupDel.show();
            }
        }

        //分享名片
        public void shareUser() {
            // Uses the contact last delivered by the view model, which is null until the query in
            // initData has produced one.
            ImContact contact = viewModel.contact.getValue();
            if (null != contact) {
                Map<String, Object> map = new HashMap<>();
                map.put("uuid", uuid);
                map.put("uname", contact.getName());
                // Concatenating with an empty string turns a null avatar into the text "null".
                map.put("avatar", contact.getAvatar() + "");
                // The uuid, name and avatar are serialized with Gson into a JSON string, which is
                // passed to the selection screen as "shareUser".
                String shareStr = JsonUtil.instance().getGson().toJson(map);

                Intent intent = new Intent(mContext, ContactSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2097157);
                bundle.putString("shareUser", shareStr);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShort(getString(R.string.contact_get_contact_fail));
            }
        }
    }

}
