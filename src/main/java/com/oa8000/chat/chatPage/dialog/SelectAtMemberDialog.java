/*
 * Shows a full-screen, bottom-anchored dialog that lists a group's members so the user can pick
 * whom to mention. The user can tap one member, switch to multi-select and confirm several, or
 * pick the "all" row. Members are fetched once on creation by one of two network calls, chosen by
 * the ChatVersionManager flag. sortPerson orders them by first letter and drops the current user.
 * The result fills memberList, which the adapter shows, and memberListAll, which search filters
 * from. selectList is shared by reference with both adapters and the detail dialog, so each change
 * is followed by a refresh. Every exit path reports to OnDismissResultListener before dismissing.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.AtMemberListAdapter;
import com.oa8000.chat.chatPage.adapter.SelectContactHeadAdapter;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.ChineseToFirstCharUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.LetterSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every view registered with setOnClickListener(this) in initView is routed to onClick and told
 * apart by identity.
 */
public class SelectAtMemberDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_close;
    private RelativeLayout rl_bottom;
    private TextView tv_multi_select;
    private LinearLayout ll_at_all;
    private EditText et_search_name;
    private HeadImageView headIvAtAll;
    private TextView tv_at_all;
    private LetterSideBar letter_side_bar;
    private RecyclerView rvList;

    private LinearLayout ll_multi_bottom;

    private View v_line_bottom;
    private TextView tv_multi_ok_btn;

    /**
     * This instance is handed to AtMemberListAdapter, so it is only ever refilled in place with
     * clear and addAll; a new list would leave the adapter showing the old one.
     */
    private List<ImContact> memberList = new ArrayList<>();
    /**
     * This holds the full sorted member list that searchListForKey filters from; it is not
     * narrowed by search.
     */
    private List<ImContact> memberListAll = new ArrayList<>();

    /**
     * sortPerson fills this with the distinct first letters of the listed members, in list order,
     * and it feeds the letter side bar.
     */
    private List<String> hasLetter = new ArrayList<>();

    private String groupId;
    private AtMemberListAdapter atMemberListAdapter;
    /**
     * The same instance backs SelectContactHeadAdapter, is passed to SelectAtDetailDialog, and is
     * returned through the listener.
     */
    private List<ImContact> selectList = new ArrayList<>();

    private TextView tv_select_num;
    private RecyclerView rv_selected_list;
    private SelectContactHeadAdapter selectContactHeadAdapter;

    private OnDismissResultListener onDismissResultListener;

    /**
     * isAltAllShow turns true in sortPerson when the current user's group position is 100, 1 or
     * 99. altAllStatus is read from the group detail. Together they decide whether the "all" row
     * is shown.
     */
    private boolean isAltAllShow = false;
    private int altAllStatus = 0;

    //群成员分页
    private int pageNum = 0;
    /**
     * searchGroupMember treats a page of exactly this size as full and then requests the next
     * page.
     */
    private int pageSize = 200;

    /**
     * Pages fetched by searchGroupMember are appended here.
     */
    private List<ImContact> groupMemberList = new ArrayList<>();

    /**
     * isAtAll true comes with a null list; false comes with selectList.
     */
    public interface OnDismissResultListener {
        void onResult(boolean isAtAll, List<ImContact> selectMemberList);
    }

    public SelectAtMemberDialog(Context context, String groupId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.groupId = groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_at_member);
        // Outside touches do not cancel, but back does (setCancelable). With MATCH_PARENT, bottom
        // gravity and zero decor padding, the layout covers the whole window.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);

        // initView must run first because the load callbacks touch the views and the adapter it
        // creates.
        initView();
        initPersonData();
    }

    public void initView() {

        // A tap on the root background dismisses. rl_bottom has its own no-op click handling in
        // onClick, so taps inside the sheet stop there and do not reach the root.
        findViewById(R.id.ll_root).setOnClickListener(v -> dismiss());

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        rl_bottom = findViewById(R.id.rl_bottom);
        rl_bottom.setOnClickListener(this);
        tv_multi_select = findViewById(R.id.tv_multi_select);
        tv_multi_select.setOnClickListener(this);

        ll_at_all = findViewById(R.id.ll_at_all);
        ll_at_all.setOnClickListener(this);
        et_search_name = findViewById(R.id.et_search_name);
        headIvAtAll = findViewById(R.id.head_iv_at_all);
        tv_at_all = findViewById(R.id.tv_at_all);
        letter_side_bar = findViewById(R.id.letter_side_bar);
        rvList = findViewById(R.id.rv_list);

        ll_multi_bottom = findViewById(R.id.ll_multi_bottom);

        v_line_bottom = findViewById(R.id.v_line_bottom);

        tv_multi_ok_btn = findViewById(R.id.tv_multi_ok_btn);
        tv_multi_ok_btn.setOnClickListener(this);


        tv_select_num = findViewById(R.id.tv_select_num);

        rv_selected_list = findViewById(R.id.rv_selected_list);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        atMemberListAdapter = new AtMemberListAdapter(getContext(), memberList);
        // In multi-select mode, the contact's checked state decides whether it is added to or
        // removed from selectList, then the head strip and count refresh. In single mode the
        // contact is appended and returned at once; from an empty selection the result is
        // [contact].
        atMemberListAdapter.setOnSelectListener(contact -> {
            if (atMemberListAdapter.isMultiSelect()) {
                if (contact.isChecked()) {
                    selectList.add(contact);
                } else {
                    selectList.remove(contact);
                }
                selectContactHeadAdapter.notifyDataSetChanged();
                selectText();
            } else {
                selectList.add(contact);
                if (onDismissResultListener != null) {
                    onDismissResultListener.onResult(false, selectList);
                }
                dismiss();
            }
        });
        rvList.setAdapter(atMemberListAdapter);

        headIvAtAll.setTextAndColor("@", ContextCompat.getColor(getContext(), R.color.color_176AFF));
        // getPositionForLetter returns -1 when no row starts with that letter, and the tap is then
        // ignored.
        letter_side_bar.setOnStrSelectCallBack((index, letter) -> {
            // 该字母首次出现的位置
            int position = atMemberListAdapter.getPositionForLetter(letter);
            if (position != -1) {
                smoothMoveToPosition(rvList, position);
            }
        });

        rv_selected_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        selectContactHeadAdapter = new SelectContactHeadAdapter(R.layout.item_select_contact_header, selectList);
        rv_selected_list.setAdapter(selectContactHeadAdapter);

        // Any tap on a selected head opens the detail dialog over the same selectList. When it
        // closes, the head strip, the list's checked states and the count are all re-synced from
        // that list.
        selectContactHeadAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectAtDetailDialog selectAtDetailDialog = new SelectAtDetailDialog(getContext(), selectList);
            selectAtDetailDialog.setOnDismissResultListener(list -> {
                selectContactHeadAdapter.notifyDataSetChanged();
                atMemberListAdapter.setSelectItem(selectList);
                selectText();
            });
            selectAtDetailDialog.show();
        });

        // The keyboard search action, every text change and the search icon all call the same
        // filter, so typing alone updates the list.
        et_search_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchListForKey();
                return true;
            }
            return false;
        });

        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchListForKey();
            }
        });

        findViewById(R.id.iv_search_img).setOnClickListener(v -> searchListForKey());
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            dismiss();
        } else if (v == rl_bottom) {
            // 仅拦截点击，不做处理
        } else if (v == tv_multi_select) {
            // Entering multi-select swaps the label, shows the bottom bar and hides the "all" row.
            // Leaving it clears both the adapter checks and selectList so they stay in agreement.
            if (atMemberListAdapter != null) {
                atMemberListAdapter.setMultiSelect(!atMemberListAdapter.isMultiSelect());
                if (atMemberListAdapter.isMultiSelect()) {
                    tv_multi_select.setText(getContext().getString(R.string.common_unselect_all));
                    ll_multi_bottom.setVisibility(View.VISIBLE);
                    v_line_bottom.setVisibility(View.VISIBLE);
                    ll_at_all.setVisibility(View.GONE);

                    selectText();

                } else {
                    tv_multi_select.setText(getContext().getString(R.string.common_select_all));
                    ll_multi_bottom.setVisibility(View.GONE);
                    v_line_bottom.setVisibility(View.GONE);

                    //@所有人
                    if (!isAltAllShow && (altAllStatus != 0 || !ChatVersionManager.isHasGroupManageFlag())) {

                    } else {
                        ll_at_all.setVisibility(View.VISIBLE);
                    }
                    atMemberListAdapter.unSelectAll();
                    selectList.clear();
                    selectText();
                }
            }
        } else if (v == ll_at_all) {
            // Choosing "all" ignores any selection and reports true with a null list.
            if (onDismissResultListener != null) {
                onDismissResultListener.onResult(true, null);
            }
            dismiss();
        } else if (v == tv_multi_ok_btn) {
            if (onDismissResultListener != null) {
                onDismissResultListener.onResult(false, selectList);
            }
            dismiss();
        }

    }

    public void setOnDismissResultListener(OnDismissResultListener onDismissResultListener) {
        this.onDismissResultListener = onDismissResultListener;
    }

    /**
     * The resource text plus " :" is used as a format pattern with the count as its argument.
     * String.format ignores the argument if the pattern has no placeholder.
     */
    private void selectText() {
        int selectNum = selectList.size();
        String text = getContext().getString(R.string.chat_at_selected_count) + " :";
        tv_select_num.setText(String.format(Locale.getDefault(), text, selectNum));

    }

    public void initPersonData() {
        // With the group-manage flag the detailed endpoint supplies manager settings too;
        // otherwise the plain group detail is fetched and also cached locally.
        if (ChatVersionManager.isHasGroupManageFlag()) {
            new ImGroupNetModel().getGroupDetailV44(groupId, 0)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<ImGroupDetailResponse>() {
                        @Override
                        public void onResult(ImGroupDetailResponse imGroupDetailResponse) {
                            // The loop scans every manager entry, so if several entries have type
                            // "G002", the last one's status wins.
                            for (int i = 0; i < imGroupDetailResponse.getGroupManager().size(); i++) {
                                if ("G002".equals(imGroupDetailResponse.getGroupManager().get(i).getManagerType())) {
                                    altAllStatus = imGroupDetailResponse.getGroupManager().get(i).getStatus();
                                }
                            }

                            List<ImContact> members = imGroupDetailResponse.getMembers();
                            // sortPerson also rebuilds hasLetter and may set isAltAllShow, so it
                            // must run before the posted block reads them.
                            List<ImContact> imContacts = sortPerson(members);

                            memberList.clear();
                            memberList.addAll(imContacts);
                            memberListAll.addAll(imContacts);

                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(() -> {
                                // The count comes from memberListAll, which excludes the current
                                // user. Example: a group of 10 including you shows "(9)".
                                if (altAllStatus != 0 && !isAltAllShow) {
                                    ll_at_all.setVisibility(View.GONE);
                                } else {
                                    ll_at_all.setVisibility(View.VISIBLE);
                                    tv_at_all.setText(String.format(Locale.getDefault(), getContext().getString(R.string.contact_all) + "(%d)", memberListAll.size()));
                                }
                                letter_side_bar.setDataResource(hasLetter.toArray(new String[0]));
                                atMemberListAdapter.notifyDataSetChanged();
                            });
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
        } else {
            new ImGroupNetModel().getGroupDetail(groupId)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<ImGroup>() {
                        @Override
                        public void onResult(ImGroup imGroup) {
                            // The key falls back in order: uuid, then groupId, then groupKey,
                            // using the first non-empty one.
                            String uuid;
                            if (!StringUtils.isEmpty(imGroup.getUuid())) {
                                uuid = imGroup.getUuid();
                            } else if (!StringUtils.isEmpty(imGroup.getGroupId())) {
                                uuid = imGroup.getGroupId();
                            } else {
                                uuid = imGroup.getGroupKey();
                            }
                            // The members are stored as JSON in groupMembers and the chosen key is
                            // set before the group goes into the memory cache and the repository.
                            imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                            imGroup.setUuid(uuid);
                            ChatMemCache.addGroup(imGroup);
                            ImGroupRepository imGroupRepository = new ImGroupRepository(getContext());
                            imGroupRepository.insertOrUpdateGroups(imGroup);

                            List<ImContact> members = imGroup.getMembers();
                            List<ImContact> imContacts = sortPerson(members);
                            memberList.clear();
                            memberList.addAll(imContacts);
                            memberListAll.addAll(imContacts);

                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(() -> {
                                // On this path the "all" row depends only on isAltAllShow.
                                if (isAltAllShow) {
                                    ll_at_all.setVisibility(View.VISIBLE);
                                    tv_at_all.setText(String.format(Locale.getDefault(), getContext().getString(R.string.contact_all) + "(%d)", memberListAll.size()));
                                } else {
                                    ll_at_all.setVisibility(View.GONE);
                                }
                                letter_side_bar.setDataResource(hasLetter.toArray(new String[0]));
                                atMemberListAdapter.notifyDataSetChanged();
                            });

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
        }
    }

    /**
     * This pages recursively: page 0 clears the accumulator, each full page is appended and
     * followed by a request for the next, a shorter non-empty page is appended and ends it, and
     * null or empty ends it. Example: starting at pageNum 0 with 450 members, pages of 200, 200
     * and 50 give three requests, 450 entries, and pageNum ending at 2.
     */
    public void searchGroupMember(String keyWord) {
        getGroupMembersV44(keyWord, pageNum, pageSize, (result) -> {
            if (pageNum == 0) {
                groupMemberList.clear();
            }
            if (result != null && result.size() > 0 && (result.size() == pageSize)) {
                groupMemberList.addAll(result);
                pageNum++;
                searchGroupMember(keyWord);
            } else if (result != null && result.size() > 0) {
                groupMemberList.addAll(result);
            }
        });
    }

    public void getGroupMembersV44(String keyWord, int pageIndex, int numberPerPage, ServiceCallback<List<ImContact>> callback) {
        // The page index becomes a row offset: page 2 at 200 per page starts at 400.
        new ImGroupNetModel().getGroupMembersV44(keyWord, pageIndex * numberPerPage, numberPerPage, "")
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {

                    @Override
                    public void onResult(List<Map> result) {
                        // Each raw map is converted to an ImContact through JsonUtil. An error is
                        // reported as a null result, which searchGroupMember treats as the end.
                        List<ImContact> list = new ArrayList<>(result.size());
                        for (Map map : result) {
                            ImContact contact = JsonUtil.instance().mapToObject(map, ImContact.class);
                            list.add(contact);
                        }
                        callback.setResult(list);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callback.setResult(null);
                    }
                });
    }

    /**
     * A-Z排序
     */
    public List<ImContact> sortPerson(List<ImContact> personList) {
        // hasLetter is cleared here, so each call rebuilds the side-bar letters from this input
        // only.
        hasLetter.clear();
        List<ImContact> sortFriendsList = new ArrayList<>();
        for (int i = 0; i < personList.size(); i++) {
            ImContact friends = personList.get(i);
            // The current user is left out of the result; only their group position is checked, to
            // set isAltAllShow.
            if (App.Uuid().equals(friends.getUuid())) {
                if (friends.getGroupPosition().equals(100) || friends.getGroupPosition().equals(1)
                        || friends.getGroupPosition().equals(99)) {
                    isAltAllShow = true;
                }
                continue;
            }
            String letter;
            // A blank name, or a name whose first-letter lookup yields empty, gets "#". Other
            // names get the looked-up letter in upper case.
            if (!StringUtils.isTrimEmpty(friends.getName())) {
                letter = ChineseToFirstCharUtil.getFirstLetter(friends.getName()).toUpperCase();
                if (StringUtils.isEmpty(letter)) {
                    letter = "#";
                }
                friends.setLetter(letter);
            } else {
                friends.setLetter("#");
            }
            if (!hasLetter.contains(friends.getLetter())) {
                hasLetter.add(friends.getLetter());
            }
            sortFriendsList.add(friends);
        }

        // "#" sorts after every other letter and the rest follow String.compareTo.
        // Collections.sort is stable, so members with the same letter keep their input order.
        // Example: B, #, A becomes A, B, #.
        Collections.sort(sortFriendsList, (lhs, rhs) -> {
            if (lhs.getLetter().compareTo("#") == 0) {
                if (!(rhs.getLetter().compareTo("#") == 0)) {
                    return 1;
                }
            } else {
                if (rhs.getLetter().compareTo("#") == 0) {
                    return -1;
                } else {
                    return lhs.getLetter().compareTo(rhs.getLetter());
                }
            }
            return 0;
        });

        // The same ordering is applied to hasLetter so the side bar matches the list order.
        Collections.sort(hasLetter, (lhs, rhs) -> {
            if (lhs.compareTo("#") == 0) {
                if (!(rhs.compareTo("#") == 0)) {
                    return 1;
                }
            } else {
                if (rhs.compareTo("#") == 0) {
                    return -1;
                } else {
                    return lhs.compareTo(rhs);
                }
            }
            return 0;
        });
        return sortFriendsList;
    }

    /**
     * RecyclerView移动到当前位置，
     *
     * @param view
     * @param position 目标项的位置
     */
    private void smoothMoveToPosition(RecyclerView view, final int position) {
        // 第一个可见位置
        int firstItem = view.getChildLayoutPosition(view.getChildAt(0));
        // 最后一个可见位置
        int lastItem = view.getChildLayoutPosition(view.getChildAt(view.getChildCount() - 1));
        // A target above the visible range is brought in by smoothScrollToPosition alone.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            view.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < view.getChildCount()) {
                int top = view.getChildAt(movePosition).getTop();
                view.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            //先滑到指定项，再通过计算得到的距离，滑到指定位置。
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.removeOnScrollListener(this);
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(rvList, mToPosition);
                    }
                }
            });
            view.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * These hold the pending target and whether the second, aligning pass is still due.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * 软键盘高度变化时调用，键盘显示时隐藏侧边栏
     */
    public void onKeyboardHeightListener(int keyboardHeight) {
        // A positive height means the keyboard is showing, so the side bar is hidden; zero or less
        // shows it again.
        if (keyboardHeight > 0) {
            if (letter_side_bar != null) {
                letter_side_bar.setVisibility(View.GONE);
            }
        } else {
            if (letter_side_bar != null) {
                letter_side_bar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void searchListForKey() {
        String key = et_search_name.getText().toString();
        // An empty key restores the full list. Otherwise matching is a case-sensitive substring
        // test, and null names are skipped. Example: "an" matches "Zhang" but not "AN".
        if (TextUtils.isEmpty(key)) {
            memberList.clear();
            memberList.addAll(memberListAll);
        } else {
            memberList.clear();
            for (ImContact c : memberListAll) {
                if (c.getName() != null && c.getName().contains(key)) {
                    memberList.add(c);
                }
            }

        }
        atMemberListAdapter.notifyDataSetChanged();
    }
}
