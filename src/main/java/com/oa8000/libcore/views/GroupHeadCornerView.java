/*
 * A group avatar that shows one, two, three or four member tiles by switching between four
 * pre-built containers from an inflated layout. Each tile shows the member's image loaded with
 * Glide or, when there is no image URL, the end of the member's name on a background color. Corner
 * radii, colors and text sizes come from styleable attributes in the constructor. dispatchDraw
 * clips all children to a rounded outline built from those radii, using the size saved in
 * onLayout. Only one container is visible at a time; every public setter sets all four
 * visibilities before filling tiles.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.GlideLoadUtils;

import java.util.List;

/**
 * 带圆角的群聊头像
 */
public class GroupHeadCornerView extends LinearLayout {

    private Context context;

    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private ConstraintLayout thirdLayout;
    private ConstraintLayout forthLayout;

    private ImageView firstImageView;
    private ImageView[] secondImageView;
    private ImageView[] thirdImageView;
    private ImageView[] forthImageView;

    private TextView firstTextView;
    private TextView[] secondTextView;
    private TextView[] thirdTextView;
    private TextView[] forthTextView;

    private float width;
    private float height;
    private int radius;

    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    private int mBgColor;
    private int mTextSize;
    private int mSmallTextSize;
    private int mTextColor;

    public GroupHeadCornerView(Context context) {
        this(context, null);
    }

    public GroupHeadCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupHeadCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other three constructors chain here with null attrs and zero styles; all attributes
     * default to 0 radius, the tiny font size, white text, and a background color from
     * App.RandomColor("").
     */
    public GroupHeadCornerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GroupHeadCornerView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_radius, 0);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_right_bottom_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_left_bottom_radius, 0);

        mBgColor = typedArray.getColor(R.styleable.GroupHeadCornerView_ghc_bg_color, ContextCompat.getColor(getContext(), App.RandomColor("")));
        mTextSize = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_text_size, getResources().getDimensionPixelSize(R.dimen.oa_tiny_font));
        mSmallTextSize = typedArray.getDimensionPixelOffset(R.styleable.GroupHeadCornerView_ghc_small_text_size, getResources().getDimensionPixelSize(R.dimen.oa_tiny_font));
        mTextColor = typedArray.getColor(R.styleable.GroupHeadCornerView_ghc_text_color, ContextCompat.getColor(getContext(), R.color.oa_white));

        // A non-zero ghc_radius overrides all four corner attributes; with 0 each corner keeps its
        // own value.
        if (radius != 0) {
            leftTopRadius = radius;
            rightTopRadius = radius;
            rightBottomRadius = radius;
            leftBottomRadius = radius;
        }

        typedArray.recycle();

        init();
    }

    /**
     * The size is saved here because dispatchDraw needs it; before the first layout both are 0 and
     * no clip is applied.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Sums of the largest left and largest right radius, and of the largest top and largest
        // bottom radius; the width must be at least the first and the height must exceed the
        // second. With a 100x100 view and radius 10 both sums are 20, so the clip applies. If the
        // view is too small, children are drawn unclipped.
        int temTopRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int temBottomRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (this.width >= temTopRadius && this.height > temBottomRadius) {
            // The outline runs clockwise from the end of the top-left corner; each corner is a
            // quadratic curve whose control point is the square corner itself.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(this.width - rightTopRadius, 0);//向右画一条线到右上角
            path.quadTo(this.width, 0, this.width, rightTopRadius);//画右上角
            path.lineTo(this.width, this.height - rightBottomRadius);//向下画一条线到右下角
            path.quadTo(this.width, this.height, this.width - rightBottomRadius, this.height);//画右下角
            path.lineTo(leftBottomRadius, this.height);
            path.quadTo(0, this.height, 0, this.height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);//画左上角
            canvas.clipPath(path);
        }
        // Drawn after clipPath, so every child, images and text backgrounds alike, is cut to the
        // rounded outline.
        super.dispatchDraw(canvas);
    }

    private void init() {
        // Inflating with this as root attaches the layout to this view, so view is this and all
        // lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.group_head_corner_view, this);
        firstLayout = view.findViewById(R.id.firstLayout);
        secondLayout = view.findViewById(R.id.secondLayout);
        thirdLayout = view.findViewById(R.id.thirdLayout);
        forthLayout = view.findViewById(R.id.forthLayout);

        firstImageView = view.findViewById(R.id.oneImageViewFirst);
        firstTextView = view.findViewById(R.id.oneTextViewFirst);

        secondImageView = new ImageView[2];
        secondImageView[0] = view.findViewById(R.id.oneImageViewSecond);
        secondImageView[1] = view.findViewById(R.id.twoImageViewSecond);

        secondTextView = new TextView[2];
        secondTextView[0] = view.findViewById(R.id.oneTextViewSecond);
        secondTextView[1] = view.findViewById(R.id.twoTextViewSecond);

        thirdImageView = new ImageView[3];
        thirdImageView[0] = view.findViewById(R.id.oneImageViewThird);
        thirdImageView[1] = view.findViewById(R.id.twoImageViewThird);
        thirdImageView[2] = view.findViewById(R.id.threeImageViewThird);

        thirdTextView = new TextView[3];
        thirdTextView[0] = view.findViewById(R.id.oneTextViewThird);
        thirdTextView[1] = view.findViewById(R.id.twoTextViewThird);
        thirdTextView[2] = view.findViewById(R.id.threeTextViewThird);

        forthImageView = new ImageView[4];
        forthImageView[0] = view.findViewById(R.id.oneImageViewForth);
        forthImageView[1] = view.findViewById(R.id.twoImageViewForth);
        forthImageView[2] = view.findViewById(R.id.threeImageViewForth);
        forthImageView[3] = view.findViewById(R.id.fourImageViewForth);

        forthTextView = new TextView[4];
        forthTextView[0] = view.findViewById(R.id.oneTextViewForth);
        forthTextView[1] = view.findViewById(R.id.twoTextViewForth);
        forthTextView[2] = view.findViewById(R.id.threeTextViewForth);
        forthTextView[3] = view.findViewById(R.id.fourTextViewForth);
    }

    /**
     * Picks the container by member count; with more than four members only the first four are
     * shown. A null or empty list falls back to the default header image.
     */
    public void setContactData(List<CachedContact> mData) {
        if (mData != null && mData.size() > 0) {
            firstLayout.setVisibility(GONE);
            secondLayout.setVisibility(GONE);
            thirdLayout.setVisibility(GONE);
            forthLayout.setVisibility(GONE);
            if (mData.size() == 1) {
                firstLayout.setVisibility(VISIBLE);
                setMemberSingle(mData.get(0), firstImageView, firstTextView);
            } else if (mData.size() == 2) {
                secondLayout.setVisibility(VISIBLE);
                setMemberByIndex(mData.get(0), secondImageView[0], secondTextView[0]);
                setMemberByIndex(mData.get(1), secondImageView[1], secondTextView[1]);
            } else if (mData.size() == 3) {
                thirdLayout.setVisibility(VISIBLE);
                setMemberByIndex(mData.get(0), thirdImageView[0], thirdTextView[0]);
                setMemberByIndex(mData.get(1), thirdImageView[1], thirdTextView[1]);
                setMemberByIndex(mData.get(2), thirdImageView[2], thirdTextView[2]);
            } else if (mData.size() >= 4) {
                forthLayout.setVisibility(VISIBLE);
                setMemberByIndex(mData.get(0), forthImageView[0], forthTextView[0]);
                setMemberByIndex(mData.get(1), forthImageView[1], forthTextView[1]);
                setMemberByIndex(mData.get(2), forthImageView[2], forthTextView[2]);
                setMemberByIndex(mData.get(3), forthImageView[3], forthTextView[3]);
            }
        } else {
            setEmptyData(R.mipmap.default_user_header);
        }
    }

    /**
     * Shows one avatar for a name and image URL; an empty URL or the literal string "null" means
     * no image.
     */
    public void setSingleImage(String name, String imageUrl) {
        firstLayout.setVisibility(VISIBLE);
        secondLayout.setVisibility(GONE);
        thirdLayout.setVisibility(GONE);
        forthLayout.setVisibility(GONE);
        if (TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl)) {
            firstImageView.setVisibility(GONE);
            firstTextView.setVisibility(VISIBLE);
            if (StringUtils.isEmpty(name)) {
                firstTextView.setText("");
            } else {
                // Up to the last two characters are shown: "Alice" gives "ce", "Al" stays "Al",
                // and an empty name shows nothing.
                firstTextView.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            }
            firstTextView.setTextColor(mTextColor);
            firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            firstTextView.setBackgroundColor(mBgColor);

        } else {
            firstImageView.setVisibility(VISIBLE);
            firstTextView.setVisibility(GONE);

            // Disk caching is off and the image is center-cropped; on a load error Glide shows the
            // default header.
            RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_user_header).transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this.context).load(App.ImagePath(imageUrl)).apply(requestOptions).into(firstImageView);
        }
    }

    /**
     * Although named like a URL, the argument is a drawable resource id passed to
     * GlideLoadUtils.loadRoundCornerImg, with the default header as fallback.
     */
    public void setEmptyData(int defaultImageUrl) {
        this.firstLayout.setVisibility(VISIBLE);
        this.secondLayout.setVisibility(GONE);
        this.thirdLayout.setVisibility(GONE);
        this.forthLayout.setVisibility(GONE);
        this.firstImageView.setVisibility(VISIBLE);
        this.firstTextView.setText("");
        this.firstTextView.setVisibility(GONE);
        GlideLoadUtils.loadRoundCornerImg(this.firstImageView, defaultImageUrl, R.mipmap.default_user_header, 0);
    }

    public void setGroupImage(String image) {
        this.firstLayout.setVisibility(VISIBLE);
        this.secondLayout.setVisibility(GONE);
        this.thirdLayout.setVisibility(GONE);
        this.forthLayout.setVisibility(GONE);
        this.firstImageView.setVisibility(VISIBLE);
        this.firstTextView.setText("");
        this.firstTextView.setVisibility(GONE);
        // The image name is turned into a load path by App.GroupImagePath, not App.ImagePath as
        // for members.
        GlideLoadUtils.loadRoundCornerImg(this.firstImageView, App.GroupImagePath(image), R.mipmap.default_user_header, 0);
    }

    /**
     * Fills one tile of a two-, three- or four-tile container; a null model leaves the tile's
     * views as they were.
     */
    private void setMemberByIndex(CachedContact model, ImageView imageView, TextView textView) {
        if (null != model) {
            String url = model.getAvator();
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                imageView.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                String userName = model.getName();
                if (StringUtils.isEmpty(userName)) {
                    textView.setText("");
                } else {
                    // Small tiles show only the last character: "Alice" gives "e". The text uses
                    // mSmallTextSize instead of mTextSize.
                    textView.setText(userName.length() > 1 ? userName.substring(userName.length() - 1) : userName);
                }
                textView.setTextColor(mTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
                textView.setBackgroundColor(mBgColor);
            } else {
                imageView.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_user_header).transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this.context).load(App.ImagePath(url)).apply(requestOptions).into(imageView);
            }
        }
    }

    /**
     * Same as setMemberByIndex but for the single-tile container, so it keeps two characters and
     * uses the larger mTextSize.
     */
    private void setMemberSingle(CachedContact model, ImageView imageView, TextView textView) {
        if (null != model) {
            String url = model.getAvator();
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                imageView.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                String userName = model.getName();
                if (StringUtils.isEmpty(userName)) {
                    textView.setText("");
                } else {
                    textView.setText(userName.length() > 2 ? userName.substring(userName.length() - 2) : userName);
                }
                textView.setTextColor(mTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                textView.setBackgroundColor(mBgColor);
            } else {
                imageView.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_user_header).transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this.context).load(App.ImagePath(url)).apply(requestOptions).into(imageView);
            }
        }
    }
}
