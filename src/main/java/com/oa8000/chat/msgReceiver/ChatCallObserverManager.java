/*
 * Keeps one shared registry of ChatCallObserverImpl listeners and forwards each call event to
 * every one of them. Each notify method walks the list and calls the same-named method on each
 * listener. All of them except notifyNotice post that walk to the main thread through a Handler,
 * so those listeners run later on the UI thread; notifyNotice runs its listeners at once on the
 * caller's thread.
 */
package com.oa8000.chat.msgReceiver;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatCallObserverManager {
    private static ChatCallObserverManager chatCallObserverManager;
    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while a walk is in progress; each
     * walk sees the list as it stood when the walk began.
     */
    private List<ChatCallObserverImpl> chatCallObserverList = new CopyOnWriteArrayList<>();

    private ChatCallObserverManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ChatCallObserverManager getInstance() {
        if (chatCallObserverManager == null) {
            chatCallObserverManager = new ChatCallObserverManager();
        }
        return chatCallObserverManager;
    }

    /**
     * Adding a listener that is already present, by equals, does nothing, so each listener is
     * called once per event.
     */
    public void addNoticeListener(ChatCallObserverImpl listener) {
        if (chatCallObserverList == null) {
            chatCallObserverList = new CopyOnWriteArrayList<>();
        }
        if (!(chatCallObserverList.contains(listener))) {
            chatCallObserverList.add(listener);
        }
    }

    public void removeNoticeListener(ChatCallObserverImpl listener) {
        if (chatCallObserverList != null) {
            chatCallObserverList.remove(listener);
        }
    }

    /**
     * Removes every listener; events already posted but not yet run then reach no one.
     */
    public void clearNoticeListener() {
        if (chatCallObserverList != null) {
            chatCallObserverList.clear();
        }
    }

    /**
     * The listener calls finish before this method returns, so a listener that throws stops the
     * rest of the walk and the exception reaches the caller.
     */
    public void notifyNotice(String content) {
        if (chatCallObserverList != null) {
            for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                chatFineListenerListener.notifyNotice(content);
            }
        }
    }

    public void joinRoom(final String channelName) {
        if (chatCallObserverList != null) {
            // The list is read when the posted task runs, not when joinRoom is called, so a
            // listener removed in between is not called and one added in between is.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                    chatFineListenerListener.joinRoom(channelName);
                }
            });
        }
    }

    public void leaveRoom(final String channelName) {
        if (chatCallObserverList != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                    chatFineListenerListener.leaveRoom(channelName);
                }
            });
        }
    }

    public void noticeMic(final boolean closeMic) {
        if (chatCallObserverList != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                    chatFineListenerListener.noticeMic(closeMic);
                }
            });
        }
    }

    public void noticeCamera(final boolean closeCam) {
        if (chatCallObserverList != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                        for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                            chatFineListenerListener.noticeCamera(closeCam);
                        }
                    }
            );
        }
    }

    public void switchCamera(final boolean isFront) {
        if (chatCallObserverList != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                    chatFineListenerListener.switchCamera(isFront);
                }
            });
        }
    }

    public void noticeSpeakerphone(final int status) {
        if (chatCallObserverList != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                    chatFineListenerListener.noticeSpeakerphone(status);
                }
            });
        }
    }

    public void finishPage() {
        if (chatCallObserverList != null) {
            // A fresh Handler is made for each event; since every task goes to the same main
            // looper, events posted from one thread still run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ChatCallObserverImpl chatFineListenerListener : chatCallObserverList) {
                    chatFineListenerListener.finishPage();
                }
            });
        }
    }
}
