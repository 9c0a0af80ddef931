/*
 * Stores group manager records keyed by group id plus manager type: new keys are inserted and
 * known ones are updated in place using the stored _id. Every call runs synchronously on the
 * caller's thread and swallows exceptions. Queries return null when they fail or find nothing.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;

import com.oa8000.libcore.roomdb.bean.ImGroupManager;
import com.oa8000.libcore.roomdb.dao.ImGroupManagerDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.List;

public class ImGroupManagerRepository {

    private ImGroupManagerDao imGroupManagerDao;

    public ImGroupManagerRepository(Context context){
        OaImDatabase instance = OaImDatabase.getDatabase(context);
        imGroupManagerDao = instance.getGroupManagerDao();
    }


    /**
     * A null or empty list does nothing. Each item is looked up by group id and manager type
     * before the two batched writes. For example, (g1, owner) already stored with _id 4 and new
     * (g1, admin): admin is inserted and owner updates row 4. Two unstored items with the same key
     * in one list are both inserted.
     */
    public void insertImGroupManager(List<ImGroupManager> groupManagerList){

        try{
            if(groupManagerList !=null && groupManagerList.size() > 0){
                List<ImGroupManager> saveList = new ArrayList<>();
                List<ImGroupManager> updateList = new ArrayList<>();
                for(int i=0;i<groupManagerList.size();i++){
                    ImGroupManager old = searchGroupManagerByOne(groupManagerList.get(i).getGroupId(),groupManagerList.get(i).getManagerType());
                    if(old == null){
                        saveList.add(groupManagerList.get(i));
                    }else {
                        groupManagerList.get(i).set_id(old.get_id());
                        updateList.add(groupManagerList.get(i));
                    }
                }
                if(saveList.size() > 0){
                    imGroupManagerDao.insertGroupManager(saveList.toArray(new ImGroupManager[0]));
                }
                if(updateList.size() > 0){
                    imGroupManagerDao.updateGroupManager(updateList.toArray(new ImGroupManager[0]));
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Returns the first record for the group id and manager type pair, or null;
     * insertImGroupManager relies on that null to decide to insert.
     */
    public ImGroupManager searchGroupManagerByOne(String groupId,String managerType){
        try{
            List<ImGroupManager> imGroupManagers = imGroupManagerDao.searchGroupManagerByOne(groupId, managerType);
            if(imGroupManagers !=null && imGroupManagers.size() > 0){
                return imGroupManagers.get(0);
            }
        }catch (Exception e){
        }
        return null;
    }


    /**
     * Returns null both for no managers and for a failed query, never an empty list, so callers
     * must null-check rather than test isEmpty.
     */
    public List<ImGroupManager> searchGroupManagerByGroupId(String groupId){
        try{
            List<ImGroupManager> imGroupManagers = imGroupManagerDao.searchGroupManagerByGroupId(groupId);
            if(imGroupManagers !=null && imGroupManagers.size() > 0){
                return imGroupManagers;
            }
        }catch (Exception e){
        }
        return null;
    }


    /**
     * The three values are passed to the DAO unchanged, and a failure is silently ignored.
     */
    public void updateGroupManagerByOne(String groupId,String managerType,int userId){
        try{
            imGroupManagerDao.updateGroupManagerByOne(groupId,managerType,userId);
        }catch (Exception e){
        }
    }


}
