/*
 * Builds a centered popup list window and wires it for single choice (close on tap, or tap then
 * confirm) or for multi choice with check marks and a confirm bar. Every constructor ends in
 * initData. That step picks the layout, binds the adapter, the title, and the back, clear, right
 * and confirm controls, and installs one of the item click listeners. Taps, confirm, clear and
 * back are reported through the listener interfaces declared here. A scroll listener asks the
 * refresh listener for more data once the user settles at the bottom of the list. Callers build
 * it, set listeners, then call show.
 */
package com.oa8000.main.chat.view.popmenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oa8000.main.R;
import com.oa8000.main.chat.view.ResizeLinearLayout;

import java.util.List;

public class PopuJar extends PopupWindows implements PopupWindow.OnDismissListener,View.OnClickListener{

	private View mRootView;
	private OnPopuItemClickListener mItemClickListener;
	private OnPopuRightClickListener rightClickListener;
	private OnPopuItemForViewClickListener mItemForViewClickListener;
	private PopuJarOnRefreshListener mRefreshListener;
	private PopuJarOnBackButtonListener popuJarOnBackButtonListener;
	private PopuJarOnDismissListener mDismissListener;
	
	private Activity activity;
	
	//装载PopuItem的集合
	private List<PopuItem> PopuItems;
	//是否单选
	private boolean isSingleCheck;
	//标题栏的标题文字
	private String titleStr;
	//标题栏的标题
	private TextView titleTextView;
	//界面中右侧按钮
	private TextView rightButton;
	//界面中的listview
	private ListView listView;
	//是否根据条目数量自适应大小
	private boolean isAdaptionFlg = true;
	
	/**
	 * Only this value of isSignleSure selects the tap-then-confirm single choice mode;
	 * isSignleSure stays 0 unless an int-taking constructor sets it.
	 */
	private int SIGNLE_SURE = 101;
	private int isSignleSure;
	/**
	 * When true, the back bar calls the dismiss and back listeners instead of closing the window,
	 * so a dismiss listener must be set first.
	 */
	private boolean controlBackFlg = false;
	private boolean clearFlg;
	/**
	 * Set just before the confirm paths call the item listener, so a listener can tell a confirm
	 * from a row tap; this class never clears it.
	 */
	private boolean sureClickFlg = false;
	/**
	 * 方法被点击后是否还是原来的背景
	 */
	private boolean disMissFlg = false;
	private boolean rotateStyleFlg = false;
	private LayoutInflater mInflater;
	/**
	 * Static, so the most recently built multi-select popup replaces it; each
	 * MultiSelectOnClickListener keeps the adapter that was current when it was created.
	 */
	private static PopuJarCommonAdapter adapter;
	public LinearLayout popLoading;
	/**
	 * Cleared on each show; onDismiss forwards to the dismiss listener only while it is false.
	 */
	private boolean mDidAction;
	/**
	 * ListView的adapter
	 */
	private BaseAdapter baseAdapter;
	private ResizeLinearLayout popuJarLayout; 
	
	/**
	 * 单选构造
	 * @param activity
	 * @param window
	 * @param baseAdapter  列表数据
	 * @param titleName 标题
	 * @param clearFlg  是否显示清除按钮
	 */
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter,String titleName,boolean clearFlg){
		super(activity);
		this.activity = activity;
		this.clearFlg = clearFlg;
		this.baseAdapter = baseAdapter;
		this.titleStr = titleName;
		this.isSingleCheck = true;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initData();
	}
	
	/**
	 * @param activity
	 * @param window
	 * @param baseAdapter  列表数据
	 * @param PopuItems  列表数据
	 * @param isSingleCheck  是否单选
	 * @param titleName 标题
	 * @param isAdaptionFlg 是否自适应大小
	 */
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter, List<PopuItem> PopuItems,boolean isSingleCheck,String titleName,boolean clearFlg,boolean isAdaptionFlg){
		super(activity);
		this.activity = activity;
		this.PopuItems = PopuItems;
		this.baseAdapter = baseAdapter;
		this.titleStr = titleName;
		this.clearFlg = clearFlg;
		this.isSingleCheck = isSingleCheck;
		this.isAdaptionFlg = isAdaptionFlg;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initData();
	}

	/**
	 * @param activity
	 * @param window
	 * @param baseAdapter  列表数据
	 * @param isSingleCheck  是否单选
	 * @param titleName 标题
	 * @param clearFlg  是否显示清除按钮
	 * @param isAdaptionFlg 是否自适应大小
	 */
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter,boolean isSingleCheck,String titleName,boolean clearFlg,boolean isAdaptionFlg){
		super(activity);
		this.activity = activity;
		this.baseAdapter = baseAdapter;
		this.titleStr = titleName;
		this.clearFlg = clearFlg;
		this.isSingleCheck = isSingleCheck;
		this.isAdaptionFlg = isAdaptionFlg;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initData();
	}
	
	/**
	 * Passes a null title list, so the built adapter counts and draws rows from PopuItems; with
	 * isSingleCheck false, this is the combination initData needs for multi choice.
	 */
	public PopuJar(Activity activity,Window window, List<PopuItem> PopuItems,boolean isSingleCheck,String titleName){
		this(activity,window,new PopuJarCommonAdapter(activity,null,isSingleCheck,PopuItems),PopuItems,isSingleCheck,titleName);
	}
	
	/**
	 * @param activity
	 * @param window
	 * @param baseAdapter  列表数据
	 * @param isSingleCheck  是否单选
	 * @param titleName 标题		构造方法默认自适应大小
	 */
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter, boolean isSingleCheck,String titleName){
		this(activity,window,baseAdapter,isSingleCheck,titleName,false,true);
	}
	
	/**
	 * 单选带有确定按钮的
	 * @param activity
	 * @param window
	 * @param baseAdapter  adapter数据
	 * @param isSingleCheck  是否单选
	 * @param titleName 标题
	 */
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter, boolean isSingleCheck,String titleName,int isSingleSure){
		// The delegated constructor already ran initData with isSignleSure still 0; setting the
		// mode and running initData again inflates a new root, so the confirm bar and
		// SingleSureOnClickListener are wired on the layout actually shown.
		this(activity,window,baseAdapter,null,isSingleCheck,titleName);
		this.isSignleSure = isSingleSure;
		this.activity = activity;
		this.baseAdapter = baseAdapter;
		initData();
	}
	
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter, boolean isSingleCheck,String titleName,int isSingleSure,boolean isAdaptionFlg){
		this(activity,window,baseAdapter,null,isSingleCheck,titleName);
		this.isSignleSure = isSingleSure;
		this.activity = activity;
		this.baseAdapter = baseAdapter;
		// Applied before the second initData, so the layout choice reflects it; the first pass
		// used the default true.
		this.isAdaptionFlg = isAdaptionFlg;
		initData();
	}
	
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter, List<PopuItem> PopuItems,boolean isSingleCheck,String titleName){
		this(activity,window,baseAdapter,PopuItems,isSingleCheck,titleName,false);
	}
	
	public PopuJar(Activity activity,Window window,BaseAdapter baseAdapter, List<PopuItem> PopuItems,boolean isSingleCheck,String titleName,boolean clearFlg){
		this(activity,window,baseAdapter,PopuItems,isSingleCheck,titleName,clearFlg,true);
	}
	
	/**
	 * 设置listview的显示位置
	 * @param position
	 */
	public void setListViewSelection(int position) {
		listView.setSelection(position);
	}
	
	/**
	 * The stored title only feeds a later initData pass; the live TextView is updated directly
	 * when it exists.
	 */
	public void setTitleTextView(String titleName){
		this.titleStr = titleName;
		if(titleTextView!=null){
			titleTextView.setText(titleName);
		}
	}
	
	/**
	 * Swaps the adapter without re-running initData, so the wrap-or-full layout chosen from the
	 * old item count stays, and an existing multi choice listener keeps its earlier adapter.
	 */
	public void setPopuAdapter(BaseAdapter baseAdapter){
		this.baseAdapter = baseAdapter;
		
		if(listView!=null){
			listView.setAdapter(baseAdapter);
		}
	}
	
	private void initData(){
		// Example: with adaption on, 3 items pick the wrap-content layout and 5 or more pick the
		// full one; a null adapter fails here.
		int itemCount = baseAdapter.getCount();
		if(isAdaptionFlg){
			if(itemCount<5){
				setRootViewId(R.layout.popu_jar_main_wrap);
			}else{
				setRootViewId(R.layout.popu_jar_main);
			}
		}else{
			setRootViewId(R.layout.popu_jar_main);
		}
		// Every view below is looked up from the freshly inflated root, so references from an
		// earlier pass are replaced.
		titleTextView = (TextView)mRootView.findViewById(R.id.popu_jar_title);
		titleTextView.setText(titleStr);
		listView = (ListView)mRootView.findViewById(R.id.popu_jar_list_view);
		listView.setAdapter(baseAdapter);
		//滑动listview加载数据
		listView.setOnScrollListener(new ListViewScrollListener());
		rightButton=(TextView) mRootView.findViewById(R.id.pop_right_button);
		rightButton.setOnClickListener(this);
		if(isSingleCheck){
			if(clearFlg){
				TextView clearText = (TextView)mRootView.findViewById(R.id.clear_text);
				clearText.setVisibility(View.VISIBLE);
				clearText.setOnClickListener(this);
			}
			// Only an exact match with SIGNLE_SURE switches to tap-then-confirm; any other value,
			// including the default 0, closes on tap.
			if(isSignleSure == SIGNLE_SURE){
				singleSureOnClick();
				listView.setOnItemClickListener(new SingleSureOnClickListener());
			}else{
				listView.setOnItemClickListener(new SingleSelectOnClickListener());
			}
		}else{
			// Multi choice is wired only when an item list was given, and the adapter must then be
			// a PopuJarCommonAdapter or the cast fails; without items no row listener or confirm
			// bar is installed.
			if(PopuItems!=null){
				// Stored in the static field before the listener below is created, because that
				// listener copies it in its field initializer.
				adapter = (PopuJarCommonAdapter)baseAdapter;
				LinearLayout sureLayout = (LinearLayout)mRootView.findViewById(R.id.sure_layout);
				sureLayout.setVisibility(View.VISIBLE);
				//多选时显示确认按钮
				sureLayout.setOnClickListener(this);
				listView.setOnItemClickListener(new MultiSelectOnClickListener());
			}
		}
		//显示返回按钮
		LinearLayout backLayout = (LinearLayout)mRootView.findViewById(R.id.back_layout);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
	}
	
	/**
	 * 显示加载
	 */
	public void showLoading(){
		// Looked up on each call; the null check covers a root layout that has no loading view.
		popLoading = (LinearLayout) mRootView.findViewById(R.id.pop_loading_out);
		if(popLoading!=null){
			popLoading.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏加载
	 */
	public void hiddingLoading(){
		popLoading = (LinearLayout) mRootView.findViewById(R.id.pop_loading_out);
		if(popLoading!=null){
			popLoading.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 单选时显示确认按钮并设置点击事件
	 */
	public void singleSureOnClick(){
		// Gives the sure bar the single choice confirm handler, which reports -1,-1, instead of
		// onClick and sureClick.
		LinearLayout sureLayout = (LinearLayout)mRootView.findViewById(R.id.sure_layout);
		sureLayout.setVisibility(View.VISIBLE);
		sureLayout.setOnClickListener(new SignleSureOnClickListner());
	}

	public void setControlBackFlg(boolean controlBackFlg) {
		this.controlBackFlg = controlBackFlg;
	}

	public boolean isSureClickFlg() {
		return sureClickFlg;
	}
	
	public void setSureClickFlg(boolean sureClickFlg) {
		this.sureClickFlg = sureClickFlg;
	}

	public boolean isDisMissFlg() {
		return disMissFlg;
	}

	public void setDisMissFlg(boolean disMissFlg) {
		this.disMissFlg = disMissFlg;
	}

	public boolean isRotateStyleFlg() {
		return rotateStyleFlg;
	}

	public void setRotateStyleFlg(boolean rotateStyleFlg) {
		this.rotateStyleFlg = rotateStyleFlg;
	}

	public void  setSureShow(boolean flg){
		LinearLayout sureLayout = (LinearLayout)mRootView.findViewById(R.id.sure_layout);
		if(flg){
			sureLayout.setVisibility(View.VISIBLE);
		}else{
			sureLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only valid for popups built with an item list; otherwise PopuItems is null.
	 */
	public PopuItem getPopuItem(int position){
		return PopuItems.get(position);
	}
	
	public void setRootViewId(int id) {
		// Each call discards the previous root, so views found earlier no longer belong to the
		// shown content; initData looks them up again after calling this.
		mRootView = (ViewGroup)	mInflater.inflate(id, null);	
		super.setContentView(mRootView);
		
	}

	public void setOnPopuItemClickListener(OnPopuItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
	
	public void setOnPopuItemForViewClickListener(OnPopuItemForViewClickListener mItemForViewClickListener) {
		this.mItemForViewClickListener = mItemForViewClickListener;
	}
	
	public void setOnRightClickListener(OnPopuRightClickListener rightClickListener){
		this.rightClickListener=rightClickListener;
	}
	public void setRightButton(String buttonName){
		if(rightButton!=null){
			rightButton.setText(buttonName);
			rightButton.setVisibility(View.VISIBLE);
		}
	}
	public void setOnRefreshListener(PopuJarOnRefreshListener mRefreshListener) {
		this.mRefreshListener = mRefreshListener;
	}
	
	public void setPopuJarOnBackButtonListener(PopuJarOnBackButtonListener popuJarOnBackButtonListener) {
		this.popuJarOnBackButtonListener = popuJarOnBackButtonListener;
	}
	
	public void show (View anchor) {
		// mDidAction is reset after preShow so that a dismiss following this show is forwarded to
		// the dismiss listener.
		preShow();

		mDidAction = false;
		int xPos=0;
		int yPos=0;
		// Centered with zero offsets; the anchor only identifies the window to show over.
		mWindow.showAtLocation(anchor,Gravity.CENTER,xPos,yPos);
		
		//设置背景透明度
		setTransparent(activity);
	}
	
	public List<PopuItem> getPopuItems(){
		return PopuItems;
	}

	public void setOnDismissListener(PopuJarOnDismissListener mDismissListener) {
		// Registers this object as the window's own dismiss callback so onDismiss can forward, and
		// restores the background at registration time as well as on dismiss.
		setOnDismissListener(this);
		setBackgroundResume(activity);
		this.mDismissListener = mDismissListener;
	}

	@Override
	public void onDismiss() {
		// Forwarded only when a listener is set and mDidAction is still false; otherwise the
		// background is not restored here either.
		if (!mDidAction && this.mDismissListener != null) {	
			//关闭背景透明度
			setBackgroundResume(activity);
			this.mDismissListener.popuJarOnDismiss();
		}
	}

	/**
	 * 是否显示返回按钮
	 */
	public void showBack(boolean flg){
		LinearLayout backLayout = (LinearLayout)mRootView.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		if(flg){
			backLayout.setVisibility(View.VISIBLE);
		}else{
			backLayout.setVisibility(View.GONE);
		}
	}

	public interface PopuJarOnDismissListener {
		void popuJarOnDismiss();
	}
	
	public interface PopuJarOnRefreshListener {
		void popuJarOnRefresh();
	}
	
	public interface PopuJarOnBackButtonListener{
		void popuJarOnBackButton();
	}
	public interface OnPopuItemForViewClickListener {
		void onItemClick(View view,int index,int action);
	}
	
	public interface OnPopuItemClickListener {		
		void onItemClick(PopuJar source,int pos,int actionId);
	}
	public interface OnPopuRightClickListener {		
		/**标题右侧按钮点击事件**/
		void onRightClick();
	}
	
	/**
	 * Requests a refresh once per arrival at the list bottom, deferred until scrolling stops.
	 */
	class ListViewScrollListener implements AbsListView.OnScrollListener{

	    private int lastSavedFirst;
	    private int lastSavedVisible;
	    private boolean lastRows;

	    public ListViewScrollListener(){
	        super();
	        // -1 means no bottom position is recorded yet, so the first arrival at the bottom
	        // always counts as new.
	        lastSavedFirst = -1;
	        lastSavedVisible = -1;
	        lastRows = false;
	    }

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	        // The refresh fires only once the scroll comes to rest, and the flag is cleared so
	        // further idle events do not repeat it.
	        if(scrollState == SCROLL_STATE_IDLE){
	            if(this.lastRows){
	            	if(mRefreshListener!=null){
	            		mRefreshListener.popuJarOnRefresh();
	            	}
	                this.lastRows = false;
	            }
	        }
	    }
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
	            int visibleItemCount, int totalItemCount) {
	        // Lists that fit entirely on screen never trigger a refresh.
	        if(visibleItemCount < totalItemCount){
	            if((firstVisibleItem + visibleItemCount) == totalItemCount){
	                // Example: with 20 rows and 8 visible, first 12 reaches the bottom and is
	                // flagged. A later call with first 13 and 7 visible, where a row scrolled off
	                // without new rows, only records the position. Repeated calls at the same
	                // first position change nothing. After loading to 30 rows, first 22 is flagged
	                // again.
	                if(firstVisibleItem > lastSavedFirst && visibleItemCount < lastSavedVisible){
	                    lastSavedFirst = firstVisibleItem;
	                    lastSavedVisible = visibleItemCount;
	                }else if(firstVisibleItem != lastSavedFirst){
	                    lastSavedFirst = firstVisibleItem;
	                    lastSavedVisible = visibleItemCount;
	                    lastRows = true;
	                }
	            }
	        }
	    }
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the multi choice sure bar reaches this branch; in tap-then-confirm mode
		// singleSureOnClick gave the bar its own handler.
		if (id == R.id.sure_layout) {
			sureClick();

		} else if (id == R.id.back_layout) {
			if (controlBackFlg) {
				// The window stays open here; the back listener, if any, decides what happens
				// next.
				mDismissListener.popuJarOnDismiss();

				if (popuJarOnBackButtonListener != null) {
					popuJarOnBackButtonListener.popuJarOnBackButton();
				}
			} else {
				// 关闭背景透明度
				setBackgroundResume(activity);
				this.dismiss();
			}

		} else if (id == R.id.clear_text) {
			if (mItemClickListener != null) {
				// Position -1 with action 0 tells the listener the selection was cleared; without
				// an item listener, the clear button does nothing.
				mItemClickListener.onItemClick(this, -1, 0);
				// 关闭背景透明度
				setBackgroundResume(activity);
				this.dismiss();
			}

		} else if (id == R.id.pop_right_button) {
			// Without a listener, the right button neither reports nor closes.
			if (rightClickListener != null) {
				rightClickListener.onRightClick();
				// 关闭背景透明度
				setBackgroundResume(activity);
				this.dismiss();
			}

		}

	}
	
	/**
	 * Multi choice confirm reports position 0 and action 0, marked by sureClickFlg; the choices
	 * live in the PopuItems flags toggled by MultiSelectOnClickListener. Without a listener, the
	 * popup stays open.
	 */
	private void sureClick(){
		if(mItemClickListener!=null){
			setSureClickFlg(true);
			mItemClickListener.onItemClick(PopuJar.this,0,0);
			//关闭背景透明度
			setBackgroundResume(activity);
			dismiss();
		}
	}
	
	class SingleSelectOnClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(mItemClickListener!=null){
				// Closes before the callback unless disMissFlg keeps the popup open across taps;
				// the tap is reported either way when a listener is set.
				if(!disMissFlg){
					//关闭背景透明度
					setBackgroundResume(activity);
					dismiss();
				}
				mItemClickListener.onItemClick(PopuJar.this,position,0);
			}
		}
		
	}
	
	/**
	 * Only reports the tapped row and keeps the popup open; closing is left to the confirm bar.
	 */
	private class SingleSureOnClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(mItemClickListener!=null){
				mItemClickListener.onItemClick(PopuJar.this,position,0);
			}
		}
		
	}
	
	/**
	 * 单选时点击确认的逻辑
	 */
	private class SignleSureOnClickListner implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(mItemClickListener!=null){
				setSureClickFlg(true);
				// -1,-1 separates this confirm from row taps, which carry the row position and
				// action 0.
				mItemClickListener.onItemClick(PopuJar.this,-1,-1);
				if(!isDisMissFlg()){
					//关闭背景透明度
					setBackgroundResume(activity);
					dismiss();
				}
			}
		}
		
	}
	
	class MultiSelectOnClickListener implements AdapterView.OnItemClickListener{

		/**
		 * Captured at creation, so a later popup replacing the static field does not redirect this
		 * listener's redraws.
		 */
		private final PopuJarCommonAdapter listAdapter = adapter;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Toggles the row's flag in the shared list, then hands the same list back to the
			// adapter and redraws so the check mark follows.
			if(PopuItems.get(position).isSelected()){
				PopuItems.get(position).setSelected(false);
			}else{
				PopuItems.get(position).setSelected(true);
			}
			listAdapter.setData(PopuItems);
			listAdapter.notifyDataSetChanged();
		}
		
	}
	
	
}
