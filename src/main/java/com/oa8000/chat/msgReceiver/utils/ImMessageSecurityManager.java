/*
 * Keeps a static set of security-mode private messages and counts each one down once per second on
 * a Handler loop. Callers fill the set with the set or add methods, and getSecurityMessageList
 * returns a copy of it. After startSecurityMsgReadThread, each tick lowers every message's delay
 * by one. Messages that reach zero are removed from the set. Two maps keyed by packet id are then
 * posted on LiveEventBus: one for destroyed messages and one for remaining-time updates.
 * stopSecurityMsgReadThread cancels the pending tick and drops the Handler; a later start creates
 * a new one.
 */
package com.oa8000.chat.msgReceiver.utils;

import android.os.Handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 私信安全模式管理类
 */
public class ImMessageSecurityManager {
    private static Set<ImBaseMessage> securityMessageSet = new HashSet<>();
    private static Timer msgReadTimer;
    private static TimerTask msgReadTask;
    private static SecurityMsgReadThread securityMsgReadThread;

    /**
     * 设置私信安全消息
     * @param newSecurityMessageList
     */
    public static void setSecurityMessageList(List<ImBaseMessage> newSecurityMessageList){
        // Replaces the whole set with a fresh copy, so later changes to the caller's list do not
        // reach it, and messages added before this call are discarded.
        securityMessageSet = new HashSet<>(newSecurityMessageList);
    }

    /**
     * 添加私信安全消息
     * @param newSecurityMessageList
     */
    public static void addSecurityMessageList(List<ImBaseMessage> newSecurityMessageList){
        securityMessageSet.addAll(newSecurityMessageList);
    }

    /**
     * 添加安全消息
     * @param imBaseMessage
     */
    public static void addSecurityMessage(ImBaseMessage imBaseMessage){
        securityMessageSet.add(imBaseMessage);
    }

    /**
     * 获取安全消息
     */
    public static List<ImBaseMessage> getSecurityMessageList(){
        // Returns a snapshot, so callers can iterate or modify it without touching the live set
        // that the ticker mutates.
        return new ArrayList<>(securityMessageSet);
    }

    //主要处理循环器
    private static boolean isLooper = false;
    private static Handler handler = new Handler();
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag and the handler null check together end the loop: after stop, a tick that
            // still runs neither reposts itself nor counts down.
            if(isLooper){
                if (handler != null) {
                    // The next tick is queued before this tick's work, keeping a steady 1-second
                    // cadence.
                    handler.postDelayed(runnable, 1000);
                }

                if(securityMessageSet.size() > 0){
                    // Iterates over a copy because matured messages are removed from the set
                    // inside the loop, which would break iteration over the set itself.
                    List<ImBaseMessage> tmpList = new ArrayList<>(securityMessageSet);
                    Map<String,ImBaseMessage> stopTimeMsgMap = new HashMap<>();
                    Map<String,ImBaseMessage> updateMsgMap = new HashMap<>();
                    for(ImBaseMessage tmpMessage:tmpList){
                        // Delay is counted in ticks: a message with delay 3 becomes 2, then 1,
                        // then 0 on the third tick, when it is removed and reported as destroyed.
                        int delayTime = tmpMessage.getDelayTime()-1;
                        tmpMessage.setDelayTime(delayTime);
                        if(delayTime<=0){
                            //销毁消息
                            securityMessageSet.remove(tmpMessage);
                            // Maps are keyed by packet id, so two messages sharing an id collapse
                            // to the last one seen in this tick.
                            stopTimeMsgMap.put(tmpMessage.getPacketId(),tmpMessage);
                        }else{
                            updateMsgMap.put(tmpMessage.getPacketId(),tmpMessage);
                        }
                    }
                    if(stopTimeMsgMap.size() >0){
                        LiveEventBus.get("im_p2p_message_security_remove").post(stopTimeMsgMap);
                    }
                    if(updateMsgMap.size() >0){
                        LiveEventBus.get("im_p2p_message_security_time_update").post(updateMsgMap);
                    }
                }
            }


        }
    };

    /**
     * 启动安全模式读取循环
     */
    public static void startSecurityMsgReadThread(){
        //先销毁所有的,防止出问题
        stopSecurityMsgReadThread();
        // Stop runs first so a repeated start never leaves two runnables posted, which would
        // double the countdown speed.
        isLooper = true;
        // A fresh Handler binds to the Looper of the thread calling start, so ticks run on that
        // thread.
        handler = new Handler();
        handler.postDelayed(runnable,1000);
    }

    /**
     * 停止安全消息读取线程
     */
    public static void stopSecurityMsgReadThread(){
        isLooper = false;
        if(handler != null){
            if(runnable != null){
                handler.removeCallbacks(runnable);
            }
            // Nulling the handler also stops any already-running tick from reposting, because run
            // checks it before postDelayed.
            handler = null;
        }
    }

    static class SecurityMsgReadThread extends Thread{
        @Override
        public void run() {
        }
    }
}
