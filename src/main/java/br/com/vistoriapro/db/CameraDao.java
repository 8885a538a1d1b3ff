/*
 * Maps Camera objects from the app's model package to and from the CAMERA SQLite table through
 * greenDAO's AbstractDao. The six columns line up by position: Properties ordinals 0 to 5, the
 * CREATE TABLE order, statement parameters 1 to 6 in bindValues, and cursor offsets plus 0 to 5 in
 * readEntity. dataCadastro is kept as an INTEGER of milliseconds since the epoch and turned back
 * into a Date on read. After an insert, updateKeyAfterInsert puts the new row id into the entity.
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

import br.com.welvanix.vistoriapro.bahia.model.Camera;

/**
 * DAO for table "CAMERA" (Camera).
 */
public class CameraDao extends AbstractDao<Camera, Long> {

    public static final String TABLENAME = "CAMERA";

    /**
     * Properties of entity Camera.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property CodKit = new Property(4, Long.class, "codKit", false, "COD_KIT");
        /**
         * Declared as Date although the column is INTEGER; bindValues and readEntity do the
         * conversion.
         */
        public final static Property DataCadastro = new Property(5, java.util.Date.class, "dataCadastro", false, "DATA_CADASTRO");
    }

    public CameraDao(DaoConfig config) {
        super(config);
    }

    public CameraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER ," + // 1: codigo
                "\"NOME\" TEXT ," + // 2: nome
                "\"URL\" TEXT ," + // 3: url
                "\"COD_KIT\" INTEGER ," + // 4: codKit
                "\"DATA_CADASTRO\" INTEGER);"); // 5: dataCadastro
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Camera entity) {
        // Removes values bound for a previous entity, so any null field is written as NULL instead
        // of a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which makes SQLite assign a fresh row id.
            stmt.bindLong(1, id);
        }

        Integer codigo = entity.getCodigo();
        if (codigo != null) {
            // codigo is an Integer and is widened to long for binding.
            stmt.bindLong(2, codigo);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        Long codKit = entity.getCodKit();
        if (codKit != null) {
            // codKit is stored as a plain integer; the CREATE TABLE above declares no foreign key
            // for it.
            stmt.bindLong(5, codKit);
        }

        java.util.Date dataCadastro = entity.getDataCadastro();
        if (dataCadastro != null) {
            // getTime gives epoch milliseconds, so a Date one second after the epoch is stored as
            // 1000; no time zone is stored.
            stmt.bindLong(6, dataCadastro.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Camera entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Camera readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked first, so NULL becomes null rather than 0. DATA_CADASTRO
        // becomes a new Date from its millisecond value, so 1000 reads back as one second after
        // the epoch.
        Camera entity = new Camera( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codigo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // codKit
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // dataCadastro
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Camera entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity, but writes into an
        // existing Camera.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCodKit(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDataCadastro(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Camera entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so later updates and deletes find
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Camera entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Camera entity) {
        // Expects a non-null entity; a Camera with no id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
