/*
 * ArrayAdapter for template tiles. Each tile shows an image that Glide loads from the server URL
 * joined with the template's image path, and a name that prefers the nickname over the title. When
 * there are more than four templates, the count is capped at itemCount, which starts at 4 and is
 * raised through addItemNum so more tiles appear.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.common.App;
import com.oa8000.trace.R;

import java.util.List;

public class TraceTemplateAdapter extends ArrayAdapter<TraceTemplateModel> {
    private ImageView templateImage;
    private TextView templateName;
    private int resourceId;
    private List<TraceTemplateModel> list;
    /**
     * Cap used by getCount only when the list holds more than four items.
     */
    private int itemCount = 4;

    public TraceTemplateAdapter(Context context, int textViewResourceId, List<TraceTemplateModel> list) {
        super(context, textViewResourceId, list);
        this.list = list;
        this.resourceId = textViewResourceId;
    }

    public int getCount() {
        // Example: 10 templates show 4 until addItemNum(10) is called, then 10; 3 templates always
        // show 3, whatever the cap.
        if (list.size() > 4) {
            return this.itemCount;
        } else {
            return list.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TraceTemplateModel model = getItem(position);
        // A fresh view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        templateImage = view.findViewById(R.id.trace_template_picture);

        // The image path is appended straight to App.ServerUrl(), so it must carry whatever
        // separator the server URL lacks.
        String picUrl = App.ServerUrl() + model.getTemplateImgSrc();
        Glide.with(view.getContext()).load(picUrl).into(templateImage);
        templateName = view.findViewById(R.id.trace_template_name);
        // An empty or null nickname falls back to the template title.
        templateName.setText(TextUtils.isEmpty(model.getNickName()) ? model.getTemplateTitle() : model.getNickName());


        return view;
    }

    /**
     * 选择更多部分增加item数量
     */
    public void addItemNum(int itemCountNum) {
        // Does not notify the adapter, so the new count appears only when the view next queries
        // getCount, such as after notifyDataSetChanged.
        this.itemCount = itemCountNum;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
