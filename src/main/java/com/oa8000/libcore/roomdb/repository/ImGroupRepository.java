/*
 * Wraps the group DAO with Handler-based asynchronous calls and synchronous lookups, keyed mainly
 * by uuid. insertGroups, updateGroups and searchGroups run on a five-thread pool and post
 * IM_GROUP_TAG_INSERT, IM_GROUP_TAG_UPDATE or IM_GROUP_TAG_SEARCH when a Handler is given.
 * insertListForThread uses the same pool but posts nothing. The insert-or-update methods look up
 * an existing row by uuid and copy its id so the update hits that row. insertListForThread instead
 * skips any group whose uuid is already stored or already accepted earlier in the same list.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.dao.ImGroupDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImGroupRepository {
    private ImGroupDao imGroupDao;
    /**
     * Five threads per repository instance; tasks submitted from different calls are not ordered
     * relative to each other.
     */
    private ExecutorService executorService;

    public static final int IM_GROUP_TAG_INSERT = 0x20001;
    public static final int IM_GROUP_TAG_UPDATE = 0x20002;
    public static final int IM_GROUP_TAG_SEARCH = 0x20003;

    public ImGroupRepository(Context ctx){
        OaImDatabase db = OaImDatabase.getDatabase(ctx);
        imGroupDao = db.getGroupDao();
        executorService = Executors.newFixedThreadPool(5);
    }

    public void insertGroups(final Handler handler, final ImGroup...entitys){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ids arrive in argument order, so entitys[i] receives ids.get(i); the same
                    // array, now carrying ids, is then sent as message.obj.
                    List<Long> ids = imGroupDao.insertGroup(entitys);
                    for (int i = 0, length = entitys.length; i < length; i++) {
                        entitys[i].setId(ids.get(i));
                    }

                    if (handler != null){
                        Message message = new Message();
                        message.what = IM_GROUP_TAG_INSERT;
                        message.obj = entitys;
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                }
            }
        });
    }

    public void updateGroups(final Handler handler, final ImGroup...entitys){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    imGroupDao.updateGroup(entitys);
                    if (handler != null){
                        // No payload is sent; the receiver only learns that the update finished.
                        handler.sendEmptyMessage(IM_GROUP_TAG_UPDATE);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    public void searchGroups(final Handler handler, final String uuid){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ImGroup> list =  imGroupDao.searchGroups(uuid);
                    if (handler != null){
                        Message message = new Message();
                        message.what = IM_GROUP_TAG_SEARCH;
                        // The DAO's list goes out unchanged as obj, so the receiver casts it back
                        // to List<ImGroup>.
                        message.obj = list;
                        handler.sendMessage(message);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    public ImGroup getOneByUuid(String uuid){
        try {
            // Returns the first row for the uuid, or null for no row or a failure; the
            // insert-or-update methods rely on this null to choose insert.
            List<ImGroup> list =  imGroupDao.searchGroups(uuid);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    public ImGroup getOneBySimGroupId(String simGroupId){
        try {
            List<ImGroup> list =  imGroupDao.searchGroupsBySimGroupId(simGroupId);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    public ImGroup getOneBySessionId(String sessionId){
        try {
            List<ImGroup> list =  imGroupDao.queryImGroupBySessionId(sessionId);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    public List<ImGroup> selectAllGroups(){
        try {
            return  imGroupDao.searchAll();
        }catch (Exception e){
            return null;
        }
    }

    public void updateGroupName(String groupName, String uuid){
        try {
            imGroupDao.updateGroupName(groupName, uuid);
        }catch (Exception e){

        }
    }

    public List<ImGroup> fuzzySearchByName(String name, Integer pager, Integer isRefresh){
        try {
            return  imGroupDao.fuzzySearchByName(name,pager, isRefresh);
        }catch (Exception e){
            return null;
        }
    }

    public List<ImGroup> fuzzySearchAllByName(String name){
        try {
            return  imGroupDao.fuzzySearchAllByName(name);
        }catch (Exception e){
            return null;
        }
    }

    public void insertOrUpdateGroups(List<ImGroup> list){
        try {
            List<ImGroup> insertList = new ArrayList<>();
            List<ImGroup> updateList = new ArrayList<>();

            // One lookup per group against rows already in the table, so two entries with the same
            // new uuid in one list both end up in insertList.
            for (ImGroup temp : list){
                ImGroup old = getOneByUuid(temp.getUuid());
                if (old == null){
                    insertList.add(temp);
                }else {
                    //进行更新操作
                    temp.setId(old.getId());
                    updateList.add(temp);
                }
            }

            // Unlike insertGroups, generated ids are not written back to the inserted objects.
            if (insertList.size() > 0){
                imGroupDao.insertGroup(insertList.toArray(new ImGroup[0]));
            }
            if (updateList.size() > 0){
                imGroupDao.updateGroup(updateList.toArray(new ImGroup[0]));
            }

        }catch (Exception e){

        }
    }

    public void insertOrUpdateGroups(ImGroup entity){
        try {
            // Single-entity form of the same rule: no row for the uuid means insert, otherwise
            // reuse the old id and update.
            ImGroup old = getOneByUuid(entity.getUuid());
            if (old == null){
                imGroupDao.insertGroup(entity);
            }else {
                //进行更新操作
                entity.setId(old.getId());
                imGroupDao.updateGroup(entity);
            }
        }catch (Exception e){
        }
    }

    public List<String> getAllUuid(){
        try {
            List<String> list = imGroupDao.searchAllUuid();
            // An empty result is turned into null, so callers such as insertListForThread must
            // replace it with an empty list.
            return list != null && list.size() > 0 ? list : null;
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 写入表
     * @param imGroupList
     */
    public void insertListForThread(final List<ImGroup> imGroupList){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ImGroup> insertList = new ArrayList<>();
                    List<String> uuids = getAllUuid();
                    if (uuids == null){
                        uuids = new ArrayList<>();
                    }
                    for (ImGroup temp : imGroupList){
                        // uuids serves as a seen-set: adding each accepted uuid blocks later
                        // duplicates in imGroupList. Example: stored [a] and list [a, b, b] insert
                        // only the first b.
                        if (!uuids.contains(temp.getUuid())){
                            insertList.add(temp);
                            uuids.add(temp.getUuid());
                        }
                    }
                    if (insertList.size() > 0){
                        imGroupDao.insertGroup(insertList.toArray(new ImGroup[0]));
                    }
                }catch (Exception e){

                }
            }
        });
    }
}
