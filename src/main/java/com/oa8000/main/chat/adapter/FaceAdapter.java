/*
 * Shows every face of ChatUtil.mapFace in one grid. The adapter's items are the map's keys. A tap
 * passes the face's position and key to the chat screen, which adds the face to the text being
 * typed.
 */
package com.oa8000.main.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.chat.util.ChatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the second face set: every face of ChatUtil.mapFace on one page; a tap adds the face
 * to the message being typed.
 */
public class FaceAdapter extends BaseAdapter {

    private final Activity activity;
    private final ChatTalkActivity chatTalkActivity;
    private final int faceItemWidth;
    private final List<String> keys = new ArrayList<>();

    public FaceAdapter(Activity activity, ChatTalkActivity chatTalkActivity, int faceItemWidth) {
        this.activity = activity;
        this.chatTalkActivity = chatTalkActivity;
        this.faceItemWidth = faceItemWidth;
        // The keys are copied once, so the grid keeps the order that mapFace's key set gave at
        // construction, and faces added later do not appear.
        keys.addAll(ChatUtil.mapFace.keySet());
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public String getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView is reused. Any other view, or null, gets a new ImageView, and the size
        // is set again on every bind.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        view.setLayoutParams(new AbsListView.LayoutParams(faceItemWidth, faceItemWidth));
        String key = getItem(position);
        view.setImageResource(ChatUtil.mapFace.get(key));
        // The listener is set again on every bind, so a reused view reports its current position
        // and key, not those of an earlier item.
        view.setOnClickListener(v -> chatTalkActivity.addFaceForEditText(position, key));
        return view;
    }
}
