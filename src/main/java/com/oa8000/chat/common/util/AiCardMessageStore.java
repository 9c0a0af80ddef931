/*
 * Merges incoming AI card messages (type 50 with aiCard metadata) into the local p2p or group
 * message tables instead of always inserting them. consume() looks for a stored row of the same
 * card instance, first by message id and then by a candidate search on the OA message id and
 * quoted instance id. It updates that row when the revision is newer or the server id differs, or
 * else inserts a new row. It can add the message to recent contacts and posts a saved or updated
 * event on LiveEventBus. The method is synchronized, so two deliveries of one card are merged one
 * at a time.
 */
package com.oa8000.chat.common.util;

import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class AiCardMessageStore {
    private AiCardMessageStore() {
    }

    /**
     * Returns false only for messages that are not AI cards. Every other outcome returns true,
     * including skipped duplicates and errors.
     */
    public static synchronized boolean consume(ImBaseMessage incoming, boolean addRecent,
                                               boolean notifyUi) {
        // 50: AI card message type
        if (incoming.getType() != 50 || AiCardActions.metadata(incoming) == null) {
            return false;
        }
        try {
            JSONObject transport = new JSONObject(incoming.getExtraData());
            // updateFlag 1 marks a patch. A patch is looked up by the numeric msgId inside its
            // extra data rather than by the incoming message's own id.
            boolean patch = transport.optInt("updateFlag") == 1;
            JSONObject incomingAi = AiCardActions.metadata(incoming);
            String instanceId = incomingAi.optString("cardInstanceId", "");
            String oaMsgId = transport.optString("msgId", "");
            // A non-numeric or non-positive OA id gives null, which skips the lookup by id.
            Long lookupId = patch ? AiCardProtocol.numericMessageId(oaMsgId) : incoming.getMsgId();

            ImMessageRepository p2pRepository = new ImMessageRepository(Utils.getContext());
            ImGroupMessageRepository groupRepository = new ImGroupMessageRepository(Utils.getContext());
            boolean group = incoming instanceof ImGroupMessage;
            ImBaseMessage existing = lookupId == null ? null
                    : (group ? groupRepository.searchImMessageFromAll(incoming.getUuid(), lookupId)
                    : p2pRepository.searchImMessageFromAll(incoming.getUuid(), lookupId));
            // A row found by id that belongs to a different card instance is ignored.
            if (existing != null && !AiCardProtocol.sameInstance(AiCardActions.metadata(existing),
                    incomingAi)) {
                existing = null;
            }
            // Fallback search by OA msg id and the JSON-quoted instance id. Each candidate is
            // rechecked with sameInstance, and the first match is taken.
            if (existing == null && !instanceId.isEmpty()) {
                List<? extends ImBaseMessage> candidates = group
                        ? groupRepository.searchAiCardCandidates(incoming.getUuid(), oaMsgId,
                        JSONObject.quote(instanceId))
                        : p2pRepository.searchAiCardCandidates(incoming.getUuid(), oaMsgId,
                        JSONObject.quote(instanceId));
                for (ImBaseMessage candidate : candidates) {
                    if (AiCardProtocol.sameInstance(AiCardActions.metadata(candidate), incomingAi)) {
                        existing = candidate;
                        break;
                    }
                }
            }
            boolean newMessage = existing == null;
            if (existing != null) {
                boolean shouldUpdate = AiCardProtocol.shouldReplace(AiCardActions.metadata(existing),
                        incomingAi);
                // idAlias is a non-patch copy carrying a different server msgId. For example, with
                // stored 100 and incoming 205, the row takes 205 along with the new send time and
                // packet id.
                boolean idAlias = !patch && incoming.getMsgId() != null
                        && !incoming.getMsgId().equals(existing.getMsgId());
                // With no newer rev and no id change, the duplicate is dropped without saving or
                // notifying.
                if (!shouldUpdate && !idAlias) return true;
                if (idAlias) {
                    existing.setMsgId(incoming.getMsgId());
                    existing.setSendTime(incoming.getSendTime());
                    existing.setPacketId(incoming.getPacketId());
                }
                if (shouldUpdate) {
                    existing.setExtraData(incoming.getExtraData());
                    existing.setPayload(incoming.getPayload());
                    existing.setContent(incoming.getContent());
                    existing.setSerialId(incoming.getSerialId());
                    existing.setSimType(incoming.getSimType());
                }
                // oaMsgId is overwritten with the card instance id on both the update path and the
                // insert path.
                existing.setOaMsgId(instanceId);
                if (group) groupRepository.updateAiCardMessage((ImGroupMessage) existing);
                else p2pRepository.updateAiCardMessage((ImMessage) existing);
                incoming = existing;
            } else {
                // Without a patch id the message's own id is used. A message without a positive id
                // is not inserted.
                if (lookupId == null) lookupId = incoming.getMsgId();
                if (lookupId == null || lookupId <= 0L) return true;
                incoming.setMsgId(lookupId);
                incoming.setOaMsgId(instanceId);
                // A patch with no stored original becomes a new row whose send time is its id read
                // as milliseconds, marked read on both sides.
                if (patch) {
                    incoming.setSendTime(new Date(lookupId));
                    incoming.setStatus(ImMessageState.HasRead);
                    incoming.setOtherReadFlag(ImMessageState.HasRead);
                }
                if (group) groupRepository.insertImMessage((ImGroupMessage) incoming);
                else p2pRepository.insertImMessage((ImMessage) incoming);
            }
            // Only a brand-new non-patch message goes to recent contacts with a saved event.
            // Updates and patches post an updated event.
            boolean shouldNotify = newMessage && !patch;
            if (addRecent && shouldNotify) {
                RecentContactUtil.instance(Utils.getContext()).addRecentMessage(incoming);
            }
            if (notifyUi) {
                LiveEventBus.get(group ? (shouldNotify ? "im_group_message_saved" : "im_group_message_updated")
                        : (shouldNotify ? "im_p2p_message_saved" : "im_p2p_message_updated"))
                        .post(Collections.singletonList(incoming));
            }
            return true;
        } catch (Exception e) {
            Log.e("AiCard", "卡片消息归并失败", e);
            return true;
        }
    }
}
