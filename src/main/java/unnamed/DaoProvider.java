/*
 * Opens the SQLite file wanqi.db at schema version 1 and builds the two DAOs over one shared
 * StandardDatabase, holding them in static fields. init must run before any getter, which returns
 * null until then.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库访问入口（greenDAO），App启动时init
 */
public class DaoProvider {

    private static WqLoginInfoDao loginInfoDao;
    private static WqSetInfoDao setInfoDao;

    public static void init(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "wanqi.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created. onUpgrade does nothing, so
                // raising the version alone alters no tables.
                db.execSQL(WqLoginInfoDao.CREATE_SQL);
                db.execSQL(WqSetInfoDao.CREATE_SQL);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase creates the file and triggers onCreate on the first run.
        Database db = new StandardDatabase(helper.getWritableDatabase());
        loginInfoDao = new WqLoginInfoDao(new DaoConfig(db, WqLoginInfoDao.class));
        setInfoDao = new WqSetInfoDao(new DaoConfig(db, WqSetInfoDao.class));
    }

    public static WqLoginInfoDao getLoginInfoService() {
        return loginInfoDao;
    }

    /**
     * Returns the same instance as getLoginInfoService.
     */
    public static WqLoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }

    public static WqSetInfoDao getSetInfoService() {
        return setInfoDao;
    }
}
