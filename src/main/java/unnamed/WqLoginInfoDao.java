/*
 * Maps WqLoginInfo entities to the WQ_LOGIN_INFO table for greenDAO. CREATE_SQL lays out seven
 * columns and Properties names them by ordinal. bindValues writes an entity into an insert or
 * update statement, and readEntity fills one from a cursor row at the same positions. The key is
 * the auto-incremented _id as a Long, written back onto the entity after an insert.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.wanqi.module.WqLoginInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO的WqLoginInfo表（手写）
 */
public class WqLoginInfoDao extends AbstractDao<WqLoginInfo, Long> {

    public static final String TABLENAME = "WQ_LOGIN_INFO";

    /**
     * The column order here, the Properties ordinals, the bind slots and the cursor offsets must
     * all agree, so moving one column means changing all four.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS \"WQ_LOGIN_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "\"UID\" TEXT,\"SHOP_ID\" TEXT,\"CITYNAME\" TEXT,\"AREANAME\" TEXT,\"PROVINCENAME\" TEXT,\"REALNAME_STATUS\" TEXT)";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Shop_id = new Property(2, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Cityname = new Property(3, String.class, "cityname", false, "CITYNAME");
        public final static Property Areaname = new Property(4, String.class, "areaname", false, "AREANAME");
        public final static Property Provincename = new Property(5, String.class, "provincename", false, "PROVINCENAME");
        public final static Property Realname_status = new Property(6, String.class, "realname_status", false, "REALNAME_STATUS");
    }

    public WqLoginInfoDao(DaoConfig config) {
        super(config);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WqLoginInfo entity) {
        // DaoProvider builds its DAOs over a StandardDatabase, whose statements wrap an
        // SQLiteStatement; this cast relies on that.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WqLoginInfo entity) {
        // Clearing first makes a null field bind as SQL NULL rather than keep a value left by the
        // previous entity on a reused statement. A null id likewise stays NULL, so AUTOINCREMENT
        // assigns a new one.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        String[] values = {entity.getUid(), entity.getShop_id(), entity.getCityname(), entity.getAreaname(),
                entity.getProvincename(), entity.getRealname_status()};
        // The slot is i + 2 because _id takes slot 1. For example, cityname at i = 2 binds to slot
        // 4, the fourth column in CREATE_SQL.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected WqLoginInfo readEntity(Cursor cursor, int offset) {
        WqLoginInfo entity = new WqLoginInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, WqLoginInfo entity, int offset) {
        // offset points at _id, and the six text columns follow at offset + 1 to offset + 6 in
        // CREATE_SQL order.
        entity.setId(readKey(cursor, offset));
        entity.setUid(cursor.getString(offset + 1));
        entity.setShop_id(cursor.getString(offset + 2));
        entity.setCityname(cursor.getString(offset + 3));
        entity.setAreaname(cursor.getString(offset + 4));
        entity.setProvincename(cursor.getString(offset + 5));
        entity.setRealname_status(cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(WqLoginInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(WqLoginInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(WqLoginInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
