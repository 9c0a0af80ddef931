/*
 * Builds an expandable filter panel for a search screen: a titled grid of choices and, in category
 * mode, a second grid of templates drawn from those categories. The constructor used fixes the
 * mode: typeFlg 0 shows TraceTemplateCategoryModel entries, a true isSingle shows
 * TraceTemplateModel entries, and any other case shows SearchInitModel entries. Each grid starts
 * collapsed to its first three items. A touch row, shown when the full list holds more than three,
 * switches between those three and the whole list by refilling the shown list in place and
 * notifying its adapter. Values stored through setTempCategory, setTemp, setCategory and
 * setTraceSingleCategory are joined into a string by getResult.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.navigation.NavigationCategoryItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchCategory implements SearchBaseCom {

    private LinearLayout categoryLayout;

    private TextView categoryTitle;

    private TextView templateTitle;

    private GridView categoryText;

    private NavigationCategoryItemAdapter categoryItemAdapter;

    private NavigationCategoryItemAdapter traceItemAdapter;

    private GridView filterTempShow;

    private NavigationCategoryItemAdapter tempItemAdapter;

    private LinearLayout categoryTouch;

    private ImageView categoryTouchImg;

    private LinearLayout tempTouch;

    private ImageView tempTouchImg;

    private Context mContext;

    /**
     * Expanded state of the choice grid: true shows the full list, false only the first three
     * entries; flipped by the categoryTouch row.
     */
    private boolean isCategoryShow = false;

    /**
     * Expanded state of the template grid, flipped by the tempTouch row and read by
     * setTempCategory to decide how many templates to show.
     */
    private boolean istempShow = false;

    /**
     * Full category list given to the first constructor; categoryList holds the part the grid
     * currently shows.
     */
    private List<TraceTemplateCategoryModel> categoryModelList = new ArrayList<TraceTemplateCategoryModel>();

    private List<TraceTemplateModel> traceSingleList = new ArrayList<TraceTemplateModel>();

    /**
     * Shown part of traceSingleList; traceItemAdapter is built on this list object, so it is
     * cleared and refilled rather than replaced.
     */
    private List<TraceTemplateModel> traceShowSingleList = new ArrayList<TraceTemplateModel>();

    private List<TraceTemplateCategoryModel> categoryList = new ArrayList<TraceTemplateCategoryModel>();

    /**
     * Templates of every category, joined in category order; the template grid draws from it while
     * no category has been picked through setTempCategory.
     */
    private List<TraceTemplateModel> templateModelAllList = new ArrayList<TraceTemplateModel>();

    private int categoryIndex = 0;

    /**
     * Category last passed to setTempCategory; in mode 0 its id starts the getResult string.
     */
    private TraceTemplateCategoryModel categoryModel;

    private TraceTemplateModel traceSinglemodel;

    private TraceTemplateModel templateModel;

    private LinearLayout templatePart;

    /**
     * Templates shown in the template grid, rebuilt on expand, collapse or category change.
     */
    private List<TraceTemplateModel> templatelist = new ArrayList<TraceTemplateModel>();

    private List<SearchInitModel> searchInitModelList = new ArrayList<SearchInitModel>();

    private List<SearchInitModel> searchInitList = new ArrayList<SearchInitModel>();

    private SearchInitModel searchInitModel;

    /**
     * Mode selector: 0 means categories with templates, and getResult formats 1, 2 and 3
     * differently; it is set before initView so the matching adapter is built.
     */
    private int typeFlg = 0;

    private int position;

    private boolean isSingle = false;

    /**
     * Label for the template section; initView reads it once, and while it is empty the label
     * falls back to the traceTemplate string.
     */
    private String secondName = "";

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    /**
     * Category mode: typeFlg keeps its default 0, so both grids are built; a null list leaves the
     * empty default list in place.
     */
    public SearchCategory(Context context,String title,List<TraceTemplateCategoryModel> list) {

        this.mContext = context;
        if (list != null) {
            this.categoryModelList = list;
        }
        initView();
        initData(title);
    }

    /**
     * Value mode with SearchInitModel entries; typeFlg is stored before initView because initView
     * uses it to pick the adapter and to hide the template section.
     */
    public SearchCategory(Context context,String title,List<SearchInitModel> list, int typeFlg) {

        this.mContext = context;
        if (list != null) {
            this.searchInitModelList = list;
        }
        this.typeFlg = typeFlg;
        initView();
        initData(title);
    }

    /**
     * Single-template mode when isSingle is true; both flags are stored before initView, which
     * reads them to build traceItemAdapter instead of categoryItemAdapter.
     */
    public SearchCategory(Context context,String title,List<TraceTemplateModel> list, boolean isSingle,int typeFlg) {

        this.mContext = context;
        if (list != null) {
            this.traceSingleList = list;
        }
        this.isSingle = isSingle;
        this.typeFlg = typeFlg;
        initView();
        initData(title);
    }

    /**
     * Runs inside every constructor, so the lists, flags and secondName it reads are the values
     * held at construction time.
     */
    protected void initView() {

        // 加载流程范围选择Layout
        initShowList();
        // initShowList has already filled the collapsed lists; the adapters below are built on
        // those list objects, which later toggles refill in place.
        categoryLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.component_filter_category, null);
        categoryTitle = (TextView) categoryLayout.findViewById(R.id.filter_category_title);
        categoryText = (GridView) categoryLayout.findViewById(R.id.filter_category_show);

        // Only one of categoryItemAdapter and traceItemAdapter is created here, and the
        // categoryTouch listener below picks the one to notify by isSingle in the same way.
        if (typeFlg == 0) {
            categoryItemAdapter = new NavigationCategoryItemAdapter(this, categoryList, mContext,
                    categoryText);
            categoryText.setAdapter(categoryItemAdapter);
        } else if (isSingle) {
            traceItemAdapter = new NavigationCategoryItemAdapter(this, traceShowSingleList, mContext,
                    categoryText, true, 1);
            categoryText.setAdapter(traceItemAdapter);
        } else {
            categoryItemAdapter = new NavigationCategoryItemAdapter(this, searchInitList,
                    mContext, categoryText, typeFlg);
            categoryText.setAdapter(categoryItemAdapter);
        }

        templateTitle = (TextView) categoryLayout.findViewById(R.id.filter_template_title);
        // secondName is still empty during construction unless it was set by then, so a later
        // setSecondName call does not relabel this title.
        if (!"".equals(secondName)) {
            templateTitle.setText(secondName);
        } else {
            templateTitle.setText(R.string.traceTemplate);
        }
        filterTempShow = (GridView) categoryLayout.findViewById(R.id.filter_temp_show);
        // The template grid gets an adapter only when at least one template exists at
        // construction. Otherwise tempItemAdapter stays null until setTempCategory creates it.
        if (templatelist.size() > 0) {
            tempItemAdapter = new NavigationCategoryItemAdapter(this, templatelist, mContext,
                    filterTempShow, typeFlg, true);
            filterTempShow.setAdapter(tempItemAdapter);
        }

        if (typeFlg != 0) { // 隐藏流程模版部分
            templatePart = (LinearLayout) categoryLayout
                    .findViewById(R.id.filter_template_part);
            templatePart.setVisibility(View.GONE);
        }

        categoryTouch = (LinearLayout) categoryLayout.findViewById(R.id.category_touch);
        categoryTouchImg = (ImageView) categoryLayout.findViewById(R.id.category_touch_img);
        // Tapping the row flips the expanded state, swaps the arrow, rebuilds the shown list and
        // tells the grid's adapter to redraw.
        categoryTouch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isCategoryShow = !isCategoryShow;
                if (isCategoryShow) {
                    categoryTouchImg.setImageResource(R.mipmap.arrow_up);
                } else {
                    categoryTouchImg.setImageResource(R.mipmap.arrow_down);
                }
                // Example: with five categories, expanding refills categoryList with all five;
                // collapsing again leaves the first three.
                initShowAllList(false, isCategoryShow);
                if (isSingle) {
                    traceItemAdapter.notifyDataSetChanged();
                } else {
                    categoryItemAdapter.notifyDataSetChanged();
                }
            }
        });

        tempTouch = (LinearLayout) categoryLayout.findViewById(R.id.temp_touch);
        tempTouchImg = (ImageView) categoryLayout.findViewById(R.id.temp_touch_img);
        // Same toggle for the template grid; the shown templates come from the selected category
        // when one is set, otherwise from templateModelAllList.
        tempTouch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                istempShow = !istempShow;
                if (istempShow) {
                    tempTouchImg.setImageResource(R.mipmap.arrow_up);
                } else {
                    tempTouchImg.setImageResource(R.mipmap.arrow_down);
                }
                initShowAllList(true, istempShow);
                tempItemAdapter.notifyDataSetChanged();
            }
        });
        // Both expanded flags are false when the constructors reach this call, so the arrows start
        // pointing down.
        initArrowStatus();
    }

    /**
     * 初始化箭头显示
     */
    private void initArrowStatus() {

        // 初始化展开状态
        if (isCategoryShow) {
            categoryTouchImg.setImageResource(R.mipmap.arrow_up);
        } else {
            categoryTouchImg.setImageResource(R.mipmap.arrow_down);
        }

        // 初始化展开状态
        if (istempShow) {
            tempTouchImg.setImageResource(R.mipmap.arrow_up);
        } else {
            tempTouchImg.setImageResource(R.mipmap.arrow_down);
        }

        // 初始化展开按钮
        if (categoryModel != null && categoryModel.getTemplateModelList() != null) {
            // The threshold is three because a collapsed grid already shows three; with exactly
            // three the row is hidden since expanding would add nothing.
            if (categoryModel.getTemplateModelList().size() > 3) {
                tempTouch.setVisibility(View.VISIBLE);
            } else {
                tempTouch.setVisibility(View.GONE);
            }
        } else {
            // At construction categoryModel is still null, so the template row's visibility comes
            // from this combined count; initArrowStatus is called only from initView.
            if (templateModelAllList.size() > 3) {
                tempTouch.setVisibility(View.VISIBLE);
            } else {
                tempTouch.setVisibility(View.GONE);
            }
        }

        // The choice row is judged by the full list of the active mode, matching the branch
        // initView used to build the adapter.
        if (typeFlg == 0) {
            if (categoryModelList.size() > 3) {
                categoryTouch.setVisibility(View.VISIBLE);
            } else {
                categoryTouch.setVisibility(View.GONE);
            }
        } else if (isSingle) {
            if (traceSingleList.size() > 3) {
                categoryTouch.setVisibility(View.VISIBLE);
            } else {
                categoryTouch.setVisibility(View.GONE);
            }
        } else {
            if (searchInitModelList.size() > 3) {
                categoryTouch.setVisibility(View.VISIBLE);
            } else {
                categoryTouch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets choosedFlg to false on each entry whose flag already reads false, so entries already
     * chosen keep their flag; the trace list is walked only when the category list is non-empty.
     */
    public void initAllList(final List<SearchInitModel> searchInitModelList,
                            final List<TraceTemplateCategoryModel> categoryModelList,
                            final List<TraceTemplateModel> traceSingleList) {

        if (searchInitModelList != null && searchInitModelList.size() > 0) {
            for (int i = 0; i < searchInitModelList.size(); i++) {
                if (!searchInitModelList.get(i).isChoosedFlg()) {
                    searchInitModelList.get(i).setChoosedFlg(false);
                }
            }
        }

        if (categoryModelList != null && categoryModelList.size() > 0) {
            for (int i = 0; i < categoryModelList.size(); i++) {
                if (!categoryModelList.get(i).isChoosedFlg()) {
                    categoryModelList.get(i).setChoosedFlg(false);
                }
            }

            if (traceSingleList != null && traceSingleList.size() > 0) {
                for (int i = 0; i < traceSingleList.size(); i++) {
                    if (!traceSingleList.get(i).isChoosedFlg()) {
                        traceSingleList.get(i).setChoosedFlg(false);
                    }
                }
            }
        }
    }

    /**
     * 初始化展示数据
     */
    private void initShowList() {

        // Called before any adapter exists; each mode's other lists are empty, so their collapsed
        // parts come out empty too.
        initAllList(searchInitModelList,categoryModelList,traceSingleList);

        if (searchInitModelList == null) {
            return;
        }

        // Collapsed view: fewer than three entries are all shown, otherwise exactly the first
        // three.
        if (searchInitModelList.size() < 3) {
            searchInitList = searchInitModelList;
        } else {
            for (int i = 0; i < 3; i++) {
                searchInitList.add(searchInitModelList.get(i));
            }
        }

        if (traceSingleList == null) {
            return;
        }

        if (traceSingleList.size() < 3) {
            traceShowSingleList.addAll(traceSingleList);
        } else {
            for (int i = 0; i < 3; i++) {
                traceShowSingleList.add(traceSingleList.get(i));
            }
        }

        if (categoryModelList == null) {
            return;
        }

        if (categoryModelList.size() < 3) {
            categoryList = categoryModelList;
        } else {
            for (int i = 0; i < 3; i++) {
                categoryList.add(categoryModelList.get(i));
            }
        }

        if (categoryModelList == null) {
            return;
        }
        // Example: two categories holding two and four templates give six in all, so the collapsed
        // template grid shows the first three.
        for (int i = 0; i < categoryModelList.size(); i++) {
            TraceTemplateCategoryModel temp = categoryModelList.get(i);
            templateModelAllList.addAll(temp.getTemplateModelList());
        }

        if (templateModelAllList.size() < 3) {
            templatelist = templateModelAllList;
        } else {
            for (int i = 0; i < 3; i++) {
                templatelist.add(templateModelAllList.get(i));
            }
        }
    }

    /**
     * 展开全部中间变量赋值
     *
     * @param isTemplate 是否为流程模版列表
     * @param isShow 是否展开全部
     */
    private void initShowAllList(boolean isTemplate, boolean isShow) {

        // isTemplate picks the template grid or the choice grid, and isShow picks full or
        // collapsed; the shown lists are cleared and refilled, never replaced, so the adapters
        // built on them see the new rows.
        if (isShow) {
            if (isTemplate) {
                templatelist.clear();
                if (categoryModel != null && categoryModel.getTemplateModelList() != null) {
                    templatelist.addAll(categoryModel.getTemplateModelList());
                } else {
                    templatelist.addAll(templateModelAllList);
                }
            } else {
                // Only the list of the active mode is rebuilt, using the same mode test as
                // initView.
                if (typeFlg == 0) {
                    categoryList.clear();
                    categoryList.addAll(categoryModelList);
                } else if (isSingle) {
                    traceShowSingleList.clear();
                    traceShowSingleList.addAll(traceSingleList);
                } else {
                    searchInitList.clear();
                    searchInitList.addAll(searchInitModelList);
                }
            }
        } else {
            if (isTemplate) {
                templatelist.clear();
                if (categoryModel == null) {

                    // With no category picked, the collapsed template grid falls back to the first
                    // three templates of all categories combined.
                    if (templateModelAllList.size() < 3) {
                        templatelist.addAll(templateModelAllList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            templatelist.add(templateModelAllList.get(i));
                        }
                    }

                } else {

                    // Example: a picked category with two templates shows both; one with seven
                    // shows its first three.
                    if (categoryModel.getTemplateModelList().size() < 3) {
                        templatelist.addAll(categoryModel.getTemplateModelList());
                    } else {
                        for (int i = 0; i < 3; i++) {
                            templatelist.add(categoryModel.getTemplateModelList().get(i));
                        }
                    }

                }

            } else {
                if (typeFlg == 0) {
                    categoryList.clear();
                    if (categoryModelList.size() < 3) {
                        categoryList.addAll(categoryModelList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            categoryList.add(categoryModelList.get(i));
                        }
                    }
                } else if (isSingle) {
                    traceShowSingleList.clear();
                    if (traceSingleList.size() < 3) {
                        traceShowSingleList.addAll(traceSingleList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            traceShowSingleList.add(traceSingleList.get(i));
                        }
                    }
                } else {
                    searchInitList.clear();
                    if (searchInitModelList.size() < 3) {
                        searchInitList.addAll(searchInitModelList);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            searchInitList.add(searchInitModelList.get(i));
                        }
                    }
                }
            }
        }
    }

    private void initData(String title) {

        categoryTitle.setText(title);
    }

    public LinearLayout getSearchView() {

        return categoryLayout;
    }

    @Override
    public void setInitValue() {

    }

    /**
     * Records the picked category and rebuilds the template grid from its templates, honoring the
     * current expanded state of that grid.
     */
    public void setTempCategory(TraceTemplateCategoryModel model) {

        this.categoryModel = model;

        templatelist.clear();
        // Expanded: every template of the picked category is shown; a category with a null
        // template list leaves the grid empty.
        if (istempShow) {
            if (categoryModel.getTemplateModelList() != null) {
                templatelist.addAll(categoryModel.getTemplateModelList());
            }
        } else {

            if (categoryModel.getTemplateModelList() != null) {

                if (categoryModel.getTemplateModelList().size() < 3) {
                    for (int i = 0; i < categoryModel.getTemplateModelList().size(); i++) {
                        templatelist.add(categoryModel.getTemplateModelList().get(i));
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        templatelist.add(categoryModel.getTemplateModelList().get(i));
                    }
                }

            } else {

                // A category with no template list makes the grid fall back to the templates of
                // all categories, collapsed to three.
                if (categoryModelList == null) {
                    return;
                }

                for (int i = 0; i < categoryModelList.size(); i++) {
                    TraceTemplateCategoryModel temp = categoryModelList.get(i);
                    templateModelAllList.addAll(temp.getTemplateModelList());
                }

                if (templateModelAllList.size() < 3) {
                    templatelist = templateModelAllList;
                } else {
                    for (int i = 0; i < 3; i++) {
                        templatelist.add(templateModelAllList.get(i));
                    }
                }
            }

        }
        // The template adapter is created here when initView skipped it because no templates
        // existed at construction; otherwise the existing one only needs a redraw.
        if (tempItemAdapter == null) {
            tempItemAdapter = new NavigationCategoryItemAdapter(this, templatelist, mContext,
                    filterTempShow, typeFlg, true);
            filterTempShow.setAdapter(tempItemAdapter);
        } else {
            tempItemAdapter.notifyDataSetChanged();
        }
    }

    public void setTemp(TraceTemplateModel model) {

        this.templateModel = model;
    }

    public void setCategory(SearchInitModel model) {

        this.searchInitModel = model;
    }

    public void setTraceSingleCategory(TraceTemplateModel model) {

        this.traceSinglemodel = model;
    }


    /**
     * Builds the filter value from the current selections by mode; when nothing is selected, or
     * typeFlg is outside 0 to 3, the result is the empty string.
     */
    @Override
    public String getResult() {

        String result = "";
        // Example: category id c1 with template dict id t9 gives c1&&t9; with only a template
        // picked the result is &&t9.
        if (typeFlg == 0) {
            if (categoryModel != null) {
                if (!"".equals(categoryModel.getTraceCategoryId())) {
                    result = result + categoryModel.getTraceCategoryId();
                }
            }

            if (templateModel != null) {
                if (!"".equals(templateModel.getTraceTemplateDictId())) {
                    result = result + "&&";
                    result = result + templateModel.getTraceTemplateDictId();
                }
            }
        } else if (typeFlg == 1) {

            // Single mode checks the nickname but appends the template dict id, so a picked
            // template with id t4 gives &&t4.
            if (isSingle) {
                if (traceSinglemodel != null) {
                    if (!"".equals(traceSinglemodel.getNickName())) {
                        result = result + "&&";
                        result = result + traceSinglemodel.getTraceTemplateDictId();
                    }
                }
            } else {
                if (searchInitModel != null) {
                    if (!"".equals(searchInitModel.getRealValue())) {
                        result = result + searchInitModel.getRealValue();
                    }
                }
            }

        } else if (typeFlg == 2) {

            // Mode 2 returns the displayed value, while mode 1 without isSingle returns the real
            // value.
            if (searchInitModel != null) {
                if (!"".equals(searchInitModel.getShowValue())) {
                    result = result + searchInitModel.getShowValue();
                }
            }
        } else if (typeFlg == 3) {
            // Mode 3 returns both values joined by a semicolon, displayed value first, for example
            // shown;real.
            if (searchInitModel != null) {
                if (!"".equals(searchInitModel.getShowValue())) {
                    result =
                            searchInitModel.getShowValue() + ";" + searchInitModel.getRealValue();
                }
            }
        }

        return result;
    }
}
