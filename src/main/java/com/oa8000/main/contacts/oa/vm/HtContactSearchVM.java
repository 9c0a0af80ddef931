/*
 * Runs a contact search against the OA address service and publishes the matches through
 * allContacts for the search page. It builds the same positional request as
 * ContactsVM.searchContacts, but sends an empty TagsettingMap and never writes results to the
 * local database.
 */
package com.oa8000.main.contacts.oa.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.contacts.oa.entity.ContactListBean;

import java.util.List;

public class HtContactSearchVM extends BaseViewModelMVVM {


    /**
     * 网络相关数据
     */
    private OaNetModel netModel = new OaNetModel();

    /**
     * 页面需要数据
     */
    public MutableLiveData<List<ContactBean>> allContacts = new MutableLiveData<>();


    public HtContactSearchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 分类查询人员
     * @param searchType
     * @param key
     * @param searchDepId
     */
    public void searchContacts(int searchType,String key,String searchDepId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("fetchAddressDataForMobile");
        // One page of 9999 entries fetches every match at once; no paging follows.
        requestBean.setPageBean(new PageBean(1, 9999));
        requestBean.addParam(2);//curPageSize
        requestBean.addParam("");//sortColName
        requestBean.addParam(key);//searchValue
        requestBean.addParam("");//psnName
        requestBean.addParam(1);//isOriDep
        // The caller's searchType fills the areaDep slot and sets the search scope.
        requestBean.addParam(searchType);//areaDep
        // Any ID that StringUtils.isEmpty reports as empty is sent as "".
        requestBean.addParam(StringUtils.isEmpty(searchDepId)?"":searchDepId);//portalDepId
        requestBean.addParam("");//secondPyJsonStr
        // Empty here, where ContactsVM sends a portalDept JSON map in this slot.
        requestBean.addParam("");//TagsettingMap
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<ContactListBean>() {
                    @Override
                    public void onResult(ContactListBean result) {
                        // Replaces the previous result for every observer, and the list is not
                        // cached anywhere.
                        allContacts.postValue(result.getPageList());
                    }
                });
    }

}
