/*
 * Shows a search screen for finding a person to add as a friend, and routes the result. Each edit
 * of the search box is trimmed and copied into tvSearchPhone. Tapping the search row or pressing
 * the keyboard's search key sends that text to viewModel.friendSearch. The view model's answer
 * arrives on friendLiveEvent, and the observer shows one of three outcomes. A missing match shows
 * a "no such person" view. An existing friend shows a card that opens the contact detail screen.
 * Anyone else makes the screen open HtFriendApplyActivity with a prefilled FriendApplyBean.
 * mFriendBean is shared between the observer, which writes it, and the friend card's click
 * handler, which reads it.
 */
package com.oa8000.chat.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtFriendAddBinding;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.bean.FriendBean;
import com.oa8000.chat.friend.vm.HtFriendApplyVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ToastUtils;

public class HtFriendAddActivity extends BaseActivityMVVM<ActivityHtFriendAddBinding, HtFriendApplyVM> {

    //好友搜索返回数据
    private FriendBean mFriendBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_friend_add;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.stateBar.bgLayout.setBackgroundResource(R.color.oa_gray_seg_bg);
        binding.tvCancel.setOnClickListener(v -> {
            finish();
        });
        // Setting the text to "" also fires afterTextChanged, which hides the same views, so the
        // explicit hiding here repeats that reset.
        binding.ivSearchClear.setOnClickListener(v -> {
            binding.etSearchKey.setText("");
            binding.llSearchLayout.setVisibility(View.GONE);
            binding.llHasFriend.setVisibility(View.GONE);
            binding.tvNoPerson.setVisibility(View.GONE);
        });
        binding.tvSearchLabel.setText(getString(R.string.chat_search) + ": ");
        // Starts hidden because the box is empty; afterTextChanged shows it once non-blank text is
        // typed.
        binding.ivSearchClear.setVisibility(View.GONE);
        if (ChatVersionManager.isHasV515Flag()) {
            binding.etSearchKey.setHint(getString(R.string.friend_search_phone_account_hint));
        } else {
            binding.etSearchKey.setHint(getString(R.string.friend_search_phone_hint));
        }

        binding.etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the previous search outcome, so a result never stays on screen
                // for a key it was not found with. Whitespace-only input counts as empty and hides
                // the search row as well.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    binding.llSearchLayout.setVisibility(View.GONE);
                    binding.llHasFriend.setVisibility(View.GONE);
                    binding.tvNoPerson.setVisibility(View.GONE);
                    binding.ivSearchClear.setVisibility(View.GONE);
                } else {
                    binding.llSearchLayout.setVisibility(View.VISIBLE);
                    binding.llHasFriend.setVisibility(View.GONE);
                    binding.tvNoPerson.setVisibility(View.GONE);
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
                // The mirrored value is trimmed, so "  138 " becomes "138". This label, not the
                // edit box, is what both search triggers send and what the apply request records
                // as the phone number.
                binding.tvSearchPhone.setText(s.toString().trim());
            }
        });

        //手机号搜索
        binding.llSearchLayout.setOnClickListener(v -> {
            // No blank check here, because the row is only visible while the key is non-blank.
            viewModel.friendSearch(binding.tvSearchPhone.getText().toString());
        });
        //软键盘回车搜索
        binding.etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, and it returns true even when it only
                // shows the toast. Other editor actions return false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = binding.tvSearchPhone.getText().toString();
                    if (StringUtils.isTrimEmpty(searchString)) {
                        ToastUtils.showShort(getString(R.string.toast_input_correct_phone_number));
                    } else {
                        viewModel.friendSearch(searchString);
                    }
                    return true;
                }
                return false;
            }
        });
        //我的好友
        binding.llHasFriend.setOnClickListener(v -> {
            // mFriendBean is null before any search and after a "no such person" result, so
            // tapping the card then does nothing.
            if (mFriendBean != null && !StringUtils.isTrimEmpty(mFriendBean.getUuid())) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", mFriendBean.getUuid());
                startActivity(ImContactDetailActivity.class, bundle);
            }
        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.friendLiveEvent.observe(this, new Observer<FriendBean>() {
            @Override
            public void onChanged(FriendBean friendBean) {
                // Stored before branching so the friend card's click handler sees the latest
                // result, including a null one.
                mFriendBean = friendBean;
                // A bean without a uuid is treated the same as no bean at all: a "no match"
                // result.
                if (friendBean == null || friendBean.getUuid() == null) {
                    //搜索结果：无此人
                    binding.tvNoPerson.setVisibility(View.VISIBLE);
                    binding.llSearchLayout.setVisibility(View.GONE);
                    binding.llHasFriend.setVisibility(View.GONE);
                } else {
                    // isChatFlag true means the person is already a friend, so the result card is
                    // filled in place instead of opening the apply screen.
                    if (friendBean.isChatFlag()) {
                        //搜索结果：已是好友
                        binding.llSearchLayout.setVisibility(View.VISIBLE);
                        binding.llHasFriend.setVisibility(View.VISIBLE);
                        binding.tvNoPerson.setVisibility(View.GONE);
                        binding.tvName.setText(friendBean.getUserName());
                        binding.tvDept.setText(friendBean.getDeptName());
                        // Without an avatar URL, a text avatar is drawn from the last two
                        // characters of the name. For example, "ABCDE" shows "DE", and names of
                        // one or two characters are shown whole. The background colour resource
                        // comes from App.RandomColor applied to the full name.
                        if (StringUtils.isTrimEmpty(friendBean.getAvatar())) {
                            String userName = friendBean.getUserName();
                            if (!StringUtils.isTrimEmpty(userName) && userName.length() > 2) {
                                userName = userName.substring(userName.length() - 2);
                            }
                            int random = App.RandomColor(friendBean.getUserName());
                            binding.headImg.showTextImage(userName,mContext.getResources().getColor(random), mContext.getResources().getColor(R.color.oa_white));
                        } else {
                            // Clears any text avatar left from an earlier result before the image
                            // is loaded into the same view.
                            binding.headImg.removeText();
                            GlideLoadUtils.loadRoundCornerImg(binding.headImg, App.ImagePath(friendBean.getAvatar()), R.mipmap.default_user_header,0);
                        }

                    } else {
                        //搜索结果：不是好友 申请好友
                        FriendApplyBean friendApplyBean = new FriendApplyBean();
                        // The bean carries the search result to the apply screen. The phone number
                        // is taken from the trimmed search label rather than from the result.
                        friendApplyBean.setFrUid(friendBean.getUuid());
                        friendApplyBean.setPhoneNumber(binding.tvSearchPhone.getText().toString().trim());

                        friendApplyBean.setFrName(friendBean.getUserName());
                        friendApplyBean.setFrAvatar(friendBean.getAvatar());
                        friendApplyBean.setFrDept(friendBean.getDeptName());
                        // Department name fills both FrDept and OrgName; HtFriendApplyActivity
                        // reads OrgName for its department line.
                        friendApplyBean.setOrgName(friendBean.getDeptName());
                        // Empty content makes HtFriendApplyActivity fill in its default
                        // self-introduction.
                        friendApplyBean.setContent("");

                        friendApplyBean.setIsSend(1);
                        friendApplyBean.setApplyType(0);
                        friendApplyBean.setRemark(friendBean.getRemark());

                        Intent intent = new Intent(mContext, HtFriendApplyActivity.class);
                        Bundle bundle = new Bundle();
                        // The key must match the one HtFriendApplyActivity and
                        // HtFriendConfirmActivity read in initParam.
                        bundle.putSerializable("friendApplyBean", friendApplyBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int navigationColor() {
        // Same colour as the status-bar background set in initData, so the screen's top and bottom
        // bars match.
        return R.color.oa_gray_seg_bg;
    }

    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

}
