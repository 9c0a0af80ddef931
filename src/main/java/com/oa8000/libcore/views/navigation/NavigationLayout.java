/*
 * A reusable title bar view. At construction it inflates a fixed navigation layout, captures
 * references to its back button, center title, up to three right-hand slots, edit label and
 * background, and applies a colour style. Callers then drive it through show/hidden pairs that
 * toggle those parts, setters for title, icons and text, and style switches for white, main-colour
 * or transparent backgrounds. Every method acts on the references captured once by initView, and
 * replacing a reference through a setter redirects later calls to the new view. The white and
 * transparent switches also re-find the status bar view and change how it draws.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.StateBarLayout;


/**
 * 公用导航布局
 *
 */
public class NavigationLayout extends LinearLayout {
	/**
	 * Status bar child of the inflated layout. It is fetched again from the same id each time a
	 * style is applied, so it is null before init runs.
	 */
	private StateBarLayout stateBarLayout;
	/**
	 * 布局
	 * */
	private RelativeLayout view;

	/**
	 * 导航区域布局对象
	 */
	private RelativeLayout navigationLayout;
	

	/**
	 * 上下文对象
	 * */
	private Context mContext;

	/**
	 * 默认白色字体背景
	 */
	private boolean whiteBg;
	
	/**
	 * 透明背景
	 */
	private boolean transportBg;

	/**
	 * 导航栏左边出局布局对象
	 * */
	private LinearLayout leftButtonLayout;

	/**
	 * 导航栏左边按钮对象
	 */
	private ImageView leftButtonImg;

	/**
	 * 导航栏中间标题所在的布局
	 * */
	private LinearLayout navigationCenterLayout;
	
	/**
	 * Holds a caller-supplied center view that setNavigationCenterLayoutDefined shows in place of
	 * the default title area.
	 */
	private LinearLayout navigationCenterLayoutDefined ;
	
	/**
	 * 导航栏中间标题
	 * */
	private TextView navigationTitle;

	/**
	 * 导航栏中间下拉图标
	 * */
	private ImageView navigationPullDown;

	/**
	 * 外部包含导航栏右侧三个的布局
	 * */
	private RelativeLayout navigationOutLayout;
	/**
	 * These two detail areas are located in initView and are only handed out through getters; this
	 * class never changes them itself.
	 */
	private LinearLayout navigationOutLayoutdetail;
	private RelativeLayout navigationOutLayoutdetailBelowLayout;

	/**
	 * 导航栏最右侧 布局
	 * */
	private LinearLayout rightButtonLayout;

	/**
	 * 导航栏右侧图标
	 * */
	private ImageView rightButtonImg;

	/**
	 * 右侧第一个文字
	 */
	private TextView navigationRightPartText;

	/**
	 * 右侧编辑文字按钮
	 */
	private TextView navigationRightPartEditText;

	/**
	 * 导航栏右侧第二个布局
	 */
	private LinearLayout rightSecondButtonLayout;
	/**
	 * 导航栏右侧第二个图标
	 */
	private ImageView rightSecondButtonImg;

	/**
	 * 右侧第二个文字
	 */
	private TextView navigationRightPartSecendText;

	/**
	 * 导航栏右侧第三个布局
	 */
	private LinearLayout rightThirdButtonLayout;
	/**
	 * 导航栏右侧第三个图标
	 */
	private ImageView rightThirdButtonImg;
	
	/**
	 * 包含编辑/完成文字的布局
	 */
	private LinearLayout navigationEditLayout;

	/**
	 * 背景布局
	 */
	private LinearLayout navigationBg;


	/**
	 * Each constructor stores the context before calling init, because init and initView read
	 * mContext for styled attributes and colours. The one-argument form passes null attributes, so
	 * white_bg is never read and whiteBg stays false.
	 */
	public NavigationLayout(Context context) {
		super(context);
		mContext = context;
		init(context, null);
	}

	public NavigationLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
		mContext = context;
		init(context, attrs);
	}

	public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

		init(context, attrs);

	}

	// 初始化布局
	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Reads only the white_bg attribute, defaulting to false when the XML does not set it.
			// recycle hands the TypedArray back once the value is copied out.
			TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.NavigationLayout);
			whiteBg = ta.getBoolean(R.styleable.NavigationLayout_white_bg, false);
			ta.recycle();

		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflated with a null root, so the layout_ attributes on the layout's root element are
		// ignored and addView below gives it default LinearLayout params. initView must run
		// between inflating and adding, since it resolves every child from this view.
		view = (RelativeLayout) mInflater.inflate(R.layout.component_navigation_fragment, null);
		initView();
		this.addView(view);
	}

	/**
	 * 初始化导航布局里所有控件
	 * */
	private void initView() {
		leftButtonLayout = (LinearLayout) view.findViewById(R.id.navigation_left_part_layout);
		leftButtonImg = (ImageView) view.findViewById(R.id.navigation_left_part_img);

		navigationCenterLayout = (LinearLayout) view.findViewById(R.id.navigation_center_layout);
		
		navigationCenterLayoutDefined = (LinearLayout) view.findViewById(R.id.navigation_center_layout_defined);

		navigationTitle = (TextView) view.findViewById(R.id.navigation_module_name);

		navigationPullDown = (ImageView) view.findViewById(R.id.navigation_pull_down);

		rightButtonLayout = (LinearLayout) view.findViewById(R.id.navigation_right_part_layout);

		rightButtonImg = (ImageView) view.findViewById(R.id.navigation_right_part_img);

		navigationOutLayout = (RelativeLayout) view.findViewById(R.id.navigation_out_layout);

		navigationRightPartText = (TextView) view.findViewById(R.id.navigation_right_part_text);

		navigationRightPartSecendText = (TextView) view.findViewById(R.id.navigation_right_part_secend_text);

		rightSecondButtonLayout = (LinearLayout) view.findViewById(R.id.navigation_right_part_layout_two);

		rightSecondButtonImg = (ImageView) view.findViewById(R.id.navigation_right_part_img_two);

		rightThirdButtonLayout = (LinearLayout) view.findViewById(R.id.navigation_right_part_layout_three);

		rightThirdButtonImg = (ImageView) view.findViewById(R.id.navigation_right_part_img_three);

		navigationOutLayoutdetail = (LinearLayout) view.findViewById(R.id.navigation_out_layout_detail);

		navigationOutLayoutdetailBelowLayout = (RelativeLayout) view.findViewById(R.id.navigation_out_layout_detail_below);

		navigationLayout = (RelativeLayout) view.findViewById(R.id.navigation_layout);

		navigationEditLayout = (LinearLayout) view.findViewById(R.id.navigation_right_part_edit_layout);

		navigationRightPartEditText = (TextView) view.findViewById(R.id.navigation_right_part_edit_text);
		// The edit label starts with the shared commonListEdit text; callers can change it through
		// getNavigationRightPartEditText.
		navigationRightPartEditText.setText(getResources().getString(R.string.commonListEdit));

		navigationBg = (LinearLayout) view.findViewById(R.id.navigation_bg);

		// Both branches paint the bar white with black text, a black back arrow and a gray
		// pull-down arrow. Only the white_bg branch also swaps the right icon to more_black and
		// calls showWhiteBar; the other branch just looks the status bar up.
		if (whiteBg) {
			int whiteColor = ContextCompat.getColor(mContext,R.color.white_color);
			navigationLayout.setBackgroundColor(whiteColor);
			navigationTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartSecendText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartEditText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			leftButtonImg.setImageResource(R.mipmap.icon_black_back);
			rightButtonImg.setImageResource(R.drawable.more_black);
			stateBarLayout = (StateBarLayout) view
					.findViewById(R.id.state_bar_layout1);
			stateBarLayout.showWhiteBar();
			// The pull-down arrow is guarded because findViewById yields null when the inflated
			// layout has no such id.
			if (navigationPullDown != null) {
				navigationPullDown
						.setImageResource(R.mipmap.trace_down_arrow_gray);
			}
		} else {

			int mainColor = ContextCompat.getColor(mContext,R.color.white_color);
			navigationLayout.setBackgroundColor(mainColor);

			stateBarLayout = (StateBarLayout) view
					.findViewById(R.id.state_bar_layout1);

			leftButtonImg.setImageResource(R.mipmap.icon_black_back);

			navigationTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartSecendText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartEditText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			
			if (navigationPullDown != null) {
				navigationPullDown
				.setImageResource(R.mipmap.trace_down_arrow_gray);
			}
			
		}

	}
	
	

	/**
	 * Reflects the last value from XML or setWhiteBg; setTransportBg does not change it.
	 */
	public boolean isWhiteBg() {
		return whiteBg;
	}

	/**
	 * Runtime style switch. true repeats the white styling of init. false only sets the color_main
	 * background and the white pull-down arrow; text colours, back and right icons and the status
	 * bar keep whatever the last style set them to.
	 */
	public void setWhiteBg(boolean whiteBg) {
		this.whiteBg = whiteBg;
		if (whiteBg) {
			int whiteColor = ContextCompat.getColor(mContext,R.color.white_color);
			navigationLayout.setBackgroundColor(whiteColor);
			navigationTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartSecendText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartEditText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			leftButtonImg.setImageResource(R.mipmap.icon_black_back);
			rightButtonImg.setImageResource(R.drawable.more_black);
			stateBarLayout = (StateBarLayout) view
					.findViewById(R.id.state_bar_layout1);
			stateBarLayout.showWhiteBar();
			if (navigationPullDown != null) {
				navigationPullDown
						.setImageResource(R.mipmap.trace_down_arrow_gray);
			}
		} else {

			int main = ContextCompat.getColor(mContext,R.color.color_main);

			navigationLayout.setBackgroundColor(main);

			if (navigationPullDown != null) {
				navigationPullDown
						.setImageResource(R.mipmap.trace_down_arrow_white);
			}

		}

	}

	/**
	 * true makes the bar transparent with black text, the selectuser_back back icon and the
	 * more_black right icon, and tells the status bar to showTransport. false only restores the
	 * color_main background; icons, text colours and the status bar keep the transparent styling.
	 */
	public void setTransportBg(boolean transportBg) {
		this.transportBg = transportBg;
		if (transportBg) {
			int transport = ContextCompat.getColor(mContext,R.color.transparent);
			navigationLayout.setBackgroundColor(transport);
			navigationTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartSecendText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			navigationRightPartEditText.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
			leftButtonImg.setImageResource(R.drawable.selectuser_back);
			rightButtonImg.setImageResource(R.drawable.more_black);
			
			stateBarLayout = (StateBarLayout) view
					.findViewById(R.id.state_bar_layout1);
			stateBarLayout.showTransport();
		} else {
			int main = ContextCompat.getColor(mContext,R.color.color_main);

			navigationLayout.setBackgroundColor(main);

		}

	}
	
	// ************************提供给外部调用的方法*********************

	/**
	 * 设置导航栏左侧图标的显示图片
	 * 
	 * @param resId
	 */
	public void setNavigationLeftImg(int resId) {
		if (leftButtonImg != null) {
			leftButtonImg.setImageResource(resId);
		}
	}

	/**
	 * 设置导航栏title
	 * 
	 * @param title
	 */
	public void setNavigationTitle(String title) {
		if (navigationTitle != null) {
			navigationTitle.setText(title);
		}
	}

	/**
	 * 给导航设置右图标
	 * 
	 * @param resId
	 */
	public void setNavigationRightImg(int resId) {
		if (rightButtonImg != null) {
			rightButtonImg.setImageResource(resId);
			// The icon carries its word beside it, where there is one.
			int word = rightIconWord(resId);
			// With no label found the first right text keeps whatever it showed before. Its
			// visibility is not touched, so showNavigationRightText is still needed to show the
			// word.
			if (word != 0) {
				navigationRightPartText.setText(word);
			}
		}
	}

	/** The word an icon carries beside it: label_<icon name> of strings_labels.xml, or 0 where there is none. */
	protected int rightIconWord(int resId) {
		// getIdentifier returns 0 when no string of that name exists in the app package. Example:
		// an icon whose entry name is more_black looks up the string label_more_black. resId must
		// name a real resource, since getResourceEntryName throws Resources.NotFoundException
		// otherwise.
		return getResources().getIdentifier("label_" + getResources().getResourceEntryName(resId), "string", getContext().getPackageName());
	}

	/**
	 * 显示导航栏左侧出
	 */
	public void showNavigationLeftPart() {
		if (leftButtonLayout != null) {
			leftButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏左侧出
	 */
	public void hiddenNavigationLeftPart() {
		if (leftButtonLayout != null) {
			leftButtonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示导航栏中间出
	 */
	public void showNavigationTitle() {
		if (navigationCenterLayout != null) {
			navigationCenterLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏中间出
	 */
	public void hiddenNavigationTitle() {
		if (navigationCenterLayout != null) {
			navigationCenterLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * 显示导航栏右侧icon第一个布局
	 */
	public void showNavigationRightPart() {
		if (rightButtonLayout != null) {
			rightButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏右侧icon第一个布局
	 */
	public void hiddenNavigationRightPart() {
		if (rightButtonLayout != null) {
			rightButtonLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * 显示导航栏最右侧第一个图标
	 */
	public void showNavigationRightImg() {
		if (rightButtonImg != null) {
			// The enclosing right layout is made visible first, because a visible child inside a
			// GONE parent still does not show. The matching hidden method hides only the image and
			// leaves the layout as it is.
			showNavigationRightPart();
			rightButtonImg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏最右侧第一个图标
	 */
	public void hiddenNavigationRightImg() {
		if (rightButtonImg != null) {
			rightButtonImg.setVisibility(View.GONE);
		}
	}


	/**
	 * 显示导航栏最右侧第一个文字
	 */
	public void showNavigationRightText() {
		if (navigationRightPartText != null) {
			// As with the right image, the container is shown first so the text can appear.
			showNavigationRightPart();
			navigationRightPartText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏最右侧第一个文字
	 */
	public void hiddenNavigationRightText() {
		if (navigationRightPartText != null) {
			navigationRightPartText.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示导航栏右侧第二个文字
	 */
	public void showNavigationRightSecendText() {
		if (navigationRightPartSecendText != null) {
			// The second slot shows either text or icon: the icon is set GONE so the text takes
			// its place. Hiding the text later does not bring the icon back.
			showNavigationRightSecondPart();
			rightSecondButtonImg.setVisibility(View.GONE);
			navigationRightPartSecendText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏右侧第二个文字
	 */
	public void hiddenNavigationRightSecendText() {
		if (navigationRightPartSecendText != null) {
			navigationRightPartSecendText.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the second slot's container only; which of its icon or text is visible stays as it
	 * was.
	 */
	public void showNavigationRightSecondPart() {
		if (rightSecondButtonLayout != null) {
			rightSecondButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hiddenNavigationRightSecondPart() {
		if (rightSecondButtonLayout != null) {
			rightSecondButtonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示导航栏右侧第三个布局
	 */
	public void showNavigationRightThirdPart() {
		if (rightThirdButtonLayout != null) {
			rightThirdButtonLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 隐藏导航栏右侧第三个布局
	 */
	public void hiddenNavigationRightThirdPart() {
		if (rightThirdButtonLayout != null) {
			rightThirdButtonLayout.setVisibility(View.GONE);

		}
	}


	/**
	 * 显示导航栏中间标题的下拉按钮
	 */
	public void showNavigationTitlePullDown() {
		if (navigationPullDown != null) {
			navigationPullDown.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏导航栏中间标题的下拉按钮
	 */
	public void hiddenNavigationTitlePullDown() {
		if (navigationPullDown != null) {
			navigationPullDown.setVisibility(View.GONE);
		}
	}

	public void showNavigationEditLayout() {
		if (navigationEditLayout != null) {
			navigationEditLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hiddenNavigationEditLayout() {
		if (navigationEditLayout != null) {
			navigationEditLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces only the reference; the original image stays in the layout, and later show, hide
	 * and icon calls act on the new view. The other view setters below work the same way.
	 */
	public void setRightButtonImg(ImageView rightButtonImg) {
		this.rightButtonImg = rightButtonImg;
	}

	public ImageView getRightSecondButtonImg() {
		return rightSecondButtonImg;
	}

	public void setRightSecondButtonImg(ImageView rightSecondButtonImg) {
		this.rightSecondButtonImg = rightSecondButtonImg;
	}

	/**
	 * 重新设定navigationCenterLayout的间距
	 */
	public void reSetNavigationTitleSize() {
		// Looked up from this view rather than kept in a field; it lives inside the layout added
		// in init.
		LinearLayout nav = (LinearLayout) findViewById(R.id.navigation_right_part_out_layout);
		int rightPartWidth = nav.getWidth();
		// Before the first layout pass getWidth is 0, so a 50dp estimate is used for the right
		// part's width.
		if (rightPartWidth == 0) {
			rightPartWidth = (int) ScreenUtils.dip2px(mContext, 50);
		}
		// Worked case: with the right part unmeasured, 50dp plus 15dp gives a 65dp right margin
		// beside the fixed 80dp left margin, and the title is centered in what remains.
		rightPartWidth = rightPartWidth + (int) ScreenUtils.dip2px(mContext, 15);
		int maxWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int maxWidthForTitle = maxWidth - (int) ScreenUtils.dip2px(mContext, 80)
				- rightPartWidth;
		// The new params are built from the current ones, which copies only width and height, so
		// any earlier rules and margins on the center layout give way to CENTER_IN_PARENT and the
		// margins set here.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				navigationCenterLayout.getLayoutParams());
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		lp.setMargins((int) ScreenUtils.dip2px(mContext, 80), 0,
				rightPartWidth, 0);
		navigationCenterLayout.setLayoutParams(lp);
	}

	/**
	 * 显示背景
	 */
	public void showNavigationBg() {
		// Unlike the other show/hidden pairs there is no null check, so navigation_bg must exist
		// in the inflated layout.
		navigationBg.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏背景
	 */
	public void hiddenNavigationBg() {
		navigationBg.setVisibility(View.GONE);
	}

	// ************************提供给外部调用的方法**********************

	// ************************set和get方法****************************

	protected LinearLayout getLeftButtonLayout() {
		// Protected getters expose these parts to subclasses and this package; the public ones
		// further down are open to any caller.
		return leftButtonLayout;
	}

	protected ImageView getLeftButtonImg() {
		return leftButtonImg;
	}

	protected LinearLayout getNavigationCenterLayout() {
		return navigationCenterLayout;
	}

	protected TextView getNavigationTitle() {
		return navigationTitle;
	}

	protected ImageView getNavigationPullDown() {
		return navigationPullDown;
	}

	protected LinearLayout getRightButtonLayout() {
		return rightButtonLayout;
	}

	protected LinearLayout getRightSecondButtonLayout() {
		return rightSecondButtonLayout;
	}

	public LinearLayout getRightThirdButtonLayout() {
		return rightThirdButtonLayout;
	}

	public void setRightThirdButtonLayout(LinearLayout rightThirdButtonLayout) {
		this.rightThirdButtonLayout = rightThirdButtonLayout;
	}

	public ImageView getRightThirdButtonImg() {
		return rightThirdButtonImg;
	}

	public void setRightThirdButtonImg(ImageView rightThirdButtonImg) {
		this.rightThirdButtonImg = rightThirdButtonImg;
	}
	public ImageView getRightButtonImg() {
		return rightButtonImg;
	}
	
	public TextView getNavigationRightPartEditText() {
		return navigationRightPartEditText;
	}

	public void setNavigationRightPartEditText(
			TextView navigationRightPartEditText) {
		this.navigationRightPartEditText = navigationRightPartEditText;
	}

	protected RelativeLayout getNavigationOutLayout() {
		return navigationOutLayout;
	}

	public TextView getNavigationRightPartText() {
		return navigationRightPartText;
	}

	public TextView getNavigationRightPartSecendText() {
		return navigationRightPartSecendText;
	}

	public void setNavigationRightPartSecendText(TextView navigationRightPartSecendText) {
		this.navigationRightPartSecendText = navigationRightPartSecendText;
	}

	/**
	 * Sets text only; visibility is controlled by showNavigationRightSecendText and its hidden
	 * counterpart.
	 */
	public void setNavigationRightPartSecendTextTitle(String title) {
		if (navigationRightPartSecendText != null) {
			navigationRightPartSecendText.setText(title);
		}

	}

	public LinearLayout getNavigationOutLayoutdetail() {
		return navigationOutLayoutdetail;
	}

	public RelativeLayout getNavigationOutLayoutdetailBelowLayout() {
		return navigationOutLayoutdetailBelowLayout;
	}

	public RelativeLayout getNavigationLayout() {
		return navigationLayout;
	}

	public LinearLayout getNavigationEditLayout() {
		return navigationEditLayout;
	}

	public LinearLayout getNavigationBg() {
		return navigationBg;
	}
	
	/**
	 * Hides the default title area and shows the custom container with center_view as its only
	 * child, so a second call replaces the previous custom view. center_view must not already have
	 * a parent, or addView throws IllegalStateException. A later showNavigationTitle makes the
	 * default area visible again but does not hide the custom one.
	 */
	public void setNavigationCenterLayoutDefined(View center_view){
		navigationCenterLayoutDefined.setVisibility(View.VISIBLE);
		navigationCenterLayout.setVisibility(View.GONE);
		navigationCenterLayoutDefined.removeAllViews();
		navigationCenterLayoutDefined.addView(center_view);
	}

	// ************************set和get方法****************************

}
