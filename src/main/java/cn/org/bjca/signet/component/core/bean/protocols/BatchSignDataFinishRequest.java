/*
 * Request body that reports finished signatures as a list of entries. Each entry pairs a
 * signature-data group id with a nested detail holding a job id and a signature string; the
 * remaining fields come from MsspRequestAuthBase.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

public class BatchSignDataFinishRequest extends MsspRequestAuthBase {


    /**
     * The list is held by reference exactly as given; no ordering or duplicate-group check happens
     * here, and it is null until set.
     */
    private List<SignDataFinishListBean> signDataFinishList;

    public List<SignDataFinishListBean> getSignDataFinishList() {
        return signDataFinishList;
    }

    public void setSignDataFinishList(List<SignDataFinishListBean> signDataFinishList) {
        this.signDataFinishList = signDataFinishList;
    }

    /**
     * Static nested so that entries and their details can be created without an outer request
     * instance; all fields start null.
     */
    public static class SignDataFinishListBean {
        /**
         * signDataGroupId : signDataGroupId
         * clientSignDataDetail : {}
         */


        private ClientSignDataDetailBean clientSignDataDetail;
        private String signDataGroupId;

        public ClientSignDataDetailBean getClientSignDataDetail() {
            return clientSignDataDetail;
        }

        public void setClientSignDataDetail(ClientSignDataDetailBean clientSignDataDetail) {
            this.clientSignDataDetail = clientSignDataDetail;
        }

        public String getSignDataGroupId() {
            return signDataGroupId;
        }

        public void setSignDataGroupId(String signDataGroupId) {
            this.signDataGroupId = signDataGroupId;
        }

        /**
         * The getter and setter keep the capital ID spelling of signDataJobID, so any name-based
         * mapping has to match it exactly.
         */
        public static class ClientSignDataDetailBean {

            private String signDataJobID;
            private String signature;

            public String getSignDataJobID() {
                return signDataJobID;
            }

            public void setSignDataJobID(String signDataJobID) {
                this.signDataJobID = signDataJobID;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }
        }
    }
}
