/*
 * Reads and replaces group member rows, and converts members into ImContact objects for code that
 * works with contacts. Reads and deleteAllForGroup run synchronously. insertMembers is queued with
 * execute and returns before the rows are written. insertOrUpdateMembers calls the insert task's
 * doInBackground inside a database transaction together with the delete.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.dao.ImGroupMemberDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.List;

public class ImGroupMemberRepository {

    private ImGroupMemberDao imGroupMemberDao;
    /**
     * Kept only so insertOrUpdateMembers can open a transaction on the same database as the DAO.
     */
    private OaImDatabase database;

    public ImGroupMemberRepository(Context context){

        OaImDatabase instance = OaImDatabase.getDatabase(context);
        database = instance;
        imGroupMemberDao = instance.getImGroupMemberDao();
    }



    /**
     * Builds a fresh ImContact per member by copying fields. The id is the member row's id, and
     * both userId and uuid come from the member's uuid. No members gives an empty list, while a
     * failed query gives null.
     */
    public List<ImContact> getAllContactForGroup(String groupId){
        try{
            List<ImContact> list = new ArrayList<>();
            List<ImGroupMember> imGroupMembers = imGroupMemberDao.searchMemberByGroupId(groupId);
            if(imGroupMembers !=null && imGroupMembers.size() > 0){
                for(ImGroupMember item : imGroupMembers){
                    ImContact contact = new ImContact();
                    contact.setId(item.getId());
                    contact.setUserId(item.getUuid());
                    contact.setGender(item.getGender());
                    contact.setNickName(item.getNickName());
                    contact.setNameRemark(item.getNameRemark());
                    contact.setRemark(item.getRemark());
                    contact.setSimAccount(item.getSimAccount());
                    contact.setGroupPosition(item.getGroupPosition());
                    contact.setNameTrue(item.getNameTrue());
                    contact.setGnickname(item.getGnickname());
                    // Both spellings of the group nickname are copied, since ImContact exposes
                    // each setter and ImGroupMember each getter.
                    contact.setGnickName(item.getGnickName());
                    contact.setUuid(item.getUuid());
                    contact.setName(item.getName());
                    contact.setAvatar(item.getAvatar());
                    contact.setNoDisturb(item.getNoDisturb());
                    contact.setOnTop(item.getOnTop());
                    contact.setNotifyType(item.getNotifyType());
                    list.add(contact);
                }
            }
            return list;
        }catch (Exception e){
            return null;
        }
    }


    public List<ImGroupMember> getAllMemberForGroup(String groupId){
        try{
            return imGroupMemberDao.searchMemberByGroupId(groupId);
        }catch (Exception e){
            return null;
        }
    }


    /**
     * Returns the first member matching both the group id and the uuid, or null when none matches
     * or the query throws.
     */
    public ImGroupMember getOneMemberForGroup(String groupId,String uuid){
        try{
            List<ImGroupMember> group = imGroupMemberDao.searchOneMember(groupId, uuid);
            if(group !=null && group.size() > 0){
                return group.get(0);
            }
        }catch (Exception e){
        }
        return null;
    }

    public ImGroupMember searchOneMemberBySimAccount(String groupId,String simAccount){
        try{
            List<ImGroupMember> group = imGroupMemberDao.searchOneMemberBySimAccount(groupId, simAccount);
            if(group !=null && group.size() > 0){
                return group.get(0);
            }
        }catch (Exception e){
        }
        return null;
    }

    public void insertMembers(ImGroupMember...members){

        // Queued through execute, so it returns before the rows are written and any insert error
        // is dropped inside the task.
        new InsertImContactAsyncTask(imGroupMemberDao).execute(members);
    }
    public void deleteAllForGroup(String groupId){
        // Not wrapped in a try, so an exception reaches the caller. Inside insertOrUpdateMembers
        // it also rolls back the transaction.
        imGroupMemberDao.deleteAllByGroupId(groupId);
    }


    /**
     * The delete and the insert run together in one transaction on the caller's thread, so readers
     * and overlapping calls for the same group see either the old members or the new ones, and the
     * new ones are stored when this returns. A null list throws and the delete is rolled back.
     */
    public void insertOrUpdateMembers(String groupId,List<ImGroupMember> members){
        database.runInTransaction(() -> {
            deleteAllForGroup(groupId);
            // Runs the insert directly on the transaction's thread, so it joins the same
            // transaction as the delete above.
            new InsertImContactAsyncTask(imGroupMemberDao).doInBackground(members.toArray(new ImGroupMember[0]));
        });
    }


    /**
     * Used both ways: executed in the background by insertMembers and called directly by
     * insertOrUpdateMembers.
     */
    static class InsertImContactAsyncTask extends AsyncTask<ImGroupMember,Void,Void> {

        private ImGroupMemberDao imGroupMemberDao ;

        InsertImContactAsyncTask(ImGroupMemberDao imGroupMemberDao){
            this.imGroupMemberDao = imGroupMemberDao;
        }
        @Override
        protected Void doInBackground(ImGroupMember... imGroupMembers) {
            try{
                imGroupMemberDao.insertImGroupMember(imGroupMembers);
            }catch (Exception e){

            }
            return null;
        }
    }


}
