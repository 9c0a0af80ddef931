/*
 * Exercises MsgUtil's conversions in both directions. The first test turns a SIMMessage into an
 * outgoing Message packet and checks the command, type code, receiver, timestamp, domain and JSON
 * body. The second test turns a hand-built incoming packet into a SIMMessage and checks the
 * message id, session id and decoded element. It also calls MsgUtil.getElem directly for a delete
 * notice. All inputs are built by hand, so neither test needs a server or a session.
 */
package com.sellalia.imsdk.bean.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.sellalia.imsdk.bean.message.elem.SIMDeleteElem;
import com.sellalia.imsdk.bean.message.elem.SIMReadElem;
import com.sellalia.imsdk.bean.message.elem.SIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Between the chat's SIMMessage and the IM server's packet (Message, whose body is JSON text). */
@RunWith(RobolectricTestRunner.class)
public class MsgUtilTest {

    @Test
    public void outgoingPacketsTakeCommandAndBodyFromTheMessageType() {
        SIMMessage text = new SIMMessage();
        text.setMsgType(SIMMsgType.TXT);
        text.setChatType(SIMSessionType.P2P);
        text.setSender("u1");
        text.setReceiver("u2");
        text.setElem(new SIMTextElem("Lunch at noon?"));
        Message packet = new Message();
        MsgUtil.convert(text, packet);
        // A text message maps to command 20 and message type 0; the incoming test below uses the
        // same pair for a text packet.
        assertEquals(20, packet.command);
        assertEquals(0, packet.msgType);
        // For a P2P message the packet's receiver is the SIMMessage's receiver, u2.
        assertEquals("u2", packet.receiver);
        // No packet time yet: the clock's.
        assertTrue(packet.time > 0);
        // A domain that was never set is sent as an empty string, not null.
        assertEquals("", packet.domain);
        // The body is JSON text, and the message text sits under the key text.
        assertEquals("Lunch at noon?", JsonParser.parseString(packet.message).getAsJsonObject().get("text").getAsString());

        // A read receipt names every message it acknowledges, comma-joined.
        SIMMessage read = new SIMMessage();
        read.setMsgType(SIMMsgType.READ);
        SIMReadElem readElem = new SIMReadElem();
        readElem.messageIds = Arrays.asList("m1", "m2");
        read.setElem(readElem);
        Message readPacket = new Message();
        MsgUtil.convert(read, readPacket);
        // A read receipt goes out as command 23.
        assertEquals(23, readPacket.command);
        // messageId holds one string rather than a JSON array, so getAsString returns the joined
        // ids, m1,m2.
        assertEquals("m1,m2", JsonParser.parseString(readPacket.message).getAsJsonObject().get("messageId").getAsString());
    }

    @Test
    public void incomingPacketsGetSessionIdAndElemFromThePacket() {
        Message packet = new Message();
        packet.command = 20;
        packet.packetId = "p1";
        packet.msgType = 0;
        // With chatType 0 the session id becomes the sender, u2, not the receiver u1.
        packet.chatType = 0;
        packet.sender = "u2";
        packet.receiver = "u1";
        packet.message = "{\"text\":\"hello\"}";
        SIMMessage msg = new SIMMessage();
        // The third argument is passed as null; the message id, session id and element are still
        // filled.
        MsgUtil.convert(packet, msg, null);
        assertEquals("p1", msg.getMsgId());
        assertEquals("u2", msg.getSessionId());
        // With command 20 and msgType 0, the body becomes a SIMTextElem holding the JSON text
        // field.
        assertEquals("hello", ((SIMTextElem) msg.getElem()).text);

        // Switching chatType to 1 makes the session id the receiver, g1, whoever the sender is.
        packet.chatType = 1;
        packet.receiver = "g1";
        SIMMessage group = new SIMMessage();
        MsgUtil.convert(packet, group, null);
        assertEquals("g1", group.getSessionId());

        // A delete notice names only the message; deleter and session come from the packet.
        packet.command = 25;
        packet.message = "{\"messageId\":\"m5\"}";
        // getElem is called on its own here; the same packet still carries msgType 0 and chatType
        // 1 from the group case above.
        SIMDeleteElem delete = (SIMDeleteElem) MsgUtil.getElem(packet);
        // The deleter is the packet's sender, u2, and the session is its receiver, g1, as in the
        // group case while chatType stays 1.
        assertEquals("u2", delete.getDeleter());
        assertEquals("g1", delete.getSessionId());
        // A single id in the body gives a one-element list.
        assertEquals(Collections.singletonList("m5"), delete.getMessageIds());
    }
}
