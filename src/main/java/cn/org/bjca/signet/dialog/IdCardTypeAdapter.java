/*
 * Binds a list of IdCardTypeInfo to list rows that show each entry's description, reusing recycled
 * row views through a holder kept in the view tag.
 */
package cn.org.bjca.signet.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.params.IdCardTypeInfo;

import java.util.List;

public class IdCardTypeAdapter extends BaseAdapter {
    private final List<IdCardTypeInfo> items;
    private final LayoutInflater inflater;

    public IdCardTypeAdapter(Context context, List<IdCardTypeInfo> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the IdCardTypeInfo; callers such as
        // IdCardTypeSelectDialog index their own list instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag skips the findViewById lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.bjca_list_signet_findback_item, null);
            holder = new ViewHolder();
            holder.typeText = (TextView) view.findViewById(R.id.tv_findback_idCardType);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.typeText.setText(items.get(i).getDescription());
        return view;
    }

    class ViewHolder {
        private TextView typeText;
    }
}
