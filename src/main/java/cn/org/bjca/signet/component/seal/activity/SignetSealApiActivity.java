/*
 * Collects a handwritten signature image in one of three ways and reports it to a caller. It can
 * pick an image through the system document picker, launch CaptureSignActivity once camera
 * permission is granted, or draw on an AnySignSignatureView inside a toolbar UI built in code.
 * onCreate reads a request code from the intent extras to choose the mode. Only the drawing UI
 * reads signImageSrc, redPenSelected and penLevel, and the preview mode first loads an encoded
 * image from a file into signImageSrc. Every exit builds a SealResult and hands it to the static
 * resultListener, so that listener must be set before this activity starts.
 */
package cn.org.bjca.signet.component.seal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.org.bjca.anysign.component.signatureview.AnySignSignatureView;
import cn.org.bjca.signet.component.seal.bean.SealResult;
import cn.org.bjca.signet.component.seal.consts.SetSignImgConst;
import cn.org.bjca.signet.component.seal.util.BitmapUtils;
import cn.org.bjca.signet.component.seal.util.DensityUtil;
import cn.org.bjca.signet.component.seal.util.FileUtils2;
import cn.org.bjca.signet.component.seal.util.SealActivityLauncher;
import cn.org.bjca.unifysdk.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Activity with functions of choosing pictures and drawing
 */
public class SignetSealApiActivity extends Activity implements SetSignImgConst, ActivityCompat.OnRequestPermissionsResultCallback{

    /**
     * Encoded image shown in the sign area or already produced from the drawing; empty or null
     * means there is none. It is set by the preview mode in onCreate, cleared by clearSign or by
     * touching the image, and filled from the drawing in confirmSign.
     */
    private String signImageSrc;
    /**
     * Starts false to match the black pen colour and the selected black icon set up in
     * buildSignUi.
     */
    private boolean redPenSelected = false;
    /**
     * Pen thickness level read by applyPenSize. It starts at 2 to match setPenSize(10) and the
     * selected middle icon in buildSignUi.
     */
    private int penLevel = 2;
    /**
     * Receives every SealResult, and each result path calls it without a null check.
     */
    public static SealActivityLauncher resultListener;

    /**
     * Decodes one bundled asset image into a Drawable and closes the stream after decoding. A
     * missing asset throws IOException, which buildSignUi turns into an error result.
     */
    private Drawable loadAssetDrawable(String path) throws IOException {
        InputStream in = getAssets().open(path);
        Drawable drawable = Drawable.createFromStream(in, null);
        in.close();
        return drawable;
    }

    private void openCaptureSign() {
        Intent versionIntent = new Intent();
        versionIntent.setClass(this, CaptureSignActivity.class);
        // Request code 17 tags this launch, and the requestCode == 17 branch of onActivityResult
        // handles its result.
        startActivityForResult(versionIntent, 17);

    }

    /**
     * Tapping the back area at top left reports a user cancel and closes the activity.
     */
    private void onCancelClicked(View view) {
        returnCancel();
    }

    /**
     * Switches to the thin pen (level 1). Callers pass the selected drawable for the small icon
     * and plain drawables for the other two, so all three icons are repainted together. If
     * penLevel is already 1, nothing changes.
     */
    private void selectThinPen(ImageView imageView1, Drawable image1, ImageView imageView2, Drawable image2,
                               ImageView imageView3, Drawable image3, AnySignSignatureView signature, View view) {
        if (penLevel != 1) {
            penLevel = 1;
            imageView1.setImageDrawable(image1);
            imageView2.setImageDrawable(image2);
            imageView3.setImageDrawable(image3);
            applyPenSize(signature);
        }
    }

    /**
     * Switches to red ink. The guard makes repeated taps on the red icon a no-op. The caller
     * passes the selected red drawable and the plain black drawable, so the highlight moves to
     * red.
     */
    private void selectRedPen(ImageView redIcon, Drawable imageRed, ImageView blackIcon, Drawable imageBlack,
                              AnySignSignatureView signature, View view) {
        if (redPenSelected) {
            return;
        }
        // The guard above means redPenSelected is false here, so this toggle always sets it to
        // true.
        redPenSelected = !redPenSelected;
        redIcon.setImageDrawable(imageRed);
        blackIcon.setImageDrawable(imageBlack);
        signature.setPenColor(Color.RED);
    }

    /**
     * Maps penLevel to a stroke width passed to the signature view. For example, level 1 gives 7,
     * level 2 gives 10, and 3 or any other value gives 16.
     */
    private void applyPenSize(AnySignSignatureView signature) {
        int penSize = 10;
        switch (penLevel) {
            case 1:
                penSize = 7;
                break;
            case 2:
                penSize = 10;
                break;
            default:
                penSize = 16;
                break;
        }
        signature.setPenSize(penSize);
    }

    /**
     * Confirm handler. A preloaded or earlier encoded image is returned as is. Otherwise the
     * current drawing is checked, scaled down, encoded into signImageSrc and returned with the
     * success code and message.
     */
    private void confirmSign(AnySignSignatureView signature, View view) {
        if (TextUtils.isEmpty(signImageSrc)) {
            // Fewer than 20 recorded points counts as too little drawing. With 19 points a toast
            // is shown and the activity stays open.
            if (signature.getPoints().size() < 20) {
                Toast.makeText(SignetSealApiActivity.this, getString(R.string.seal_toast_standard_sign), Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap bm = signature.getDrawing();
            Matrix matrix = new Matrix();
            // Both axes shrink to a quarter, so a 1200x400 drawing becomes a 300x100 bitmap before
            // encoding.
            matrix.setScale(0.25f, 0.25f);
            Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            signImageSrc = BitmapUtils.encodeBitmapToBase64(resizedBitmap);
        }
        SealResult result = new SealResult();
        result.setSignImageSrc(signImageSrc);
        result.setErrCode("0x00000000");
        result.setErrMsg(getString(R.string.seal_result_success));
        // finish() only schedules the close, so the listener still receives the result in this
        // same call.
        SignetSealApiActivity.this.finish();
        resultListener.onSignetResult(result);
    }

    /**
     * Clear handler. It wipes the strokes and, when an image was shown, drops signImageSrc and
     * removes the image view. The image view was only added to the layout when signImageSrc was
     * non-empty.
     */
    private void clearSign(AnySignSignatureView signature, RelativeLayout relativeLayout,
                           ImageView imageView, TextView textView, View view) {
        signature.clearDrawing();
        if (!TextUtils.isEmpty(signImageSrc)) {
            signImageSrc = null;
            relativeLayout.removeView(imageView);
        }
        // The hint text comes back even if a touch had hidden it before.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the children to the sign area once its size is known. The order sets the drawing stack:
     * signature at the bottom, then the hint, then any preloaded image, then the back control on
     * top so it stays tappable.
     */
    private void showSignArea(AnySignSignatureView signature, RelativeLayout relativeLayout, TextView textView,
                              ImageView imageView, LinearLayout linearLayout) {
        // The signature canvas takes the container's measured size, which is why showSignArea runs
        // only after layout, through post.
        signature.setHeight(relativeLayout.getHeight());
        signature.setWidth(relativeLayout.getWidth());
        relativeLayout.addView(signature);
        relativeLayout.addView(textView);
        // Only a non-empty signImageSrc (the preview mode) decodes and shows an image, and the
        // hint is hidden so it does not cover it.
        if (!TextUtils.isEmpty(signImageSrc)) {
            Bitmap bm = BitmapUtils.decodeBase64Bitmap(signImageSrc);
            imageView.setImageBitmap(bm);
            relativeLayout.addView(imageView);
            textView.setVisibility(View.GONE);
        }
        relativeLayout.addView(linearLayout);
    }

    /**
     * Reports a failure with the given code and message and no image source, then closes the
     * activity.
     */
    private void returnError(String errCode, String errMsg) {
        SealResult result = new SealResult();
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        resultListener.onSignetResult(result);
        SignetSealApiActivity.this.finish();
    }

    /**
     * Touching the preloaded image removes it and forgets signImageSrc, so confirmSign will encode
     * the drawing instead. Returning false leaves the touch unconsumed, so it passes to the
     * signature view below and drawing can begin with the same touch.
     */
    private boolean removeSignImage(RelativeLayout relativeLayout, ImageView imageView, TextView textView,
                                    View view, MotionEvent motionEvent) {
        relativeLayout.removeView(imageView);
        signImageSrc = null;
        textView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Hides the hint on first touch. Returning false lets the same touch reach the signature view
     * underneath.
     */
    private static boolean hideSignHint(TextView textView, View view, MotionEvent motionEvent) {
        textView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Mirror of selectRedPen. It does nothing unless red is active, then flips back to black and
     * moves the highlight to the black icon.
     */
    private void selectBlackPen(ImageView redIcon, Drawable imageRed, ImageView blackIcon, Drawable imageBlack,
                                AnySignSignatureView signature, View view) {
        if (!redPenSelected) {
            return;
        }
        redPenSelected = !redPenSelected;
        redIcon.setImageDrawable(imageRed);
        blackIcon.setImageDrawable(imageBlack);
        signature.setPenColor(Color.BLACK);
    }

    private void selectMediumPen(ImageView imageView1, Drawable image1, ImageView imageView2, Drawable image2,
                                 ImageView imageView3, Drawable image3, AnySignSignatureView signature, View view) {
        if (penLevel != 2) {
            penLevel = 2;
            imageView1.setImageDrawable(image1);
            imageView2.setImageDrawable(image2);
            imageView3.setImageDrawable(image3);
            applyPenSize(signature);
        }
    }

    /**
     * Success path for images from CaptureSignActivity or the picker. The data is passed through
     * without the scaling that confirmSign applies to drawings.
     */
    private void returnSignImage(String imgData) {
        SealResult result = new SealResult();
        result.setSignImageSrc(imgData);
        result.setErrCode("0x00000000");
        result.setErrMsg(getString(R.string.seal_result_success));
        resultListener.onSignetResult(result);
        SignetSealApiActivity.this.finish();
    }

    /**
     * Builds a pressed/not-pressed drawable for the clear button from two assets. Each state spec
     * matches only one case, so the order of addState calls does not change which image shows.
     */
    private Drawable createClearButtonDrawable() throws IOException {
        InputStream idle = getAssets().open("SealImg/image/bjca_seal_clear.png");
        InputStream pressed = getAssets().open("SealImg/image/bjca_seal_clear_press.png");
        Drawable imageIdle = Drawable.createFromStream(idle, null);
        Drawable imagePressed = Drawable.createFromStream(pressed, null);
        StateListDrawable image = new StateListDrawable();
        image.addState(new int[]{-android.R.attr.state_pressed}, imageIdle);
        image.addState(new int[]{android.R.attr.state_pressed}, imagePressed);
        idle.close();
        pressed.close();
        return image;
    }

    private void selectThickPen(ImageView imageView1, Drawable image1, ImageView imageView2, Drawable image2,
                                ImageView imageView3, Drawable image3, AnySignSignatureView signature, View view) {
        if (penLevel != 3) {
            penLevel = 3;
            imageView1.setImageDrawable(image1);
            imageView2.setImageDrawable(image2);
            imageView3.setImageDrawable(image3);
            applyPenSize(signature);
        }
    }


    /**
     * Error result whose message is the localized prefix followed by msg. String concatenation
     * turns a null msg into the text "null".
     */
    private void returnException(String msg) {
        SealResult result = new SealResult();
        result.setSignImageSrc("");
        result.setErrCode("0x12200000");
        result.setErrMsg(getString(R.string.seal_err_exception_prefix) + msg);
        resultListener.onSignetResult(result);
        SignetSealApiActivity.this.finish();
    }

    /**
     * Builds the whole drawing screen in code: a weighted sign area, a divider line, and a toolbar
     * with colour, thickness, clear and confirm controls. It wires every click and touch handler
     * to the methods above. Sizes come from DensityUtil.dpToPx.
     */
    private void buildSignUi() {
        final int lineSize = DensityUtil.dpToPx(this, 1);
        final int minMargin = DensityUtil.dpToPx(this, 3);
        final int eleMargin = DensityUtil.dpToPx(this, 5);
        final int eleDistance = DensityUtil.dpToPx(this, 10);
        final int rightMargin = DensityUtil.dpToPx(this, 15);
        final int largeMatgin = DensityUtil.dpToPx(this, 25);
        final int eleSize = DensityUtil.dpToPx(this, 35);
        Drawable imageRed;
        Drawable imageRedSelected;
        Drawable imageBlack;
        Drawable imageBlackSelected;
        Drawable imageSmallSelected;
        Drawable imageMiddle;
        Drawable imageMiddleSelected;
        Drawable imageBig;
        Drawable imageBigSelected;
        Drawable imageBack;
        Drawable imageClear;
        Drawable imageSmall;
        // All assets are loaded before any view exists, so one missing file aborts the screen as a
        // whole.
        try {
            imageRed = loadAssetDrawable("SealImg/image/bjca_seal_red.png");
            imageRedSelected = loadAssetDrawable("SealImg/image/bjca_seal_red_select.png");
            imageBlack = loadAssetDrawable("SealImg/image/bjca_seal_black.png");
            imageBlackSelected = loadAssetDrawable("SealImg/image/bjca_seal_black_select.png");
            imageSmall = loadAssetDrawable("SealImg/image/bjca_seal_small.png");
            imageSmallSelected = loadAssetDrawable("SealImg/image/bjca_seal_small_select.png");
            imageMiddle = loadAssetDrawable("SealImg/image/bjca_seal_middle.png");
            imageMiddleSelected = loadAssetDrawable("SealImg/image/bjca_seal_middle_select.png");
            imageBig = loadAssetDrawable("SealImg/image/bjca_seal_big.png");
            imageBigSelected = loadAssetDrawable("SealImg/image/bjca_seal_big_select.png");
            imageBack = loadAssetDrawable("SealImg/image/bjca_seal_back.png");
            imageClear = createClearButtonDrawable();
        } catch (IOException e) {
            e.printStackTrace();
            // Reports the failure and returns before setContentView, so no partial UI is shown.
            returnException(getString(R.string.seal_err_assets_missing));
            return;
        }

        LinearLayout root = new LinearLayout(this);
        LinearLayout.LayoutParams param_layout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(param_layout);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        //signArea
        final RelativeLayout signArea = new RelativeLayout(this);
        // Weight 1 lets the sign area take all the height left over after the divider and toolbar.
        LinearLayout.LayoutParams param_signArea = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        signArea.setLayoutParams(param_signArea);

        //left_top:back
        final LinearLayout cancelLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams param_cancelLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param_cancelLayout.topMargin = rightMargin;
        param_cancelLayout.leftMargin = rightMargin;
        cancelLayout.setLayoutParams(param_cancelLayout);
        //cancel button
        final ImageView cancelButton = new ImageView(this);
        LinearLayout.LayoutParams param_button = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cancelButton.setLayoutParams(param_button);
        cancelButton.setImageDrawable(imageBack);
        cancelLayout.addView(cancelButton);
        //text button
        final TextView cancelText = new TextView(this);
        LinearLayout.LayoutParams param_buttontext = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelText.setLayoutParams(param_buttontext);
        cancelText.setTextColor(Color.parseColor("#2276FF"));
        cancelText.setTextSize(18);
        cancelText.setText(getString(R.string.seal_btn_back));
        cancelText.setPadding(eleDistance, 0, 0, 0);
        cancelLayout.addView(cancelText);
        // size the back icon as a square matching the text height once laid out
        cancelText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = cancelText.getHeight();
                        ViewGroup.LayoutParams param = cancelButton.getLayoutParams();
                        param.width = width;
                        param.height = width;
                        cancelButton.setLayoutParams(param);
                        // Removing the listener makes the resize run only once. Otherwise every
                        // later layout pass would set the params again.
                        cancelText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        cancelLayout.setOnClickListener(v -> onCancelClicked(v));
        //signText
        final TextView signText = new TextView(this);
        RelativeLayout.LayoutParams param_signText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        signText.setLayoutParams(param_signText);
        // The alpha byte 0x0A makes the large hint text almost transparent, so it reads as a
        // watermark over the canvas.
        signText.setTextColor(Color.parseColor("#0A000000"));
        signText.setTextSize(70);
        signText.setText(getString(R.string.seal_tip_sign_area));
        signText.setGravity(Gravity.CENTER);
        signText.setOnTouchListener((v, event) -> hideSignHint(signText, v, event));

        final ImageView signImage = new ImageView(this);
        RelativeLayout.LayoutParams param_signImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        signImage.setLayoutParams(param_signImage);
        signImage.setOnTouchListener(
                (v, event) -> removeSignImage(signArea, signImage, signText, v, event));

        //signature
        AnySignSignatureView signature = new AnySignSignatureView(this);
        signature.setBackgroundColor(Color.WHITE);
        // Initial pen width and colour match the starting values of penLevel and redPenSelected.
        signature.setPenSize(10);
        signature.setPenColor(Color.BLACK);

        // Posting delays showSignArea until after setContentView has let the layout measure
        // signArea. Called directly here, its width and height would still be zero.
        signArea.post(
                () -> showSignArea(signature, signArea, signText, signImage, cancelLayout)
        );

        //line background
        View line = new View(this);
        LinearLayout.LayoutParams param_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineSize);
        line.setLayoutParams(param_line);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));

        //layout_sign_toolbar
        LinearLayout toolbar = new LinearLayout(this);
        LinearLayout.LayoutParams param_toolbar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(param_toolbar);
        toolbar.setPadding(rightMargin, eleDistance, largeMatgin, eleDistance);

        //layout_color
        LinearLayout layoutColor = new LinearLayout(this);
        LinearLayout.LayoutParams param_layoutColor = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutColor.setLayoutParams(param_layoutColor);
        layoutColor.setOrientation(LinearLayout.VERTICAL);
        layoutColor.setGravity(Gravity.CENTER_HORIZONTAL);
        toolbar.addView(layoutColor);

        //layout_sign_color
        LinearLayout signColor = new LinearLayout(this);
        LinearLayout.LayoutParams param_signColor = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        signColor.setLayoutParams(param_signColor);
        layoutColor.addView(signColor);

        //red icon
        RelativeLayout.LayoutParams param_redIcon = new RelativeLayout.LayoutParams(eleSize, eleSize);
        // This one LayoutParams object is shared by every toolbar icon, so editing it resizes all
        // of them at once.
        param_redIcon.setMarginStart(minMargin);
        param_redIcon.setMarginEnd(minMargin);
        final ImageView redIcon = new ImageView(this);
        redIcon.setImageDrawable(imageRed);
        redIcon.setLayoutParams(param_redIcon);
        redIcon.setPadding(eleMargin, eleMargin, eleMargin, eleMargin);

        //black icon
        final ImageView blackIcon = new ImageView(this);
        // Black starts highlighted to match the initial black pen.
        blackIcon.setImageDrawable(imageBlackSelected);
        blackIcon.setLayoutParams(param_redIcon);
        blackIcon.setPadding(eleMargin, eleMargin, eleMargin, eleMargin);

        signColor.addView(redIcon);
        signColor.addView(blackIcon);

        //layout_Color
        TextView colorText = new TextView(this);
        LinearLayout.LayoutParams param_colorText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        colorText.setLayoutParams(param_colorText);
        colorText.setText(getString(R.string.seal_label_color));
        colorText.setTextSize(14);
        layoutColor.addView(colorText);

        //ver
        LinearLayout.LayoutParams param_colorLine = new LinearLayout.LayoutParams(lineSize, largeMatgin);
        param_colorLine.setMarginStart(eleDistance);
        param_colorLine.topMargin = eleMargin;
        param_colorLine.setMarginEnd(eleDistance);
        View colorLine = new View(this);
        colorLine.setLayoutParams(param_colorLine);
        colorLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        toolbar.addView(colorLine);

        //layout_Thick
        LinearLayout layoutThickLine = new LinearLayout(this);
        LinearLayout.LayoutParams param_layoutThickLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutThickLine.setLayoutParams(param_layoutThickLine);
        layoutThickLine.setOrientation(LinearLayout.VERTICAL);
        layoutThickLine.setGravity(Gravity.CENTER_HORIZONTAL);
        toolbar.addView(layoutThickLine);

        //layout_Sign_Thick
        LinearLayout signThick = new LinearLayout(this);
        LinearLayout.LayoutParams param_signThick = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        signThick.setLayoutParams(param_signThick);
        layoutThickLine.addView(signThick);

        final ImageView smallIcon = new ImageView(this);
        smallIcon.setImageDrawable(imageSmall);
        smallIcon.setLayoutParams(param_redIcon);
        smallIcon.setPadding(eleMargin, eleMargin, eleMargin, eleMargin);

        final ImageView middleIcon = new ImageView(this);
        // The middle icon starts highlighted to match the initial pen level 2.
        middleIcon.setImageDrawable(imageMiddleSelected);
        middleIcon.setLayoutParams(param_redIcon);
        middleIcon.setPadding(eleMargin, eleMargin, eleMargin, eleMargin);

        final ImageView bigIcon = new ImageView(this);
        bigIcon.setImageDrawable(imageBig);
        bigIcon.setLayoutParams(param_redIcon);
        bigIcon.setPadding(eleMargin, eleMargin, eleMargin, eleMargin);
        signThick.addView(smallIcon);
        signThick.addView(middleIcon);
        signThick.addView(bigIcon);

        //layout_Thick
        TextView thickText = new TextView(this);
        LinearLayout.LayoutParams param_thickText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        thickText.setLayoutParams(param_thickText);
        thickText.setText(getString(R.string.seal_label_thickness));
        thickText.setTextSize(14);
        layoutThickLine.addView(thickText);

        //ver2
        View thickLine = new View(this);
        thickLine.setLayoutParams(param_colorLine);
        thickLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        toolbar.addView(thickLine);

        //layout_clear
        LinearLayout layoutClearLine = new LinearLayout(this);
        LinearLayout.LayoutParams param_layoutClearLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutClearLine.setLayoutParams(param_layoutClearLine);
        layoutClearLine.setOrientation(LinearLayout.VERTICAL);
        layoutClearLine.setGravity(Gravity.CENTER_HORIZONTAL);
        toolbar.addView(layoutClearLine);

        //clearIcon
        final ImageView clearIcon = new ImageView(this);
        clearIcon.setImageDrawable(imageClear);
        clearIcon.setLayoutParams(param_redIcon);
        clearIcon.setPadding(eleMargin, eleMargin, eleMargin, eleMargin);
        // Making the icon clickable lets it enter the pressed state, which switches its
        // StateListDrawable image.
        clearIcon.setClickable(true);
        layoutClearLine.addView(clearIcon);

        //clearText
        TextView clearText = new TextView(this);
        LinearLayout.LayoutParams param_clearText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        clearText.setLayoutParams(param_clearText);
        clearText.setText(getString(R.string.seal_btn_clear));
        clearText.setTextSize(14);
        layoutClearLine.addView(clearText);

        //enterLayout
        LinearLayout enterLayout = new LinearLayout(this);
        // param_toolbar is the same object the toolbar already holds, so this gravity also applies
        // to the toolbar's own params.
        param_toolbar.gravity = Gravity.CENTER_VERTICAL;
        enterLayout.setLayoutParams(param_toolbar);
        enterLayout.setGravity(Gravity.RIGHT);
        enterLayout.setOrientation(LinearLayout.VERTICAL);

        //enterText
        TextView enterText = new TextView(this);
        LinearLayout.LayoutParams param_enterText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        enterText.setLayoutParams(param_enterText);
        enterText.setText(getString(R.string.seal_btn_confirm));
        enterText.setTextSize(18);
        enterText.setPadding(eleSize, eleDistance, eleSize, eleDistance);
        enterText.setTextColor(Color.WHITE);
        enterText.setBackgroundColor(Color.parseColor("#2276ff"));
        enterLayout.addView(enterText);
        toolbar.addView(enterLayout);

        // Each handler receives the drawables that the tapped icon and its siblings should show
        // after the change: the selected image for the tapped one and plain images for the rest.
        redIcon.setOnClickListener(v -> selectRedPen(redIcon, imageRedSelected, blackIcon, imageBlack, signature, v));
        blackIcon.setOnClickListener(v -> selectBlackPen(redIcon, imageRed, blackIcon, imageBlackSelected, signature, v));
        smallIcon
                .setOnClickListener(v -> selectThinPen(
                        smallIcon, imageSmallSelected,
                        middleIcon, imageMiddle,
                        bigIcon, imageBig,
                        signature, v));
        middleIcon
                .setOnClickListener(v -> selectMediumPen(
                        smallIcon, imageSmall,
                        middleIcon, imageMiddleSelected,
                        bigIcon, imageBig,
                        signature, v));
        bigIcon
                .setOnClickListener(v -> selectThickPen(
                        smallIcon, imageSmall,
                        middleIcon, imageMiddle,
                        bigIcon, imageBigSelected,
                        signature, v));
        enterText.setOnClickListener(v -> confirmSign(signature, v));
        clearIcon.setOnClickListener(v -> clearSign(signature, signArea, signImage, signText, v));
        // Children are added top to bottom: sign area, divider, toolbar.
        root.addView(signArea);
        root.addView(line);
        root.addView(toolbar);
        setContentView(root);
    }

    /**
     * Opens the system document picker for any openable image type. Request code 1 routes the
     * result to the picker branch of onActivityResult.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    /**
     * Reports a user cancel with an empty image source, then closes the activity.
     */
    private void returnCancel() {
        SealResult result = new SealResult();
        result.setSignImageSrc("");
        result.setErrCode("0x11000001");
        result.setErrMsg(getString(R.string.seal_result_user_cancel));
        resultListener.onSignetResult(result);
        SignetSealApiActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result carrying request code 256 rechecks the camera permission and either opens
        // capture or reports the no-permission error.
        if (requestCode == 256) {
            // to capture sign
            int selfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (selfPermission == PackageManager.PERMISSION_GRANTED) {
                openCaptureSign();
            } else {
                returnError("0x12200001", getString(R.string.seal_err_no_permission));
            }
        }

        // Maps CaptureSignActivity's result codes. 18 carries the image, 19 is a cancel, 20 is a
        // permission failure, and anything else is treated as an exception whose message is read
        // from the extras.
        if (requestCode == 17) {
            switch (resultCode) {
                case 18:
                    // Result code 18 reads the extra without a null check on data.
                    String sign_result = data.getStringExtra("BUNDLE_KEY_SIGN_IMAGE");
                    returnSignImage(sign_result);
                    break;
                case 19:
                    returnCancel();
                    break;
                case 20:
                    returnError("0x12200001", getString(R.string.seal_err_no_permission));
                    break;
                default:
                    // When data is null, no result is sent and the activity stays open.
                    if (data != null) {
                        String exceptionMsg = data.getStringExtra("BUNDLE_KEY_EXCEPTION_MSG");
                        returnException(exceptionMsg);
                    }
            }
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                try {
                    // opens the picked image; throws IOException if it can't be read
                    MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    long size = FileUtils2.countBytes(this, uri);
                    // The limit is 1 * 1024 * 1024 = 1,048,576 bytes, inclusive. A file of exactly
                    // 1,048,576 bytes is returned, and one byte more gets the size error.
                    if (size <= 1 * 1024 * 1024) {
                        returnSignImage(FileUtils2.readUriAsBase64(this, uri));
                    } else {
                        returnError("0x12200003", getString(R.string.seal_err_pic_overload));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    returnException(getString(R.string.seal_err_program));
                }
            } else if (resultCode == RESULT_CANCELED) {
                returnCancel();
            } else {
                returnException(getString(R.string.seal_err_program));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras; getInt returns 0 for a missing BUNDLE_REQ_CODE, which
        // falls to the default branch.
        Bundle bundle = getIntent().getExtras();
        int reqCode = bundle.getInt("BUNDLE_REQ_CODE");
        switch (reqCode) {
            // The picker and capture modes return early, so buildSignUi never runs and this
            // activity shows no UI of its own while waiting for the other screen.
            case 5:
                //choose picture
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                openImagePicker();
                return;
            case 1:
                //custom drawing
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                checkCameraPermission();
                return;
            case 2:
                //preview
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The preview image is read from a text file in app-specific external storage and
                // deleted right away, so each file is shown only once.
                String imagePath = getExternalFilesDir(null) + "/seal/seal_picture.txt";

                signImageSrc = FileUtils2.readFileToString(imagePath);
                FileUtils2.deleteFile(imagePath);
                break;
            case 4:
                //distinguish
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                bundle.getString("BUNDLE_DISTINGUISH_CONTENET");
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
        // Modes that break out of the switch (preview, 4 and the default) build the drawing
        // screen. Only preview arrives with signImageSrc already set.
        buildSignUi();
    }

    private void checkCameraPermission() {
        // Below Android M, permissions are granted at install time, so capture opens directly.
        // From M on, a missing grant triggers a request with code 256.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int selfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA
                }, 256);
            } else {
                openCaptureSign();
            }
        } else {
            openCaptureSign();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports a user cancel before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 256) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCaptureSign();
            } else {
                returnError("0x12200001", getString(R.string.seal_err_no_permission));
            }
        }
    }
}
