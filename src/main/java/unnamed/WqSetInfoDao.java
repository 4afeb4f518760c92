/*
 * Maps WqSetInfo entities to the two-column WQ_SET_INFO table for greenDAO: an auto-incremented
 * _id key and the IS_PUSH_MESSAGE text. bindValues fills slots 1 and 2 of a statement, and
 * readEntity reads the same two columns from a cursor at offset and offset + 1.
 * updateKeyAfterInsert writes the new row id back onto the entity.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlevio.wanqi.module.WqSetInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO的WqSetInfo表（手写）
 */
public class WqSetInfoDao extends AbstractDao<WqSetInfo, Long> {

    public static final String TABLENAME = "WQ_SET_INFO";

    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS \"WQ_SET_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "\"IS_PUSH_MESSAGE\" TEXT)";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsPushMessage = new Property(1, String.class, "isPushMessage", false, "IS_PUSH_MESSAGE");
    }

    public WqSetInfoDao(DaoConfig config) {
        super(config);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WqSetInfo entity) {
        // Relies on DaoProvider's StandardDatabase, whose statements wrap an SQLiteStatement.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WqSetInfo entity) {
        // Cleared so that a null id or push value binds as NULL instead of a leftover from a
        // reused statement. A NULL id lets AUTOINCREMENT assign one.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getIsPushMessage() != null) {
            stmt.bindString(2, entity.getIsPushMessage());
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected WqSetInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity through its two-argument constructor instead of setters; a NULL _id
        // gives a null key.
        return new WqSetInfo(readKey(cursor, offset), cursor.getString(offset + 1));
    }

    @Override
    protected void readEntity(Cursor cursor, WqSetInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setIsPushMessage(cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(WqSetInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(WqSetInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(WqSetInfo entity) {
        // An entity without an id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
