package com.oa8000.chat.chatPage.net.params;

import com.oa8000.libcore.roomdb.bean.ImContact;
import java.util.List;

public class ImFolderSubsResponse {
    private long size;
    private String uuid;
    private String gnickname;
    private String nickName;
    private String name;
    private List<ImFolderSubsResponse> subs;
    private String path;

    public long getSize() {
        return size;
    }

    public String getUuid() {
        return uuid;
    }

    public String getGnickname() {
        return gnickname;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public List<ImFolderSubsResponse> getSubs() {
        return subs;
    }

    public String getPath() {
        return path;
    }

}
