/*
 * Keeps contact rows in OaImDatabase and exposes them both as LiveData and as plain lookups.
 * Insert, update, delete and delete-all go through AsyncTasks and finish after the call returns.
 * insertOrUpdateContacts runs its task body synchronously on the caller's thread. It looks up each
 * contact by userId, copies the stored row id onto matches, then batch-inserts the new rows and
 * batch-updates the existing ones. DAO exceptions are swallowed throughout.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.dao.ContactDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.List;

public class ContactRepository {

    private Context mContext;
    private ContactDao contactDao;
    /**
     * Set in the constructor and replaced on every getAllContact call. If a later DAO call throws,
     * the last LiveData obtained is kept.
     */
    private LiveData<List<ContactBean>> contacts;

    public ContactRepository(Context context) {
        this.mContext = context;
        OaImDatabase db = OaImDatabase.getDatabase(mContext);
        contactDao = db.getContactDao();
        contacts = contactDao.getAllContacts();
    }

    public void insertContacts(ContactBean... contactBeans) {
        new InsertContactAsyncTask(contactDao).execute(contactBeans);
    }

    public void insertOrUpdateContacts(ContactBean... contactBeans) {
        // Calls doInBackground directly instead of execute, so the task is never started. The
        // lookups and writes run on the calling thread and are finished when this method returns.
        new InsertOrUpdateContactAsyncTask(contactDao).doInBackground(contactBeans);
    }

    public void updateContacts(ContactBean... contactBeans) {
        new UpdateContactAsyncTask(contactDao).execute(contactBeans);
    }

    public void deleteContacts(ContactBean... contactBeans) {
        new DeleteContactAsyncTask(contactDao).execute(contactBeans);
    }

    public void deleteAllContacts() {
        new DeleteAllContactAsyncTask(contactDao).execute();
    }

    public LiveData<List<ContactBean>> getAllContact() {
        try {
            // If the DAO call throws, the previously held LiveData is returned instead.
            contacts = contactDao.getAllContacts();
        } catch (Exception e) {
        }
        return contacts;
    }

    public LiveData<ContactBean> getContactByUserId(String userId) {
        try {
            return contactDao.getContactByUserId(userId);
        } catch (Exception e) {
            // Null only when the DAO throws. A missing contact shows up through the returned
            // LiveData instead.
            return null;
        }
    }

    public ContactBean selectContactByUserId(String userId) {
        try {
            // Plain synchronous lookup. The first row wins when several share the userId, and null
            // covers both no match and an error.
            List<ContactBean> beans = contactDao.selectContactByUserId(userId);
            if (beans != null && beans.size() > 0) {
                return beans.get(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    static class InsertContactAsyncTask extends AsyncTask<ContactBean, Void, Void> {
        private ContactDao contactDao;

        InsertContactAsyncTask(ContactDao contactDao) {
            this.contactDao = contactDao;
        }

        @Override
        protected Void doInBackground(ContactBean... contactBeans) {
            try {
                contactDao.insertContacts(contactBeans);
            } catch (Exception e) {
            }
            return null;
        }

    }

    /**
     * 插入更新用户信息操作
     */
    static class InsertOrUpdateContactAsyncTask extends AsyncTask<ContactBean, Void, Void> {
        private ContactDao contactDao;

        InsertOrUpdateContactAsyncTask(ContactDao contactDao) {
            this.contactDao = contactDao;
        }

        @Override
        protected Void doInBackground(ContactBean... contactBeans) {
            // All lookups finish before any write. For example, given bean A for userId u1 with
            // stored id 7 and bean B for userId u2 not yet stored, A gets id 7 and goes to
            // updateList while B goes to insertList. Two beans with the same new userId are both
            // inserted, because neither is in the table while the lookups run.
            try {
                List<ContactBean> insertList = new ArrayList<>();
                List<ContactBean> updateList = new ArrayList<>();
                for (ContactBean contactBean : contactBeans) {
                    List<ContactBean> dbs = contactDao.selectContactByUserId(contactBean.getUserId());
                    if (dbs != null && dbs.size() > 0) {
                        // This is an alias, not a copy, so the caller's bean itself receives the
                        // stored id.
                        ContactBean insertbean = contactBean;
                        insertbean.setId(dbs.get(0).getId());
                        updateList.add(insertbean);
                    } else {
                        insertList.add(contactBean);
                    }
                }
                // Empty lists skip their DAO call. The insert runs before the update, so if the
                // update throws after a successful insert, the inserted rows stay.
                if (insertList.size() > 0) {
                    contactDao.insertContacts(insertList.toArray(new ContactBean[]{}));
                }
                if (updateList.size() > 0) {
                    contactDao.updateContacts(updateList.toArray(new ContactBean[]{}));
                }
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class UpdateContactAsyncTask extends AsyncTask<ContactBean, Void, Void> {
        private ContactDao contactDao;

        public UpdateContactAsyncTask(ContactDao contactDao) {
            this.contactDao = contactDao;
        }

        @Override
        protected Void doInBackground(ContactBean... contactBeans) {
            try {
                contactDao.updateContacts(contactBeans);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class DeleteContactAsyncTask extends AsyncTask<ContactBean, Void, Void> {
        private ContactDao contactDao;

        public DeleteContactAsyncTask(ContactDao contactDao) {
            this.contactDao = contactDao;
        }

        @Override
        protected Void doInBackground(ContactBean... contactBeans) {
            try {
                contactDao.deleteContacts(contactBeans);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class DeleteAllContactAsyncTask extends AsyncTask<Void, Void, Void> {
        private ContactDao contactDao;

        public DeleteAllContactAsyncTask(ContactDao contactDao) {
            this.contactDao = contactDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                contactDao.deleteAllContacts();
            } catch (Exception e) {
            }
            return null;
        }
    }


}
