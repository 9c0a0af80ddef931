package com.oa8000.common.model.file;

/**
 * H5附件进度条显示参数
 */
public class FileToH5vm {
    //表示当前附件进度，范围为0至100的整数
    public int value = 0;
    //表示进度条的填充背景样式
    public String style = "";
    //表示是否图形化显示当前进度，取值为true或false
    public boolean showLabel = true;
    //表示进度条是否要以斑马线形式显示
    public boolean striped = true;
}
