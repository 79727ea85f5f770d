/*
 * Process-wide ORMLite helper over the SQLite file app1000.db, created lazily on first use from
 * the application context. getDBHelper opens a writable database at creation, so the helper is
 * ready before any DAO is handed out. Callers fetch DAOs through getDao, which records each one by
 * simple class name in daoMap, and clearTable empties a table by entity class. close drops both
 * the connection and the map.
 */
package mar114.com.marsmobileclient.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.util.LogUtil;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "app1000.db";// 数据库名称
    private static final int DATABASE_VERSION = 1006;// 数据库版本

    private Map<String, Dao<Serializable, Integer>> daoMap;

    /**
     * Private, so getDBHelper is the only way to obtain an instance.
     */
    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        daoMap = new HashMap<>();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * volatile lets the double-checked lock in getDBHelper publish a fully built helper to other
     * threads.
     */
    private static volatile DBHelper instance = null;

    // 可以单例，也可以按照业务逻辑对不同DB进行初始化
    public static DBHelper getDBHelper() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(App.appContext);
                    // Opening here makes any onCreate or onUpgrade run once, under the lock,
                    // rather than on a caller's first query.
                    instance.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 清空表
     */
    public int clearTable(Class tableClass) {
// clear persistent data in database table.
        int result = -1;
        // Returns -1 when tableClass is null or the clear throws; otherwise it returns whatever
        // TableUtils.clearTable reports.
        try {
            if (tableClass != null) {
                result = TableUtils.clearTable(getConnectionSource(), tableClass);
            }
        } catch (SQLException e) {
            LogUtil.logError("清空表" + tableClass.getSimpleName() + "失败", e);
        }
        return result;
    }

    @Override
    public void close() {
        super.close();
        if (daoMap != null) {
            for (Map.Entry<String, Dao<Serializable, Integer>> entry : daoMap.entrySet()) {
                entry.setValue(null);
            }
            daoMap.clear();
        }
        // After close the map is null, so getDao must not be called again on this instance, even
        // though getDBHelper would still return it.
        daoMap = null;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoMap.containsKey(className)) {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }
        return dao;
    }

    @Override
    public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(Class<T> clazz) {
        return super.getRuntimeExceptionDao(clazz);
    }
}
