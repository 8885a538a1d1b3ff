/*
 * Maps AutorizacaoDetran objects to and from the AUTORIZACAO_DETRAN SQLite table through the hooks
 * that greenDAO's AbstractDao calls. Writing goes through bindValues, where parameters 1 to 3
 * follow the column order in createTable. Reading goes through readEntity, where the cursor offset
 * plus 0 to 2 picks the same columns. updateKeyAfterInsert copies the generated row id back into
 * the entity. A null field is written as SQL NULL and reads back as null.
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
 * DAO for table "AUTORIZACAO_DETRAN" (AutorizacaoDetran).
 */
public class AutorizacaoDetranDao extends AbstractDao<AutorizacaoDetran, Long> {

    public static final String TABLENAME = "AUTORIZACAO_DETRAN";

    /**
     * Properties of entity AutorizacaoDetran.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must agree with the CREATE TABLE order
         * and with the cursor offsets used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodPatio = new Property(1, Integer.class, "codPatio", false, "COD_PATIO");
        public final static Property Numero = new Property(2, String.class, "numero", false, "NUMERO");
    }

    public AutorizacaoDetranDao(DaoConfig config) {
        super(config);
    }

    public AutorizacaoDetranDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTORIZACAO_DETRAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_PATIO\" INTEGER ," + // 1: codPatio
                "\"NUMERO\" TEXT);"); // 2: numero
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTORIZACAO_DETRAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutorizacaoDetran entity) {
        // The statement can be reused between entities, so old values are cleared first. Otherwise
        // a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so NULL goes into the INTEGER PRIMARY KEY column and SQLite
        // assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer codPatio = entity.getCodPatio();
        if (codPatio != null) {
            stmt.bindLong(2, codPatio);
        }

        String numero = entity.getNumero();
        if (numero != null) {
            stmt.bindString(3, numero);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AutorizacaoDetran entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AutorizacaoDetran readEntity(Cursor cursor, int offset) {
        AutorizacaoDetran entity = new AutorizacaoDetran( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codPatio
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // numero
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AutorizacaoDetran entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodPatio(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNumero(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AutorizacaoDetran entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it lets later updates and
        // deletes of this same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AutorizacaoDetran entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutorizacaoDetran entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update and refresh existing entities of this type.
        return true;
    }
}
