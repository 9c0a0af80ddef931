/*
 * Gives synchronous access to the files stored for a group session. Reads return the DAO result,
 * or null when the query throws, and insertion writes the generated row ids back into the passed
 * objects. The deletes call the DAO directly and let any exception reach the caller.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;

import com.oa8000.libcore.roomdb.bean.ImGroupFile;
import com.oa8000.libcore.roomdb.dao.ImGroupFileDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.List;

public class ImGroupFileRepository {

    private ImGroupFileDao imGroupFileDao;
    private Context mContext;

    public ImGroupFileRepository(Context context){
        this.mContext = context;
        OaImDatabase instance = OaImDatabase.getDatabase(context);
        imGroupFileDao = instance.getImGroupFileDao();
    }

    /**
     * A null return means the query threw; the DAO's own result is passed through otherwise.
     */
    public List<ImGroupFile> getImGroupFileList(String sessionId){
        try{
            return imGroupFileDao.searchGroupFileAll(sessionId);
        }catch (Exception e){
            return null;
        }
    }
    /**
     * index and pageSize are passed to the DAO unchanged.
     */
    public List<ImGroupFile> getImGroupFileList(String sessionId,int index,int pageSize){
        try{
            return imGroupFileDao.searchGroupFiles(sessionId,index,pageSize);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Copies the row ids returned by the insert back into the passed objects in order, so callers
     * can read getId afterwards. For example, two files stored as rows 7 and 8 get ids 7 and 8.
     * Any exception is swallowed, so items after a failure keep whatever id they had.
     */
    public void insertImGroupFile(ImGroupFile ...groupFile){
        try{
            List<Long> longs = imGroupFileDao.insertGroupFile(groupFile);
            int index = 0;
            for(ImGroupFile item : groupFile){
                item.setId(longs.get(index));
                index++;
            }
        }catch (Exception e){
        }

    }

    /**
     * Returns the first file with this id, or null when none matches or the query throws.
     */
    public ImGroupFile getImGroupFile(Long id){
        try {
            List<ImGroupFile> fileList = imGroupFileDao.getGroupFileOne(id);
            if(fileList !=null && fileList.size() > 0){
                return fileList.get(0);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * No catch here, unlike the reads, so a failed delete reaches the caller.
     */
    public void deleteImGroupFile(ImGroupFile ...groupFile){
        imGroupFileDao.deleteGroupFile(groupFile);
    }

    public void deleteImGroupFileAll(String sessionId){
        imGroupFileDao.deleteAllGroupFiles(sessionId);
    }

}
