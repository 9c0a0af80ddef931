/*
 * Holds the parsed reply to a certificate identity request: a status code, a message and a nested
 * Data payload. Data carries certificate fields as strings, a list of signed data and a list of
 * VerifyItem records, each describing one verification step with its own status and timestamps.
 * isSuccess compares status with STATUS_SUCCESS, so a reader can test the outcome before touching
 * data. Nothing here parses or validates, and every field stays null until a setter or a
 * deserializer fills it.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

public class IdentCertResponse {

    /**
     * 请求成功返回 0
     */
    public static final String STATUS_SUCCESS = "0";

    /**
     * Free-text message from the server; isSuccess does not consult it.
     */
    private String message;
    /*
        0－请求成功
    */
    private String status;

    /**
     * Stays null unless set, since no default is assigned.
     */
    private Data data;

    /**
     * One verification step in Data.verifyList; all values, including the two times, are kept as
     * raw strings with no parsing.
     */
    public static class VerifyItem {
        /**
         * Value of verifyStatus that marks a finished step; the comparison with verifyStatus is
         * left to the code that reads a VerifyItem.
         */
        public static final String STATUS_FINISHED = "FINISHED";

        private String verifyCreateTime;

        private String verifyId;

        private String verifyStatus;

        private String verifyType;

        private String verifyUpdateTime;

        public String getVerifyCreateTime() {
            return verifyCreateTime;
        }

        public String getVerifyId() {
            return verifyId;
        }

        public String getVerifyStatus() {
            return verifyStatus;
        }

        public String getVerifyType() {
            return verifyType;
        }

        public String getVerifyUpdateTime() {
            return verifyUpdateTime;
        }

        public void setVerifyCreateTime(String verifyCreateTime) {
            this.verifyCreateTime = verifyCreateTime;
        }

        public void setVerifyId(String verifyId) {
            this.verifyId = verifyId;
        }

        public void setVerifyStatus(String verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public void setVerifyType(String verifyType) {
            this.verifyType = verifyType;
        }

        public void setVerifyUpdateTime(String verifyUpdateTime) {
            this.verifyUpdateTime = verifyUpdateTime;
        }
    }

    /**
     * Reply payload; dates and certificate data are strings in whatever format they arrive in and
     * are not parsed here.
     */
    public static class Data {
        private String expiryDate;

        private String pinPolicy;

        private String pubData;

        private String signCert;

        private String signCertSn;

        private List<String> signData;

        private String startDate;

        private String taskStatus;

        private List<VerifyItem> verifyList;

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getPinPolicy() {
            return pinPolicy;
        }

        public String getPubData() {
            return pubData;
        }

        public String getSignCert() {
            return signCert;
        }

        public String getSignCertSn() {
            return signCertSn;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object.
         */
        public List<String> getSignData() {
            return signData;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public List<VerifyItem> getVerifyList() {
            return verifyList;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setPinPolicy(String pinPolicy) {
            this.pinPolicy = pinPolicy;
        }

        public void setPubData(String pubData) {
            this.pubData = pubData;
        }

        public void setSignCert(String signCert) {
            this.signCert = signCert;
        }

        public void setSignCertSn(String signCertSn) {
            this.signCertSn = signCertSn;
        }

        public void setSignData(List<String> signData) {
            this.signData = signData;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setVerifyList(List<VerifyItem> verifyList) {
            this.verifyList = verifyList;
        }
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Uses the constant as the receiver of equals, so a null status yields false rather than a
     * NullPointerException; for example status "0" gives true, while "1" or null gives false.
     */
    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
