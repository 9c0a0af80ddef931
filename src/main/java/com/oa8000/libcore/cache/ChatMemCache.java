/*
 * Keeps process-wide in-memory maps of chat contacts and groups keyed by uuid, built from
 * ImContact and ImGroup records. The maps are filled in bulk from the local database on a
 * background thread, or one record at a time. Each write converts the entity into a CachedContact
 * or CachedGroup and replaces any entry under the same uuid. Writers are synchronized on the
 * class, while readers go straight to the concurrent maps without the lock.
 */
package com.oa8000.libcore.cache;

import android.content.Context;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ChatMemCache {

    /**
     * ConcurrentHashMap rejects null keys, which is why every writer skips records whose uuid is
     * null.
     */
    private static final ConcurrentHashMap<String, CachedContact> contactCache = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, CachedGroup> groupCache = new ConcurrentHashMap<>();

    public static final List<Long> readMsgPacketIds = new ArrayList<Long>();


    public synchronized static void addContactCache( List<ContactBean> contactList) {

        if (contactList == null)
            return;

    }

    /**
     * Bulk-loads contacts. Null or empty input does nothing, and null entries or entries without a
     * uuid are skipped. An entry with the same uuid is overwritten, and entries already cached but
     * absent from the list are kept.
     */
    public synchronized static void initUserCache(List<ImContact> contactList) {
        if (contactList == null || contactList.size() == 0) {
            return;
        }
        ImContact contact;
        for (int i = 0; i < contactList.size(); i++) {
            contact = contactList.get(i);
            if (contact == null || contact.getUuid() == null)
                continue;
            contactCache.put(contact.getUuid(), new CachedContact(contact.getUuid(), contact.getName(), contact.getAvatar(), contact.getPhone(),
                    contact.getOrgName(), contact.getOrgId(), contact.getNoDisturb(), (int) contact.getOnTop(), contact.getNotifyType()));

        }

    }

    /**
     * Bulk-loads groups with the same skip and overwrite rules as initUserCache, converting each
     * group's members as well.
     */
    public synchronized static void initGroupCache(List<ImGroup> groupList) {
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        ImGroup group;
        for (int i = 0; i < groupList.size(); i++) {
            group = groupList.get(i);

            if (group == null || group.getUuid() == null)
                continue;
            List<CachedContact> cachedContacts = new ArrayList<>();
            if (group.getMembers() != null && group.getMembers().size() > 0) {
                for (ImContact member : group.getMembers()) {
                    // Member copies carry only identity and organisation data; their mute, pin and
                    // notify values are fixed at 0, 0 and an empty string rather than looked up in
                    // contactCache.
                    CachedContact cachedContact = new CachedContact(member.getUuid(), member.getName(), member.getAvatar(), member.getPhone(), member.getOrgName(), member.getOrgId(), 0, 0, "");
                    cachedContacts.add(cachedContact);
                }
            } else {
                // A group with no members is still cached, with an empty personList.
                KLog.e("zzc", "成员解析为空的群组：" + group);
            }


            CachedGroup cachedGroup = new CachedGroup(group.getUuid(), group.getName(), cachedContacts, group.getAvatar(),
                    group.getNoDisturb(), (int) group.getOnTop(), group.getType());
            // The constructor does not take these fields, so they are copied here; any left out
            // stays 0 in the cached group.
            cachedGroup.setGroupPosition(group.getGroupPosition());
            cachedGroup.setIsBigFlg(group.getIsBigFlg());
            cachedGroup.setIsForbidden(group.getIsForbidden());
            cachedGroup.setIsForbiddenSys(group.getIsForbiddenSys());
            cachedGroup.setNum(group.getNum());
            groupCache.put(group.getUuid(), cachedGroup);
        }
    }


    /**
     * Returns at once. The class lock is held only while the thread is started, and the database
     * read and initUserCache, which takes the lock itself, run on the new thread. A getContact
     * call made right after may still miss entries.
     */
    public synchronized static void initContactFromLocalDb(Context context) {

        new Thread() {
            @Override
            public void run() {
                ImContactRepository repository = new ImContactRepository(context);
                List<ImContact> contactDaos = repository.getAllContact();
                ChatMemCache.initUserCache(contactDaos);
                super.run();
            }
        }.start();

    }

    public synchronized static void initGroupFromLocalDb(Context context) {
        new Thread() {
            @Override
            public void run() {
                ImGroupRepository repository = new ImGroupRepository(context);
                List<ImGroup> contactDaos = repository.selectAllGroups();
                ChatMemCache.initGroupCache(contactDaos);
                super.run();
            }
        }.start();
    }


    public synchronized static void addContact(ImContact contact) {
        if (contact == null || contact.getUuid() == null) return;
        contactCache.put(contact.getUuid(), new CachedContact(contact.getUuid(), contact.getName(), contact.getAvatar(), contact.getPhone(),
                contact.getOrgName(), contact.getOrgId(), contact.getNoDisturb(), (int) contact.getOnTop(), contact.getNotifyType()));

    }


    /**
     * Adds or replaces one group. The per-group conversion is repeated in initGroupCache and
     * getGroup(ImGroup), so a change to the mapping must be made in all three.
     */
    public synchronized static void addGroup(ImGroup group) {
        if (group == null || group.getUuid() == null) return;


        List<CachedContact> cachedContacts = new ArrayList<>();
        if (group.getMembers() != null && group.getMembers().size() > 0) {
            for (ImContact member : group.getMembers()) {
                CachedContact cachedContact = new CachedContact(member.getUuid(), member.getName(), member.getAvatar(), member.getPhone(), member.getOrgName(), member.getOrgId(), 0, 0, "");
                cachedContacts.add(cachedContact);
            }
        } else {
            KLog.e("zzc", "成员解析为空的群组：" + group);
        }


        CachedGroup cachedGroup = new CachedGroup(group.getUuid(), group.getName(), cachedContacts, group.getAvatar(),
                group.getNoDisturb(), (int) group.getOnTop(),  group.getType());
        cachedGroup.setGroupPosition(group.getGroupPosition());
        cachedGroup.setIsBigFlg(group.getIsBigFlg());
        cachedGroup.setIsForbidden(group.getIsForbidden());
        cachedGroup.setIsForbiddenSys(group.getIsForbiddenSys());
        cachedGroup.setNum(group.getNum());
        groupCache.put(group.getUuid(), cachedGroup);
    }


    /**
     * Converts a group exactly like addGroup but neither reads nor writes groupCache, returning a
     * fresh object. It returns null for a null group or uuid.
     */
    public static CachedGroup getGroup(ImGroup group) {

        if (group == null || group.getUuid() == null) return null;
        List<CachedContact> cachedContacts = new ArrayList<>();
        if (group.getMembers() != null && group.getMembers().size() > 0) {
            for (ImContact member : group.getMembers()) {
                CachedContact cachedContact = new CachedContact(member.getUuid(), member.getName(), member.getAvatar(), member.getPhone(), member.getOrgName(), member.getOrgId(), 0, 0, "");
                cachedContacts.add(cachedContact);
            }
        } else {
            KLog.e("zzc", "成员解析为空的群组：" + group);
        }


        CachedGroup cachedGroup = new CachedGroup(group.getUuid(), group.getName(), cachedContacts, group.getAvatar(),
                group.getNoDisturb(), (int) group.getOnTop(),  group.getType());
        cachedGroup.setGroupPosition(group.getGroupPosition());
        cachedGroup.setIsBigFlg(group.getIsBigFlg());
        cachedGroup.setIsForbidden(group.getIsForbidden());
        cachedGroup.setIsForbiddenSys(group.getIsForbiddenSys());
        cachedGroup.setNum(group.getNum());
        return cachedGroup;
    }

    /**
     * Merges only a non-null avatar and name into an already cached group, changing the shared
     * object in place; an uncached uuid is ignored. The group argument must not be null, as
     * getUuid is called on it before any check.
     */
    public synchronized static void updateGroup(ImGroup group) {
        CachedGroup cachedGroup = groupCache.get(group.getUuid());
        if (cachedGroup != null) {
            if (group.getAvatar() != null)
                cachedGroup.avator = group.getAvatar();
            if (group.getName() != null)
                cachedGroup.name = group.getName();
            groupCache.put(group.getUuid(), cachedGroup);
        }
    }

    /**
     * Reads without the lock; an unknown id gives null, and a null id makes ConcurrentHashMap
     * throw NullPointerException.
     */
    public static CachedContact getContact(String id) {
        return contactCache.get(id);
    }

    public static CachedGroup getGroup(String id) {
        return groupCache.get(id);
    }


    /**
     * Empties both maps but leaves readMsgPacketIds untouched. It is not synchronized, so a loader
     * running at the same moment can refill entries right after.
     */
    public static void clearAll() {
        contactCache.clear();
        groupCache.clear();
    }


}
