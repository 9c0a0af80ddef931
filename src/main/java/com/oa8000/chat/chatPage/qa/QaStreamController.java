/*
 * Shows the current conversation's in-progress question-answer streams as extra left-side message
 * rows inside a footer of the chat list adapter. Refreshes are coalesced: schedule posts at most
 * one refresh on the RecyclerView, triggered by construction, adapter data changes, the
 * "im_qa_stream_changed" event and resume. A refresh first passes every loaded message to
 * QaStreamManager.finish when the adapter data changed, then adds, updates or removes one Row per
 * stream snapshot and adds or removes the footer as rows appear or vanish. When rows change while
 * the list is at its bottom, it keeps the footer in view until the user drags. On destroy it
 * detaches its observers and resets every bubble.
 */
package com.oa8000.chat.chatPage.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.ChatListMultiItemAdapter;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QaStreamController implements LifecycleEventObserver {

    /**
     * Read on each refresh; a null id makes the refresh do nothing.
     */
    public interface Conversation {
        String get();
    }

    private final RecyclerView recycler;
    private final ChatListMultiItemAdapter adapter;
    private final Conversation conversation;
    private final boolean group;
    private final LinearLayout footer;
    /**
     * Keyed by stream id; insertion order matches the order the row views were added to the
     * footer.
     */
    private final Map<String, Row> rows = new LinkedHashMap<>();
    /**
     * Starts true so the first refresh also finishes the messages already loaded.
     */
    private boolean dataChanged = true;
    /**
     * Set while the list should stay pinned to the footer; dragging, or one successful reveal,
     * clears it.
     */
    private boolean followBottom;
    private boolean refreshPosted;
    private boolean footerAdded;
    private boolean closed;

    public QaStreamController(LifecycleOwner owner, RecyclerView recycler, ChatListMultiItemAdapter adapter,
                       Conversation conversation, boolean group) {
        this.recycler = recycler;
        this.adapter = adapter;
        this.conversation = conversation;
        this.group = group;
        footer = new LinearLayout(recycler.getContext());
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        footer.addOnLayoutChangeListener((view, l, t, r, b, ol, ot, or, ob) -> {
            if (followBottom) {
                // The footer grows as bubbles stream text, so each of its layout changes retries
                // the scroll while following.
                recycler.post(this::scrollToBottom);
            }
        });
        adapter.registerAdapterDataObserver(observer);
        recycler.addOnScrollListener(scrollListener);
        owner.getLifecycle().addObserver(this);
        LiveEventBus.get("im_qa_stream_changed", String.class).observe(owner, value -> schedule());
        schedule();
    }

    private final Runnable refresh = this::refresh;

    private void schedule() {
        // The refreshPosted flag folds any number of triggers before the next loop turn into one
        // refresh.
        if (closed || refreshPosted) {
            return;
        }
        refreshPosted = true;
        recycler.post(refresh);
    }

    private void refresh() {
        refreshPosted = false;
        if (closed || conversation.get() == null) return;

        // Measured before rows change the footer's height, so it reflects where the user was.
        boolean atBottom = !recycler.canScrollVertically(1);

        if (dataChanged) {
            dataChanged = false;
            for (ImBaseMessage message : adapter.getData()) {
                QaStreamManager.finish(message.getUuid(), message.getExtraData());
            }
        }

        List<QaStreamStore.Snapshot> snapshots = QaStreamManager.snapshots(conversation.get());
        Set<String> active = new HashSet<>();
        boolean layoutChanged = false;
        for (QaStreamStore.Snapshot snapshot : snapshots) {
            active.add(snapshot.streamId);
            Row row = rows.get(snapshot.streamId);
            if (row == null) {
                row = new Row(snapshot);
                rows.put(snapshot.streamId, row);
                footer.addView(row.root);
                layoutChanged = true;
            }
            // Compared by identity: a new snapshot object counts as a change, and a live progress
            // is preferred over the snapshot's fixed content.
            if (row.snapshot != snapshot) {
                QaTextProgress progress = QaStreamManager.progress(snapshot.conversationId, snapshot.streamId);
                if (progress != null) {
                    row.bubble.setProgress(progress);
                } else {
                    row.bubble.render(snapshot.content, snapshot.generating);
                }
                row.snapshot = snapshot;
                layoutChanged = true;
            }
        }

        Iterator<Map.Entry<String, Row>> iterator = rows.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Row> entry = iterator.next();
            if (!active.contains(entry.getKey())) {
                // Rows whose stream is no longer in the snapshots are reset, which stops their
                // frame loops, before their views are removed.
                entry.getValue().bubble.reset();
                footer.removeView(entry.getValue().root);
                iterator.remove();
                layoutChanged = true;
            }
        }

        // The footer is added to the adapter with the first row and removed once the last row
        // goes.
        if (!rows.isEmpty() && !footerAdded) {
            footerAdded = true;
            adapter.addFooterView(footer);
        } else if (rows.isEmpty() && footerAdded) {
            footerAdded = false;
            adapter.removeFooterView(footer);
        }

        if (layoutChanged) {
            // Following starts, or continues, only if it was on or the list was at its bottom,
            // rows remain and the user is not dragging.
            followBottom = (followBottom || atBottom) && !rows.isEmpty()
                    && recycler.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING;
            if (followBottom) {
                recycler.post(this::scrollToBottom);
            }
        }
    }

    private void scrollToBottom() {
        // When revealFooter returns false, followBottom stays set and the footer's next layout
        // change tries again.
        if (closed || !followBottom || rows.isEmpty() || adapter.getItemCount() == 0) return;
        if (revealFooter(recycler, footer)) {
            followBottom = false;
        }
    }

    /**
     * Returns true only once the footer is attached and laid out; it then places the last adapter
     * position at the viewport height minus the footer height from the top. With height 2000,
     * paddings 40 and 60 and a 700px footer the offset is 1900 - 700 = 1200.
     */
    static boolean revealFooter(RecyclerView recycler, View footer) {
        if (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0
                || !(recycler.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
        int last = recycler.getAdapter().getItemCount() - 1;
        if (!footer.isAttachedToWindow()) {
            // Footer not bound yet: bring the last position into view first.
            layout.scrollToPosition(last);
            return false;
        }
        if (footer.isLayoutRequested()) {
            return false;
        }
        int viewport = recycler.getHeight() - recycler.getPaddingTop() - recycler.getPaddingBottom();
        layout.scrollToPositionWithOffset(last, viewport - footer.getHeight());
        return true;
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A finger drag means the user took over, so following stops.
                followBottom = false;
            }
        }
    };

    /**
     * Any change to the adapter marks the data as changed, so the next refresh passes all messages
     * to QaStreamManager.finish again.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        private void changed() {
            dataChanged = true;
            schedule();
        }

        @Override
        public void onChanged() {
            changed();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            changed();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            changed();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            changed();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            changed();
        }
    };

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            schedule();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Closing first makes already posted scrolls and late robot-info callbacks return
            // without touching views.
            closed = true;
            recycler.removeCallbacks(refresh);
            adapter.unregisterAdapterDataObserver(observer);
            recycler.removeOnScrollListener(scrollListener);
            for (Row row : rows.values()) {
                row.bubble.reset();
            }
            rows.clear();
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Inflates the left text message layout for one stream, binds a bubble to its content view
     * from the live progress or the snapshot's content, and shows the default robot name and
     * avatar. Robot info is then requested with the conversation id only in group chats, and
     * unless the controller is closed its name and icon replace the defaults. An icon without the
     * "system/" prefix gets it before loading.
     */
    private final class Row {
        final View root;
        final QaMarkdownView bubble;
        QaStreamStore.Snapshot snapshot;

        Row(QaStreamStore.Snapshot snapshot) {
            this.snapshot = snapshot;
            root = LayoutInflater.from(recycler.getContext()).inflate(R.layout.item_message_left_text, footer, false);
            TextView content = root.findViewById(R.id.chatTextContentL);
            QaTextProgress progress = QaStreamManager.progress(snapshot.conversationId, snapshot.streamId);
            bubble = progress == null
                    ? QaMarkdownView.bind(root, content, snapshot.content, snapshot.generating)
                    : QaMarkdownView.bindProgress(root, content, progress);

            TextView name = root.findViewById(R.id.chatUserNameL);
            name.setVisibility(View.VISIBLE);
            name.setText(R.string.qa_robot_name);
            CircleImageView avatar = root.findViewById(R.id.chatUserHeadL);
            avatar.setImageResource(R.mipmap.default_user_header);
            new ImRobotApiManager().robotGetInfo(snapshot.robotMuid,
                    group ? snapshot.conversationId : "",
                    (ImRobotSubscribeBean robot) -> {
                        if (closed || robot == null) {
                            return;
                        }
                        if (robot.getName() != null && !robot.getName().isEmpty()) {
                            name.setText(robot.getName());
                        }
                        String icon = robot.getIcon();
                        if (icon != null && !icon.isEmpty()) {
                            if (!icon.startsWith("system/")) {
                                icon = "system/" + icon;
                            }
                            GlideLoadUtils.loadRoundCornerImg(avatar, App.ImagePath(icon),
                                    R.mipmap.default_user_header, 0);
                        }
                    });
        }
    }
}
