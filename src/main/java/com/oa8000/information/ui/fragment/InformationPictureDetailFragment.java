/*
 * Renders one picture news item: time, title and sender as text, the HTML body in a
 * WebViewInit-managed view, and one image plus caption per attached picture. Nothing is drawn
 * until setInformationPictureNewsModel stores a model and runs initText. initText reads binding
 * and the activity field set in initData, so the setter must only be called after initData has
 * run.
 */
package com.oa8000.information.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.databinding.FragmentInformationPictureDetailBinding;
import com.oa8000.information.vm.InformationPictureVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.views.WebViewInit;

/**
 * 文采打印详情页面
 */
public class InformationPictureDetailFragment extends BaseFragmentMVVM<FragmentInformationPictureDetailBinding, InformationPictureVM> implements View.OnClickListener {

    private WebViewInit webViewInit;
    private Activity activity;
    private InformationPictureNewsModel informationPictureNewsModel = new InformationPictureNewsModel();
    /**
     * 公共显示前缀
     */
    private String codePrefixOne = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">" +
            "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=\"><style type=\"text/css\">";

    /**
     * Closes the style and head and ends with an empty body and a closing html tag; initText
     * concatenates the message content directly after it.
     */
    private String codePrefixTwo = "</style></head><body></body></html>";

    /**
     * 公共显示后缀
     */
    private String codeSubfix = "</body>\n" +
            "\t<script>\n" +
            "\t\tvar imgs = document.getElementsByTagName('img');\n" +
            "\t\t\n" +
            "\t\tfor(var i in imgs)\n" +
            "\t\t{\t\n" +
            "\t\t\tvar img = imgs[i];\n" +
            "\t\t\timg.style.width='100%';\n" +
            "\t\t\timg.style.height='auto';\n" +
            "\t\t}\n" +
            "    </script>\n" +
            "</html>";

    public void setInformationPictureNewsModel(InformationPictureNewsModel informationPictureNewsModel) {
        this.informationPictureNewsModel = informationPictureNewsModel;
        initText();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_information_picture_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Cached here and later handed to WebViewInit and to the image and caption views built in
        // initText.
        activity = getActivity();
        binding.contentInformation.setWebViewCanScrollInScrollViewFlg(true);
    }

    /**
     * 初始化并赋值
     */
    private void initText() {
        // contentWeb is hidden for null or empty content, but the HTML below is still built and
        // loaded in either case.
        if (informationPictureNewsModel.getMsgContent() == null || "".equals(informationPictureNewsModel.getMsgContent())){
            binding.contentWeb.setVisibility(View.GONE);
        } else {
            binding.contentWeb.setVisibility(View.VISIBLE);
        }
        int with = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2;
        String codeTwo = "body{word-wrap:break-word;font-family:Arial}";
        // The page is the prefix, the body CSS, codePrefixTwo, the raw message content, then
        // codeSubfix, whose script sets each img to 100% width with automatic height so pictures
        // in the content fit the view.
        String startHTML = codePrefixOne + codeTwo + codePrefixTwo + informationPictureNewsModel.getMsgContent() + codeSubfix;
        webViewInit = new WebViewInit(activity, binding.contentInformation, startHTML);
        webViewInit.setTextZoom(300);
        webViewInit.initWebView();
        binding.sendTime.setText(informationPictureNewsModel.getTime(activity));
        binding.subjectName.setText(informationPictureNewsModel.getMsgTitle());
        binding.senderName.setText(informationPictureNewsModel.getSenderName());

        // Appends an ImageView and then a TextView per picture to addPictureView without clearing
        // it first; both share one LayoutParams with side margins of 30 and vertical margins of
        // 10, and Glide loads each image from getFullPath with this fragment as its scope.
        for (int i = 0; i < informationPictureNewsModel.getPictureModelList().size(); i++) {
            ImageView imageView = new ImageView(activity);
            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(30, 10, 30, 10);
            imageView.setLayoutParams(linearLayoutParams);
            textView.setLayoutParams(linearLayoutParams);
            Glide.with(this).load(informationPictureNewsModel.getPictureModelList().get(i).getFullPath()).into(imageView);
            textView.setText(informationPictureNewsModel.getPictureModelList().get(i).getPictureContent());
            binding.addPictureView.addView(imageView);
            binding.addPictureView.addView(textView);
        }

        // Posted rather than called directly so the scroll to the top runs after this method
        // returns, once the views added above are in the hierarchy.
        binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_UP));

    }

    @Override
    public void onClick(View v) {

    }
}
