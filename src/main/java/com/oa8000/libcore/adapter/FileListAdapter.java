/*
 * Binds file and folder models to rows of the upload_local_file layout and reuses recycled rows
 * through a ViewHolder kept in the row's tag. The mode passed to setEditMode decides, row by row,
 * whether the selection box and the trailing arrow show. Rows already on screen only pick up a new
 * mode after the host calls notifyDataSetChanged. A row tap goes to the public onItemClickListener
 * with the row position. The box itself is disabled, so its tick comes only from the model's
 * isSelected flag.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.file.ParentFileModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

/**
 * 文件列表适配器
 */
public class FileListAdapter extends BaseAdapter {

	public OnItemClickListener onItemClickListener;

	private Context mContext;

	private List<? extends ParentFileModel> mAttachments;

	/**
	 * Mode 0 is the default. Any value other than 2 shows the arrow, and files show the box in
	 * mode 0 as well as mode 2.
	 */
	private int editMode = 0;// 1编辑2选择

	public FileListAdapter(List<? extends ParentFileModel> attachments, Context context) {
		this.mAttachments = attachments;
		this.mContext = context;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return mAttachments.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = convertView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(mContext, R.layout.upload_local_file, null);
			viewHolder.fileItemBody = view.findViewById(R.id.fileItemBody);
			viewHolder.ivFile = view.findViewById(R.id.iv_dli);
			viewHolder.tvFileName = view.findViewById(R.id.tv_dli);
			viewHolder.selectDoc = view.findViewById(R.id.select_doc);
			viewHolder.fileImg = view.findViewById(R.id.iv_dli_file);
			viewHolder.arrow = view.findViewById(R.id.operate_arrow);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Rebound on every call because the lambda captures this row's position. Without that, a
		// recycled row would report the position it was first built for.
		viewHolder.fileItemBody.setOnClickListener(v -> {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(v, position);
			}
		});
		// Resets the box to unchecked, inert and hidden first, because a recycled row keeps
		// whatever state the previous item left on it.
		viewHolder.selectDoc.setState(false);
		viewHolder.selectDoc.setClickable(false);
		viewHolder.selectDoc.setPressed(false);
		viewHolder.selectDoc.setEnabled(false);
		viewHolder.selectDoc.setVisibility(View.GONE);
		ParentFileModel fm = mAttachments.get(position);
		if (fm.isDir()) {
			// 文件夹
			if (editMode == 2) {
				viewHolder.selectDoc.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectDoc.setVisibility(View.GONE);
			}
			viewHolder.ivFile.setVisibility(View.VISIBLE);
			viewHolder.fileImg.setVisibility(View.GONE);
			viewHolder.ivFile.setBackgroundResource(R.mipmap.file_suffix_folder);
			viewHolder.tvFileName.setText(fm.getFileName());
		} else {
			// 选择文件
			if (editMode == 2 || editMode == 0) {
				// 选择
				viewHolder.selectDoc.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectDoc.setVisibility(View.GONE);
			}
			// 文件
			viewHolder.ivFile.setVisibility(View.GONE);
			viewHolder.fileImg.setVisibility(View.VISIBLE);
			viewHolder.fileImg.setImageResource(FileUtil.getFileIcon(fm.getSuffix()));
			// The formatted size is joined directly onto the file name inside the same text view.
			viewHolder.tvFileName.setText(fm.getFileName() + FileUtil.fileSizeToString(fm.getFileSize()));
		}
		// 选择模式下没有箭头
		if (editMode == 2) {
			viewHolder.arrow.setVisibility(View.GONE);
		} else {
			viewHolder.arrow.setVisibility(View.VISIBLE);
		}
		// This only ever sets the box to checked. Unselected items rely on the reset made above.
		if (fm.isSelected()) {
			viewHolder.selectDoc.setState(true);
		}

		return view;
	}

	/**
	 * 设置编辑模式
	 * 
	 * @param mode mode
	 */
	public void setEditMode(int mode) {
		this.editMode = mode;
	}

	private class ViewHolder {
		public TextView tvFileName;
		public ImageView ivFile;
		public ImageView arrow;
		public CheckView selectDoc;
		public ImageView fileImg;
		public LinearLayout fileItemBody;
	}

}
