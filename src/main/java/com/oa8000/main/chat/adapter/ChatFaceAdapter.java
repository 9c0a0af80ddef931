/*
 * Supplies the cells for one page of a paged face picker. Page screenNo shows the slice of items
 * starting at screenNo × NUMBER_PER_SCREEN, and the last page shows only the remainder. Each cell
 * shows the item's drawable at a shared fixed size. Tapping a cell calls addFaceForEditText on the
 * chat screen with the face's index in the whole list and the key at that index. items and keys
 * are read by the same index, so keys must cover every position in items.
 */
package com.oa8000.main.chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.main.R;
import com.oa8000.main.chat.ui.ChatTalkActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatFaceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ChatTalkActivity chatTalkActivity;
    private int faceItemWidth;
    private int screenNo;
    private int screenCount;
    private List<String> keys;
    private ArrayList<ChatTalkActivity.DataItem> items;
    private Activity activity;
    private LinearLayout.LayoutParams layoutParam;
    /**
     * Reference screen width that decides which margins the icons get.
     */
    private int normWidth = 720;
    /**
     * Faces per page; getCount, getItem and the click index all depend on it.
     */
    public int NUMBER_PER_SCREEN = 21;

    public ChatFaceAdapter(Activity activity, ChatTalkActivity chatTalkActivity,
                           int faceItemWidth, int screenNo, int screenCount,
                           ArrayList<ChatTalkActivity.DataItem> items, List<String> keys) {
        this.inflater = LayoutInflater.from(activity);
        this.chatTalkActivity = chatTalkActivity;
        this.faceItemWidth = faceItemWidth;
        this.screenNo = screenNo;
        this.screenCount = screenCount;
        this.items = items;
        this.keys = keys;
        this.activity = activity;
        int width = (int) ScreenUtils.dip2px(activity, 30);
        layoutParam = new LinearLayout.LayoutParams(width, width);
        // Example: a screen width of 1080 gives 1.5, so icons get 12 dp above and below; a width
        // of 540 gives 0.75 and the fixed margins of 5 and 7.
        double ratio = ScreenUtils.getScreenWidth(activity)*1.0 / normWidth;
        if (ratio >= 1) {
            layoutParam.setMargins(0, (int) ScreenUtils.dip2px(activity, 12), 0,
                    (int) ScreenUtils.dip2px(activity, 12));
        } else {
            layoutParam.setMargins(5, 7, 5, 7);
        }
    }


    @Override
    public int getCount() {
        // Only the last page can be short. Example: 50 items make 3 pages, and page 2 shows 50 %
        // 21 = 8 cells. With 42 items the remainder is 0, so the last page shows a full 21.
        if (screenNo == screenCount - 1 && items.size() % NUMBER_PER_SCREEN != 0) {
            return items.size() % NUMBER_PER_SCREEN;
        }
        return NUMBER_PER_SCREEN;
    }


    @Override
    public ChatTalkActivity.DataItem getItem(int position) {
        // Maps a page position to the whole list: position 3 on page 1 is items index 24.
        return items.get(screenNo * NUMBER_PER_SCREEN + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.labelicon, null);
            viewHolder.faceImageView = (ImageView) view.findViewById(R.id.imageview);
            viewHolder.faceImageLayout = (LinearLayout) view.findViewById(R.id.faceimage_layout);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.faceImageView.setImageDrawable(getItem(position).drawable);
        viewHolder.faceImageView.setMinimumHeight(70);
        viewHolder.faceImageView.setMinimumWidth(70);
        viewHolder.faceImageView.setLayoutParams(layoutParam);
        // A new listener is built on each bind so that a recycled cell clicks through to the face
        // it now shows.
        FaceOnclickListener faceOnclickListener = getFaceOnclickListener(screenNo
                * NUMBER_PER_SCREEN + position);
        viewHolder.faceImageView.setOnClickListener(faceOnclickListener);
        return view;
    }

    private class ViewHolder {
        public ImageView faceImageView;
        public LinearLayout faceImageLayout;
    }

    private FaceOnclickListener getFaceOnclickListener(int position) {
        FaceOnclickListener onclickListener = new FaceOnclickListener();
        onclickListener.position = position;
        onclickListener.key = keys.get(position);
        return onclickListener;
    }

    public class FaceOnclickListener implements View.OnClickListener {
        int position;
        String key;

        @Override
        public void onClick(View view) {
            chatTalkActivity.addFaceForEditText(position, key);
        }

    }
}
