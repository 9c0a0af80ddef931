package com.brarilin.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarilin.HTAIManager;
import com.brarilin.R;
import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;
import com.brarilin.core.service.HTAIClient;
import com.brarilin.core.service.HTAIService;
import com.brarilin.core.storage.HTAIMessageStore;
import com.brarilin.core.storage.HTAISessionStore;
import com.brarilin.ui.adapter.HTAIMessageAdapter;
import com.brarilin.ui.widget.HTAIInputBarView;
import com.ht.cardkit.HtCardAction;
import com.ht.cardkit.HtCardView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Chat screen: one new session, its messages in a list and the input bar below. Each turn goes
 * through {@link HTAIClient}; answers stream into the last bubble and every finished turn is
 * stored in the manager's stores.
 */
public class HTAIChatFragment extends Fragment {

    private static final int REQUEST_GALLERY = 0x4A01;
    private static final int REQUEST_FILE = 0x4A02;

    private HTAIClient client;
    private HTAIThemeConfig theme;
    private final HTAISession session = HTAISession.create();
    private HTAIMessageAdapter adapter;
    private RecyclerView recyclerView;
    private HTAIInputBarView inputBar;
    private View btnScrollBottom;
    private boolean generating;

    public static HTAIChatFragment newInstance(HTAIClient client, HTAIThemeConfig theme) {
        HTAIChatFragment f = new HTAIChatFragment();
        f.client = client;
        f.theme = theme;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client and the session are objects, not arguments: they are kept across rotation.
        setRetainInstance(true);
        if (theme == null) theme = new HTAIThemeConfig.Builder(requireContext()).build();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.htai_fragment_chat_layout, container, false);
        root.findViewById(R.id.rootLayout).setBackgroundColor(theme.backgroundColor);
        root.findViewById(R.id.headerLayout).setBackgroundColor(theme.navigationBarColor);
        TextView title = root.findViewById(R.id.textTitle);
        title.setTextColor(theme.navigationTitleColor);
        root.findViewById(R.id.btnBack).setOnClickListener(v -> requireActivity().onBackPressed());

        recyclerView = root.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(requireContext());
        lm.setStackFromEnd(true);
        recyclerView.setLayoutManager(lm);
        adapter = new HTAIMessageAdapter(session, theme);
        HTAIManager manager = HTAIManager.getInstance();
        adapter.setAttachmentCache(manager.getAttachmentCache());
        adapter.setCardBaseUrl(manager.getServerUrl());
        adapter.setActionListener(new HTAIMessageAdapter.ActionListener() {
            @Override public void onCopy(HTAIMessage msg) { copy(msg.getContent()); }
            @Override public void onShare(HTAIMessage msg) { shareText(msg.getContent()); }
            @Override public void onRegenerate(HTAIMessage msg) { regenerate(); }
            @Override public void onBookmark(HTAIMessage msg) { }
            @Override public void onRetry(HTAIMessage msg) { retry(msg); }
        });
        adapter.setCardActionListener(new HTAIMessageAdapter.CardActionListener() {
            @Override public void onCardEvent(HtCardAction action, HTAIMessage msg) { }

            @Override
            public void onCardAction(JSONObject payload, View actionView, HtCardView cardView, HTAIMessage msg) {
                submitCardAction(payload, msg);
            }
        });
        recyclerView.setAdapter(adapter);

        btnScrollBottom = root.findViewById(R.id.btnScrollBottom);
        btnScrollBottom.setOnClickListener(v -> scrollToBottom());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                btnScrollBottom.setVisibility(rv.canScrollVertically(1) ? View.VISIBLE : View.GONE);
            }
        });

        inputBar = root.findViewById(R.id.inputBar);
        inputBar.applyTheme(theme);
        inputBar.setGenerating(generating);
        inputBar.setListener(new HTAIInputBarView.Listener() {
            @Override public void onSendText(String text) { send(text); }
            @Override public void onFinishVoice(File file, double durationSec) { sendVoice(file, durationSec); }
            @Override public void onStop() { if (client != null) client.cancelCurrentRequest(); }
            @Override public void onActionGallery() { pick("image/*", REQUEST_GALLERY); }
            @Override public void onActionFile() { pick("*/*", REQUEST_FILE); }
        });
        return root;
    }

    // MARK: - Turns

    private void send(String text) {
        if (client == null || generating) return;
        List<Bitmap> images = inputBar.getSelectedImages();
        List<HTAIFileAttachment> files = inputBar.getSelectedFiles();
        String quote = inputBar.getQuotedText();
        String content = quote != null && !quote.isEmpty() ? "> " + quote + "\n\n" + text : text;
        int before = session.size();
        client.sendText(content, images, files, session, this::onChunk, this::onComplete, this::onCard);
        if (session.size() > before) {
            inputBar.clearInput();
            startTurn(before);
        }
    }

    private void sendVoice(File file, double durationSec) {
        if (client == null || generating) return;
        int before = session.size();
        client.sendVoice(file, durationSec, session, this::onChunk, this::onComplete, this::onCard);
        if (session.size() > before) startTurn(before);
    }

    private void regenerate() {
        if (client == null || generating || session.size() == 0) return;
        int before = session.size();
        client.regenerate(session, this::onChunk, this::onComplete, this::onCard);
        if (session.size() > before) startTurn(before);
    }

    /** A failed user turn is taken out and sent again with its own text. */
    private void retry(HTAIMessage msg) {
        if (client == null || generating) return;
        session.removeMessage(msg);
        HTAIMessageStore store = HTAIManager.getInstance().getMessageStore();
        if (store != null) store.deleteMessage(msg.getMessageID());
        adapter.notifyDataSetChanged();
        int before = session.size();
        client.sendText(msg.getContent(), msg.getImages(), msg.getAttachments(), session,
                this::onChunk, this::onComplete, this::onCard);
        if (session.size() > before) startTurn(before);
    }

    private void startTurn(int firstNewIndex) {
        setGenerating(true);
        adapter.notifyItemRangeInserted(firstNewIndex, session.size() - firstNewIndex);
        scrollToBottom();
    }

    private void onChunk(String chunk, boolean isFinal) {
        if (adapter == null) return;
        adapter.notifyStreamingUpdate(indexOfStreaming());
        if (!recyclerView.canScrollVertically(1)) scrollToBottom();
    }

    private void onCard(JSONObject card, String cardInstanceId, int rev) {
        HTAIMessage cardMsg = HTAIMessage.cardMessage(card.toString(), cardInstanceId, new Date());
        cardMsg.setCardRev(rev);
        session.addMessage(cardMsg);
        if (adapter != null) adapter.notifyItemInserted(session.size() - 1);
        persist(Collections.singletonList(cardMsg));
    }

    private void onComplete(HTAIMessage message, Exception error) {
        setGenerating(false);
        List<HTAIMessage> msgs = session.getMessages();
        List<HTAIMessage> turn = new ArrayList<>();
        // The turn is the last user message and what follows it.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            HTAIMessage m = msgs.get(i);
            if (!m.isCard()) turn.add(0, m);
            if (m.getRole() == HTAIMessage.Role.USER) break;
        }
        if (error != null) {
            HTAIMessage last = session.getLastMessage();
            if (last != null && last.getRole() == HTAIMessage.Role.ASSISTANT && !last.isCard()
                    && (last.getContent() == null || last.getContent().isEmpty())) {
                // A reply that never started is dropped, and its user turn shows the retry mark.
                session.removeMessage(last);
                turn.remove(last);
                for (HTAIMessage m : turn) if (m.getRole() == HTAIMessage.Role.USER) m.setSendFailed(true);
            }
            if (getContext() != null) Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        persist(turn);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void persist(List<HTAIMessage> messages) {
        HTAIManager manager = HTAIManager.getInstance();
        HTAIMessageStore store = manager.getMessageStore();
        HTAISessionStore sessions = manager.getSessionStore();
        if (store == null || sessions == null) return;
        sessions.saveSession(session, manager.storageKey());
        for (HTAIMessage m : messages) store.insertMessage(m, session.getSessionID());
    }

    private void submitCardAction(JSONObject payload, HTAIMessage msg) {
        HTAIManager manager = HTAIManager.getInstance();
        HTAISessionStore sessions = manager.getSessionStore();
        String convId = sessions != null ? sessions.serverConversationIdForSession(session.getSessionID()) : null;
        String action = payload != null ? payload.optString("action", "") : "";
        manager.submitCardAction(convId, msg.getMessageID(), action, payload, (result, error) -> {
            if (error != null && getContext() != null) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private int indexOfStreaming() {
        List<HTAIMessage> msgs = session.getMessages();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msgs.get(i).isStreaming()) return i;
        }
        return msgs.size() - 1;
    }

    private void setGenerating(boolean g) {
        generating = g;
        if (inputBar != null) inputBar.setGenerating(g);
    }

    private void scrollToBottom() {
        if (recyclerView != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // MARK: - Copy / share / pick

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("message", text != null ? text : ""));
        Toast.makeText(requireContext(), "已复制", Toast.LENGTH_SHORT).show();
    }

    private void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text != null ? text : "");
        startActivity(Intent.createChooser(intent, null));
    }

    private void pick(String mime, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mime);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        if (requestCode == REQUEST_GALLERY) {
            try (InputStream is = requireContext().getContentResolver().openInputStream(uri)) {
                Bitmap bmp = is != null ? BitmapFactory.decodeStream(is) : null;
                if (bmp != null) inputBar.addImages(Collections.singletonList(bmp));
            } catch (Exception ignored) {
            }
        } else if (requestCode == REQUEST_FILE) {
            inputBar.addFiles(Collections.singletonList(HTAIFileAttachment.fromUri(requireContext(), uri)));
        }
    }
}
