/*
 * Response holding one result entry per signature-data group after a batch signing finishes. Each
 * entry carries the group id, version, certificate text, algorithm, certificate status, an access
 * token, a string map and a ServerSignDataDetail. That nested detail has its own errCode and
 * errMsg next to business id, serial number, job id and signature, so an outcome can be read per
 * entry besides whatever MsspResponseBase holds. Every class here is a plain getter and setter
 * holder whose fields default to null.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;
import java.util.Map;

public class BatchSignDataFinishResponse extends MsspResponseBase {

    /**
     * Null until set. Nothing in this class links entries back to the request list, so any
     * matching has to go through signDataGroupId.
     */
    private List<UserSignDataFinishResListBean> userSignDataFinishResList;

    public List<UserSignDataFinishResListBean> getUserSignDataFinishResList() {
        return userSignDataFinishResList;
    }

    public void setUserSignDataFinishResList(List<UserSignDataFinishResListBean> userSignDataFinishResList) {
        this.userSignDataFinishResList = userSignDataFinishResList;
    }

    /**
     * Static nested, so an entry can be built without a response instance.
     */
    public static class UserSignDataFinishResListBean {
        /**
         * signDataGroupId : signDataGroupId
         * version : version
         * cert : cert
         * algo : algo
         * certStatus : certStatus
         * accessToken : accessToken
         * serverSignDataDetail : {businessId:"","serialNum":"","signDataJobID":"","signature":"","errCode":"","errMsg":""}
         */

        private String signDataGroupId;
        private String version;
        private String cert;
        private String algo;
        private String certStatus;
        private String accessToken;
        private ServerSignDataDetail serverSignDataDetail;
        /**
         * extMap does not appear in the sample above. It maps string keys to string values and is
         * null, not empty, when never set.
         */
        private Map<String,String> extMap;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAlgo() {
            return algo;
        }

        public void setAlgo(String algo) {
            this.algo = algo;
        }

        public String getCert() {
            return cert;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public String getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(String certStatus) {
            this.certStatus = certStatus;
        }

        /**
         * Returns the stored map itself rather than a copy, so changes made through it show up in
         * the entry.
         */
        public Map<String, String> getExtMap() {
            return extMap;
        }

        public void setExtMap(Map<String, String> extMap) {
            this.extMap = extMap;
        }

        public ServerSignDataDetail getServerSignDataDetail() {
            return serverSignDataDetail;
        }

        public void setServerSignDataDetail(ServerSignDataDetail serverSignDataDetail) {
            this.serverSignDataDetail = serverSignDataDetail;
        }

        public String getSignDataGroupId() {
            return signDataGroupId;
        }

        public void setSignDataGroupId(String signDataGroupId) {
            this.signDataGroupId = signDataGroupId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The six keys in the sample match the six String fields one to one. The errCode and
         * errMsg here belong to this single entry only.
         */
        public static class ServerSignDataDetail {
            /**
             * businessId : businessId
             * serialNum : serialNum
             * signDataJobID : signDataJobID
             * signature : signature
             * errCode : errCode
             * errMsg : errMsg
             */

            private String businessId;
            private String serialNum;
            private String signDataJobID;
            private String signature;
            private String errCode;
            private String errMsg;

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getErrCode() {
                return errCode;
            }

            public void setErrCode(String errCode) {
                this.errCode = errCode;
            }

            public String getErrMsg() {
                return errMsg;
            }

            public void setErrMsg(String errMsg) {
                this.errMsg = errMsg;
            }

            public String getSerialNum() {
                return serialNum;
            }

            public void setSerialNum(String serialNum) {
                this.serialNum = serialNum;
            }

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
