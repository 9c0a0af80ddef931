/*
 * Maps an adapter position to its ReserveMeetingBean for the sticky-header decorations.
 */
package com.oa8000.chat.chatMeeting.utils;

import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;

public interface OnReserveMeetingListener {
    ReserveMeetingBean getReserveMeetingBean(int position);
}
