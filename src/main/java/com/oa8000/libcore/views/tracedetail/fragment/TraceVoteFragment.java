/*
 * Inflates the vote form, wraps it in a TraceMoreButtonPopFrame with submit and back buttons, and
 * adds the frame's view to itself. setTraceUserSelectData must be called first: it stores the step
 * and loads the user's earlier vote, whose id decides whether submit calls doVote or reVote. After
 * a vote is accepted, and on back, the result interface receives buttonClick("back", null) if one
 * is set.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceVoteModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.TraceFlowManager;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 投票界面: the user's vote on the workflow step, agree ("1") or disagree ("0") with a remark.
 * A vote already given is shown and is replaced (reVote); otherwise the vote is cast (doVote).
 */
public class TraceVoteFragment extends SkinCompatLinearLayout implements TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    private final Context mContext;
    private TraceMoreButtonPopFrame popFrame;
    private PopSetResultInterface popSetResultInterface;
    private TraceData traceData;
    private RadioButton agreeButton;
    private RadioButton disagreeButton;
    private EditText remarkText;
    /**
     * Null until the vote lookup returns an id; while it is null, submit casts a new vote instead
     * of replacing one.
     */
    private String voteId;

    public TraceVoteFragment(Context context) {
        super(context);
        this.mContext = context;
        // Inflated without a parent; it reaches the screen only through popFrame's view, which is
        // added below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_vote, null);
        agreeButton = view.findViewById(R.id.trace_vote_agree);
        disagreeButton = view.findViewById(R.id.trace_vote_disagree);
        remarkText = view.findViewById(R.id.trace_vote_remark);
        popFrame = new TraceMoreButtonPopFrame(mContext, view, mContext.getString(R.string.vote), R.mipmap.trace_sign,
                new TraceDetailPopButtonModel(mContext.getString(R.string.traceSubmit), R.mipmap.trace_submit, this::submit),
                new TraceDetailPopButtonModel(mContext.getString(R.string.traceBack), R.mipmap.trace_go_back, () -> {
                    if (popSetResultInterface != null) {
                        popSetResultInterface.buttonClick("back", null);
                    }
                }));
        addView(popFrame.getTracePopView());
    }

    /** Takes the step voted on, and shows the vote the user has given on it already. */
    public void setTraceUserSelectData(TraceData traceData) {
        this.traceData = traceData;
        // Only the user id and the step's index id are set, so the lookup is by user and step.
        TraceVoteModel query = new TraceVoteModel(null, App.UserId(), null, null, traceData.getTraceInstanceIndexId());
        TraceFlowManager.getInstance(mContext).getTraceVoteInfo(vote -> {
            voteId = vote.getVoteId();
            // A result other than "1" or "0" leaves both buttons unchecked, which submit treats as
            // no choice.
            agreeButton.setChecked("1".equals(vote.getVoteResult()));
            disagreeButton.setChecked("0".equals(vote.getVoteResult()));
            remarkText.setText(vote.getVoteRemark());
        }, query);
    }

    private void submit() {
        // With neither choice ticked, a toast asks for one and nothing is sent.
        if (!agreeButton.isChecked() && !disagreeButton.isChecked()) {
            ToastUtils.showShort(R.string.traceVoteChoose);
            return;
        }
        // Any state other than agree checked is sent as "0"; the remark is sent as typed, and may
        // be empty.
        TraceVoteModel vote = new TraceVoteModel(voteId, App.UserId(), agreeButton.isChecked() ? "1" : "0",
                remarkText.getText().toString(), traceData.getTraceInstanceIndexId());
        if (voteId == null) {
            TraceFlowManager.getInstance(mContext).doVote(result -> voted(), vote);
        } else {
            TraceFlowManager.getInstance(mContext).reVote(result -> voted(), vote);
        }
    }

    /**
     * Called from both the vote and re-vote callbacks without looking at their result; it confirms
     * with a toast, then closes the form the same way the back button does.
     */
    private void voted() {
        ToastUtils.showShort(R.string.traceVoteDone);
        if (popSetResultInterface != null) {
            popSetResultInterface.buttonClick("back", null);
        }
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }

    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    public void setBgView(View bgView) {
        popFrame.setBgView(bgView);
    }
}
