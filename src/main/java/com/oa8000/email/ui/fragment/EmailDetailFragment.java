/*
 * Backs the email detail screen: it inflates the detail layout, binds its header labels, web view
 * and attachment view, and wires a quick-reply box. The detail button shows or hides the header
 * block and swaps its own label between the detail and hidden strings. Touching the reply box
 * collapses that block again. Typing in the box reveals a send/cancel strip, and cancel clears the
 * text and hides the strip. setMailDetail records which mail to show and, for type 1, removes the
 * quick-reply part, so it relies on the views that onCreateView has already looked up.
 */
package com.oa8000.email.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oa8000.common.entity.EmailEntity;
import com.oa8000.email.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

public class EmailDetailFragment extends Fragment implements View.OnClickListener {


    private TextView detail;
    private LinearLayout hideContent;
    private ImageView important;
    private TextView receiveTitle;
    private TextView ccTitle;
    private TextView bccTitle;
    private TextView sendTimeTitle;
    private TextView subjectTitle;
    private TextView sendPersonTitle;
    private TextView receiveName;
    private TextView ccName;
    private TextView timeDate;
    private TextView senderName;
    private TextView subjectName;
    private ScrollWebView contentWebView;
    private ShowAttachmentView accessory;
    private LinearLayout ccPart;
    private LinearLayout bccPart;
    private TextView bccName;
    private LinearLayout quicklyPart;
    private EditText quickReply;
    private TextView quicklySend;
    private TextView quicklyCancel;
    private LinearLayout quickPart;
    private String mailDetailId;
    private int mailType;
    private EmailEntity model=new EmailEntity();
    /**
     * Must be called after onCreateView, because quickPart is only assigned in initView; called
     * earlier, the type 1 branch throws NullPointerException.
     */
    public void setMailDetail(String mailDetailId,int mailType){
        this.mailDetailId=mailDetailId;
        this.mailType=mailType;
        // Type 1 removes the whole quick-reply part with GONE; every other type leaves it as the
        // layout defines it.
        if(mailType==1){
            quickPart.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, so the inflated view is returned unattached and the fragment
        // machinery adds it to container.
        View view=inflater.inflate(R.layout.fragment_internal_mail_detail,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        detail=view.findViewById(R.id.mail_built_fragment_detail);
        // The toggle starts with the detail string, the same label the code sets whenever the
        // header block is collapsed.
        detail.setText(R.string.email_detail);
        detail.setOnClickListener(this);
        //详情内容
        hideContent=view.findViewById(R.id.mail_built_fragment_hideContent);
        receiveName=view.findViewById(R.id.receiveName);
        ccName=view.findViewById(R.id.ccName);
        timeDate=view.findViewById(R.id.timeDate);
        subjectName=view.findViewById(R.id.mail_built_fragment_subjectName);
        senderName=view.findViewById(R.id.mail_built_fragment_senderName);
        contentWebView=view.findViewById(R.id.mail_detail_fragment_contentInternalMail);
        accessory=view.findViewById(R.id.mail_built_fragment_attachment);
        important=view.findViewById(R.id.important);
        ccPart=view.findViewById(R.id.mail_built_fragment_ccpart);
        bccPart=view.findViewById(R.id.mail_detail_fragment_bccpart);
        bccTitle=view.findViewById(R.id.mail_detail_fragment_bcc_t);
        bccTitle.setText(getString(R.string.email_bcc_receiver));
        bccName=view.findViewById(R.id.mail_detail_fragment_bcc_name);
        quicklyPart=view.findViewById(R.id.mail_built_fragment_quicklypart);
        quicklySend=view.findViewById(R.id.mail_built_fragment_send);
        quicklySend.setText(getString(R.string.email_send_send));
        quicklySend.setOnClickListener(this);
        quicklyCancel=view.findViewById(R.id.mail_built_fragment_cancel);
        quicklyCancel.setText(getString(R.string.oa_cancel));
        quicklyCancel.setOnClickListener(this);
        quickPart=view.findViewById(R.id.mail_built_fragment_quickReply_part);
        quickReply=view.findViewById(R.id.mail_detail_fragment_quick_reply);
        // Any touch on the reply box collapses the header block and resets the toggle label.
        // Returning false lets the EditText still handle the touch, so it gains focus and the
        // cursor as usual.
        quickReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideContent.setVisibility(View.GONE);
                detail.setText(R.string.email_detail);
                return false;
            }
        });
        quickReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        quickReply.setHint(getString(R.string.email_quickly_reply));
        // Only afterTextChanged acts, so any edit, including a deletion or a setText call, makes
        // the send/cancel strip visible.
        quickReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                quicklyPart.setVisibility(View.VISIBLE);
            }
        });
        subjectTitle=view.findViewById(R.id.mail_detail_fragment_subject_t);
        subjectTitle.setText(getString(R.string.subject));
        sendPersonTitle=view.findViewById(R.id.mail_detail_fragment_sender_t);
        sendPersonTitle.setText(getString(R.string.senderNameDetail));
        receiveTitle=view.findViewById(R.id.mail_detail_fragment_receive_t);
        receiveTitle.setText(getString(R.string.receiveNameDetail));
        ccTitle=view.findViewById(R.id.mail_detail_fragment_cc_t);
        ccTitle.setText(getString(R.string.email_cc_receiver));
        sendTimeTitle=view.findViewById(R.id.mail_detail_fragment_time_t);
        sendTimeTitle.setText(getString(R.string.email_send_time));
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // This fragment is the click listener for three views (detail toggle, send and cancel), so
        // the branch is chosen by the clicked view's id.
        int id=v.getId();
        if(id==R.id.mail_built_fragment_send){
            saveMail();
        }else if(id==R.id.mail_built_fragment_detail){
            // The soft keyboard is closed before the header block is toggled.
            ScreenUtils.closeKeybord(getContext());
            // Only GONE counts as collapsed: a block that is VISIBLE or INVISIBLE is set to GONE
            // and the label goes back to the detail string.
            if(hideContent.getVisibility()==View.GONE){
                hideContent.setVisibility(View.VISIBLE);
                detail.setText(R.string.email_hidden);
            }else{
                hideContent.setVisibility(View.GONE);
                detail.setText(R.string.email_detail);
            }
        }else if(id==R.id.mail_built_fragment_cancel){
            // Clearing the text fires the watcher, which shows the strip again, so the text has to
            // be cleared before the strip is hidden; in the reverse order the strip would stay
            // visible.
            quickReply.setText("");
            quicklyPart.setVisibility(View.GONE);
        }
    }

    public void saveMail(){

    }

    private void initText(){

    }
}
