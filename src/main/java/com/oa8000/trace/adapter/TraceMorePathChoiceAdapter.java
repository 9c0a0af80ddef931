/*
 * ArrayAdapter that lists the available paths, one row each with the path title and a fixed "view"
 * label. Tapping the title hands the path model to the SelectPathListener. Tapping the label opens
 * TraceFlowChartActivity for that path's index id. Both taps pass through
 * SingleClickSync.clickLock so quick repeat taps are ignored. A listener must be set before the
 * first title tap.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.TracePathIndexModel;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.trace.R;
import com.oa8000.trace.ui.TraceFlowChartActivity;

import java.util.ArrayList;
import java.util.List;

public class TraceMorePathChoiceAdapter extends ArrayAdapter<TracePathIndexModel>{

    private Context mContext;
    private List<TracePathIndexModel> list;

    public TraceMorePathChoiceAdapter(Context context, int textViewResourceId, List<TracePathIndexModel> list) {
        super(context, textViewResourceId, list);
        mContext = context;
        this.list=new ArrayList<>();
        // The field refers to the caller's list, so the count and rows follow later changes to it
        // once the adapter is notified.
        this.list = list;
    }

    @Override
    public int getCount() {
        // Count comes from the stored list rather than the superclass, so both must refer to the
        // same data.
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final TracePathIndexModel pathIndexModel = list.get(i);
        // A new row is inflated only when no recycled view is passed; the ViewHolder in the view's
        // tag spares repeat lookups.
        if (view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_trace_more_path_choice,viewGroup,false);

            viewHolder=new ViewHolder();
            viewHolder.title=view.findViewById(R.id.more_path_choice_title);
            viewHolder.look=view.findViewById(R.id.more_path_choice_title_look);

            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.title.setText(pathIndexModel.getPathTitle());
        viewHolder.look.setText(R.string.traceView);

        //点击文案
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickLock returns true for a tap that comes too soon after the previous one, and
                // that tap is ignored.
                if (SingleClickSync.clickLock(view)){
                    return;
                }
                // The listener is read at tap time and must have been set through
                // setSelectPathListener.
                listener.selectPath(pathIndexModel);
            }
        });

        //查看文案
        viewHolder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SingleClickSync.clickLock(view)){
                    return;
                }
                Intent intent=new Intent(mContext, TraceFlowChartActivity.class);
                // The activity receives flg 1 and the path's index id under the key
                // traceInstanceIndexId.
                intent.putExtra("flg",1);
                intent.putExtra("traceInstanceIndexId",pathIndexModel.getTracePathIndexId());
                mContext.startActivity(intent);
            }
        });


        return view;
    }

    private SelectPathListener listener;

    public void setSelectPathListener(SelectPathListener listener){
        this.listener=listener;
    }

    public interface SelectPathListener{
        void selectPath(TracePathIndexModel pathIndexModel);
    }

    class ViewHolder{
        TextView title;
        TextView look;
    }
}
