/*
 * Binds the chat screen's bottom input bar by looking up widgets that already exist in the host
 * Activity's layout and registering itself as their click listener. Typing toggles between the add
 * button and the send button, depending on whether the message has non-blank text. Clicks may
 * first adjust visibility, and face-page clicks repoint static ChatUtil maps that other code
 * reads. Most clicks are then forwarded to one ChatTalkFooterListener. That listener must be set
 * through setOnClickListener(ChatTalkFooterListener) before the user can click, because every
 * branch except the edit_message one calls it without a null check.
 */
package com.oa8000.main.chat.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.main.R;
import com.oa8000.main.chat.util.ChatUtil;

/**
 * 聊天窗口界面的底部
 *
 */
public class ChatTalkFooter extends View implements OnClickListener {

	/**
	 * Source of every widget via findViewById; the footer inflates nothing, so the Activity's
	 * content view must already be set.
	 */
	private Activity activity;

	/**
	 * 语音
	 */
	public Button audioBtn;

	/**
	 * 底部加号
	 */
	protected Button bottomAdd;

	/**
	 * 改变语音
	 */
	protected Button changeAudioBtn;

	/**
	 * 表情控制界面
	 */
	protected ImageView faceBack;

	/**
	 * 表情
	 */
	protected Button faceBtn;

	/**
	 * 第一页表情
	 */
	protected ImageView faceOne;

	/**
	 * 第二页界面
	 */
	protected ImageView faceTwo;

	/**
	 * 键盘
	 */
	protected Button keyboardBtn;

	/**
	 * 选文件
	 */
	protected ImageView selectFile;
	/**
	 * 选文件父布局
	 */
	private RelativeLayout selectFileLayout;
	/**
	 * 从照相选择
	 */
	protected ImageView selectFromCamera;
	/**
	 * 从照相选择父布局
	 */
	private RelativeLayout selectFromCameraLayout;
	/**
	 * 选图片
	 */
	protected ImageView selectPhoto;
	/**
	 * 选图片父布局
	 */
	private RelativeLayout selectPhotoLayout;
	/**
	 * 发送
	 */
	protected Button send;

	/**
	 * 信息输入框
	 */
	public EditText edityMessage;

	/**
	 * Both constructors run the same lookups and sizing; the view argument is not read here.
	 */
	public ChatTalkFooter(Activity activity, View view) {
		super(activity);
		this.activity = activity;
		init();
		initDate();
	}

	public ChatTalkFooter(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
		initDate();
	}

	/**
	 * Most lookups are dereferenced immediately, so a missing id in the Activity's layout throws a
	 * NullPointerException during construction.
	 */
	private void init() {
		changeAudioBtn = (Button) activity.findViewById(R.id.change_audio_btn);
		changeAudioBtn.setOnClickListener(this);
		keyboardBtn = (Button) activity.findViewById(R.id.keyboard_btn);
		keyboardBtn.setOnClickListener(this);
		bottomAdd = (Button) activity.findViewById(R.id.bottom_add);
		bottomAdd.setOnClickListener(this);
		send = (Button) activity.findViewById(R.id.player);
		send.setOnClickListener(this);

		selectPhotoLayout = (RelativeLayout) activity.findViewById(R.id.select_photo_layout);
		selectFileLayout = (RelativeLayout) activity.findViewById(R.id.select_file_layout);
		// The file-picker entry is only made visible when the server init flag is exactly "1";
		// otherwise it keeps whatever visibility the layout declares.
		if ("1".equals(App.ServerInitBean().getChatUploadFileFlag())) {
			selectFileLayout.setVisibility(View.VISIBLE);
		}
		selectFromCameraLayout = (RelativeLayout) activity.findViewById(R.id.select_from_camera_layout);
		selectPhoto = (ImageView) activity.findViewById(R.id.select_photo);
		selectPhoto.setOnClickListener(this);
		selectFile = (ImageView) activity.findViewById(R.id.select_file);
		selectFile.setOnClickListener(this);
		selectFromCamera = (ImageView) activity.findViewById(R.id.select_from_camera);
		selectFromCamera.setOnClickListener(this);

		faceBtn = (Button) activity.findViewById(R.id.face_btn);
		faceBtn.setOnClickListener(this);
		edityMessage = (EditText) activity.findViewById(R.id.edit_message);
		audioBtn = (Button) activity.findViewById(R.id.audio_btn);
		audioBtn.setText(activity.getResources().getString(R.string.chatHoldTalk));
		// The watcher keeps the add and send buttons mutually exclusive as the text changes.
		edityMessage.addTextChangedListener(new MessageTextWatcher());
		faceBack = (ImageView) activity.findViewById(R.id.face_back);
		faceBack.setOnClickListener(this);
		faceOne = (ImageView) activity.findViewById(R.id.face1);
		faceOne.setOnClickListener(this);
		faceTwo = (ImageView) activity.findViewById(R.id.face2);
		faceTwo.setOnClickListener(this);
		// Both face tabs start with their normal images; the face1 and face2 click branches reset
		// them the same way.
		faceOne.setImageResource(R.mipmap.face1_nomal);
		faceTwo.setImageResource(R.mipmap.face2_nomal);
		RelativeLayout shareLocationLayout = (RelativeLayout) activity.findViewById(R.id.share_location_layout);
		shareLocationLayout.setOnClickListener(this);
	}

	private LinearLayout.LayoutParams layoutParam;

	private int initWidth;

	/**
	 * Item width is a third of 7/11 of the screen width, minus 10, with 5px margins on every side.
	 * For a 1080px screen: 1080*7/11 = 687 by integer division, 687/3 = 229, and 229 - 10 = 219.
	 */
	private void initDate() {
		initWidth = ScreenUtils.getScreenWidth(activity);
		initWidth = initWidth * 7 / 11;
		layoutParam = new LinearLayout.LayoutParams(initWidth / 3 - 10, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParam.setMargins(5, 5, 5, 5);
	}

	class MessageTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable message) {
			// Whitespace-only input counts as empty: "   " trims to "", so the add button stays
			// visible and send stays hidden.
			if (null != message && message.length() > 0 && !"".equals(message.toString().trim())) {
				bottomAdd.setVisibility(View.GONE);
				send.setVisibility(View.VISIBLE);
			} else {
				bottomAdd.setVisibility(View.VISIBLE);
				send.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		}
	}

	private ChatTalkFooterListener chatTalkFooterListener;

	/**
	 * This overloads View.setOnClickListener by parameter type and does not replace the View's own
	 * click listener. It only stores the callback target that onClick forwards to.
	 */
	public void setOnClickListener(ChatTalkFooterListener chatTalkFooterListener) {
		this.chatTalkFooterListener = chatTalkFooterListener;
	}

	/**
	 * 定义按键点击事件
	 */
	public interface ChatTalkFooterListener {
		void afterOnclick(View view);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Voice mode hides the text box and face button and shows the hold-to-talk button;
		// keyboard_btn reverses exactly these five changes.
		if (id == R.id.change_audio_btn) {
			changeAudioBtn.setVisibility(View.GONE);
			keyboardBtn.setVisibility(View.VISIBLE);
			edityMessage.setVisibility(View.GONE);
			audioBtn.setVisibility(View.VISIBLE);
			faceBtn.setVisibility(View.GONE);
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.keyboard_btn) {
			changeAudioBtn.setVisibility(View.VISIBLE);
			keyboardBtn.setVisibility(View.GONE);
			edityMessage.setVisibility(View.VISIBLE);
			audioBtn.setVisibility(View.GONE);
			faceBtn.setVisibility(View.VISIBLE);
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.bottom_add) {
			changeAudioBtn.setVisibility(View.VISIBLE);
			keyboardBtn.setVisibility(View.GONE);
			edityMessage.setVisibility(View.VISIBLE);
			audioBtn.setVisibility(View.GONE);
			faceBtn.setVisibility(View.VISIBLE);
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.player) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.select_photo) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.select_file) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.select_from_camera) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.edit_message) {
			// 输入框点击不做处理
		} else if (id == R.id.face_btn) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.audio_btn) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.face_back) {
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.face1) {
			faceOne.setImageResource(R.mipmap.face1_nomal);
			faceTwo.setImageResource(R.mipmap.face2_nomal);
			ChatUtil.mapEnglish = ChatUtil.mapEnglisthSelect.get("face1");
			ChatUtil.mapChinese = ChatUtil.mapChineseSelect.get("face1");
			ChatUtil.mapFace = ChatUtil.mapFaceSelect.get("face1");
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.face2) {
			faceOne.setImageResource(R.mipmap.face1_nomal);
			faceTwo.setImageResource(R.mipmap.face2_nomal);
			ChatUtil.mapEnglish = ChatUtil.mapEnglisthSelect.get("face2");
			ChatUtil.mapChinese = ChatUtil.mapChineseSelect.get("face2");
			ChatUtil.mapFace = ChatUtil.mapFaceSelect.get("face2");
			chatTalkFooterListener.afterOnclick(view);
		} else if (id == R.id.share_location_layout) {
			chatTalkFooterListener.afterOnclick(view);
		}
	}

}
