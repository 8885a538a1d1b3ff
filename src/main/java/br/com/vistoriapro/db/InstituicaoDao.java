/*
 * Maps Instituicao objects to the three-column INSTITUICAO table for greenDAO's AbstractDao. Each
 * Properties ordinal gives the column position in createTable, the bind index minus one in
 * bindValues and the cursor offset in readEntity, so all three must stay aligned. An insert binds
 * the entity, and updateKeyAfterInsert then writes the new row id back. A load turns a cursor row
 * into a new object or refills an existing one. Every column is nullable, so each field is bound
 * or read only when it is non-null.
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
 * DAO for table "INSTITUICAO" (Instituicao).
 */
public class InstituicaoDao extends AbstractDao<Instituicao, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "INSTITUICAO";

    /**
     * Properties of entity Instituicao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
    }

    public InstituicaoDao(DaoConfig config) {
        super(config);
    }

    public InstituicaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so a key is assigned whenever the id is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTITUICAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER ," + // 1: codigo
                "\"NOME\" TEXT);"); // 2: nome
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTITUICAO\"";
        // Without IF EXISTS, dropping a missing table raises an error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Instituicao entity) {
        // Clears the reused statement so unbound fields become NULL rather than values left over
        // from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, and SQLite then picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer codigo = entity.getCodigo();
        if (codigo != null) {
            stmt.bindLong(2, codigo);
        }

        // A null name stays NULL in the row, and toString on the loaded entity then returns null.
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Instituicao entity) {
        // Delegates so both statement types bind identically.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is ordinal 0, so the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Instituicao readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; with offset 0, for example,
        // id, codigo and nome come from columns 0, 1 and 2.
        Instituicao entity = new Instituicao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codigo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nome
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Instituicao entity, int offset) {
        // Same mapping as the constructor form, applied to an existing object; keep the two in
        // step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Instituicao entity, long rowId) {
        // Stores the generated key in the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Instituicao entity) {
        // Both a null entity and an unsaved entity give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Instituicao entity) {
        // True once an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
