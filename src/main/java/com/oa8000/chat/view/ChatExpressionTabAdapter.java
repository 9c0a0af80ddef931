/*
 * Binds each tab of the expression panel to an icon and a selected background. The icon comes from
 * the first source that applies: a drawable resource id, an existing file at the item's icon path,
 * or a PNG named after the icon key in the emoticon shop folder, which is downloaded when missing.
 * A finished download is drawn only if the holder still shows the same position, and its path is
 * stored on the item for later binds.
 */
package com.oa8000.chat.view;

import android.app.Activity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.bean.ChatExpressionTabBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;
import java.util.List;

public class ChatExpressionTabAdapter extends BaseQuickAdapter<ChatExpressionTabBean, BaseViewHolder> {

    public ChatExpressionTabAdapter(List<ChatExpressionTabBean> data) {
        super(R.layout.item_chat_expression_tab_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatExpressionTabBean item) {
        // A positive resource id wins over any path or key.
        if (item.getIconRes()>0){
            helper.setImageResource(R.id.expressionTabItem, item.getIconRes());
        }else if (!StringUtils.isEmpty(item.getIconPath())&& FileUtils.isFileNotNull(item.getIconPath())){
            Glide.with(mContext)
                    .load(item.getIconPath())
                    .placeholder(R.mipmap.defaultpic)
                    .error(R.mipmap.default_wrong_img)
                    .fitCenter()
                    .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                    .into((ImageView) helper.getView(R.id.expressionTabItem));
        }else{
            if (!StringUtils.isTrimEmpty(item.getIconKey())){
                String emoticonShopPath = StorageUtils.getEmoticonShopPath(mContext);
                String emoedir = item.getIconKey()+ ".png";
                // E.g. key "k1" looks for the file k1.png directly inside the emoticon shop
                // folder.
                String emoJsonPath = emoticonShopPath + File.separator + emoedir;

                if (FileUtils.isFileNotNull(emoJsonPath)){
                    Glide.with(mContext)
                            .load(emoJsonPath)
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .fitCenter()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.expressionTabItem));
                }else{
                    // Clearing any Glide request still bound to this recycled view keeps an older
                    // load from replacing the placeholder.
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.expressionTabItem));
                    helper.setImageResource(R.id.expressionTabItem, R.mipmap.defaultpic);
                    // Result is "path;position"; only apply it if the holder still shows that position
                    new ImSessionUtil(mContext).emojiDownloadByFileId(item.getIconKey(), emoticonShopPath, emoedir, helper.getAbsoluteAdapterPosition(), result -> {
                        KLog.i("zzc", "emojiList:" + "下载"+emoJsonPath);
                        if (StringUtils.isTrimEmpty(result)) {
                        }else{
                            // E.g. result "/a/b.png;3" splits into a path and "3", and is drawn
                            // only while this holder's position is 3. An empty result or one
                            // without a position is ignored.
                            String[] splitStr = result.split(";");
                            if (splitStr.length>=2&&(helper.getAbsoluteAdapterPosition()+"").equals(splitStr[1])){
                                // Nothing is loaded when the context is gone or its Activity is
                                // finishing; the cast relies on the adapter's context being an
                                // Activity.
                                if (mContext==null|| ((Activity)mContext).isFinishing()){

                                }else{
                                    // Storing the path lets the next bind take the file branch
                                    // instead of downloading again.
                                    item.setIconPath(splitStr[0]);
                                    Glide.with(mContext)
                                            .load(splitStr[0])
                                            .placeholder(R.mipmap.defaultpic)
                                            .error(R.mipmap.default_wrong_img)
                                            .fitCenter()
                                            .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                                            .into((ImageView) helper.getView(R.id.expressionTabItem));
                                }
                            }
                        }
                    });
                }
            }
        }

        // Only the selected tab gets the rounded white background; others are reset to transparent
        // so recycled views lose it.
        if (item.isSelected()){
            helper.setBackgroundRes(R.id.expressionTabItem, R.drawable.corners_2_white);
        }else{
            helper.setBackgroundColor(R.id.expressionTabItem, ContextCompat.getColor(mContext,R.color.transparent));
        }

    }
}
