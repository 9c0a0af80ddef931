package com.brarilin.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Theming configuration for the AI chat UI.
 *
 * Controls the visual appearance of the chat UI (colors, fonts, bubbles, avatars).
 * All fields have sensible defaults for an out-of-the-box clean look.
 */
public class HTAIThemeConfig {

    // ==================== Background ====================

    /** Whether the chat view renders in immersive mode. Default: true. */
    public final boolean immersive;

    /** Background color of the entire chat view. Default: white. */
    public final int backgroundColor;

    /** Background color of the navigation bar area. Default: white. */
    public final int navigationBarColor;

    /** Text color for the navigation bar title. Default: black. */
    public final int navigationTitleColor;

    // ==================== Colors ====================

    /** Background color for user message bubbles. */
    public final int userBubbleColor;

    /** Background color for assistant message bubbles. */
    public final int assistantBubbleColor;

    /** Text color for user messages (usually white on blue). */
    public final int userTextColor;

    /** Text color for assistant messages (usually dark on light gray). */
    public final int assistantTextColor;

    /** Background color of the input area. */
    public final int inputBarBackgroundColor;

    /** Divider color of the input bar. */
    public final int inputBarDividerColor;

    /** Text color in the input field. */
    public final int inputBarTextColor;

    /** Hint text color in the input field. */
    public final int inputBarHintColor;

    /** Send button background color. */
    public final int sendButtonColor;

    /** Send button disabled state background color. */
    public final int sendButtonDisabledColor;

    /** Input field placeholder text. */
    public final String inputHint;

    // ==================== Typography ====================

    /** Font size for message content text (in sp). Default: 16. */
    public final float messageFontSizeSp;

    /** Font size for timestamps and secondary text (in sp). Default: 11. */
    public final float timestampFontSizeSp;

    /** Font size for input field text (in sp). Default: 16. */
    public final float inputFontSizeSp;

    /** Typeface for message text. Default: Typeface.DEFAULT. */
    public final Typeface messageTypeface;

    // ==================== Layout ====================

    /** Bubble corner radius in px (pre-converted from dp). Default: 18dp. */
    public final float bubbleCornerRadiusPx;

    /** Maximum bubble width as a fraction (0.0–1.0). Default: 0.72. */
    public final float bubbleMaxWidthRatio;

    /** Horizontal padding inside bubbles in px. Default: 14dp. */
    public final int bubblePaddingHPx;

    /** Vertical padding inside bubbles in px. Default: 10dp. */
    public final int bubblePaddingVPx;

    /** Vertical spacing between message rows in px. Default: 12dp. */
    public final int messageVerticalSpacingPx;

    /** Avatar size in px. Default: 32dp. */
    public final int avatarSizePx;

    /** Spacing between avatar and bubble in px. Default: 8dp. */
    public final int avatarBubbleSpacingPx;

    // ==================== Avatars ====================

    /** Custom user avatar bitmap. Default: null. */
    public final Bitmap userAvatarBitmap;

    /** Custom assistant avatar bitmap. Default: null. */
    public final Bitmap assistantAvatarBitmap;

    /** Whether to show avatars at all. Default: true. */
    public final boolean showAvatars;

    // ==================== Interaction ====================

    /** Whether to enable haptic feedback. Default: true. */
    public final boolean hapticsEnabled;

    /** Color for the streaming-in cursor/indicator. Default: gray. */
    public final int streamingCursorColor;

    /**
     * Only Builder.build() calls this. All fields are final, so a built config never changes its
     * values afterwards.
     */
    private HTAIThemeConfig(Builder builder) {
        this.immersive = builder.immersive;
        this.backgroundColor = builder.backgroundColor;
        this.navigationBarColor = builder.navigationBarColor;
        this.navigationTitleColor = builder.navigationTitleColor;
        this.userBubbleColor = builder.userBubbleColor;
        this.assistantBubbleColor = builder.assistantBubbleColor;
        this.userTextColor = builder.userTextColor;
        this.assistantTextColor = builder.assistantTextColor;
        this.inputBarBackgroundColor = builder.inputBarBackgroundColor;
        this.inputBarDividerColor = builder.inputBarDividerColor;
        this.inputBarTextColor = builder.inputBarTextColor;
        this.inputBarHintColor = builder.inputBarHintColor;
        this.sendButtonColor = builder.sendButtonColor;
        this.sendButtonDisabledColor = builder.sendButtonDisabledColor;
        this.inputHint = builder.inputHint;
        this.messageFontSizeSp = builder.messageFontSizeSp;
        this.timestampFontSizeSp = builder.timestampFontSizeSp;
        this.inputFontSizeSp = builder.inputFontSizeSp;
        this.messageTypeface = builder.messageTypeface;
        this.bubbleCornerRadiusPx = builder.bubbleCornerRadiusPx;
        this.bubbleMaxWidthRatio = builder.bubbleMaxWidthRatio;
        this.bubblePaddingHPx = builder.bubblePaddingHPx;
        this.bubblePaddingVPx = builder.bubblePaddingVPx;
        this.messageVerticalSpacingPx = builder.messageVerticalSpacingPx;
        this.avatarSizePx = builder.avatarSizePx;
        this.avatarBubbleSpacingPx = builder.avatarBubbleSpacingPx;
        this.userAvatarBitmap = builder.userAvatarBitmap;
        this.assistantAvatarBitmap = builder.assistantAvatarBitmap;
        this.showAvatars = builder.showAvatars;
        this.hapticsEnabled = builder.hapticsEnabled;
        this.streamingCursorColor = builder.streamingCursorColor;
    }

    /**
     * Builder for HTAIThemeConfig.
     *
     * Dimensions are given in dp and converted to px internally.
     */
    public static class Builder {
        /**
         * Density is read once when the builder is created; every later dp-to-px conversion,
         * including bubbleCornerRadiusDp, uses this value even if the display density changes
         * afterwards.
         */
        private final float density;

        private boolean immersive = true;
        private int backgroundColor = Color.WHITE;
        private int navigationBarColor = Color.WHITE;
        private int navigationTitleColor = Color.BLACK;
        /**
         * The user bubble and the send button share this default blue, so changing one setter does
         * not change the other.
         */
        private int userBubbleColor = Color.parseColor("#1E90FF");
        private int assistantBubbleColor = Color.parseColor("#F0F0F5");
        private int userTextColor = Color.WHITE;
        private int assistantTextColor = Color.parseColor("#1A1A1A");
        private int inputBarBackgroundColor = Color.WHITE;
        private int inputBarDividerColor = Color.parseColor("#E0E0E0");
        private int inputBarTextColor = Color.parseColor("#1A1A1A");
        private int inputBarHintColor = Color.parseColor("#AAAAAA");
        private int sendButtonColor = Color.parseColor("#1E90FF");
        private int sendButtonDisabledColor = Color.parseColor("#BBBBBB");
        private String inputHint = "发消息...";
        private float messageFontSizeSp = 16f;
        private float timestampFontSizeSp = 11f;
        private float inputFontSizeSp = 16f;
        private Typeface messageTypeface = Typeface.DEFAULT;

        /**
         * The px fields have no initializers because field initializers run before the constructor
         * body, while density is still 0f, so dp() would give 0 here.
         */
        private float bubbleCornerRadiusPx;
        private float bubbleMaxWidthRatio = 0.72f;
        private int bubblePaddingHPx;
        private int bubblePaddingVPx;
        private int messageVerticalSpacingPx;
        private int avatarSizePx;
        private int avatarBubbleSpacingPx;

        private Bitmap userAvatarBitmap = null;
        private Bitmap assistantAvatarBitmap = null;
        private boolean showAvatars = true;
        private boolean hapticsEnabled = true;
        private int streamingCursorColor = Color.GRAY;

        public Builder(Context context) {
            // With density 2.0, the 18dp corner radius becomes 36f px and the 14dp padding becomes
            // 28 px.
            this.density = context.getResources().getDisplayMetrics().density;
            // Apply default dp values converted to px
            this.bubbleCornerRadiusPx = dp(18);
            // The int cast truncates instead of rounding: at density 1.75, 14dp is 24.5 and
            // becomes 24 px. The corner radius stays a float and keeps the fraction.
            this.bubblePaddingHPx = (int) dp(14);
            this.bubblePaddingVPx = (int) dp(10);
            this.messageVerticalSpacingPx = (int) dp(12);
            this.avatarSizePx = (int) dp(32);
            this.avatarBubbleSpacingPx = (int) dp(8);
        }

        /**
         * Plain multiplication with no rounding; callers cast to int when a whole pixel count is
         * needed.
         */
        private float dp(float value) {
            return value * density;
        }

        // ==================== Background Setters ====================

        /**
         * Whether the chat view renders in immersive mode. Default: true.
         */
        public Builder immersive(boolean immersive) {
            this.immersive = immersive; return this;
        }

        public Builder backgroundColor(int color) { this.backgroundColor = color; return this; }
        public Builder navigationBarColor(int color) { this.navigationBarColor = color; return this; }
        public Builder navigationTitleColor(int color) { this.navigationTitleColor = color; return this; }

        // ==================== Color Setters ====================

        public Builder userBubbleColor(int color) { this.userBubbleColor = color; return this; }
        public Builder assistantBubbleColor(int color) { this.assistantBubbleColor = color; return this; }
        public Builder userTextColor(int color) { this.userTextColor = color; return this; }
        public Builder assistantTextColor(int color) { this.assistantTextColor = color; return this; }
        public Builder inputBarBackgroundColor(int color) { this.inputBarBackgroundColor = color; return this; }
        public Builder inputBarDividerColor(int color) { this.inputBarDividerColor = color; return this; }
        public Builder inputBarTextColor(int color) { this.inputBarTextColor = color; return this; }
        public Builder inputBarHintColor(int color) { this.inputBarHintColor = color; return this; }
        public Builder sendButtonColor(int color) { this.sendButtonColor = color; return this; }
        public Builder sendButtonDisabledColor(int color) { this.sendButtonDisabledColor = color; return this; }
        /**
         * Null is accepted and passed to the config as is.
         */
        public Builder inputHint(String hint) { this.inputHint = hint; return this; }

        // ==================== Typography Setters ====================

        public Builder messageFontSizeSp(float sp) { this.messageFontSizeSp = sp; return this; }
        public Builder inputFontSizeSp(float sp) { this.inputFontSizeSp = sp; return this; }
        public Builder messageTypeface(Typeface typeface) { this.messageTypeface = typeface; return this; }

        // ==================== Layout Setters ====================

        public Builder bubbleCornerRadiusDp(float dp) { this.bubbleCornerRadiusPx = dp(dp); return this; }
        /**
         * Stored as given with no clamping, so values outside 0.0–1.0 reach the config unchanged.
         */
        public Builder bubbleMaxWidthRatio(float ratio) { this.bubbleMaxWidthRatio = ratio; return this; }

        // ==================== Avatar Setters ====================

        public Builder showAvatars(boolean show) { this.showAvatars = show; return this; }
        /**
         * Only the reference is stored, so the config and the caller share the same Bitmap object;
         * null keeps the default.
         */
        public Builder userAvatarBitmap(Bitmap bmp) { this.userAvatarBitmap = bmp; return this; }
        public Builder assistantAvatarBitmap(Bitmap bmp) { this.assistantAvatarBitmap = bmp; return this; }

        // ==================== Interaction Setters ====================

        public Builder hapticsEnabled(boolean enabled) { this.hapticsEnabled = enabled; return this; }
        public Builder streamingCursorColor(int color) { this.streamingCursorColor = color; return this; }

        /**
         * Build the HTAIThemeConfig object.
         */
        public HTAIThemeConfig build() {
            // Each call creates a new config from the builder's current values. The builder can be
            // changed and built again without altering configs built earlier, although Bitmap and
            // Typeface objects are shared by reference.
            return new HTAIThemeConfig(this);
        }
    }
}
