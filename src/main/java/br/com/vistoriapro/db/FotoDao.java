/*
 * Maps Foto objects to rows of the FOTO table through greenDAO, whose AbstractDao calls these
 * hooks during inserts, updates and loads. Each Properties ordinal drives three parallel
 * numberings: the column order in createTable, the 1-based bind index in bindValues (ordinal + 1)
 * and the cursor position in readEntity (offset + ordinal). A write goes bindValues, then the
 * insert, then updateKeyAfterInsert, which copies the new row id back into the entity. A read goes
 * through readKey and readEntity. _queryVistoria_Fotos loads the photos of one inspection code
 * through a single lazily built, cached query.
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
 * DAO for table "FOTO" (Foto).
 */
public class FotoDao extends AbstractDao<Foto, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable, so the three must change
     * together.
     */
    public static final String TABLENAME = "FOTO";

    /**
     * Properties of entity Foto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id; a null id on insert lets SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodVistoria = new Property(1, Long.class, "codVistoria", false, "COD_VISTORIA");
        public final static Property CodCategoria = new Property(2, Integer.class, "codCategoria", false, "COD_CATEGORIA");
        public final static Property Descricao = new Property(3, String.class, "descricao", false, "DESCRICAO");
        public final static Property Caminho = new Property(4, String.class, "caminho", false, "CAMINHO");
        public final static Property CaminhoEditada = new Property(5, String.class, "caminhoEditada", false, "CAMINHO_EDITADA");
        public final static Property InformacaoAdicional = new Property(6, String.class, "informacaoAdicional", false, "INFORMACAO_ADICIONAL");
        public final static Property Aplicavel = new Property(7, Boolean.class, "aplicavel", false, "APLICAVEL");
        /**
         * Enviada has the primitive boolean type and the ENVIADA column is NOT NULL, so it is
         * always bound and is read without a null check; NumeroAmostra (int) below works the same
         * way.
         */
        public final static Property Enviada = new Property(8, boolean.class, "enviada", false, "ENVIADA");
        public final static Property FonteCapturaImagem = new Property(9, Integer.class, "fonteCapturaImagem", false, "FONTE_CAPTURA_IMAGEM");
        public final static Property Reenvio = new Property(10, Boolean.class, "reenvio", false, "REENVIO");
        public final static Property NumeroAmostra = new Property(11, int.class, "numeroAmostra", false, "NUMERO_AMOSTRA");
        public final static Property NomeArquivo = new Property(12, String.class, "nomeArquivo", false, "NOME_ARQUIVO");
        public final static Property Hash = new Property(13, String.class, "hash", false, "HASH");
        /**
         * Raw image bytes kept in a BLOB column; the whole array is held in memory whenever a row
         * is read.
         */
        public final static Property FotoEditada = new Property(14, byte[].class, "fotoEditada", false, "FOTO_EDITADA");
        public final static Property Reutilizada = new Property(15, Boolean.class, "reutilizada", false, "REUTILIZADA");
        /**
         * Coordinates are stored here as TEXT strings, not as numbers.
         */
        public final static Property Latitude = new Property(16, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(17, String.class, "longitude", false, "LONGITUDE");
    }

    /**
     * Cached query behind _queryVistoria_Fotos; it is built on first use under this DAO's lock and
     * then reused with a new parameter on each call.
     */
    private Query<Foto> vistoria_FotosQuery;

    public FotoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passing the DaoSession ties this DAO to that session; the config-only constructor gives it
     * none.
     */
    public FotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when FOTO already exists, so setup can
        // run again.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because bind indexes and cursor
        // offsets are derived from them; ENVIADA and NUMERO_AMOSTRA are the only columns declared
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_VISTORIA\" INTEGER ," + // 1: codVistoria
                "\"COD_CATEGORIA\" INTEGER ," + // 2: codCategoria
                "\"DESCRICAO\" TEXT ," + // 3: descricao
                "\"CAMINHO\" TEXT ," + // 4: caminho
                "\"CAMINHO_EDITADA\" TEXT ," + // 5: caminhoEditada
                "\"INFORMACAO_ADICIONAL\" TEXT ," + // 6: informacaoAdicional
                "\"APLICAVEL\" INTEGER ," + // 7: aplicavel
                "\"ENVIADA\" INTEGER NOT NULL ," + // 8: enviada
                "\"FONTE_CAPTURA_IMAGEM\" INTEGER ," + // 9: fonteCapturaImagem
                "\"REENVIO\" INTEGER ," + // 10: reenvio
                "\"NUMERO_AMOSTRA\" INTEGER NOT NULL ," + // 11: numeroAmostra
                "\"NOME_ARQUIVO\" TEXT ," + // 12: nomeArquivo
                "\"HASH\" TEXT ," + // 13: hash
                "\"FOTO_EDITADA\" BLOB ," + // 14: fotoEditada
                "\"REUTILIZADA\" INTEGER ," + // 15: reutilizada
                "\"LATITUDE\" TEXT ," + // 16: latitude
                "\"LONGITUDE\" TEXT);"); // 17: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Foto entity) {
        // The statement can be reused for many entities, so old bindings are cleared first; any
        // field skipped below because it is null then goes in as SQL NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound (NULL), which lets AUTOINCREMENT pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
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

        String caminhoEditada = entity.getCaminhoEditada();
        if (caminhoEditada != null) {
            stmt.bindString(6, caminhoEditada);
        }

        String informacaoAdicional = entity.getInformacaoAdicional();
        if (informacaoAdicional != null) {
            stmt.bindString(7, informacaoAdicional);
        }

        Boolean aplicavel = entity.getAplicavel();
        if (aplicavel != null) {
            // A nullable Boolean is stored as 1 or 0, and null is left unbound so it stays NULL,
            // which keeps the three states true, false and unset.
            stmt.bindLong(8, aplicavel ? 1L: 0L);
        }
        // Bound unconditionally, which matches the NOT NULL ENVIADA column and the primitive
        // boolean property.
        stmt.bindLong(9, entity.getEnviada() ? 1L: 0L);

        Integer fonteCapturaImagem = entity.getFonteCapturaImagem();
        if (fonteCapturaImagem != null) {
            stmt.bindLong(10, fonteCapturaImagem);
        }

        Boolean reenvio = entity.getReenvio();
        if (reenvio != null) {
            stmt.bindLong(11, reenvio ? 1L: 0L);
        }
        // Index 12 is ordinal 11 plus one; a zero sample number is still bound, as 0.
        stmt.bindLong(12, entity.getNumeroAmostra());

        String nomeArquivo = entity.getNomeArquivo();
        if (nomeArquivo != null) {
            stmt.bindString(13, nomeArquivo);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(14, hash);
        }

        byte[] fotoEditada = entity.getFotoEditada();
        if (fotoEditada != null) {
            // An empty byte array is not null, so it is stored as an empty BLOB rather than as
            // NULL.
            stmt.bindBlob(15, fotoEditada);
        }

        Boolean reutilizada = entity.getReutilizada();
        if (reutilizada != null) {
            stmt.bindLong(16, reutilizada ? 1L: 0L);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(17, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            // Index 18 is the last one, matching the 18 columns of FOTO.
            stmt.bindString(18, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Foto entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because _id is ordinal 0; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Foto readEntity(Cursor cursor, int offset) {
        // Builds a new Foto from the row, where offset is the cursor column at which FOTO's
        // columns begin; with offset 5, for example, latitude (ordinal 16) is read from column 21.
        Foto entity = new Foto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // codVistoria
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // codCategoria
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descricao
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // caminho
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // caminhoEditada
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // informacaoAdicional
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // aplicavel
            cursor.getShort(offset + 8) != 0, // enviada
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // fonteCapturaImagem
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // reenvio
            cursor.getInt(offset + 11), // numeroAmostra
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nomeArquivo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hash
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // fotoEditada
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // reutilizada
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // latitude
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // longitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Foto entity, int offset) {
        // Refills an existing Foto in place using the same column mapping as the constructor form;
        // the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodVistoria(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodCategoria(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDescricao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCaminho(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCaminhoEditada(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInformacaoAdicional(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads back as true: 1 gives true, 0 gives false and NULL gives
        // null.
        entity.setAplicavel(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        // No isNull check here, because ENVIADA is NOT NULL.
        entity.setEnviada(cursor.getShort(offset + 8) != 0);
        entity.setFonteCapturaImagem(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setReenvio(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        // Read as a primitive without a null check, matching the NOT NULL NUMERO_AMOSTRA column.
        entity.setNumeroAmostra(cursor.getInt(offset + 11));
        entity.setNomeArquivo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHash(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFotoEditada(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setReutilizada(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLatitude(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLongitude(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(Foto entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes
        // find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Foto entity) {
        // A null entity gives null instead of failing, and an unsaved entity also gives null
        // because its id is unset.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Foto entity) {
        // True once the entity has an id, whether the caller set it or it was written back after
        // an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "fotos" to-many relationship of Vistoria. */
    public List<Foto> _queryVistoria_Fotos(Long codVistoria) {
        // The lock covers only the one-time build, so two threads cannot each create the cached
        // query.
        synchronized (this) {
            if (vistoria_FotosQuery == null) {
                QueryBuilder<Foto> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; the real inspection code is set
                // on each call below.
                queryBuilder.where(Properties.CodVistoria.eq(null));
                // T is the alias the query builder gives FOTO. Ordering by _id returns photos in
                // insertion order, because AUTOINCREMENT keys only grow.
                queryBuilder.orderRaw("T.'_id' ASC");
                vistoria_FotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own copy, so setting the parameter does not
        // disturb another thread running the same query.
        Query<Foto> query = vistoria_FotosQuery.forCurrentThread();
        query.setParameter(0, codVistoria);
        // An inspection with no photos gives an empty list.
        return query.list();
    }
}
