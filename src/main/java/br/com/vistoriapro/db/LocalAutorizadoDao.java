/*
 * Maps LocalAutorizado objects to the ten-column LOCAL_AUTORIZADO table for greenDAO's
 * AbstractDao. Each Properties ordinal fixes a column's place, which bindValues uses as ordinal +
 * 1 and readEntity as offset + ordinal. Coordinates and radius are stored as REAL, tempoEnvio as
 * INTEGER, and modalidades stays a plain text list. An insert binds the entity, and
 * updateKeyAfterInsert then copies the row id back. A load rebuilds an object from a cursor row or
 * refills an existing one.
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
 * DAO for table "LOCAL_AUTORIZADO" (LocalAutorizado).
 */
public class LocalAutorizadoDao extends AbstractDao<LocalAutorizado, Long> {

    /**
     * Same name as in createTable and dropTable; keep them equal.
     */
    public static final String TABLENAME = "LOCAL_AUTORIZADO";

    /**
     * Properties of entity LocalAutorizado.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
        /**
         * Doubles map to REAL columns and come back through getDouble, so they keep double
         * precision.
         */
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Raio = new Property(5, Double.class, "raio", false, "RAIO");
        public final static Property Cidade = new Property(6, String.class, "cidade", false, "CIDADE");
        public final static Property TipoPatio = new Property(7, Integer.class, "tipoPatio", false, "TIPO_PATIO");
        /**
         * A Long mapped to an INTEGER column, bound with bindLong and read with getLong.
         */
        public final static Property TempoEnvio = new Property(8, Long.class, "tempoEnvio", false, "TEMPO_ENVIO");
        public final static Property Modalidades = new Property(9, String.class, "modalidades", false, "MODALIDADES");
    }

    public LocalAutorizadoDao(DaoConfig config) {
        super(config);
    }

    public LocalAutorizadoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so setup can run again without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than the key is NOT NULL, so every field may be absent; the column order
        // must follow the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_AUTORIZADO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER ," + // 1: codigo
                "\"NOME\" TEXT ," + // 2: nome
                "\"LATITUDE\" REAL ," + // 3: latitude
                "\"LONGITUDE\" REAL ," + // 4: longitude
                "\"RAIO\" REAL ," + // 5: raio
                "\"CIDADE\" TEXT ," + // 6: cidade
                "\"TIPO_PATIO\" INTEGER ," + // 7: tipoPatio
                "\"TEMPO_ENVIO\" INTEGER ," + // 8: tempoEnvio
                "\"MODALIDADES\" TEXT);"); // 9: modalidades
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_AUTORIZADO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalAutorizado entity) {
        // Reset first so that fields skipped below as null bind as NULL instead of keeping a
        // previous entity's values.
        stmt.clearBindings();

        // Left unbound when null, so AUTOINCREMENT chooses the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer codigo = entity.getCodigo();
        if (codigo != null) {
            stmt.bindLong(2, codigo);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Index 4 is latitude, which is ordinal 3 plus one.
            stmt.bindDouble(4, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }

        Double raio = entity.getRaio();
        if (raio != null) {
            stmt.bindDouble(6, raio);
        }

        String cidade = entity.getCidade();
        if (cidade != null) {
            stmt.bindString(7, cidade);
        }

        Integer tipoPatio = entity.getTipoPatio();
        if (tipoPatio != null) {
            // The Integer is widened to long for bindLong and is read back with getInt.
            stmt.bindLong(8, tipoPatio);
        }

        Long tempoEnvio = entity.getTempoEnvio();
        if (tempoEnvio != null) {
            stmt.bindLong(9, tempoEnvio);
        }

        String modalidades = entity.getModalidades();
        if (modalidades != null) {
            // Index 10 is the last one, matching the ten columns.
            stmt.bindString(10, modalidades);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalAutorizado entity) {
        // Delegates so both statement types use the same binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is ordinal 0, so the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalAutorizado readEntity(Cursor cursor, int offset) {
        // Creates a new object from the row at offset; with offset 0, for example, raio comes from
        // column 5 and modalidades from column 9.
        LocalAutorizado entity = new LocalAutorizado( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codigo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // raio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cidade
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // tipoPatio
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // tempoEnvio
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // modalidades
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalAutorizado entity, int offset) {
        // Refills an existing object with the same mapping; keep it in step with the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setRaio(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCidade(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTipoPatio(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTempoEnvio(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setModalidades(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalAutorizado entity, long rowId) {
        // Puts the generated key into the entity for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalAutorizado entity) {
        // Gives null for a null entity or for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalAutorizado entity) {
        // True once an id is present, whether set by the caller or written back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
