/*
 * Builds the configuration for a trace list: the status tabs along the top, the search fields for
 * the selected tab, and the bottom batch-action buttons. Each method maps integer codes to model
 * objects, reads labels through the stored Context, and either returns a new list or refills the
 * list it is given. Tabs and batch buttons are filtered through OaBaseManager.checkRank using
 * function id strings, but search fields are never filtered. addBatchList also reads the static
 * TraceGlobalInfo.traceMark, so that value must already be set when it is called.
 */
package com.oa8000.libcore.manager;

import android.content.Context;
import android.text.TextUtils;

import com.oa8000.common.R;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Function  查询条件的操作处理
 *
 */
public class TraceManager {

    /**
     * Used only to look up string resources. The manager holds this reference for its whole life,
     * so passing an Activity keeps that Activity reachable for as long as this object is.
     */
    private Context context;

    public TraceManager(Context context) {
        this.context = context;
    }

    /**
     * 列表顶部状态分类栏（根据类型，拼不同的model）
     *
     * @param menuRank 页面类型，
     * @param type     哪个为选中状态
     */
    public List<NavigationTitleModel> navigationTitleModel(int menuRank, int type, boolean isUnit) {

        // Candidate tabs are gathered here in the order they are returned and filtered by
        // permission afterwards. The int given to each model is the tab's status code, and the
        // boolean is true only for the tab whose code equals type. A type that matches none of the
        // built tabs leaves every tab unselected.
        List<NavigationTitleModel> modelArrayList = new ArrayList<>();
        switch (menuRank) {
            // Case -3 builds the same first tabs as case 0, codes 2, 6, 1, 3 and 8, but never adds
            // the code 4 and code 9 tabs.
            case -3:
                // When App.ISDALIANJIANTOU is true, a literal label replaces the traceWait
                // resource. The status code, the selection flag and both function ids stay the
                // same.
                if (App.ISDALIANJIANTOU) {
                    modelArrayList.add(new NavigationTitleModel("待我办理", 2, 2 == type, "FUNCTrace0104", "FUNC2000103003"));
                } else {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceWait), 2, 2 == type, "FUNCTrace0104", "FUNC2000103003"));
                }
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceRead), 6, 6 == type, "FUNCTrace0106", "FUNC2000103005"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMineApply), 1, 1 == type, "FUNCTrace0103", "FUNC2000103002"));
                if (App.ISDALIANJIANTOU) {
                    modelArrayList.add(new NavigationTitleModel("经我办理", 3, 3 == type, "FUNCTrace0105", "FUNC2000103004"));
                } else {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceFinish), 3, 3 == type, "FUNCTrace0105", "FUNC2000103004"));
                }
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceForword), 8, 8 == type, "FUNCTrace0110", "FUNC2000103006"));
                break;
            // Case 0 is the only case that reads isUnit, and true drops codes 4 and 9. For
            // example, menuRank 0, type 3 and isUnit true give candidates 2, 6, 1, 3 and 8, with
            // only code 3 selected.
            case 0:
                if (App.ISDALIANJIANTOU) {
                    modelArrayList.add(new NavigationTitleModel("待我办理", 2, 2 == type, "FUNCTrace0104", "FUNC2000103003"));
                } else {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceWait), 2, 2 == type, "FUNCTrace0104", "FUNC2000103003"));
                }
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceRead), 6, 6 == type, "FUNCTrace0106", "FUNC2000103005"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMineApply), 1, 1 == type, "FUNCTrace0103", "FUNC2000103002"));
                if (App.ISDALIANJIANTOU) {
                    modelArrayList.add(new NavigationTitleModel("经我办理", 3, 3 == type, "FUNCTrace0105", "FUNC2000103004"));
                } else {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceFinish), 3, 3 == type, "FUNCTrace0105", "FUNC2000103004"));
                }
                if (!isUnit) {
                    // The code 4 tab is built with a single function id, so the filter below tests
                    // its first id together with whatever getFunctionId2 reports.
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceHandle), 4, 4 == type, "FUNCTrace0107"));
                }
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceForword), 8, 8 == type, "FUNCTrace0110", "FUNC2000103006"));
                if (!isUnit) {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMark), 9, 9 == type, "FUNCTrace0111", "FUNC2000103007"));
                }
                break;
            // Case -1 adds all seven codes every time, whatever the value of isUnit.
            case -1:
                if (App.ISDALIANJIANTOU) {
                    modelArrayList.add(new NavigationTitleModel("待我办理", 2, 2 == type, "FUNCTrace0104", "FUNC2000103003"));
                } else {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceWait), 2, 2 == type, "FUNCTrace0104", "FUNC2000103003"));
                }
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceRead), 6, 6 == type, "FUNCTrace0106", "FUNC2000103005"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMineApply), 1, 1 == type, "FUNCTrace0103", "FUNC2000103002"));
                if (App.ISDALIANJIANTOU) {
                    modelArrayList.add(new NavigationTitleModel("经我办理", 3, 3 == type, "FUNCTrace0105", "FUNC2000103004"));
                } else {
                    modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceFinish), 3, 3 == type, "FUNCTrace0105", "FUNC2000103004"));
                }
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceHandle), 4, 4 == type, "FUNCTrace0107"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceForword), 8, 8 == type, "FUNCTrace0110", "FUNC2000103006"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMark), 9, 9 == type, "FUNCTrace0111", "FUNC2000103007"));
                break;
            // The receive page (2) and send page (1) use their own label resources and a single
            // function id per tab. Their code 8 tab still uses the shared traceForword label, and
            // the send page has no code 4 tab.
            case 2: // 收文
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceWaitReceive), 2, 2 == type, "FUNCTrace0302"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceReadReceive), 6, 6 == type, "FUNCTrace0303"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMineApplyReceive), 1, 1 == type, "FUNCTrace0301"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceFinishReceive), 3, 3 == type, "FUNCTrace0304"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceHandleReceive), 4, 4 == type, "FUNCTrace0305"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceForword), 8, 8 == type, "FUNCTrace0307"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMarkReceive), 9, 9 == type, "FUNCTrace0306"));
                break;
            case 1: // 发文
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceWaitSend), 2, 2 == type, "FUNCTrace0403"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceReadSend), 6, 6 == type, "FUNCTrace0404"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMineApplySend), 1, 1 == type, "FUNCTrace0402"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceFinishSend), 3, 3 == type, "FUNCTrace0406"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceForword), 8, 8 == type, "FUNCTrace0407"));
                modelArrayList.add(new NavigationTitleModel(context.getString(R.string.traceMarkSend), 9, 9 == type, "FUNCTrace0405"));
                break;
            case 4: // 审批监控
                // The monitoring page gets one tab, code 5, with a literal label and no function
                // id, so the filter below always keeps it.
                modelArrayList.add(new NavigationTitleModel("审批监控", 5, 5 == type));
                break;
            // Any other menuRank leaves the candidate list empty, and the method returns an empty
            // list.
            default:
                break;
        }
        // 只保留有权限的分类（无功能号的直接保留）
        List<NavigationTitleModel> navigationTitleModels = new ArrayList<>();
        // Each candidate is checked in order, so the tabs that survive keep their relative order.
        for (int i = 0; i < modelArrayList.size(); i++) {
            String productModuleStr = modelArrayList.get(i).getFunctionId();
            String productModuleStr2 = modelArrayList.get(i).getFunctionId2();
            // An empty first id means the tab needs no permission and is kept without any check.
            // Otherwise the tab is kept if either id passes checkRank. For example, the code 2 tab
            // survives if FUNCTrace0104 or FUNC2000103003 passes.
            if (!TextUtils.isEmpty(productModuleStr)) {
                if (OaBaseManager.checkRank(productModuleStr)||OaBaseManager.checkRank(productModuleStr2)) {
                    navigationTitleModels.add(modelArrayList.get(i));
                }
            } else {
                navigationTitleModels.add(modelArrayList.get(i));
            }
        }
        // A new list is returned. Tabs without permission are removed from it outright, and the
        // selected tab itself can be among those removed.
        return navigationTitleModels;
    }

    /**
     * 设置查询条件(选择那个状态的查询)
     *
     * @param menuRank  选中的状态
     * @param typeRank  页面类型
     */
    public void setSearchModel(
            List<SearchModel> searchModels,// 传过来的list,直接操作
            int menuRank, // 选中的状态
            int typeRank, // 页面类型
            List trackList) {

        // All four labels start as empty strings. The typeRank switch fills them, and the menuRank
        // branch below places them into the fields it builds.
        String applayName = "";
        String applayTime = "";
        String docNumTitle = "";
        String categoryTitle = "";

        // typeRank picks the label set for the page: 0 is the generic page, 2 is receive and 1 is
        // send. Each label resource differs per page type.
        switch (typeRank) {
            case 0:
                applayName = context.getString(R.string.traceApplyName);
                applayTime = context.getString(R.string.traceApplyDate);
                docNumTitle = context.getString(R.string.traceDocNum);
                categoryTitle = context.getString(R.string.traceTemplateCategory);
                break;
            case 2: //收文
                applayName = context.getString(R.string.traceApplyNameReceive);
                applayTime = context.getString(R.string.traceApplyDateReceive);
                docNumTitle = context.getString(R.string.traceDocNumReceive);
                categoryTitle = context.getString(R.string.traceReceiptCategory);
                break;
            case 1: // 发文
                applayName = context.getString(R.string.traceApplyNameSend);
                applayTime = context.getString(R.string.traceApplyDateSend);
                docNumTitle = context.getString(R.string.traceDocNumSend);
                categoryTitle = context.getString(R.string.traceWritingCategory);
                break;
            // Page type 4 sets only the date label and leaves the name, doc-number and category
            // titles empty. Status 5 below uses only the date field.
            case 4:
                applayTime = context.getString(R.string.traceApplyDate);
                break;
            default:
                // Any unlisted page type gets the generic labels, except that the date title comes
                // from traceDate instead of traceApplyDate.
                applayName = context.getString(R.string.traceApplyName);
                applayTime = context.getString(R.string.traceDate);
                docNumTitle = context.getString(R.string.traceDocNum);
                categoryTitle = context.getString(R.string.traceTemplateCategory);
                break;
        }
        // Each branch clears searchModels before adding, so the caller's list is rebuilt in place
        // rather than added to. A menuRank that matches no branch, for example 7, leaves the list
        // exactly as it was. The order of fields in the list follows the order of the add calls
        // and differs between branches.
        if (menuRank == 2) { // 待办
            searchModels.clear();
            // When get811VersionRank is true, the template field uses type
            // categoryTraceMultipleName and a separate traceTemplate title. trackList is then
            // passed as the fourth constructor argument, followed by an empty string. Otherwise
            // trackList goes fifth, after an empty list, as it does in every other branch.
            if (VersionControl.get811VersionRank()) {
                String categoryTitle1 = context.getString(R.string.traceTemplate);
                searchModels.add(new SearchModel("templateSearch", categoryTitle1, "categoryTraceMultipleName", trackList, ""));
            } else {
                searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));
            }
            // Fields are identified by the first argument, which is the same across branches
            // (focusFlg, date1, createUserId, traceTitle, docNum). The second argument is the
            // title, and the third is one of the input types text, date, person, category or
            // choice.
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("createUserId", applayName, "person", new ArrayList<>()));
            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));

        } else if (menuRank == 3) { // 经我办理
            // Status 3 has the same six fields as status 2, but with the template field built the
            // non-811 way and the fields in a different order.
            searchModels.clear();

            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));
            searchModels.add(new SearchModel("createUserId", applayName, "person", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));

        } else if (menuRank == 6) {// 已阅

            // Status 6 has no template field. It searches on date2 with the handout-date title
            // rather than on date1 with the page's date label.
            searchModels.clear();
            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));
            searchModels.add(new SearchModel("createUserId", applayName, "person", new ArrayList<>()));
            searchModels.add(new SearchModel("date2", context.getString(R.string.traceHandoutDate), "date", new ArrayList<>()));
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));

        } else if (menuRank == 1) { // 发起

            // Status 1 has no person field. Its five fields are title, doc number, date, template
            // and focus.
            searchModels.clear();
            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));

        } else if (menuRank == 4) {
            // Status 4 has the same six fields as status 3, except that focus comes before
            // template.
            searchModels.clear();

            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));
            searchModels.add(new SearchModel("createUserId", applayName, "person", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));

        } else if (menuRank == 8) { // 转发

            // Status 8 offers only three fields: title, date1 and template.
            searchModels.clear();
            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));

        } else if (menuRank == 9) { // 标记

            // Status 9 builds the same three fields as status 8, in the same order.
            searchModels.clear();
            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));

        } else if (menuRank == 5) {
            // Status 5 gets a single date field.
            searchModels.clear();
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
        } else if (menuRank == 10) {
            // Status 10 repeats the fields and order of status 1, and status 11 below repeats
            // those of status 3.
            searchModels.clear();
            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));
        } else if (menuRank == 11) {
            searchModels.clear();

            searchModels.add(new SearchModel("traceTitle", context.getString(R.string.traceTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("docNum", docNumTitle, "text", new ArrayList<>()));
            searchModels.add(new SearchModel("createUserId", applayName, "person", new ArrayList<>()));
            searchModels.add(new SearchModel("date1", applayTime, "date", new ArrayList<>()));
            searchModels.add(new SearchModel("templateSearch", categoryTitle, "category", new ArrayList(), trackList));
            searchModels.add(new SearchModel("focusFlg", context.getString(R.string.traceFollow), "choice", new ArrayList<>()));
        }
    }

    /***
     * 批量操作列表
     * @param menuRank  选中的状态
     */
    public List<NavigationBottomButtonModel> addBatchList(int menuRank) {
        // The function ids depend on two inputs. menuRank picks the status, and the static
        // TraceGlobalInfo.traceMark, read at call time, picks one of three id families. Both ids
        // are left empty for any other combination.
        List<NavigationBottomButtonModel> arrayList = new ArrayList<>();

        String forwardFunctionId;
        String batchApprovalFunctionId;

        // 按状态和 traceMark 取功能号
        if (menuRank == 1) {
            // For status 1 only a forward id is chosen, and the batch-approval id stays empty for
            // every traceMark.
            switch (TraceGlobalInfo.traceMark) {
                case 0:
                    forwardFunctionId = "FUNC200010300201";
                    batchApprovalFunctionId = "";
                    break;
                case 1:
                    forwardFunctionId = "FUNCTrace040202";
                    batchApprovalFunctionId = "";
                    break;
                case 2:
                    forwardFunctionId = "FUNCTrace030102";
                    batchApprovalFunctionId = "";
                    break;
                default:
                    forwardFunctionId = "";
                    batchApprovalFunctionId = "";
                    break;
            }
        } else if (menuRank == 2) {
            // Status 2 is the only status where the batch-approval id is non-empty.
            switch (TraceGlobalInfo.traceMark) {
                case 0:
                    forwardFunctionId = "FUNC200010300301";
                    batchApprovalFunctionId = "FUNC200010300302";
                    break;
                case 1:
                    forwardFunctionId = "FUNCTrace040302";
                    batchApprovalFunctionId = "FUNCTrace040303";
                    break;
                case 2:
                    forwardFunctionId = "FUNCTrace030202";
                    batchApprovalFunctionId = "FUNCTrace030203";
                    break;
                default:
                    forwardFunctionId = "";
                    batchApprovalFunctionId = "";
                    break;
            }
        } else if (menuRank == 3) {
            switch (TraceGlobalInfo.traceMark) {
                case 0:
                    forwardFunctionId = "FUNC200010300401";
                    batchApprovalFunctionId = "";
                    break;
                case 1:
                    forwardFunctionId = "FUNCTrace040602";
                    batchApprovalFunctionId = "";
                    break;
                case 2:
                    forwardFunctionId = "FUNCTrace030402";
                    batchApprovalFunctionId = "";
                    break;
                default:
                    forwardFunctionId = "";
                    batchApprovalFunctionId = "";
                    break;
            }
        } else {
            // Every status other than 1, 2 and 3 leaves both ids empty.
            forwardFunctionId = "";
            batchApprovalFunctionId = "";
        }

        // All five button models are built on every call, even the ones that are never added. Each
        // model is given a label, an action key, an icon and a function id. The ids chosen above
        // feed the checkRank calls below.
        NavigationBottomButtonModel forwardModel = new NavigationBottomButtonModel(context.getString(R.string.traceTranspond), "FORWARD", R.mipmap.trace_forward, forwardFunctionId);
        NavigationBottomButtonModel batchApprovalModel = new NavigationBottomButtonModel(context.getString(R.string.traceBatchTrace), "BATCHTRACE", R.mipmap.trace_batch_approve, batchApprovalFunctionId);
        NavigationBottomButtonModel reminderModel = new NavigationBottomButtonModel(context.getString(R.string.traceReminder), "REMINDER", R.mipmap.trace_batch_approve, batchApprovalFunctionId);
        NavigationBottomButtonModel collectModel = new NavigationBottomButtonModel(context.getString(R.string.traceMissAttention), "MASSATTENTION", R.mipmap.trace_collect, "");
        //allread
        NavigationBottomButtonModel allReadModel = new NavigationBottomButtonModel(context.getString(R.string.traceAllRead), "ALLREAD", R.mipmap.trace_allread, "");

        // For statuses 1, 2 and 3, the forward button is added only if checkRank passes. With
        // traceMark 0, a second, fixed id is also accepted. For example, menuRank 2 with traceMark
        // 0 tests FUNC200010300301 or FUNCTrace010402 for forward, and FUNC200010300302 or
        // FUNCTrace010403 for batch approval.
        if (menuRank == 1) {
            int type = TraceGlobalInfo.traceMark;
            if (type == 0) {
                if (OaBaseManager.checkRank(forwardModel.getFunctionId()) || OaBaseManager.checkRank("FUNCTrace010302")) {
                    arrayList.add(forwardModel);
                }
                // The reminder and collect buttons are added without any checkRank call, so they
                // always follow the forward button when traceMark is 0, 1 or 2.
                arrayList.add(reminderModel);
                arrayList.add(collectModel);
            } else if (type == 1 || type == 2) {
                if (OaBaseManager.checkRank(forwardModel.getFunctionId())) {
                    arrayList.add(forwardModel);
                }
                arrayList.add(reminderModel);
                arrayList.add(collectModel);
            }
        } else if (menuRank == 2) {
            int type = TraceGlobalInfo.traceMark;
            if (type == 0) {
                if (OaBaseManager.checkRank(forwardModel.getFunctionId()) || OaBaseManager.checkRank("FUNCTrace010402")) {
                    arrayList.add(forwardModel);
                }
                if (OaBaseManager.checkRank(batchApprovalModel.getFunctionId()) || OaBaseManager.checkRank("FUNCTrace010403")) {
                    arrayList.add(batchApprovalModel);
                }
                // Status 2 gets collect but no reminder, so its list is at most forward, batch
                // approval and collect, in that order.
                arrayList.add(collectModel);
            } else if (type == 1 || type == 2) {
                if (OaBaseManager.checkRank(forwardModel.getFunctionId())) {
                    arrayList.add(forwardModel);
                }
                if (OaBaseManager.checkRank(batchApprovalModel.getFunctionId())) {
                    arrayList.add(batchApprovalModel);
                }
                arrayList.add(collectModel);
            }
        } else if (menuRank == 3) {
            int type = TraceGlobalInfo.traceMark;
            if (type == 0) {
                if (OaBaseManager.checkRank(forwardModel.getFunctionId()) || OaBaseManager.checkRank("FUNCTrace010502")) {
                    arrayList.add(forwardModel);
                }
                arrayList.add(reminderModel);
                arrayList.add(collectModel);
            } else if (type == 1 || type == 2) {
                if (OaBaseManager.checkRank(forwardModel.getFunctionId())) {
                    arrayList.add(forwardModel);
                }
                arrayList.add(reminderModel);
                arrayList.add(collectModel);
            }
        } else if (menuRank == 6) {
            // Status 6 always gets collect, and gets the all-read button only when
            // get903VersionRank is true.
            arrayList.add(collectModel);
            if (VersionControl.get903VersionRank()) {
                arrayList.add(allReadModel);
            }
        } else if (menuRank == 8) {
            // Status 8 gets only the collect button.
            arrayList.add(collectModel);
        } else if (menuRank == 9) {
            // Status 9 adds the forward button without a permission check. Its function id is
            // empty, because the id selection above only covers statuses 1, 2 and 3.
            arrayList.add(forwardModel);
        }
        // Any status other than 1, 2, 3, 6, 8 and 9 returns an empty list.
        return arrayList;
    }
}
