/*
 * Persists ModalidadeVideoConfig entities in the MODALIDADE_VIDEO_CONFIG table through greenDAO,
 * with _id as the auto-incremented Long key and four nullable INTEGER columns. Writes go through
 * bindValues, and reads go through readKey and the two readEntity methods. Each of these relies on
 * the same fixed column order, in which Property ordinal n is bind index n + 1 and cursor position
 * offset + n. The table has no index or uniqueness on COD_MODALIDADE and TIPO_VEICULO, so nothing
 * here prevents two rows for the same pair.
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
 * DAO for table "MODALIDADE_VIDEO_CONFIG" (ModalidadeVideoConfig).
 */
public class ModalidadeVideoConfigDao extends AbstractDao<ModalidadeVideoConfig, Long> {

    /**
     * Name used in the SQL text, where createTable and dropTable spell it out literally.
     */
    public static final String TABLENAME = "MODALIDADE_VIDEO_CONFIG";

    /**
     * Properties of entity ModalidadeVideoConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 4 must match the CREATE TABLE column order and the offsets used in
         * readEntity.
         */
        public final static Property CodModalidade = new Property(1, Integer.class, "codModalidade", false, "COD_MODALIDADE");
        public final static Property TipoVeiculo = new Property(2, Integer.class, "tipoVeiculo", false, "TIPO_VEICULO");
        public final static Property DuracaoMax = new Property(3, Integer.class, "duracaoMax", false, "DURACAO_MAX");
        public final static Property DuracaoMin = new Property(4, Integer.class, "duracaoMin", false, "DURACAO_MIN");
    }

    public ModalidadeVideoConfigDao(DaoConfig config) {
        super(config);
    }

    public ModalidadeVideoConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeat call harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODALIDADE_VIDEO_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_MODALIDADE\" INTEGER ," + // 1: codModalidade
                "\"TIPO_VEICULO\" INTEGER ," + // 2: tipoVeiculo
                "\"DURACAO_MAX\" INTEGER ," + // 3: duracaoMax
                "\"DURACAO_MIN\" INTEGER);"); // 4: duracaoMin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; without ifExists the statement fails on a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODALIDADE_VIDEO_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModalidadeVideoConfig entity) {
        // Clears values left from a previously bound entity, so fields skipped below end up as SQL
        // NULL instead of stale data.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bound only when set; a null id lets SQLite pick the next AUTOINCREMENT value on
            // insert.
            stmt.bindLong(1, id);
        }

        Integer codModalidade = entity.getCodModalidade();
        if (codModalidade != null) {
            stmt.bindLong(2, codModalidade);
        }

        Integer tipoVeiculo = entity.getTipoVeiculo();
        if (tipoVeiculo != null) {
            stmt.bindLong(3, tipoVeiculo);
        }

        Integer duracaoMax = entity.getDuracaoMax();
        if (duracaoMax != null) {
            // Durations are stored as given, and nothing here checks that duracaoMin stays below
            // duracaoMax.
            stmt.bindLong(4, duracaoMax);
        }

        Integer duracaoMin = entity.getDuracaoMin();
        if (duracaoMin != null) {
            stmt.bindLong(5, duracaoMin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModalidadeVideoConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModalidadeVideoConfig readEntity(Cursor cursor, int offset) {
        // Each column maps NULL to null, so getDuracaoMaxInt on a row with no DURACAO_MAX later
        // returns 0.
        ModalidadeVideoConfig entity = new ModalidadeVideoConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codModalidade
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tipoVeiculo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // duracaoMax
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // duracaoMin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModalidadeVideoConfig entity, int offset) {
        // In-place counterpart of the readEntity above; both must read the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodModalidade(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTipoVeiculo(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDuracaoMax(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDuracaoMin(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ModalidadeVideoConfig entity, long rowId) {
        // Stores the generated rowid on the entity so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModalidadeVideoConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModalidadeVideoConfig entity) {
        // Throws if entity is null, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
