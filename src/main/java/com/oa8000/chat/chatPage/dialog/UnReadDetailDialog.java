package com.oa8000.chat.chatPage.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.UnReadDetailAdapter;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImUnReadResponse;
import com.oa8000.chat.databinding.FragmentUnreadListBinding;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the members who have not read a group message; the ones it @-mentioned (all
 * of them for @all) come first under their own title.
 */
public class UnReadDetailDialog extends DialogFragment {
    private String simGroupId;
    private String packetId;
    private List<String> alts = new ArrayList<>();
    private boolean isAtAll;

    private final List<ImUnReadResponse.UnReadContact> contacts = new ArrayList<>();
    private UnReadDetailAdapter adapter;
    private FragmentUnreadListBinding binding;

    /**
     * Used when the system re-creates the sheet; onCreateView reads the ids back from the arguments
     * that the other constructor set.
     */
    public UnReadDetailDialog() {
    }

    public UnReadDetailDialog(String simGroupId, String packetId, List<String> alts, boolean isAtAll) {
        this.simGroupId = simGroupId;
        this.packetId = packetId;
        if (alts != null) {
            this.alts = alts;
        }
        this.isAtAll = isAtAll;
        setArguments(new Bundle());
        getArguments().putString("simGroupId", simGroupId);
        getArguments().putString("packetId", packetId);
        getArguments().putStringArrayList("alts", new ArrayList<>(this.alts));
        getArguments().putBoolean("isAtAll", isAtAll);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            simGroupId = getArguments().getString("simGroupId");
            packetId = getArguments().getString("packetId");
            alts = getArguments().getStringArrayList("alts");
            isAtAll = getArguments().getBoolean("isAtAll");
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = FragmentUnreadListBinding.inflate(inflater, container, false);
        binding.rvUnreadList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UnReadDetailAdapter(R.layout.item_unread_detail_list, contacts);
        binding.rvUnreadList.setAdapter(adapter);
        binding.tvUnreadClose.setOnClickListener(v -> dismiss());
        loadUnreadList();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
            win.setAttributes(params);
        }
    }

    private void loadUnreadList() {
        new ImGroupNetModel().getMsgUnreadList(simGroupId, packetId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        List<ImUnReadResponse.UnReadContact> list = JSON.parseArray(JSON.toJSONString(result),
                                ImUnReadResponse.UnReadContact.class);
                        List<ImUnReadResponse.UnReadContact> mentioned = new ArrayList<>();
                        List<ImUnReadResponse.UnReadContact> others = new ArrayList<>();
                        if (list != null) {
                            for (ImUnReadResponse.UnReadContact contact : list) {
                                contact.setAlt(isAtAll || alts.contains(contact.getUuid()));
                                (contact.isAlt() ? mentioned : others).add(contact);
                            }
                        }
                        contacts.clear();
                        contacts.addAll(mentioned);
                        contacts.addAll(others);
                        binding.tvUnreadTitle.setText(binding.getRoot().getContext().getString(R.string.chat_unread_count, contacts.size()));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }
}
