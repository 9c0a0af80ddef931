/*
 * Calls two methods of the server's assetsService from a ViewModel. Each method fills a
 * RequestBean with a service name, a method name and ordered arguments, posts it through the
 * shared OaNetModel, and passes the reply to the caller's ServiceCallback. Both chains apply the
 * same two RxUtils transformers. Both also pass this ViewModel to doOnSubscribe, so the ViewModel
 * receives each subscription's Disposable when it starts.
 */
package com.oa8000.main.otherfunction.assets.vm;

import android.app.Application;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.otherfunction.assets.entity.AssetDetailModel;

public class AssetActivityVM extends BaseViewModelMVVM {

    /**
     * One OaNetModel serves both requests for the whole life of this ViewModel.
     */
    private OaNetModel netModel = new OaNetModel();

    public AssetActivityVM(Application application) {
        super(application);

    }

    public void fetchAssetsResgisterByAssetsNum(String assetsNum, ServiceCallback callback){
        RequestBean bean = new RequestBean();
        bean.setServiceName("assetsService");
        bean.setMethodName("fetchAssetsResgisterByAssetsNum");
        bean.addParam(assetsNum);
        // The asset number is followed by an empty string, so this request always carries two
        // arguments.
        bean.addParam("");
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())

                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<AssetDetailModel>() {
                    @Override
                    public void onResult(AssetDetailModel assetDetailModel) {
                        callback.setResult(assetDetailModel);
                    }
                });
    }

    public void assetsInventoryForPhone(String type, int page, String startDate, String endDate, ServiceCallback callback){
        RequestBean bean = new RequestBean();
        bean.setServiceName("assetsService");
        bean.setMethodName("assetsInventoryForPhone");
        bean.addParam(type);
        // Arguments go in the order type, page, startDate, endDate, and page is added as an int
        // rather than a string.
        bean.addParam(page);
        bean.addParam(startDate);
        bean.addParam(endDate);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())

                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object assetCheckModel) {
                        callback.setResult(assetCheckModel);
                    }
                });
    }
}
