/*
 * Renders a card described by JSON into a white, rounded, elevated vertical layout. render(String)
 * parses the text and passes it to render(JSONObject). That method resets the shared
 * CardElementRenderer's per-card state, adds an optional header, picks the body element array,
 * substitutes variables in it, and stacks each built element in one content column. The listeners,
 * providers, history flag and base URL are stored as fields on that same renderer. Any exception
 * during rendering replaces all children with a red error line.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片渲染根视图。
 * <p>用法：{@code cardView.setOnActionListener(a -> ...); cardView.render(schemaJson);}
 */
public class HtCardView extends LinearLayout {
    /** 卡片按钮点击回调。 */
    public interface OnActionListener {
        void onAction(HtCardAction action);
    }

    /** 卡片统一提交回调：(result, source)。 */
    public interface OnCardActionListener {
        void onCardAction(JSONObject result, View source);
    }

    /** 人员信息解析器：同步 cached、异步 prefetch。 */
    public interface PersonProvider {
        /** 同步：缓存命中返回，否则 null。 */
        Person cached(String userId);
        /** 异步预取一批 id。 */
        void prefetch(List<String> ids);
    }

    /** 图片 key → 图片 URL 解析器。 */
    public interface AssetUrlBuilder {
        String build(String key);
    }

    /** 人员快照（name 与可空的 avatarUrl）。 */
    public static final class Person {
        public final String name;
        public final String avatarUrl;
        public Person(String name, String avatarUrl) { this.name = name; this.avatarUrl = avatarUrl; }
    }

    // 按钮态
    public static final int BTN_STATE_NORMAL = 0;
    public static final int BTN_STATE_SUBMITTING = 1;
    public static final int BTN_STATE_DONE = 2;

    /**
     * Read each time an action fires rather than captured once, so replacing or clearing it also
     * affects cards already rendered.
     */
    private OnActionListener listener;
    private OnCardActionListener cardActionListener;
    /** 渲染状态。 */
    private final CardElementRenderer renderer;


    public HtCardView(Context context) {
        this(context, null);
    }

    public HtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both lambdas look up the current listener field on every call, so an event that fires
        // while the listener is null is dropped.
        renderer = new CardElementRenderer(context, action -> {
            if (listener != null) listener.onAction(action);
        });
        renderer.cardActionEmit = (result, source) -> {
            if (cardActionListener != null) cardActionListener.onCardAction(result, source);
        };
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setElevation(dp(2));
        // The rounded background set on the last line replaces the plain white color and also
        // gives the outline its shape; clipping to that outline keeps children inside the 8dp
        // corners.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setClipToOutline(true);
        setBackground(roundRect(dp(8), Color.WHITE, 0, 0));
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setOnCardActionListener(OnCardActionListener l) {
        this.cardActionListener = l;
    }

    /** 人员信息解析（用户节点等）。 */
    public void setPersonProvider(PersonProvider p) {
        renderer.personProvider = p;
    }

    /**
     * 图片 key → 图片 URL 解析器。
     */
    public void setAssetUrlBuilder(AssetUrlBuilder b) {
        renderer.assetUrlBuilder = b;
    }

    /** 是否为历史卡片。 */
    public void setFromHistory(boolean fromHistory) {
        renderer.fromHistory = fromHistory;
    }

    /**
     * 切按钮态（只切本地样式）。
     * <ul>
     *   <li>{@link #BTN_STATE_NORMAL}：可点，还原按钮原本的背景与文字色。</li>
     *   <li>{@link #BTN_STATE_SUBMITTING}：提交中 —— 不透明度降低 + 不可点。</li>
     *   <li>{@link #BTN_STATE_DONE}：已完成 —— 灰色不可点。</li>
     * </ul>
     */
    public void setButtonState(View btn, int state) {
        // Only TextView buttons are styled, and any other view or null is ignored. Original colors
        // come from a CardBtnPalette stored as the view's tag. If that tag is missing, DONE falls
        // back to a 6dp radius, and NORMAL only re-enables the button and resets alpha without
        // restoring colors.
        if (!(btn instanceof TextView)) return;
        TextView tv = (TextView) btn;
        Object t = tv.getTag();
        CardBtnPalette p = t instanceof CardBtnPalette ? (CardBtnPalette) t : null;
        // Any state other than SUBMITTING or DONE is treated as NORMAL. SUBMITTING leaves
        // background and text color untouched, so going back to NORMAL from it changes only
        // enabled state and alpha.
        switch (state) {
            case BTN_STATE_SUBMITTING:
                tv.setEnabled(false);
                tv.setAlpha(0.6f);
                break;
            case BTN_STATE_DONE:
                // 灰色不可点
                tv.setEnabled(false);
                tv.setAlpha(1f);
                tv.setBackground(roundRect(p != null ? p.radius : dp(6), Color.parseColor("#E5E6EB"), 0, 0));
                tv.setTextColor(Color.parseColor("#8F959E"));
                break;
            default:
                tv.setEnabled(true);
                tv.setAlpha(1f);
                if (p != null) {
                    tv.setBackground(p.normalBg);
                    tv.setTextColor(p.normalFg);
                }
                break;
        }
    }

    /** 表单采集入口：返回当前界面表单值。 */
    public Map<String, Object> getCurrentFormValues() { return renderer.collectFormValues(); }
    /** 当前卡顶层 variables。 */
    public JSONObject getCardVariables() { return renderer.variables; }
    /** 当前卡表单名。 */
    public String getCardFormName() { return renderer.formName; }

    /** 当前卡片 schema（JSON 字符串），未渲染时为空串。 */
    public String getCardSchemaStr() { return renderer.schema != null ? renderer.schema.toString() : ""; }

    /** 设置解析内容中本地图片的 base URL（去掉末尾的斜杠）。 */
    public void setBaseUrl(String baseUrl) {
        // Trailing slashes are stripped, so "a/b//" becomes "a/b"; a null argument keeps the
        // previous base URL.
        if (baseUrl != null) renderer.baseUrl = baseUrl.replaceAll("/+$", "");
    }

    /** 解析并渲染卡片 JSON 字符串。 */
    public void render(String json) {
        try {
            // A JSON parse error ends up in the error view instead of being thrown to the caller.
            render(new JSONObject(json));
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    /** 渲染卡片 schema 对象。 */
    public void render(JSONObject schema) {
        removeAllViews();
        try {
            // Every per-card renderer field is reset before the header or any element is built, so
            // form fields and the required tip of a previous card do not carry over.
            renderer.variables = schema.optJSONObject("variables");
            renderer.schema = schema;
            renderer.cardRoot = this;
            renderer.formFields.clear();
            renderer.formResetters.clear();
            renderer.requiredTip = null;
            renderer.formName = null;
            JSONObject header = schema.optJSONObject("header");
            if (header != null) addView(renderer.buildHeader(header));
            // 卡体 elements 的源优先级：
            // 1) i18n_elements.zh_cn / zh_CN / en_us
            // 2) body.elements
            // 3) 根级 elements
            JSONObject i18n = schema.optJSONObject("i18n_elements");
            JSONArray els = null;
            if (i18n != null) {
                // The first non-null array wins. An i18n object with none of the three keys falls
                // through to body.elements, then to the root elements, and finally to an empty
                // array, which renders only the header.
                els = i18n.optJSONArray("zh_cn");
                if (els == null) els = i18n.optJSONArray("zh_CN");
                if (els == null) els = i18n.optJSONArray("en_us");
            }
            JSONObject body = schema.optJSONObject("body");
            if (els == null && body != null) {
                els = body.optJSONArray("elements");
            }
            if (els == null) {
                els = schema.optJSONArray("elements");
            }
            if (els == null) {
                els = new JSONArray();
            }
            // 顶层 elements 做变量替换
            els = renderer.interpolateTop(els);

            // body.padding：left 交给渲染器作内容横向边距，top 加到首元素，bottom 加到末元素
            JSONObject pad = null;
            // contentPadHPx stays -1 when body.padding is absent; otherwise left defaults to 14dp.
            // Top defaults to 0, and bottom defaults to 4dp both when the key is missing and when
            // there is no padding object.
            final int contentPadHPx;
            int pageTopPx = 0, pageBottomPx = dp(4);
            if (body != null) {
                pad = body.optJSONObject("padding");
                if (pad != null) {
                    contentPadHPx = dp(pad.optInt("left", 14));
                    pageTopPx = dp(pad.optInt("top", 0));
                    pageBottomPx = pad.has("bottom") ? dp(pad.optInt("bottom", 0)) : dp(4);
                } else {
                    contentPadHPx = -1;
                }
            } else {
                contentPadHPx = -1;
            }
            renderer.contentPadHPx = contentPadHPx;
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            // 容器层零 padding；body.padding 转到首、末元素的 padding（见下循环）
            content.setPadding(0, 0, 0, 0);
            // Only LinearLayout results get page padding. The first element's own top padding is
            // replaced by pageTopPx unless it is a banner heading, and the element right after a
            // banner heading gets top padding 0. The last index gains pageBottomPx on top of its
            // own bottom padding. For example, padding {top:8,bottom:12} with three elements gives
            // the first a top padding of 8dp and adds 12dp to the third's bottom.
            int n = els.length();
            boolean prevBanner = false;
            for (int i = 0; i < n; i++) {
                // getJSONObject throws when an entry is not an object, which turns the whole card
                // into the error view instead of skipping that entry.
                JSONObject el = els.getJSONObject(i);
                View v = renderer.buildElement(el);
                // A null result adds nothing and leaves prevBanner unchanged. Bottom page padding
                // is tied to the last index, so it is lost when that element is null or not a
                // LinearLayout.
                if (v != null) {
                    if (v instanceof LinearLayout) {
                        LinearLayout ll = (LinearLayout) v;
                        int paddingTop = ll.getPaddingTop();
                        int paddingBottom = ll.getPaddingBottom();
                        // 首元素补 body.padding.top，banner 标题除外
                        boolean banner = i == 0 && renderer.isBannerHeading(el);
                        if (i == 0 && !banner) paddingTop = pageTopPx;
                        // 紧跟 banner 标题的元素不留顶部内边距
                        if (prevBanner) paddingTop = 0;
                        if (i == n - 1) paddingBottom += pageBottomPx;
                        ll.setPadding(ll.getPaddingLeft(), paddingTop, ll.getPaddingRight(), paddingBottom);
                    }
                    prevBanner = renderer.isBannerHeading(el);
                    content.addView(v, new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
            addView(content);
        } catch (Exception e) {
            // The error view also removes the header that was already added.
            showError(e.getMessage());
        }
    }

    private void showError(String msg) {
        removeAllViews();
        TextView tv = new TextView(getContext());
        tv.setText("卡片渲染失败: " + msg);
        tv.setTextColor(Color.parseColor("#F54A45"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv.setPadding(dp(16), dp(16), dp(16), dp(16));
        addView(tv);
    }

    // ───────────────── 工具（静态，供 inner view 复用）─────────────────

    static int dp(Context c, int px) {
        // Converts dip to pixels and truncates: at density 1.5, 14 gives 21 and 3 gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, c.getResources().getDisplayMetrics());
    }

    static Drawable roundRect(int radius, int fill, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(radius);
        d.setColor(fill);
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    /**
     * 解析 CSS 风格的 border-radius ({@code "40px" / "10px 20px" / "10px 20px 30px 40px"})，
     * 返回 8 项数组供 {@link #roundRect(float[], int, int, int)} 用；空、含百分比或无数字时返回 null。
     */
    static float[] parseCssRadii(Context c, String css) {
        // A percent sign anywhere rejects the whole string.
        if (css == null || css.isEmpty() || css.contains("%")) return null;
        Matcher m = Pattern.compile(
                "(\\d+(?:\\.\\d+)?)").matcher(css);
        List<Float> v = new ArrayList<>();
        while (m.find()) v.add((float) dp(c, Math.round(Float.parseFloat(m.group(1)))));
        if (v.isEmpty()) return null;
        float tl, tr, br, bl;
        // One value covers all corners. With two, top-left and bottom-right take the first and the
        // other corners take the second. With three, the second goes to top-right and bottom-left.
        // Four or more use the first four clockwise from top-left.
        switch (v.size()) {
            case 1: tl = tr = br = bl = v.get(0); break;
            case 2: tl = v.get(0); tr = v.get(1); br = tl; bl = tr; break;
            case 3: tl = v.get(0); tr = v.get(1); br = v.get(2); bl = tr; break;
            default: tl = v.get(0); tr = v.get(1); br = v.get(2); bl = v.get(3);
        }
        // Each corner repeats for its x and y radius; at density 2, "10px 20px" yields
        // [20,20,40,40,20,20,40,40].
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }
    static Drawable roundRect(float[] radii, int fill, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadii(radii);   // [TL.x,TL.y,TR.x,TR.y,BR.x,BR.y,BL.x,BL.y]
        d.setColor(fill);
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    private int dp(int px) {
        return dp(getContext(), px);
    }
}
