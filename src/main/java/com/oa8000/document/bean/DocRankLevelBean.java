/*
 * Describes one row in a rank-level list: a user or a group, told apart by the group flag, with a
 * name, a header image, a check flag for selection, a file-manager flag and a list of
 * DocRankDetail grants. Each grant has its own id, a numeric level, an end time as text and a
 * creator name. All fields are set from outside. Booleans start false and the list starts null.
 */
package com.oa8000.document.bean;

import java.util.List;

public class DocRankLevelBean {
    private String userId;
    private String userName;
    private String userHeaderImg;
    private boolean check;
    private boolean fileManager;
    private boolean group;
    /**
     * The setter stores the caller's list itself and the getter hands back that same list, so
     * edits made through either reference change this bean.
     */
    private List<DocRankDetail> fileRankDetailBeanList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeaderImg() {
        return userHeaderImg;
    }

    public void setUserHeaderImg(String userHeaderImg) {
        this.userHeaderImg = userHeaderImg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isFileManager() {
        return fileManager;
    }

    public void setFileManager(boolean fileManager) {
        this.fileManager = fileManager;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public List<DocRankDetail> getFileRankDetailBeanList() {
        return fileRankDetailBeanList;
    }

    public void setFileRankDetailBeanList(List<DocRankDetail> fileRankDetailBeanList) {
        this.fileRankDetailBeanList = fileRankDetailBeanList;
    }

    /**
     * Static nested, so a detail can be built without an outer DocRankLevelBean instance.
     */
    public static class DocRankDetail {
        private String id;
        private int rankLevel;
        /**
         * Text, not a parsed time, and the bean does no comparison against it.
         */
        private String rankEndTime;
        private String createUserName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRankLevel() {
            return rankLevel;
        }

        public void setRankLevel(int rankLevel) {
            this.rankLevel = rankLevel;
        }

        public String getRankEndTime() {
            return rankEndTime;
        }

        public void setRankEndTime(String rankEndTime) {
            this.rankEndTime = rankEndTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }
    }
}
