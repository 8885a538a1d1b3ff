/*
 * Reads and writes Video entities in the VIDEO table through greenDAO and resolves a Vistoria's
 * list of videos by querying on COD_VISTORIA. Writes flow through bindValues, and reads flow
 * through readKey and the two readEntity methods. All of them share one column order, in which
 * Property ordinal n is bind index n + 1 and cursor position offset + n. The relation query is
 * built once and cached in a field shared by all callers, then copied per thread before its
 * parameter is set. ENVIADA is declared NOT NULL and is the only column bound and read without a
 * null check.
 */
package br.com.vistoriapro.db;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "VIDEO" (Video).
 */
public class VideoDao extends AbstractDao<Video, Long> {

    /**
     * Table name; the SQL strings repeat it literally.
     */
    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodVistoria = new Property(1, Long.class, "codVistoria", false, "COD_VISTORIA");
        public final static Property CodCategoria = new Property(2, Integer.class, "codCategoria", false, "COD_CATEGORIA");
        public final static Property Descricao = new Property(3, String.class, "descricao", false, "DESCRICAO");
        public final static Property Caminho = new Property(4, String.class, "caminho", false, "CAMINHO");
        public final static Property NomeArquivo = new Property(5, String.class, "nomeArquivo", false, "NOME_ARQUIVO");
        public final static Property Hash = new Property(6, String.class, "hash", false, "HASH");
        /**
         * Declared with primitive boolean.class, matching the non-nullable enviada field.
         */
        public final static Property Enviada = new Property(7, boolean.class, "enviada", false, "ENVIADA");
        public final static Property Aplicavel = new Property(8, Boolean.class, "aplicavel", false, "APLICAVEL");
        public final static Property Reenvio = new Property(9, Boolean.class, "reenvio", false, "REENVIO");
        public final static Property Reutilizada = new Property(10, Boolean.class, "reutilizada", false, "REUTILIZADA");
        public final static Property Foto = new Property(11, byte[].class, "foto", false, "FOTO");
        public final static Property Latitude = new Property(12, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(13, String.class, "longitude", false, "LONGITUDE");
    }

    /**
     * Built lazily and then reused by _queryVistoria_Videos, with creation guarded by
     * synchronizing on this DAO.
     */
    private Query<Video> vistoria_VideosQuery;

    public VideoDao(DaoConfig config) {
        super(config);
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE is skipped when VIDEO already exists, and the existing
        // columns stay unchanged even if they differ from this list.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER ," + // 1: codVistoria
                "\"COD_CATEGORIA\" INTEGER ," + // 2: codCategoria
                "\"DESCRICAO\" TEXT ," + // 3: descricao
                "\"CAMINHO\" TEXT ," + // 4: caminho
                "\"NOME_ARQUIVO\" TEXT ," + // 5: nomeArquivo
                "\"HASH\" TEXT ," + // 6: hash
                "\"ENVIADA\" INTEGER NOT NULL ," + // 7: enviada
                "\"APLICAVEL\" INTEGER ," + // 8: aplicavel
                "\"REENVIO\" INTEGER ," + // 9: reenvio
                "\"REUTILIZADA\" INTEGER ," + // 10: reutilizada
                "\"FOTO\" BLOB ," + // 11: foto
                "\"LATITUDE\" TEXT ," + // 12: latitude
                "\"LONGITUDE\" TEXT);"); // 13: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every video row it holds; without ifExists a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // Bindings from the last entity are cleared, so each nullable field skipped below becomes
        // SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null so that SQLite assigns the next AUTOINCREMENT rowid.
            stmt.bindLong(1, id);
        }

        Long codVistoria = entity.getCodVistoria();
        if (codVistoria != null) {
            stmt.bindLong(2, codVistoria);
        }

        Integer codCategoria = entity.getCodCategoria();
        if (codCategoria != null) {
            stmt.bindLong(3, codCategoria);
        }

        String descricao = entity.getDescricao();
        if (descricao != null) {
            stmt.bindString(4, descricao);
        }

        String caminho = entity.getCaminho();
        if (caminho != null) {
            stmt.bindString(5, caminho);
        }

        String nomeArquivo = entity.getNomeArquivo();
        if (nomeArquivo != null) {
            stmt.bindString(6, nomeArquivo);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(7, hash);
        }
        // Bound unconditionally because the column is NOT NULL, with true written as 1 and false
        // as 0.
        stmt.bindLong(8, entity.getEnviada() ? 1L: 0L);

        Boolean aplicavel = entity.getAplicavel();
        if (aplicavel != null) {
            stmt.bindLong(9, aplicavel ? 1L: 0L);
        }

        Boolean reenvio = entity.getReenvio();
        if (reenvio != null) {
            stmt.bindLong(10, reenvio ? 1L: 0L);
        }

        Boolean reutilizada = entity.getReutilizada();
        if (reutilizada != null) {
            stmt.bindLong(11, reutilizada ? 1L: 0L);
        }

        byte[] foto = entity.getFoto();
        if (foto != null) {
            // The byte array is written as it is into the BLOB column; an empty array is not null
            // and so is still bound.
            stmt.bindBlob(12, foto);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            // Latitude and longitude are written as text, exactly as held on the entity.
            stmt.bindString(13, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(14, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks this entity's first column in the cursor, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Builds a new Video from one row; every nullable column maps NULL to null, and Booleans
        // are read through getShort(...) != 0, so 1 is true and 0 is false.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // codVistoria
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // codCategoria
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descricao
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // caminho
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nomeArquivo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hash
            cursor.getShort(offset + 7) != 0, // enviada
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // aplicavel
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // reenvio
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // reutilizada
            cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11), // foto
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // latitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // longitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Refreshes an existing instance; its offsets and null handling must stay the same as in
        // the readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodCategoria(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDescricao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCaminho(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNomeArquivo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHash(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check is needed because the NOT NULL column always holds a value, and 0
        // becomes false.
        entity.setEnviada(cursor.getShort(offset + 7) != 0);
        entity.setAplicavel(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setReenvio(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setReutilizada(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        // A NULL FOTO sets foto to null, which the next bindValues leaves unbound.
        entity.setFoto(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        // Writes the generated rowid into the entity, so an insert that produced row 42 leaves
        // getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Video entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Video entity) {
        // Requires a non-null entity; getKey is the variant that accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "videos" to-many relationship of Vistoria. */
    public List<Video> _queryVistoria_Videos(Long codVistoria) {
        // Synchronizing on this DAO lets only one thread build the shared query; later calls find
        // it set and skip the builder.
        synchronized (this) {
            if (vistoria_VideosQuery == null) {
                QueryBuilder<Video> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder for the first where-parameter; the real
                // codVistoria is supplied through setParameter(0, ...) on every call.
                queryBuilder.where(Properties.CodVistoria.eq(null));
                // Orders by the raw _id column of greenDAO's table alias T; for rows given
                // generated AUTOINCREMENT ids, which rise with each insert, ascending id is
                // insertion order.
                queryBuilder.orderRaw("T.'_id' ASC");
                vistoria_VideosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // here cannot change a query that another thread is running.
        Query<Video> query = vistoria_VideosQuery.forCurrentThread();
        query.setParameter(0, codVistoria);
        // Runs the query and loads all matching rows into a list; when nothing matches, the list
        // is empty.
        return query.list();
    }
}
