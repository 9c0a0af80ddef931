/*
 * Shows the user's friends in a list with sticky letter headers and a letter side bar, with data
 * loaded through HtMyFriendVM. initData sets up the add button, pull-to-refresh, header
 * decoration, adapter, row clicks and side bar, then calls refreshData to request page 0 of up to
 * 200 friends. The reply arrives through the allFriends observer set up in initViewObservable,
 * which shows or hides the side bar, refills friendList and redraws the adapter. The decoration,
 * the click handlers and the observer all read and change this same friendList, so rows, headers
 * and taps stay in step.
 */
package com.oa8000.chat.friend.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.adapter.OnHeaderContactListener;
import com.oa8000.chat.contacts.im.adapter.StickyHeaderContactDecoration;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtMyFriendBinding;
import com.oa8000.chat.friend.adapter.MyFriendListAdapter;
import com.oa8000.chat.friend.vm.HtMyFriendVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.LetterSideBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtMyFriendActivity extends BaseActivityMVVM<ActivityHtMyFriendBinding, HtMyFriendVM> {

    private MyFriendListAdapter myFriendListAdapter;
    /**
     * Page index sent with each request; refreshData sets it to 0, and the observer treats 0 as
     * "replace the list" and any other value as "append".
     */
    private int pageNum = 0;
    /**
     * Maximum number of friends asked for in one request.
     */
    private int pageSize = 200;
    /**
     * Backing rows shown by the adapter; the header decoration also reads it by position to draw
     * sticky letters.
     */
    private List<ImContact> friendList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_friend;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_friend));


        // The right icon opens the screen for adding a friend.
        binding.navBar.showRightIcon(R.mipmap.icon_add_black, view -> {
            startActivity(HtFriendAddActivity.class);
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
                // The load-more indicator is closed here straight away instead of waiting for the
                // observer.
                refreshLayout.finishLoadMore();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration asks for contacts by adapter position; positions past the end of
        // friendList give null instead of throwing.
        binding.recyclerView.addItemDecoration(new StickyHeaderContactDecoration(new OnHeaderContactListener() {
            @Override
            public ImContact getContactBean(int position) {
                if (friendList != null && position < friendList.size()) {
                    return friendList.get(position);
                }
                return null;
            }

            @Override
            public List<ImContact> getAllContactBean() {
                return friendList;
            }
        }));
        myFriendListAdapter = new MyFriendListAdapter(friendList);
        binding.recyclerView.setAdapter(myFriendListAdapter);

        //点击事件
        myFriendListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps can arrive with a position that no longer fits the list, for example during
                // a refresh, so those are ignored.
                if (null == friendList || position < 0 || position >= friendList.size()) {
                    return;
                }

                if (view.getId() == R.id.person_message) {
                    Bundle bundle = new Bundle();
                    // The contact detail screen receives the friend under the extra key "uuid".
                    bundle.putString("uuid", friendList.get(position).getUuid());
                    startActivity(ImContactDetailActivity.class, bundle);
                } else if (view.getId() == R.id.tv_delete) {
                    final ImContact friend = friendList.get(position);
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.meetingDeleteSure))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.oa_confirm), new CommonTipsDialog.OnTipsOkClickListener() {
                                @Override
                                public void onOk(View view, CommonTipsDialog commonDialog) {
                                    commonDialog.dismiss();
                                    // The friend is the one captured when the dialog opened. The
                                    // row is dropped locally only when the callback's result is
                                    // null.
                                    viewModel.friendDelMyFriend(friend.getUuid(), result -> {
                                        if (result == null) {
                                            // The row is found again by uuid rather than by the
                                            // tapped position, because the list may have been
                                            // refreshed or shortened while the dialog and request
                                            // were open. TextUtils.equals compares safely when
                                            // either uuid is null. If the friend now sits at index
                                            // 3, index 3 is removed and only that row is animated
                                            // out.
                                            for (int i = 0; i < friendList.size(); i++) {
                                                if (TextUtils.equals(friendList.get(i).getUuid(), friend.getUuid())) {
                                                    friendList.remove(i);
                                                    myFriendListAdapter.notifyItemRemoved(i);
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create().show();
                }
            }
        });

        // The side bar stays hidden until the observer learns which letters are present.
        binding.contactLetters.setVisibility(View.GONE);
        binding.contactLetters.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // 遍历滚到对应位置
                for (int i = 0; i < myFriendListAdapter.getData().size(); i++) {
                    // Only the first row whose letter matches, ignoring case, is scrolled to; if
                    // no row matches, the list does not move.
                    if (selectStr.equalsIgnoreCase(myFriendListAdapter.getData().get(i).getLetter())) {
                        binding.recyclerView.scrollToPosition(i);// 直接滚到对应位置
                        break;
                    }
                }
            }
        });
        // Loads the first page as soon as the screen is built.
        refreshData();
    }

    private void onLoadMoreData() {
    }

    private void refreshData() {
        // Resetting to 0 makes the observer clear old rows before adding the new reply.
        pageNum = 0;
        viewModel.friendGetList("", pageNum, pageSize);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allFriends.observe(this, new Observer<List<ImContact>>() {
            @Override
            public void onChanged(List<ImContact> imMsgBeans) {
                //有字母列表就显示侧边栏，没有就隐藏
                if (viewModel.hasLetter != null && viewModel.hasLetter.size() > 0) {
                    binding.contactLetters.setVisibility(View.VISIBLE);
                    // The letter set held by the view model is turned into an array for the side
                    // bar.
                    binding.contactLetters.setDataResource(viewModel.hasLetter.toArray(new String[0]));
                } else {
                    binding.contactLetters.setVisibility(View.GONE);
                }

                // Page 0 is a refresh, so the refresh spinner is closed and the old rows are
                // dropped; any other page only closes the load-more indicator.
                if (pageNum == 0) {
                    binding.refreshLayout.finishRefresh();
                    friendList.clear();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                // A null or empty reply turns off further load-more. On page 0 the list was
                // already cleared, so the screen shows no friends.
                if (imMsgBeans == null || imMsgBeans.size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                    //成功获取到数据，再分析数据
                    friendList.addAll(imMsgBeans);
                }

                //更新列表
                myFriendListAdapter.notifyDataSetChanged();
            }
        });
    }
}
