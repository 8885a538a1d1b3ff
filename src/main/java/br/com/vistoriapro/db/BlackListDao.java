/*
 * Maps BlackList objects to and from the BLACK_LIST SQLite table for greenDAO's AbstractDao.
 * bindValues fills statement parameters 1 to 4 in createTable's column order, and readEntity reads
 * the same columns at the cursor offset plus 0 to 3. updateKeyAfterInsert writes the new row id
 * back into the entity. The id and String fields round-trip null as SQL NULL, while instalado is
 * stored as an integer flag.
 */
package br.com.vistoriapro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLACK_LIST" (BlackList).
 */
public class BlackListDao extends AbstractDao<BlackList, Long> {

    public static final String TABLENAME = "BLACK_LIST";

    /**
     * Properties of entity BlackList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Pacote = new Property(2, String.class, "pacote", false, "PACOTE");
        /**
         * boolean.class, not Boolean, matches the primitive field and the NOT NULL column.
         */
        public final static Property Instalado = new Property(3, boolean.class, "instalado", false, "INSTALADO");
    }

    public BlackListDao(DaoConfig config) {
        super(config);
    }

    public BlackListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOME\" TEXT ," + // 1: nome
                "\"PACOTE\" TEXT ," + // 2: pacote
                "\"INSTALADO\" INTEGER NOT NULL);"); // 3: instalado
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlackList entity) {
        // Clears values left on a reused statement by a previous entity, so a null nome or pacote
        // becomes NULL rather than the last bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }

        String pacote = entity.getPacote();
        if (pacote != null) {
            stmt.bindString(3, pacote);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(4, entity.getInstalado() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlackList entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BlackList readEntity(Cursor cursor, int offset) {
        // Builds the entity from the columns starting at offset. instalado is read with getShort,
        // so any nonzero value, such as the 1 written by bindValues, becomes true, and 0 becomes
        // false.
        BlackList entity = new BlackList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pacote
            cursor.getShort(offset + 3) != 0 // instalado
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlackList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPacote(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Applies the same flag rule as the constructor-based readEntity, but to an existing
        // object.
        entity.setInstalado(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BlackList entity, long rowId) {
        // Stores the rowId that SQLite returned, so the object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlackList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlackList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
