/*
 * Keeps JBTMessage rows in a per-user message.db, where an empty user name gives the shared file
 * and any other name gives a subfolder. Each query method calls getDb() anew, so results follow
 * the user ClySDK reports at call time. Database errors are printed and turned into null, false or
 * a partial list rather than thrown.
 */
package com.jallalor.cly.db;

import android.text.TextUtils;

import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public class MessageDb extends BaseDb {

    public static final String NAME = "message.db";
    public static final int VERSION = 1;

    private static MessageDb instance;

    public static MessageDb getInstance() {
        if (instance == null) {
            synchronized (MessageDb.class) {
                if (instance == null) {
                    instance = new MessageDb();
                }
            }
        }
        return instance;
    }

    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

        }
    };

    @Override
    public DbManager getDb() {
        return getDb(ClySDK.getInstance().getUser());
    }

    public DbManager getDb(String user) {
        return getDbManager(TextUtils.isEmpty(user) ? getCacheDir() + "/" + NAME : getCacheDir() + "/" + user + "/" + NAME, VERSION, upgradeListener);
    }

    //分页查询
    public List<JBTMessage> getMessages(int pageIndex, int pageSize) {
        List<JBTMessage> models = null;
        try {
            // pageIndex starts at 0. For example, pageIndex 2 with pageSize 20 skips 40 rows and
            // returns up to the next 20, ordered by TIME. On DbException the result is null, not
            // an empty list.
            models = getDb().selector(JBTMessage.class).orderBy("TIME", true).limit(pageSize).offset(pageIndex * pageSize).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return models;
    }

    //插入信息
    public boolean insert(List<JBTMessage> models) {
        if (models != null && models.size() > 0) {
            DbManager db = getDb();
            try {
                for (JBTMessage model : models) {
                    // Rows are saved one at a time with no shared transaction. A failure partway
                    // leaves the earlier rows stored while the method still returns false.
                    db.saveOrUpdate(model);
                }
                return true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean clearMessage() {
        boolean result = false;
        try {
            getDb().delete(JBTMessage.class);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> models) {
        ArrayList<JBTMessage> models_result = new ArrayList<>();
        if (models != null && models.size() > 0) {
            DbManager db = getDb();
            try {
                for (JBTMessage model : models) {
                    // Stops at the first message whose MSGID is already stored and returns only
                    // those before it, so [A, B, C] with B stored gives [A]. Null or empty input
                    // gives an empty list.
                    boolean has = db.selector(JBTMessage.class).where("MSGID", "=", model.getMSGID()).findFirst() != null;
                    if (has) {
                        break;
                    }
                    models_result.add(model);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return models_result;
    }

}
