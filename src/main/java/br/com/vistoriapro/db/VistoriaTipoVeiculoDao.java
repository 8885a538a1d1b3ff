/*
 * Maps VistoriaTipoVeiculo rows to and from the VISTORIA_TIPO_VEICULO table for greenDAO's generic
 * insert, update, load and query code. Writes go through bindValues, which fills a statement's
 * parameters 1 to 3. Reads go through readKey and readEntity, which take columns at a cursor
 * offset in the order _id, COD_VISTORIA, TIPO_VEICULO. The Properties ordinals, the CREATE TABLE
 * column order and these bind and read positions must stay in step, or values land in the wrong
 * field.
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
 * DAO for table "VISTORIA_TIPO_VEICULO" (VistoriaTipoVeiculo).
 */
public class VistoriaTipoVeiculoDao extends AbstractDao<VistoriaTipoVeiculo, Long> {

    public static final String TABLENAME = "VISTORIA_TIPO_VEICULO";

    /**
     * Properties of entity VistoriaTipoVeiculo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key that readKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodVistoria = new Property(1, Long.class, "codVistoria", false, "COD_VISTORIA");
        public final static Property TipoVeiculo = new Property(2, Integer.class, "tipoVeiculo", false, "TIPO_VEICULO");
    }

    public VistoriaTipoVeiculoDao(DaoConfig config) {
        super(config);
    }

    public VistoriaTipoVeiculoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA_TIPO_VEICULO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER ," + // 1: codVistoria
                "\"TIPO_VEICULO\" INTEGER);"); // 2: tipoVeiculo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA_TIPO_VEICULO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VistoriaTipoVeiculo entity) {
        // A statement may be reused across entities, so old bindings are cleared first; a null
        // field then leaves its parameter unbound, which SQLite reads as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long codVistoria = entity.getCodVistoria();
        if (codVistoria != null) {
            stmt.bindLong(2, codVistoria);
        }

        Integer tipoVeiculo = entity.getTipoVeiculo();
        if (tipoVeiculo != null) {
            // The Integer widens to long; SQL parameter indexes start at 1, while the cursor
            // offsets below start at 0.
            stmt.bindLong(3, tipoVeiculo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VistoriaTipoVeiculo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VistoriaTipoVeiculo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so a joined query can read it after other
        // columns; with offset 0 the columns read are 0, 1 and 2.
        VistoriaTipoVeiculo entity = new VistoriaTipoVeiculo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // codVistoria
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // tipoVeiculo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VistoriaTipoVeiculo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTipoVeiculo(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(VistoriaTipoVeiculo entity, long rowId) {
        // With INTEGER PRIMARY KEY the row id is the _id value, so the insert's new id, for
        // example 5, is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VistoriaTipoVeiculo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VistoriaTipoVeiculo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
