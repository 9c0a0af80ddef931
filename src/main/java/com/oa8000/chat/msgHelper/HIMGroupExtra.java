/*
 * Plain data holder nested four levels deep: the top object has owner, sameId and info; info
 * carries addOneInfo; addOneInfo has a count, a users list and needDelMsgIds; each user has a
 * count and an account. There is no logic, so references stay null and counts stay 0 until set.
 */
package com.oa8000.chat.msgHelper;

import java.util.List;

public class HIMGroupExtra {
    private String owner;
    private String sameId;
    private HIMGroupExtraInfo info;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSameId() {
        return sameId;
    }

    public void setSameId(String sameId) {
        this.sameId = sameId;
    }

    public HIMGroupExtraInfo getInfo() {
        return info;
    }

    public void setInfo(HIMGroupExtraInfo info) {
        this.info = info;
    }

    /**
     * The nested types are static, so they can be created without an outer HIMGroupExtra instance,
     * as reflective no-arg construction requires.
     */
    public static class HIMGroupExtraInfo {
        private HIMGroupExtraInfoAddOneInfo addOneInfo;

        public HIMGroupExtraInfoAddOneInfo getAddOneInfo() {
            return addOneInfo;
        }

        public void setAddOneInfo(HIMGroupExtraInfoAddOneInfo addOneInfo) {
            this.addOneInfo = addOneInfo;
        }
    }

    public static class HIMGroupExtraInfoAddOneInfo {
        /**
         * This count is a separate field from each user's count; nothing here keeps the two in
         * agreement.
         */
        private int count;
        private List<HIMGroupExtraInfoAddOneInfoUsers> users;
        private List<String> needDelMsgIds;

        /**
         * Returns the stored list itself, so changes made through it change this object.
         */
        public List<String> getNeedDelMsgIds() {
            return needDelMsgIds;
        }

        public void setNeedDelMsgIds(List<String> needDelMsgIds) {
            this.needDelMsgIds = needDelMsgIds;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<HIMGroupExtraInfoAddOneInfoUsers> getUsers() {
            return users;
        }

        public void setUsers(List<HIMGroupExtraInfoAddOneInfoUsers> users) {
            this.users = users;
        }
    }

    public static class HIMGroupExtraInfoAddOneInfoUsers {
        private int count;
        private String account;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }


}
