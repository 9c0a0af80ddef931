/*
 * Builds one row per raw punch record, showing the record time, a location line, an optional memo
 * and up to four attachment thumbnails. Thumbnails are loaded with Glide from App.ServerUrl() plus
 * each attachment's full path. Tapping one opens ImagePreviewActivity through startImageView. The
 * view fields are shared by all rows and hold the views of the row built last.
 */
package com.oa8000.hrwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.hrwork.HrWorkRawDataModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.hrwork.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * description：考勤数据适配器
 **/
public class HtHrWorkRawDataAdapter extends ArrayAdapter<HrWorkRawDataModel> {
    private Context context;
    private int resourceId;
    /**
     * Uses the device's default locale; the pattern gives the full date and the time down to
     * seconds.
     */
    private DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置时间格式
    /**
     * These view fields are overwritten on every getView call with a non-null item. The click
     * listeners below capture the record rather than these fields, so each row still opens its own
     * images.
     */
    private TextView timeTextView;
    private TextView locationTextView;
    private TextView remarkTextView;
    private LinearLayout remarkPart;
    private LinearLayout imageRow1;
    private LinearLayout imageRow2;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private List<FileEntity> list;

    public HtHrWorkRawDataAdapter(@NonNull Context context, int resource, @NonNull List<HrWorkRawDataModel> objects) {
        super(context, resource, objects);
        this.context = context;
        resourceId = resource;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        HrWorkRawDataModel hrWorkRawDataModel1 = getItem(position);
        // A null item returns convertView unchanged, which may be null or a recycled row.
        if (hrWorkRawDataModel1 != null) {
            // A new row is inflated on every call and convertView is ignored. The steps below only
            // ever hide the memo and image rows and never show them again, so a reused row could
            // keep parts hidden from an earlier record.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            timeTextView = convertView.findViewById(R.id.hrwork_historical_pop_item_two_time);
            locationTextView = convertView.findViewById(R.id.hrwork_historical_pop_item_two_location);
            remarkTextView = convertView.findViewById(R.id.hrwork_historical_pop_item_two_remark);
            imageView1 = convertView.findViewById(R.id.hrwork_historical_pop_item_two_img_1);
            imageView2 = convertView.findViewById(R.id.hrwork_historical_pop_item_two_img_2);
            imageView3 = convertView.findViewById(R.id.hrwork_historical_pop_item_two_img_3);
            imageView4 = convertView.findViewById(R.id.hrwork_historical_pop_item_two_img_4);
            remarkPart = convertView.findViewById(R.id.hrwork_historical_pop_item_two_remark_part);
            imageRow1 = convertView.findViewById(R.id.hrwork_historical_pop_item_two_img_row1);
            imageRow2 = convertView.findViewById(R.id.hrwork_historical_pop_item_two_img_row2);
            //打卡时间
            timeTextView.setText(dFormat.format(hrWorkRawDataModel1.getRecordTimeDate()));
            //判断打卡记录中的地址是不是空
            if (hrWorkRawDataModel1.getRecordType() == 5 || hrWorkRawDataModel1.getRecordType() == 6) {
                // Record types 5 and 6 show the recorded address, or the phone-punch text when the
                // address is null or empty.
                if (hrWorkRawDataModel1.getRecordAddress() == null || hrWorkRawDataModel1.getRecordAddress().equals("")) {
                    locationTextView.setText("手机打卡");
                } else {
                    locationTextView.setText(hrWorkRawDataModel1.getRecordAddress());
                }
            } else {
                // Any other record type shows its type text, or the punch-machine text when the
                // type text is empty.
                if (!StringUtils.isEmpty(hrWorkRawDataModel1.getRecordTypeText())) {
                    locationTextView.setText(hrWorkRawDataModel1.getRecordTypeText());
                } else {
                    locationTextView.setText("考勤机打卡");
                }
            }
            //判断是否有备注
            if (hrWorkRawDataModel1.getRecordMemo() == null || hrWorkRawDataModel1.getRecordMemo().isEmpty()) {
                // Without a memo the whole remark part is hidden instead of showing an empty line.
                remarkPart.setVisibility(View.GONE);
            } else {
                remarkTextView.setText(hrWorkRawDataModel1.getRecordMemo());
            }
            //判断有几张图片
            list = hrWorkRawDataModel1.getAttachmentJsa();
            // Null or no attachments hide both image rows; one or two hide only the second row;
            // three or four keep both rows. A count above four matches no branch, so no image is
            // loaded.
            if (list == null || list.size() == 0) {
                imageRow1.setVisibility(View.GONE);
                imageRow2.setVisibility(View.GONE);
            } else if (list.size() == 1) {
                imageRow2.setVisibility(View.GONE);
                // Each URL is App.ServerUrl() followed by the attachment's full path, the same
                // join that startImageView uses for the preview.
                String path1 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(0).getFullPath();
                Glide.with(context).load(path1).into(imageView1);
            } else if (list.size() == 2) {
                imageRow2.setVisibility(View.GONE);
                String path1 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(0).getFullPath();
                Glide.with(context).load(path1).into(imageView1);
                String path2 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(1).getFullPath();
                Glide.with(context).load(path2).into(imageView2);
            } else if (list.size() == 3) {
                String path1 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(0).getFullPath();
                Glide.with(context).load(path1).into(imageView1);
                String path2 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(1).getFullPath();
                Glide.with(context).load(path2).into(imageView2);
                String path3 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(2).getFullPath();
                Glide.with(context).load(path3).into(imageView3);
            } else if (list.size() == 4) {
                String path1 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(0).getFullPath();
                Glide.with(context).load(path1).into(imageView1);
                String path2 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(1).getFullPath();
                Glide.with(context).load(path2).into(imageView2);
                String path3 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(2).getFullPath();
                Glide.with(context).load(path3).into(imageView3);
                String path4 = App.ServerUrl() + hrWorkRawDataModel1.getAttachmentJsa().get(3).getFullPath();
                Glide.with(context).load(path4).into(imageView4);
            }

            // Listeners are set on all four slots whatever the count. startImageView ignores a tap
            // whose index is past the end of the list, e.g. a tap on slot 3 (index 2) when there
            // are two attachments.
            imageView1.setOnClickListener(view -> {
                startImageView(hrWorkRawDataModel1.getAttachmentJsa(), 0);
            });
            imageView2.setOnClickListener(view -> {
                startImageView(hrWorkRawDataModel1.getAttachmentJsa(), 1);
            });
            imageView3.setOnClickListener(view -> {
                startImageView(hrWorkRawDataModel1.getAttachmentJsa(), 2);
            });
            imageView4.setOnClickListener(view -> {
                startImageView(hrWorkRawDataModel1.getAttachmentJsa(), 3);
            });

        }

        return convertView;
    }

    /**
     * Opens one attachment in ImagePreviewActivity with ONLY_SHOW set to true. Nothing happens if
     * the list is null or if p is not below its size.
     */
    private void startImageView(List<FileEntity> imageBeanList, int p) {
        if (imageBeanList != null && imageBeanList.size() > p) {
            ImageBean imageBean = new ImageBean();
            imageBean.setPath(App.ServerUrl() + imageBeanList.get(p).getFullPath());
            Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
            // FLAG 8192 and the other two extras are the same ones HtHrWorkShowImageAdapter sends
            // to the preview.
            intent.putExtra("FLAG", 8192);
            intent.putExtra("IMAGE_ITEM", imageBean);
            intent.putExtra("ONLY_SHOW", true);
            getContext().startActivity(intent);
        }
    }
}
