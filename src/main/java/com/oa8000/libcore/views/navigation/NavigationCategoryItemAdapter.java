/*
 * Displays one of four kinds of selectable items as tappable labels in a GridView, allowing at
 * most one highlighted label at a time. The mode is chosen by the constructor and then by istemp,
 * typeFlg and isSingle, in that order of precedence. getCount, getItem, getView and the click
 * handler all follow that same order. Selection lives in positionHistory together with flags on
 * the models. Each tap rewrites those flags, pushes the choice into the shared SearchCategory, and
 * redraws the grid through notifyDataSetChanged.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.navigation.search.SearchCategory;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型的显示
 */
public class NavigationCategoryItemAdapter extends BaseAdapter {

    /**
     * Index of the highlighted item, or -1 when none is highlighted. Constructor 2 seeds it from
     * the defaults, getView may refresh it in template mode, and each tap rewrites it before
     * redrawing.
     */
    private int positionHistory = -1;
    private int positionNew;
    private Context context;
    /**
     * Only one of these four lists is read. The choice goes by istemp, then typeFlg == 0, then
     * isSingle, and the list mode is the fallback. The unused lists keep their empty defaults.
     */
    private List<SearchInitModel> list = new ArrayList<>();//category
    private List<TraceTemplateModel> traceSingleList = new ArrayList<>();//category
    private List<TraceTemplateCategoryModel> categorytempList = new ArrayList<>();//模板中的category
    private List<TraceTemplateModel> tempList = new ArrayList<>();//category
    private GridView listview;
    /**
     * When istemp is false, 0 selects the template-category list. Any other value selects the
     * single-template list or the SearchInitModel list.
     */
    private int typeFlg = 0;
    private boolean istemp = false;
    private boolean isSingle = false;
    private SearchCategory searchCategory;
    //模板分类
    public NavigationCategoryItemAdapter(SearchCategory searchCategory, List<TraceTemplateCategoryModel> categorytempList,Context context, GridView listview) {
        // typeFlg stays 0 and istemp stays false, so this adapter runs in template-category mode
        // with nothing preselected.
        super();
        this.context = context;
        this.categorytempList = categorytempList;
        this.listview = listview;
        this.searchCategory = searchCategory;
    }

    public NavigationCategoryItemAdapter(SearchCategory searchCategory, List<SearchInitModel> list, Context context, GridView listview, int typeFlg) {
        super();
        this.context = context;
        this.list = list;
        this.listview = listview;
        this.typeFlg = typeFlg;
        this.searchCategory = searchCategory;
        // When several entries are flagged as default, the last one wins. For example, defaults at
        // indexes 1 and 3 leave positionHistory at 3.
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isDefaultValue()){
                    positionHistory = i;
                }
            }
        }
    }

    //模板块
    public NavigationCategoryItemAdapter(SearchCategory searchCategory,List<TraceTemplateModel> tempList, Context context, GridView listview, int typeFlg,boolean istemp) {
        super();
        this.context = context;
        this.tempList = tempList;
        this.listview = listview;
        this.typeFlg = typeFlg;
        this.istemp = istemp;
        this.searchCategory = searchCategory;
    }

    //单模板
    public NavigationCategoryItemAdapter(SearchCategory searchCategory,List<TraceTemplateModel> tempList, Context context, GridView listview, boolean isSingle, int typeFlg) {
        super();
        this.context = context;
        this.traceSingleList = tempList;
        this.listview = listview;
        this.isSingle = isSingle;
        this.typeFlg = typeFlg;
        this.searchCategory = searchCategory;
    }

    @Override
    public int getCount() {
        // Template mode and the two non-category modes return 0 for a null or empty list. Category
        // mode reads the list size directly.
        if (istemp) {
            if (tempList == null || tempList.size() == 0) {
                return 0;
            }else {
                return tempList.size();
            }
        }else {
            if (typeFlg == 0){
                return categorytempList.size();
            }else {
                if (isSingle) {
                    if (traceSingleList == null || traceSingleList.size() == 0) {
                        return 0;
                    }
                    return traceSingleList.size();
                }else {
                    if (list == null || list.size() == 0){
                        return 0;
                    }
                    return list.size();
                }
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Uses the same precedence as getCount. The position is not range-checked, so it must be
        // below getCount.
        if (istemp){
            return tempList.get(position);
        }else {
            if (typeFlg == 0) {
                return categorytempList.get(position);
            }else {
                if (isSingle){
                    return traceSingleList.get(position);
                }else {
                    return list.get(position);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its TextView is cached in
        // the tag so later binds skip findViewById.
        if (null == convertView){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.component_filter_category_grewitem, null);
            holder.textIcon = (TextView) convertView.findViewById(R.id.text_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Here the model's isSelected flag drives the highlight and also updates positionHistory,
        // so a selection set on the model elsewhere is adopted when the row is drawn.
        if (istemp) {//模板中的分类
            TraceTemplateModel traceTemplateModel = tempList.get(position);
            holder.textIcon.setText(traceTemplateModel.getNickName());
            if (traceTemplateModel.isSelected()) {
                positionHistory = position;
                holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_20_main));
                holder.textIcon.setTextColor(context.getResources().getColor(R.color.white_color));
            }else {
                holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_40_grey));
                holder.textIcon.setTextColor(context.getResources().getColor(R.color.black_color));
            }
        }else {
            if (typeFlg == 0){//模板分类
                TraceTemplateCategoryModel traceTemplateCategoryModel = categorytempList.get(position);
                holder.textIcon.setText(traceTemplateCategoryModel.getTraceCategoryName());
                // In the other three modes positionHistory drives the highlight, and drawing also
                // sets the model's choosedFlg to true.
                if (positionHistory == position) {
                    traceTemplateCategoryModel.setChoosedFlg(true);
                    holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_20_main));
                    holder.textIcon.setTextColor(context.getResources().getColor(R.color.white_color));
                }else {
                    holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_40_grey));
                    holder.textIcon.setTextColor(context.getResources().getColor(R.color.black_color));
                }
            }else {
                if (isSingle){//单模板
                    TraceTemplateModel traceTemplateModel = traceSingleList.get(position);
                    holder.textIcon.setText(traceTemplateModel.getNickName());
                    if (positionHistory == position) {
                        traceTemplateModel.setChoosedFlg(true);
                        holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_20_main));
                        holder.textIcon.setTextColor(context.getResources().getColor(R.color.white_color));
                    }else {
                        holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_40_grey));
                        holder.textIcon.setTextColor(context.getResources().getColor(R.color.black_color));
                    }
                }else {
                    SearchInitModel searchInitModel = list.get(position);
                    holder.textIcon.setText(searchInitModel.getShowValue());
                    if (positionHistory == position) {
                        searchInitModel.setChoosedFlg(true);
                        holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_20_main));
                        holder.textIcon.setTextColor(context.getResources().getColor(R.color.white_color));
                    }else {
                        holder.textIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.corners_40_grey));
                        holder.textIcon.setTextColor(context.getResources().getColor(R.color.black_color));
                    }
                }
            }
        }

        // The listener is replaced on every bind because it captures position. A recycled view
        // would otherwise report the position it was first bound to.
        holder.textIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three tap cases. A different item is tapped while one is selected, so
                // the selection moves. The selected item is tapped again, so the selection clears.
                // Nothing is selected yet, so the tapped item becomes selected.
                if (positionHistory != -1 && positionHistory != position){//当前的点击和原始选择的不一致的时候
                    if (NavigationCategoryItemAdapter.this.istemp) {
                        tempList.get(positionHistory).setSelected(false);
                    }else {
                        if (typeFlg == 0) {
                            categorytempList.get(positionHistory).setChoosedFlg(false);
                            // Leaving a category also unflags every template inside it, so no
                            // template choice survives from the previous category.
                            List<TraceTemplateModel> templateModelList = categorytempList.get(positionHistory).getTemplateModelList();
                            if (templateModelList != null){
                                for (int i = 0; i < templateModelList.size(); i++) {
                                    templateModelList.get(i).setChoosedFlg(false);
                                    templateModelList.get(i).setSelected(false);
                                }
                            }
                            // The template held by SearchCategory is reset to a fresh empty model
                            // rather than null.
                            searchCategory.setTemp(new TraceTemplateModel());
                        }else {
                            if (isSingle){
                                traceSingleList.get(positionHistory).setChoosedFlg(false);
                            }else {
                                list.get(positionHistory).setChoosedFlg(false);
                            }

                        }
                    }

                    if (NavigationCategoryItemAdapter.this.istemp) {
                        tempList.get(position).setSelected(true);
                        searchCategory.setTemp(tempList.get(position));
                    }else {
                        if (typeFlg == 0){
                            categorytempList.get(position).setChoosedFlg(true);
                            searchCategory.setTempCategory(categorytempList.get(position));
                        }else {
                            if (isSingle){
                                traceSingleList.get(position).setChoosedFlg(true);
                                searchCategory.setTraceSingleCategory(traceSingleList.get(position));
                            }else {
                                list.get(position).setChoosedFlg(true);
                                searchCategory.setCategory(list.get(position));
                            }
                        }
                    }
                    // Recording the new index before notifyDataSetChanged means the redraw
                    // highlights only this row.
                    positionHistory = position;
                    notifyDataSetChanged();
                }else if (positionHistory == position && positionHistory != -1){
                    if (NavigationCategoryItemAdapter.this.istemp) {
                        tempList.get(positionHistory).setSelected(false);
                        TraceTemplateModel traceTemplateModel = new TraceTemplateModel();
                        searchCategory.setTemp(traceTemplateModel);
                    }else {
                        if (typeFlg == 0){
                            categorytempList.get(positionHistory).setChoosedFlg(false);
                            List<TraceTemplateModel> templateModelList = categorytempList.get(positionHistory).getTemplateModelList();
                            if (templateModelList != null){
                                for (int i = 0; i < templateModelList.size(); i++) {
                                    templateModelList.get(i).setChoosedFlg(false);
                                    templateModelList.get(i).setSelected(false);
                                }
                            }
                            // Category mode clears both the template and the category on
                            // SearchCategory with new empty models.
                            searchCategory.setTemp(new TraceTemplateModel());
                            TraceTemplateCategoryModel traceTemplateCategoryModel = new TraceTemplateCategoryModel();
                            searchCategory.setTempCategory(traceTemplateCategoryModel);
                        }else {
                            if (isSingle){
                                traceSingleList.get(positionHistory).setChoosedFlg(false);
                                // The single-template and list modes clear their SearchCategory
                                // value with null instead of an empty model.
                                searchCategory.setTraceSingleCategory(null);
                            }else {
                                list.get(positionHistory).setChoosedFlg(false);
                                SearchInitModel traceTemplateModel = new SearchInitModel();
                                searchCategory.setCategory(null);
                            }
                        }
                    }
                    // Resetting to -1 makes the next tap take the "nothing selected" branch.
                    positionHistory = -1;
                    notifyDataSetChanged();
                }else {
                    if (NavigationCategoryItemAdapter.this.istemp) {
                        tempList.get(position).setSelected(true);
                        searchCategory.setTemp(tempList.get(position));
                    }else {
                        if (typeFlg == 0){
                            categorytempList.get(position).setChoosedFlg(true);
                            searchCategory.setTempCategory(categorytempList.get(position));
                        }else {
                            if (isSingle){
                                traceSingleList.get(position).setChoosedFlg(true);
                                searchCategory.setTraceSingleCategory(traceSingleList.get(position));
                            }else {
                                list.get(position).setChoosedFlg(true);
                                searchCategory.setCategory(list.get(position));
                            }
                        }
                    }
                    positionHistory = position;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Row cache stored in the view tag by getView.
     */
    class ViewHolder {
        public TextView textIcon;
    }


}
