/*
 * Lets the user photograph or pick an invoice image, uploads it, then passes its upload reply to a
 * result screen. initData reads publicFlg and isShowPopChoose from the intent. makePic opens the
 * picture selector, and onActivityResult accepts files of at most 8 MB. Accepted files are
 * uploaded through UploadUtils, which fills picResult. The confirm button then calls
 * uploadInvoiceImage with the first entry's temp file name and opens InvoiceResultActivity with
 * the reply. handInvoice opens InvoiceReloadActivity instead. publicFlg and tempFileName are
 * static, so their values are shared by every instance and outlive this screen.
 */
package com.oa8000.trace.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.bean.BottomMenuBean;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.viewpicture.HtViewPictureActivity;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.databinding.ActivityInvoicePicBinding;
import com.oa8000.trace.service.InvoiceNetApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.lym.image.select.PictureSelector;

/**
 * 用于手添加发票照片，并上传
 */
@SuppressLint("WrongConstant")
public class InvoicePicActivity extends BaseActivityMVVM<ActivityInvoicePicBinding, BaseViewModelMVVM> implements View.OnClickListener {
    private NavigationDetail invoicePicTop;
    private LinearLayout invoiceChooseBtn;
    private LinearLayout makePic;
    private LinearLayout choosePic;
    private LinearLayout handInvoice;
    private ImageView selectedInvoicePic;
    private TextView hintInvoiceText;
    private ImageView imageDefault;
    /**
     * Static: false for a personal invoice, true for a corporate one. It is set from the intent,
     * can be changed by the bottom dialog, and is forwarded to the next screen.
     */
    public static boolean publicFlg = false;
    /**
     * Request code passed to the picture selector and matched in onActivityResult.
     */
    private final int CHOOSE_REQUEST = 188;

    /**
     * Static copy of the uploaded file's temp name, written just before InvoiceResultActivity is
     * opened.
     */
    public static String tempFileName = "";
    /**
     * FileEntity list returned by UploadUtils.uploadPhoto; only the first entry is used, and both
     * the preview and confirm actions require it to be non-empty.
     */
    private List<FileEntity> picResult = new ArrayList<>();
    /**
     * When false, the personal/corporate menu pops up as soon as the screen is built.
     */
    protected boolean isShowPopChoose = true;
    private BottomDialog dialog;
    /**
     * 选择列表
     */
    private ArrayList<BottomMenuBean> selectList = new ArrayList<>();

    private String category;

    private RequestOptions options = new RequestOptions().override(120, 120);

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_pic;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both extras fall back when absent: publicFlg to false, isShowPopChoose to true.
        publicFlg = intent.getBooleanExtra("publicFlg", false);
        isShowPopChoose = intent.getBooleanExtra("isShowPopChoose", true);
        initView();
    }

    /**
     * Starts with the hint text and default image shown and the preview hidden; onActivityResult
     * swaps them once a picture is accepted.
     */
    protected void initView() {
        selectedInvoicePic = (ImageView) findViewById(R.id.selected_invoice_pic);

        selectedInvoicePic.setOnClickListener(this);
        selectedInvoicePic.setVisibility(View.GONE);

        hintInvoiceText = (TextView) findViewById(R.id.hintInvoiceText);
        hintInvoiceText.setVisibility(View.VISIBLE);

        imageDefault = (ImageView) findViewById(R.id.imageDefault);
        imageDefault.setVisibility(View.VISIBLE);

        invoicePicTop = (NavigationDetail) findViewById(R.id.invoice_pic_top);
        invoicePicTop.setNavigationTitle(getString(R.string.invoiceUpload));
        invoicePicTop.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // 发票确定按钮
        invoiceChooseBtn = (LinearLayout) findViewById(R.id.invoice_choose_btn);
        invoiceChooseBtn.setOnClickListener(this);


        makePic = (LinearLayout) findViewById(R.id.makePic);
        makePic.setOnClickListener(this);

        choosePic = (LinearLayout) findViewById(R.id.choosePic);
        choosePic.setVisibility(View.GONE);
        choosePic.setOnClickListener(this);

        handInvoice = (LinearLayout) findViewById(R.id.handInvoice);
        handInvoice.setOnClickListener(this);

        if (!isShowPopChoose) {
            initDialogMenuItem();
            toSelectModule();
        }


    }

    /**
     * Each of the two choices returns early when SingleClickSync.clickLock returns true; otherwise
     * it sets publicFlg (false for personal, true for corporate) and closes the dialog.
     */
    public void toSelectModule() {
        dialog = new BottomDialog.Builder(this)
                .addMenu("个人发票", view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    publicFlg = false;
                    dialog.dismiss();
                })
                .addMenu("对公发票", view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    publicFlg = true;
                    dialog.dismiss();
                })
                .create();
        dialog.show();
    }

    public void initDialogMenuItem() {
        // Cleared first so repeated calls leave exactly two entries, with codes 1001 and 1002.
        selectList.clear();
        BottomMenuBean bottomMenuBean1 = new BottomMenuBean("个人发票", 1001);
        BottomMenuBean bottomMenuBean2 = new BottomMenuBean("对公发票", 1002);

        selectList.add(bottomMenuBean1);
        selectList.add(bottomMenuBean2);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selected_invoice_pic) {
            Intent intent = new Intent(this, HtViewPictureActivity.class);
            // There is nothing to preview until an upload has returned; the viewer receives the
            // local path of the first file.
            if (picResult.isEmpty()) {
                return;
            }
            intent.putExtra("URL", picResult.get(0).getLocalPath());
            startActivity(intent);
        } else if (id == R.id.invoice_choose_btn) {
            // The upload is posted with zero delay on a Handler tied to the current thread's
            // looper, so it runs after this click has been handled.
            if (picResult.size() > 0) {

                Handler handler = new Handler();
                //定义需要执行的事件
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        InvoiceNetApi eiNetModel = new InvoiceNetApi();
                        // Sends the temp file name from the earlier photo upload. On reply it
                        // opens InvoiceResultActivity with the reply, publicFlg and that name,
                        // restores the placeholder views and finishes this screen.
                        eiNetModel.uploadInvoiceImage(picResult.get(0).getTempFileName(), "", new ServiceCallback<String>() {
                            @Override
                            public void setResult(String o) {
                                Intent intent = new Intent(InvoicePicActivity.this, InvoiceResultActivity.class);
                                intent.putExtra("result", o);
                                intent.putExtra("publicFlg", publicFlg);
                                tempFileName = picResult.get(0).getTempFileName();
                                intent.putExtra("tempFileName", tempFileName);
                                startActivity(intent);
                                selectedInvoicePic.setVisibility(View.GONE);
                                hintInvoiceText.setVisibility(View.VISIBLE);
                                imageDefault.setVisibility(View.VISIBLE);
                                finish();
                            }

                        });
                    }
                };
                handler.postDelayed(runnable, 0);
            } else {
                Toast toast = Toast.makeText(InvoicePicActivity.this, "请上传发票图片", Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (id == R.id.makePic) {
            takePicture();
        } else if (id == R.id.handInvoice) {
            // Switches to InvoiceReloadActivity, carrying publicFlg, and closes this screen.
            Intent intent1 = new Intent(this, InvoiceReloadActivity.class);
            intent1.putExtra("publicFlg", publicFlg);
            startActivity(intent1);
            finish();
        }
    }


    /**
     * 进行签名
     */
    private static String createSign(String appid, String nonceStr, String ticket, String timestamp) {
        // TreeMap orders keys alphabetically, so the signed string always lists app_id, card_type,
        // nonce_str, time_stamp. For example, appid "a", nonceStr "n", ticket "t" and timestamp
        // "1" give "app_id=a&card_type=t&nonce_str=n&time_stamp=1&", trailing ampersand included,
        // which is then hashed and uppercased.
        SortedMap<String, String> map = new TreeMap<String, String>();
        map.put("app_id", appid);
        map.put("nonce_str", nonceStr);
        map.put("card_type", ticket);
        map.put("time_stamp", timestamp);
        StringBuffer sb = new StringBuffer();
        Set es = map.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Entries with a null or empty value are left out, so an empty argument drops its key
            // from the signed string.
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        return shaEncode(sb.toString()).toUpperCase();

    }

    /**
     * SHA 加密
     */
    public static String shaEncode(String inStr) {
        // Returns "" when the platform provides no "SHA" digest.
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA");
        } catch (Exception e) {
            return "";
        }
        byte[] byteArray = new byte[0];
        try {
            // If UTF-8 were unsupported, the empty array set above would be hashed instead.
            byteArray = inStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // "SHA" names SHA-1, so the digest is 20 bytes and the result 40 lowercase hex characters.
        byte[] md5Bytes = sha.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff maps a negative byte to 0 to 255; values below 16 get a leading
            // zero, so 0x0a becomes "0a" rather than "a".
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


    private void takePicture() {
        // Opens the picker; the chosen image comes back in onActivityResult under CHOOSE_REQUEST.
        UploadUtils.pictureSelector(this, 1, CHOOSE_REQUEST);
    }

    public void getWinXinToken() {
    }

    /**
     * Returns the size in megabytes rounded to two decimals; a missing file or a failed read gives
     * 0.
     */
    private static Double getFileSize(File file) {
        FileInputStream fis = null;
        long len = 0;
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                // available() on the freshly opened stream serves as the file length.
                len = fis.available();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Locale.US keeps the decimal separator a dot so Double.valueOf can parse the text. For
        // example, 0 bytes gives ".00", parsed as 0.0, and 8,912,896 bytes is 8.5 MB, giving
        // "8.50". A file rounding to "8.00" still passes the > 8 check.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format((double) len / 1048576));
    }

    public void takeFromWinxin() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-null data intent is handled as a picker result, a null one as a camera return.
        if (data != null) {
            if (requestCode == CHOOSE_REQUEST) {
                // This local list hides the selectList field; its first path is the chosen image.
                List<String> selectList = PictureSelector.obtainPathResult(data);
                final String imagePath = selectList.get(0);
                File file = new File(imagePath);
                // The size test runs before the cancel test, so a file over 8 MB only produces the
                // toast.
                if (getFileSize(file) > 8) {
                    Toast.makeText(this, "请上传小于8M文件", Toast.LENGTH_LONG).show();
                } else {
                    if (resultCode == RESULT_CANCELED) {
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        // Shows the preview slot before the upload finishes. When uploadPhoto
                        // returns, picResult is set and Glide loads the first file's local path
                        // into the slot.
                        hintInvoiceText.setVisibility(View.GONE);
                        imageDefault.setVisibility(View.GONE);
                        selectedInvoicePic.setVisibility(View.VISIBLE);
                        UploadUtils.uploadPhoto(this, imagePath, new ServiceCallback<List<FileEntity>>() {
                            @Override
                            public void setResult(List<FileEntity> o) {
                                picResult = o;
                                Glide.with(InvoicePicActivity.this).load(o.get(0).getLocalPath()).into(selectedInvoicePic);
                            }
                        });
                    }
                }
            }
        } else {
            // 拍照返回
            if (requestCode == 10002) {
                // The camera file is located from the app's camera cache directory and
                // UploadUtils.photoFileName, not from the result intent, which is null here.
                String imagePath = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;
                File file = new File(imagePath);
                if (getFileSize(file) > 8) {
                    Toast.makeText(this, "请上传小于8M文件", Toast.LENGTH_LONG).show();
                } else {
                    // Same cancel handling and upload as the picker branch above.
                    if (resultCode == RESULT_CANCELED) {
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        hintInvoiceText.setVisibility(View.GONE);
                        imageDefault.setVisibility(View.GONE);
                        selectedInvoicePic.setVisibility(View.VISIBLE);
                        UploadUtils.uploadPhoto(this, imagePath, new ServiceCallback<List<FileEntity>>() {
                            @Override
                            public void setResult(List<FileEntity> o) {
                                picResult = o;
                                Glide.with(InvoicePicActivity.this).load(o.get(0).getLocalPath()).into(selectedInvoicePic);

                            }
                        });
                    }
                }
            }
        }
    }
}
