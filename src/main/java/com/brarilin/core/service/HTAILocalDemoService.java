/*
 * Answers any session with a fixed Markdown reply that quotes the latest user message, streamed
 * one code point at a time 12 ms apart on the main looper. sendSession builds the text, splits it,
 * records the list as the active stream and starts streamNext, which re-posts itself per chunk.
 * Each step checks the shared cancelled flag and the active list, so cancelCurrentRequest or a
 * newer sendSession stops an older stream, which then reports an error instead of finishing.
 */
package com.brarilin.core.service;

import android.os.Handler;
import android.os.Looper;

import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 本地演示服务：不发起网络请求，用固定内容演示 Markdown 各种渲染（标题、列表、引用、代码块、表格等），
 * 每 chunk 带短延迟模拟流式效果。
 * 不上传/持久化用户输入，仅在本地拼装回复。
 */
public class HTAILocalDemoService implements HTAIService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset at the start of each request, so a cancel issued before sendSession does not stop the
     * new stream.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /** Chunks of the latest request; a stream whose chunks are no longer these stops at its next step. */
    private volatile List<String> activeChunks;

    @Override
    public void sendSession(HTAISession session,
                            HTAIService.ChunkCallback chunkCallback,
                            HTAIService.CompletionCallback completionCallback) {
        cancelled.set(false);

        String userPrompt = "（无内容）";
        java.util.List<HTAIMessage> msgs = session.getMessages();
        // Scans backwards so the most recent user message is quoted; the placeholder text stays
        // when the session has none.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msgs.get(i).getRole() == HTAIMessage.Role.USER) {
                userPrompt = msgs.get(i).getContent();
                break;
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("你好！你发送的内容是：「").append(userPrompt).append("」\n\n");
        sb.append("下面演示 **HTAI Android SDK** 的 Markdown 渲染能力：\n\n");

        // 标题
        sb.append("## 一、文本格式\n");
        sb.append("支持 **粗体**、*斜体*、`行内代码`、~~删除线~~ 与 [链接](https://www.example.com)。\n\n");

        // 无序列表
        sb.append("## 二、列表\n");
        sb.append("- 第一项\n");
        sb.append("- 第二项\n");
        sb.append("  - 嵌套项\n");
        sb.append("1. 有序一\n");
        sb.append("2. 有序二\n\n");

        // 代码块
        sb.append("## 三、代码块\n");
        sb.append("```java\n");
        sb.append("public class Hello {\n");
        sb.append("    public static void main(String[] args) {\n");
        sb.append("        System.out.println(\"Hello, HTAI!\");\n");
        sb.append("    }\n");
        sb.append("}\n");
        sb.append("```\n\n");

        // 表格
        sb.append("## 四、表格\n");
        sb.append("| 错误码 | 含义 | 说明 |\n");
        sb.append("| --- | --- | --- |\n");
        sb.append("| 1001 | 未配置服务 | 需先 HTAIManager.setup |\n");
        sb.append("| 1002 | 输入为空 | 消息内容不能为空 |\n");
        sb.append("| 1003 | 网络错误 | 请检查网络连接后重试 |\n\n");

        // 引用
        sb.append("## 五、引用\n");
        sb.append("> 接入真实后端后，将由星河 AI 网关返回实际内容。\n\n");

        sb.append("---\n");
        sb.append("以上就是全部演示内容。");

        List<String> chunks = splitToChars(sb.toString());
        // Identity marks the current stream: a later call stores a new list, and the older chain
        // sees chunks != activeChunks at its next step.
        activeChunks = chunks;
        // The first chunk is delivered synchronously on the calling thread; later ones run on the
        // main thread.
        streamNext(chunks, 0, chunkCallback, completionCallback);
    }

    @Override
    public void cancelCurrentRequest() {
        cancelled.set(true);
    }

    private void streamNext(List<String> chunks, int index,
                            HTAIService.ChunkCallback chunkCallback,
                            HTAIService.CompletionCallback completionCallback) {
        // A stopped stream reports "已取消" as an error and never sends a final chunk.
        if (cancelled.get() || chunks != activeChunks) {
            if (completionCallback != null) completionCallback.onComplete(null, new Exception("已取消"));
            return;
        }
        // For a text of n code points the stream sends n ordinary chunks, then one empty final
        // chunk, then a completion with null error.
        if (index >= chunks.size()) {
            if (chunkCallback != null) chunkCallback.onChunk("", true);
            if (completionCallback != null) completionCallback.onComplete(null, null);
            return;
        }
        if (chunkCallback != null) chunkCallback.onChunk(chunks.get(index), false);
        mainHandler.postDelayed(() -> streamNext(
                chunks, index + 1, chunkCallback, completionCallback),
                12);
    }

    /** 将字符串按码点拆成列表，供逐段流式输出（避免拆开代理对） */
    private List<String> splitToChars(String s) {
        List<String> out = new ArrayList<>();
        // Advances one or two chars per code point, so a character outside the BMP becomes one
        // two-char string rather than two broken halves.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            out.add(new String(Character.toChars(cp)));
            i += Character.charCount(cp);
        }
        return out;
    }
}
