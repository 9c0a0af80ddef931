/*
 * Response to a batch signing start, holding one BatchUserSignDataGroupInitListBean per group.
 * Each entry gives the group id, algorithm policy, operation type, signature type, memo and data
 * type as strings. It also holds a UiInfoBean of six display strings and a SignDataDetailBean of
 * data, parameter and job id strings. The nested classes are plain holders: nothing here checks or
 * derives values, and every field is null until a setter fills it.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

public class BatchSignInitResponse extends MsspResponseBase {

    /**
     * Stored and returned by reference. It is null until set, which callers must tell apart from
     * an empty list.
     */
    private List<BatchUserSignDataGroupInitListBean> batchUserSignDataGroupInitList;

    public List<BatchUserSignDataGroupInitListBean> getBatchUserSignDataGroupInitList() {
        return batchUserSignDataGroupInitList;
    }

    public void setBatchUserSignDataGroupInitList(List<BatchUserSignDataGroupInitListBean> batchUserSignDataGroupInitList) {
        this.batchUserSignDataGroupInitList = batchUserSignDataGroupInitList;
    }

    /**
     * The sample names the keys. signDataInfo is typed SignDataDetailBean, so the key and the
     * class name differ.
     */
    public static class BatchUserSignDataGroupInitListBean {
        /**
         * signDataGroupId : signDataGroupId
         * algoPolicy : algoPolicy
         * operateType : operateType
         * uiInfo : {"agentName":"agentName","uiType":"uiType","appId":"appId","lastDate":"lastDate","agentImg":"agentImg","image":"image"}
         * signDataInfo : {"signParame":"signParame","data":"data"}
         * signType : signType
         * memo : memo
         * dataType : dataType
         */

        private String signDataGroupId;
        private String algoPolicy;
        private String operateType;
        /**
         * uiInfo and signDataInfo are nested objects, not strings, matching the braces in the
         * sample above.
         */
        private UiInfoBean uiInfo;
        private SignDataDetailBean signDataInfo;
        /**
         * signType, memo and dataType are free strings; this class enforces no set of allowed
         * values.
         */
        private String signType;
        private String memo;
        private String dataType;

        public String getAlgoPolicy() {
            return algoPolicy;
        }

        public void setAlgoPolicy(String algoPolicy) {
            this.algoPolicy = algoPolicy;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public SignDataDetailBean getSignDataInfo() {
            return signDataInfo;
        }

        public void setSignDataInfo(SignDataDetailBean signDataInfo) {
            this.signDataInfo = signDataInfo;
        }

        public String getSignDataGroupId() {
            return signDataGroupId;
        }

        public void setSignDataGroupId(String signDataGroupId) {
            this.signDataGroupId = signDataGroupId;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public UiInfoBean getUiInfo() {
            return uiInfo;
        }

        public void setUiInfo(UiInfoBean uiInfo) {
            this.uiInfo = uiInfo;
        }

        /**
         * Six strings matching the six uiInfo keys in the sample. Images are kept in whatever
         * String form they arrive, with no decoding here.
         */
        public static class UiInfoBean {
            /**
             * agentName : agentName
             * uiType : uiType
             * appId : appId
             * lastDate : lastDate
             * agentImg : agentImg
             * image : image
             */

            private String agentName;
            private String uiType;
            private String appId;
            private String lastDate;
            private String agentImg;
            private String image;

            public String getAgentImg() {
                return agentImg;
            }

            public void setAgentImg(String agentImg) {
                this.agentImg = agentImg;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLastDate() {
                return lastDate;
            }

            public void setLastDate(String lastDate) {
                this.lastDate = lastDate;
            }

            public String getUiType() {
                return uiType;
            }

            public void setUiType(String uiType) {
                this.uiType = uiType;
            }
        }

        /**
         * Besides the two keys in the sample, this class has signDataJobID, so a job id stays null
         * when the source omits it.
         */
        public static class SignDataDetailBean {
            /**
             * signParame : signParame
             * data : data
             */

            private String signParame;
            private String data;
            /**
             * The capital ID spelling matches the detail class in BatchSignDataFinishRequest, so
             * the value can be copied across unchanged as a String.
             */
            private String signDataJobID;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getSignDataJobID() {
                return signDataJobID;
            }

            public void setSignDataJobID(String signDataJobID) {
                this.signDataJobID = signDataJobID;
            }

            public String getSignParame() {
                return signParame;
            }

            public void setSignParame(String signParame) {
                this.signParame = signParame;
            }
        }
    }
}
