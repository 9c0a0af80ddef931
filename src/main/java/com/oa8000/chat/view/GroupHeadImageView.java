/*
 * Draws a group avatar as one, two, three or four member pictures tiled inside a box whose size
 * comes from the civ_group_width and civ_group_height attributes. The constructor reads that size
 * first, then initView inflates all four tile layouts at once and sizes every cell and divider
 * line as a fraction of mWidth and mHeight. The public setters then pick one tile layout by hiding
 * the other layouts and fill each cell with either an avatar loaded through Glide or a text badge
 * cut from the member's name. Each cell is a pair of an image view and a text badge, and each
 * branch that fills a cell shows one of the pair and hides the other.
 */
package com.oa8000.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.List;

public class GroupHeadImageView extends LinearLayout {
    private Context context;
    private SelectableRoundedImageView headImageView1;
    private SelectableRoundedImageView headImageView2;
    private SelectableRoundedImageView headImageView3;
    private SelectableRoundedImageView headImageView4;
    private LinearLayout first;
    private LinearLayout second;
    private LinearLayout third;
    private LinearLayout fourth;
    private WithBackgroundTextView noHeadImgShow;
    private WithBackgroundTextView noHeadImgShow2;
    private WithBackgroundTextView noHeadImgShow3;
    private WithBackgroundTextView noHeadImgShow4;

    private RelativeLayout singleLayout;
    private RelativeLayout doubleLayout;
    private RelativeLayout thirdLayout;
    private RelativeLayout forthLayout;

    //展示单个头像
    private SelectableRoundedImageView headimage11;
    private WithBackgroundTextView noHeadImgShow11;

    //展示两个头像
    private SelectableRoundedImageView headimage21;
    private SelectableRoundedImageView headimage22;
    private WithBackgroundTextView noHeadImgShow21;
    private WithBackgroundTextView noHeadImgShow22;

    //展示三个头像
    private SelectableRoundedImageView headimage31;
    private SelectableRoundedImageView headimage32;
    private SelectableRoundedImageView headimage34;
    private WithBackgroundTextView noHeadImgShow31;
    private WithBackgroundTextView noHeadImgShow32;
    private WithBackgroundTextView noHeadImgShow34;
    /**
     * Pixel size of the whole avatar, read once in the constructor; initView sizes every cell and
     * line from these values, so changing them later does not resize children that are already
     * laid out.
     */
    private int mWidth;
    private int mHeight;

    //数据
    private List<ImContact> personBeans;

    public GroupHeadImageView(Context context) {
        this(context, null);
    }

    public GroupHeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the attributes are always read before initView
     * runs, which needs mWidth and mHeight already set.
     */
    public GroupHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GroupHeadImageView, defStyleAttr, 0);
        // When the attribute is absent, the size falls back to 40dp converted to pixels by
        // ScreenUtils.dip2px; the same default applies to the height below.
        mWidth = ta.getDimensionPixelSize(R.styleable.GroupHeadImageView_civ_group_width, (int) ScreenUtils.dip2px(context, 40));
        mHeight = ta.getDimensionPixelSize(R.styleable.GroupHeadImageView_civ_group_height, (int) ScreenUtils.dip2px(context, 40));
        ta.recycle();//注意回收 否则浪费内存
        initView();
    }

    public void initView() {
        // Inflating with this as the root attaches the inflated views under this LinearLayout, and
        // every findViewById below searches that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.group_head_image_view, this);
        doubleLayout = view.findViewById(R.id.doubleLayout);
        thirdLayout = view.findViewById(R.id.thirdLayout);
        forthLayout = view.findViewById(R.id.forthLayout);
        singleLayout = view.findViewById(R.id.singleLayout);
        //两个头像
        headimage21 = view.findViewById(R.id.headimage21);
        // CENTER draws the bitmap at its own size in the middle of the cell without scaling it.
        headimage21.setScaleType(ImageView.ScaleType.CENTER);
        headimage22 = view.findViewById(R.id.headimage22);
        headimage22.setScaleType(ImageView.ScaleType.CENTER);
        //未选择头像和名字

        noHeadImgShow21 = view.findViewById(R.id.noHeadImgShow21);
        noHeadImgShow22 = view.findViewById(R.id.noHeadImgShow22);
        //设置为二分之一
        setLayoutParams(headimage21, 2, 1);
        setLayoutParams(headimage22, 2, 1);
        setLayoutParams(noHeadImgShow21, 2, 1);
        setLayoutParams(noHeadImgShow22, 2, 1);
        //三个头像
        headimage31 = view.findViewById(R.id.headimage31);
        headimage31.setScaleType(ImageView.ScaleType.CENTER);
        headimage32 = view.findViewById(R.id.headimage32);
        headimage32.setScaleType(ImageView.ScaleType.CENTER);
        headimage34 = view.findViewById(R.id.headimage34);
        headimage34.setScaleType(ImageView.ScaleType.CENTER);
        noHeadImgShow31 = view.findViewById(R.id.noHeadImgShow31);
        noHeadImgShow32 = view.findViewById(R.id.noHeadImgShow32);
        noHeadImgShow34 = view.findViewById(R.id.noHeadImgShow34);
        //第一个为二分之一，其余为四分之一
        setLayoutParams(headimage31, 2, 1);
        setLayoutParams(headimage32, 2, 2);
        setLayoutParams(headimage34, 2, 2);
        setLayoutParams(noHeadImgShow31, 2, 1);
        setLayoutParams(noHeadImgShow32, 2, 2);
        setLayoutParams(noHeadImgShow34, 2, 2);

        //四个头像
        headImageView1 = view.findViewById(R.id.headimage1);
        headImageView1.setScaleType(ImageView.ScaleType.CENTER);
        headImageView2 = view.findViewById(R.id.headimage2);
        headImageView2.setScaleType(ImageView.ScaleType.CENTER);
        headImageView3 = view.findViewById(R.id.headimage3);
        headImageView3.setScaleType(ImageView.ScaleType.CENTER);
        headImageView4 = view.findViewById(R.id.headimage4);
        headImageView4.setScaleType(ImageView.ScaleType.CENTER);

        //未选择头像和名字
        noHeadImgShow = view.findViewById(R.id.noHeadImgShow);
        noHeadImgShow2 = view.findViewById(R.id.noHeadImgShow2);
        noHeadImgShow3 = view.findViewById(R.id.noHeadImgShow3);
        noHeadImgShow4 = view.findViewById(R.id.noHeadImgShow4);

        //设置为四分之一
        setLayoutParams(headImageView1, 2, 2);
        setLayoutParams(headImageView2, 2, 2);
        setLayoutParams(headImageView3, 2, 2);
        setLayoutParams(headImageView4, 2, 2);
        setLayoutParams(noHeadImgShow, 2, 2);
        setLayoutParams(noHeadImgShow2, 2, 2);
        setLayoutParams(noHeadImgShow3, 2, 2);
        setLayoutParams(noHeadImgShow4, 2, 2);

        //展示单个头像
        headimage11 = view.findViewById(R.id.headimage11);
        headimage11.setScaleType(ImageView.ScaleType.CENTER);
        noHeadImgShow11 = view.findViewById(R.id.noHeadImgShow11);
        // A divisor of 1 gives the single cell the full mWidth x mHeight.
        setLayoutParams(headimage11, 1, 1);
        setLayoutParams(noHeadImgShow11, 1, 1);


        //第一个布局
        first = view.findViewById(R.id.first);
        //第二个布局
        second = view.findViewById(R.id.second);
        //第三个布局
        third = view.findViewById(R.id.third);
        //第四个布局
        fourth = view.findViewById(R.id.fourth);
        //两个头像竖线
        ImageView view1 = view.findViewById(R.id.doubleVLine);
        // -1 selects a fixed 1dp thickness, so this vertical divider is 1dp wide and mHeight tall.
        setRelativeLayoutParams(view1, -1, 1);
        //三个头像分割线
        ImageView view2 = view.findViewById(R.id.thirdVLine);
        ImageView view3 = view.findViewById(R.id.thirdHLineHalf);
        setRelativeLayoutParams(view2, -1, 1);
        // Half the width (mWidth / 2) and 1dp tall, a horizontal divider spanning only one half of
        // the three-cell layout.
        setRelativeLayoutParams(view3, 2, -1);
        //四个头像分割线
        ImageView view4 = view.findViewById(R.id.forthVLine);
        ImageView view5 = view.findViewById(R.id.forthHLine);
        setRelativeLayoutParams(view4, -1, 1);
        // Full width and 1dp tall, splitting the four-cell grid into a top row and a bottom row.
        setRelativeLayoutParams(view5, 1, -1);


    }

    /**
     * Divides the avatar size by each proportion and writes the result back into the view's
     * existing params. The cast needs the view to carry LinearLayout params; any other params type
     * throws ClassCastException here. The division is in float and then truncated, e.g. mWidth 125
     * with proportion 2 gives 62.
     */
    private void setLayoutParams(View view, float widthProportion, float heightProportion) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (mWidth / widthProportion);
        layoutParams.height = (int) (mHeight / heightProportion);
        //重新设置宽高
        view.setLayoutParams(layoutParams);
    }

    /**
     * Works like setLayoutParams for views holding RelativeLayout.LayoutParams, except that a
     * proportion of exactly -1 means a 1dp line thickness instead of a fraction of the avatar
     * size.
     */
    private void setRelativeLayoutParams(View view, float widthProportion, float heightProportion) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (widthProportion == -1) {
            layoutParams.width = (int) ScreenUtils.dip2px(getContext(), 1);
        } else {
            layoutParams.width = (int) (mWidth / widthProportion);
        }
        if (heightProportion == -1) {
            layoutParams.height = (int) ScreenUtils.dip2px(getContext(), 1);
        } else {
            layoutParams.height = (int) (mHeight / heightProportion);
        }
        //重新设置线条宽高
        view.setLayoutParams(layoutParams);

    }

    /**
     * 讨论组默认展示数据处理
     */
    public void setContactData(List<CachedContact> memberList) {
        //四个头像的情况
        if (memberList.size() >= 4) {
            // Four or more members use the four-cell grid and only the first four are drawn; three
            // use the three-cell layout, two the two-cell layout, and any smaller list the single
            // cell. That last branch reads get(0), so the list must hold at least one member, or
            // IndexOutOfBoundsException is thrown.
            singleLayout.setVisibility(GONE);
            doubleLayout.setVisibility(GONE);
            thirdLayout.setVisibility(GONE);
            forthLayout.setVisibility(VISIBLE);
            // List index decides the cell: member 0 fills the first image/badge pair, member 1 the
            // second, and so on.
            setMemberByIndex(memberList.get(0), headImageView1, noHeadImgShow);
            setMemberByIndex(memberList.get(1), headImageView2, noHeadImgShow2);
            setMemberByIndex(memberList.get(2), headImageView3, noHeadImgShow3);
            setMemberByIndex(memberList.get(3), headImageView4, noHeadImgShow4);
            //三个头像的情况
        } else if (memberList.size() >= 3) {
            singleLayout.setVisibility(GONE);
            doubleLayout.setVisibility(GONE);
            thirdLayout.setVisibility(VISIBLE);
            forthLayout.setVisibility(GONE);
            setMemberByIndex(memberList.get(0), headimage31, noHeadImgShow31);
            setMemberByIndex(memberList.get(1), headimage32, noHeadImgShow32);
            setMemberByIndex(memberList.get(2), headimage34, noHeadImgShow34);

            //两个头像的情况
        } else if (memberList.size() >= 2) {
            singleLayout.setVisibility(GONE);
            doubleLayout.setVisibility(VISIBLE);
            thirdLayout.setVisibility(GONE);
            forthLayout.setVisibility(GONE);
            setMemberByIndex(memberList.get(0), headimage21, noHeadImgShow21);
            setMemberByIndex(memberList.get(1), headimage22, noHeadImgShow22);
            //一个头像的情况
        } else {
            singleLayout.setVisibility(VISIBLE);
            doubleLayout.setVisibility(GONE);
            thirdLayout.setVisibility(GONE);
            forthLayout.setVisibility(GONE);
            // Passing noHeadImgShow11 is what makes setMemberByIndex cut two trailing name
            // characters instead of one.
            setMemberByIndex(memberList.get(0), headimage11, noHeadImgShow11);

        }
    }

    /**
     * 显示单个指定的图片资源
     */
    public void setEmptyData(int image) {
        // Shows a drawable resource id alone in the single cell, hiding its text badge so only the
        // image is visible; setGroupImage and setSingleImage repeat the same layout switching.
        singleLayout.setVisibility(VISIBLE);
        doubleLayout.setVisibility(GONE);
        thirdLayout.setVisibility(GONE);
        forthLayout.setVisibility(GONE);
        headimage11.setVisibility(VISIBLE);
        noHeadImgShow11.setVisibility(GONE);
        GlideLoadUtils.loadRoundCornerImg(headimage11, image, R.mipmap.default_user_header, 0);

    }

    /**
     * 显示组头像
     */
    public void setGroupImage(String groupImageName) {
        singleLayout.setVisibility(VISIBLE);
        doubleLayout.setVisibility(GONE);
        thirdLayout.setVisibility(GONE);
        forthLayout.setVisibility(GONE);
        headimage11.setVisibility(VISIBLE);
        noHeadImgShow11.setVisibility(GONE);
        // Differs from setSingleImage only in how the name becomes a path: App.GroupImagePath
        // here, App.ImagePath there.
        GlideLoadUtils.loadRoundCornerImg(headimage11, App.GroupImagePath(groupImageName), R.mipmap.default_user_header, 0);
    }

    /**
     * 单独显示某一个头像
     */
    public void setSingleImage(String imageName) {
        singleLayout.setVisibility(VISIBLE);
        doubleLayout.setVisibility(GONE);
        thirdLayout.setVisibility(GONE);
        forthLayout.setVisibility(GONE);
        headimage11.setVisibility(VISIBLE);
        noHeadImgShow11.setVisibility(GONE);
        // The name goes through App.ImagePath, the same path builder that setMemberByIndex and
        // setData use for member avatars.
        GlideLoadUtils.loadRoundCornerImg(headimage11, App.ImagePath(imageName), R.mipmap.default_user_header, 0);
    }

    /**
     * 确定每个头像该显示什么东西
     */
    public void setMemberByIndex(CachedContact person, SelectableRoundedImageView imageView, WithBackgroundTextView noHeadImgShow) {
        // A null person leaves both views of the cell untouched, so whatever the cell showed
        // before stays on screen.
        if (person != null) {
            String urlImage = person.getAvator();
            // The literal string "null" counts as a missing avatar, the same as null or an empty
            // string, and all three lead to the text badge.
            if (TextUtils.isEmpty(urlImage) || "null".equals(urlImage)) {
                imageView.setVisibility(GONE);
                noHeadImgShow.setVisibility(VISIBLE);
                String name = person.getName();
                // Identity comparison with the single-cell badge field: only that cell shows two
                // trailing characters. For the name "ABCD" the single cell shows "CD" and any
                // other cell shows "D"; shorter names are shown whole. getName must not return
                // null here, or length() throws.
                if (noHeadImgShow11 == noHeadImgShow) {
                    noHeadImgShow.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                } else {
                    noHeadImgShow.setText(name.length() > 1 ? name.substring(name.length() - 1) : name);
                }
                // App.RandomColor is given the name and its result is resolved as a color resource
                // against this view's context to tint the badge background.
                noHeadImgShow.setWithBackgroundColor(ContextCompat.getColor(getContext(), App.RandomColor(name)));
            } else {
                imageView.setVisibility(VISIBLE);
                noHeadImgShow.setVisibility(GONE);
                // DiskCacheStrategy.NONE keeps Glide from writing this image to its disk cache,
                // and default_user_header is drawn if the load fails.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_user_header)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context).load(App.ImagePath(urlImage)).apply(options).into(imageView);
            }
        }
    }

    /**
     * 按成员数量展示头像
     */
    public void setData(List<ImContact> imContacts) {
        // Chooses the layout from the contact count: 0 to 2 contacts use the two-cell layout,
        // exactly 3 the three-cell layout, and 4 or more the grid. Unlike setContactData it leaves
        // singleLayout's visibility as it was and accepts an empty list without reading from it.
        int count = imContacts.size();

        if (count < 3) {
            doubleLayout.setVisibility(VISIBLE);
            thirdLayout.setVisibility(GONE);
            forthLayout.setVisibility(GONE);
            // With no contacts no cell is touched, and with one contact only the first cell is
            // filled, so the second keeps whatever it showed before.
            if (imContacts.size() > 0) {
                String urlImage = null;
                // This cell reads the avatar through StringUtils.isEmpty while the other cells use
                // a plain null check; both paths end in the same null, "null" or "" test below.
                if (!StringUtils.isEmpty(imContacts.get(0).getAvatar())) {
                    urlImage = imContacts.get(0).getAvatar();
                }
                if (urlImage == null || "null".equals(urlImage) || "".equals(urlImage)) {
                    // This branch shows the name initial in place of headimage21.
                    headimage21.setVisibility(GONE);
                    noHeadImgShow21.setVisibility(VISIBLE);
                    // Shows only the last character of the name, e.g. "ABC" gives "C". The name
                    // must be non-null and non-empty: an empty name makes substring start at -1
                    // and throw StringIndexOutOfBoundsException.
                    noHeadImgShow21.setText(imContacts.get(0).getName().substring(imContacts.get(0).getName().length() - 1));
                } else {
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.default_user_header)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    // Glide loads asynchronously, so the image view is made visible as soon as the
                    // request is queued, before the picture arrives.
                    Glide.with(context).load(App.ImagePath(urlImage)).apply(options).into(headimage21);
                    headimage21.setVisibility(VISIBLE);
                    noHeadImgShow21.setVisibility(GONE);
                }
            }
            // The second contact's cell follows the same avatar-or-last-character rule as the
            // first.
            if (imContacts.size() > 1) {
                String urlImage2 = null;
                if (imContacts.get(1).getAvatar() != null) {
                    urlImage2 = imContacts.get(1).getAvatar();
                }
                if (urlImage2 == null || "null".equals(urlImage2) || "".equals(urlImage2)) {
                    headimage22.setVisibility(GONE);
                    noHeadImgShow22.setVisibility(VISIBLE);
                    noHeadImgShow22.setText(imContacts.get(1).getName().substring(imContacts.get(1).getName().length() - 1));
                } else {
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.default_user_header)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context).load(App.ImagePath(urlImage2)).apply(options).into(headimage22);
                    headimage22.setVisibility(VISIBLE);
                    noHeadImgShow22.setVisibility(GONE);
                }
            }
        } else {
            // Here count is at least 3, so this branch runs for exactly three contacts and the
            // size guards inside it all hold.
            if (imContacts.size() < 4) {
                doubleLayout.setVisibility(GONE);
                thirdLayout.setVisibility(VISIBLE);
                forthLayout.setVisibility(GONE);
                if (imContacts.size() > 0) {
                    String urlImage = null;
                    if (imContacts.get(0).getAvatar() != null) {
                        urlImage = imContacts.get(0).getAvatar();
                    }
                    if (urlImage == null || "null".equals(urlImage) || "".equals(urlImage)) {
                        // As in the two-head case, the name initial replaces the image in the
                        // first cell.
                        headimage31.setVisibility(GONE);
                        noHeadImgShow31.setVisibility(VISIBLE);
                        noHeadImgShow31.setText(imContacts.get(0).getName().substring(imContacts.get(0).getName().length() - 1));
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage)).apply(options).into(headimage31);
                        headimage31.setVisibility(VISIBLE);
                        noHeadImgShow31.setVisibility(GONE);
                    }
                }
                if (imContacts.size() > 1) {
                    String urlImage2 = null;
                    if (imContacts.get(1).getAvatar() != null) {
                        urlImage2 = imContacts.get(1).getAvatar();
                    }
                    if (urlImage2 == null || "null".equals(urlImage2) || "".equals(urlImage2)) {
                        headimage32.setVisibility(GONE);
                        noHeadImgShow32.setVisibility(VISIBLE);
                        noHeadImgShow32.setText(imContacts.get(1).getName().substring(imContacts.get(1).getName().length() - 1));
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage2)).apply(options).into(headimage32);
                        headimage32.setVisibility(VISIBLE);
                        noHeadImgShow32.setVisibility(GONE);
                    }
                }
                // The third contact goes to headimage34 and its badge, the last of the three
                // cells.
                if (imContacts.size() > 2) {
                    String urlImage3 = null;
                    if (imContacts.get(2).getAvatar() != null) {
                        urlImage3 = imContacts.get(2).getAvatar();
                    }
                    if (urlImage3 == null || "null".equals(urlImage3) || "".equals(urlImage3)) {
                        headimage34.setVisibility(GONE);
                        noHeadImgShow34.setVisibility(VISIBLE);
                        noHeadImgShow34.setText(imContacts.get(2).getName().substring(imContacts.get(2).getName().length() - 1));
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage3)).apply(options).into(headimage34);
                        headimage34.setVisibility(VISIBLE);
                        noHeadImgShow34.setVisibility(GONE);
                    }
                }
            } else {
                // Four or more contacts: only the first four are drawn, each with the same
                // avatar-or-last-character rule as the smaller layouts.
                doubleLayout.setVisibility(GONE);
                thirdLayout.setVisibility(GONE);
                forthLayout.setVisibility(VISIBLE);
                if (imContacts.size() > 0) {
                    String urlImage = null;
                    if (imContacts.get(0).getAvatar() != null) {
                        urlImage = imContacts.get(0).getAvatar();
                    }
                    if (urlImage == null || "null".equals(urlImage) || "".equals(urlImage)) {
                        // Here too the name initial replaces headImageView1.
                        headImageView1.setVisibility(GONE);
                        noHeadImgShow.setVisibility(VISIBLE);
                        noHeadImgShow.setText(imContacts.get(0).getName().substring(imContacts.get(0).getName().length() - 1));
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage)).apply(options).into(headImageView1);
                        headImageView1.setVisibility(VISIBLE);
                        noHeadImgShow.setVisibility(GONE);
                    }
                }
                if (imContacts.size() > 1) {
                    String urlImage2 = null;
                    if (imContacts.get(1).getAvatar() != null) {
                        urlImage2 = imContacts.get(1).getAvatar();
                    }
                    if (urlImage2 == null || "null".equals(urlImage2) || "".equals(urlImage2)) {
                        headImageView2.setVisibility(GONE);
                        noHeadImgShow2.setVisibility(VISIBLE);
                        noHeadImgShow2.setText(imContacts.get(1).getName().substring(imContacts.get(1).getName().length() - 1));
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage2)).apply(options).into(headImageView2);
                        headImageView2.setVisibility(VISIBLE);
                        noHeadImgShow2.setVisibility(GONE);
                    }
                }
                if (imContacts.size() > 2) {
                    String urlImage3 = null;
                    if (imContacts.get(2).getAvatar() != null) {
                        urlImage3 = imContacts.get(2).getAvatar();
                    }
                    if (urlImage3 == null || "null".equals(urlImage3) || "".equals(urlImage3)) {
                        headImageView3.setVisibility(GONE);
                        noHeadImgShow3.setVisibility(VISIBLE);
                        noHeadImgShow3.setText(imContacts.get(2).getName().substring(imContacts.get(2).getName().length() - 1));

                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage3)).apply(options).into(headImageView3);
                        headImageView3.setVisibility(VISIBLE);
                        noHeadImgShow3.setVisibility(GONE);
                    }
                } else {
                    headImageView3.setVisibility(GONE);
                    noHeadImgShow3.setVisibility(VISIBLE);
                    noHeadImgShow3.setText("");
                }
                if (imContacts.size() > 3) {
                    String urlImage4 = null;
                    if (imContacts.get(3).getAvatar() != null) {
                        urlImage4 = imContacts.get(3).getAvatar();
                    }
                    if (urlImage4 == null || "null".equals(urlImage4) || "".equals(urlImage4)) {
                        headImageView4.setVisibility(GONE);
                        noHeadImgShow4.setVisibility(VISIBLE);
                        // Unlike setMemberByIndex, setData never sets a badge background color, so
                        // each badge keeps the color it was last given.
                        noHeadImgShow4.setText(imContacts.get(3).getName().substring(imContacts.get(3).getName().length() - 1));
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.default_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(context).load(App.ImagePath(urlImage4)).apply(options).into(headImageView4);
                        headImageView4.setVisibility(VISIBLE);
                        noHeadImgShow4.setVisibility(GONE);
                    }
                } else {
                    headImageView4.setVisibility(GONE);
                    noHeadImgShow4.setVisibility(VISIBLE);
                    noHeadImgShow4.setText("");
                }
            }
        }
    }
}
