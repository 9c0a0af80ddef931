/*
 * Gates IM features on the current user's IM version. Each isHas...Flag method passes one
 * threshold string from ChatConfigurationFile to compareImVersion. That method reads the version
 * from App.ImUserInfo() and returns true only when the user's version equals or exceeds the
 * threshold. Several features share a threshold, so they switch on together; for example 4.4.0
 * backs friends, group management, multimedia and system settings. Nothing is cached, so every
 * call reflects whatever user info App holds at that moment.
 */
package com.oa8000.libcore.common;

import com.oa8000.common.utils.StringUtils;

public class ChatVersionManager {

    /**
     * 是否有：会话新建好友
     * @return flag
     */
    public static boolean isHasFriendFlag(){
        return compareImVersion(ChatConfigurationFile.HasFriendVersionFlag);
    }

    /**
     * 是否有：群管理功能
     * @return flag
     */
    public static boolean isHasGroupManageFlag(){
        return compareImVersion(ChatConfigurationFile.HasGroupManageVersionFlag);
    }

    /**
     * 是否有：多媒体功能
     * @return flag
     */
    public static boolean isHasMultimediaFlag(){
        return compareImVersion(ChatConfigurationFile.HasMultimediaVersionFlag);
    }

    /**
     * 是否有：IM系统设置
     * @return flag
     */
    public static boolean isHasSystemSettingFlag(){
        return compareImVersion(ChatConfigurationFile.HasSystemSettingVersionFlag);
    }

    /**
     * 是否有：群置顶功能
     * @return flag
     */
    public static boolean isHasGroupOnTopFlag(){
        return compareImVersion(ChatConfigurationFile.HasGroupOnTopVersionFlag);
    }

    /**
     * 是否有：群文件
     *
     * @return flag
     */
    public static boolean isHasGroupFilesFlag() {
        return compareImVersion(ChatConfigurationFile.HasGroupFilesVersionFlag);
    }

    /**
     * 是否有：踢人日志
     *
     * @return flag
     */
    public static boolean isHasKickLogFlag() {
        return compareImVersion(ChatConfigurationFile.HasKickLogVersionFlag);
    }

    /**
     * 是否有：大群功能
     * @return flag
     */
    public static boolean isHasBigGroupFlag(){
        return compareImVersion(ChatConfigurationFile.HasBigGroupVersionFlag);
    }

    /**
     * 是否有：扫一扫功能
     *
     * @return flag
     */
    public static boolean isHasScanJoinGroupFlag() {
        return compareImVersion(ChatConfigurationFile.HasScanJoinGroupVersionFlag);
    }

    /**
     * The numbered-version checks carry no feature meaning here; each one only asks whether the
     * user is at or above the version held in its matching constant.
     */
    public static boolean isHasV444Flag() {
        return compareImVersion(ChatConfigurationFile.HasV444VersionFlag);
    }
    public static boolean isHasV445Flag() {
        return compareImVersion(ChatConfigurationFile.HasV445VersionFlag);
    }
    public static boolean isHasV501Flag() {
        return compareImVersion(ChatConfigurationFile.HasV501VersionFlag);
    }
    public static boolean isHasV515Flag() {
        return compareImVersion(ChatConfigurationFile.HasV515VersionFlag);
    }
    public static boolean isHasV516Flag() {
        return compareImVersion(ChatConfigurationFile.HasV516VersionFlag);
    }
    public static boolean isHasV518Flag() {
        return compareImVersion(ChatConfigurationFile.HasV518VersionFlag);
    }
    public static boolean isHasV520Flag() {
        return compareImVersion(ChatConfigurationFile.HasV520VersionFlag);
    }
    public static boolean isHasV521Flag() {
        return compareImVersion(ChatConfigurationFile.HasV521VersionFlag);
    }
    public static boolean isHasV526Flag() {
        return compareImVersion(ChatConfigurationFile.HasV526VersionFlag);
    }
    public static boolean isHasV530Flag() {
        return compareImVersion(ChatConfigurationFile.HasV530VersionFlag);
    }
    public static boolean isHasV531Flag() {
        return compareImVersion(ChatConfigurationFile.HasV531VersionFlag);
    }
    public static boolean isHasV533Flag() {
        return compareImVersion(ChatConfigurationFile.HasV533VersionFlag);
    }
    public static boolean isHasV534Flag() {
        return compareImVersion(ChatConfigurationFile.HasV534VersionFlag);
    }

    // 当前用户的im版本等于或高于flagVersion时返回true
    public static boolean compareImVersion(String flagVersion){

        // A blank threshold turns the feature off rather than on.
        if(StringUtils.isTrimEmpty(flagVersion)){

            return false;

        }

        // 如果当前用户的版本为空，那么应该标识不支持，因为无论如何也不会等于或者大于这个值
        if(App.ImUserInfo()==null||StringUtils.isTrimEmpty(App.ImUserInfo().getVersion())){

            return false;

        }
        String userVersion = App.ImUserInfo().getVersion();
        // An exact string match short-circuits, so "5.2.0" against "5.2.0" is true without any
        // parsing.
        if(flagVersion.equals(userVersion)){

            return true;

        }

        // A version with no dot at all, such as "5", falls through to the final false even when it
        // is numerically higher than the threshold.
        if (userVersion.contains(".")){
            String[] userVersionArr = userVersion.split("\\.");
            String[] flagVersionArr = flagVersion.split("\\.");

            try {
                // Parts are compared as numbers over the shorter length, so "5.10.0" beats "5.9.9"
                // at the second part (10 > 9), where plain string order would not.
                int length = Math.min(userVersionArr.length, flagVersionArr.length);
                for (int i = 0; i < length; i++) {
                    if (Integer.parseInt(userVersionArr[i]) > Integer.parseInt(flagVersionArr[i])) {
                        return true;
                    } else if (Integer.parseInt(userVersionArr[i]) < Integer.parseInt(flagVersionArr[i])) {
                        return false;
                    }
                }
                return userVersionArr.length >= flagVersionArr.length;
            } catch (NumberFormatException ex) {
                // Any non-numeric part, such as "5.3.0-beta", makes the whole check false.
                return false;
            }
        }

        return false;

    }
}
