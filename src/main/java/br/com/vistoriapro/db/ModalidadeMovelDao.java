/*
 * Maps ModalidadeMovel entities to rows of the MODALIDADE_MOVEL SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema,
 * bindValues writes an entity's eleven fields into an insert or update statement, and readKey and
 * the two readEntity methods read a cursor row back. One column order ties these together: the
 * Property ordinal n, the position in the CREATE TABLE list, the bind index n + 1 and the cursor
 * position offset + n must all agree. Adding or moving a column therefore means changing every one
 * of them together.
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
 * DAO for table "MODALIDADE_MOVEL" (ModalidadeMovel).
 */
public class ModalidadeMovelDao extends AbstractDao<ModalidadeMovel, Long> {

    /**
     * Table name as used in the SQL below, where createTable and dropTable spell it out literally
     * instead of reading this constant, so a rename must touch both.
     */
    public static final String TABLENAME = "MODALIDADE_MOVEL";

    /**
     * Properties of entity ModalidadeMovel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used for reads and the last is the SQL
         * column name; Id is the only property flagged as primary key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
        public final static Property ValidacaoGeoPosicao = new Property(3, String.class, "validacaoGeoPosicao", false, "VALIDACAO_GEO_POSICAO");
        public final static Property TipoPatio = new Property(4, Integer.class, "tipoPatio", false, "TIPO_PATIO");
        public final static Property ConsultaBase = new Property(5, Boolean.class, "consultaBase", false, "CONSULTA_BASE");
        public final static Property Instituicao = new Property(6, String.class, "instituicao", false, "INSTITUICAO");
        public final static Property FonteDadosConsulta = new Property(7, String.class, "fonteDadosConsulta", false, "FONTE_DADOS_CONSULTA");
        public final static Property ReconhecimentoFacialInicial = new Property(8, Boolean.class, "reconhecimentoFacialInicial", false, "RECONHECIMENTO_FACIAL_INICIAL");
        public final static Property AvisaFaltaFilmagem = new Property(9, Boolean.class, "avisaFaltaFilmagem", false, "AVISA_FALTA_FILMAGEM");
        public final static Property CategoriasVideo = new Property(10, String.class, "categoriasVideo", false, "CATEGORIAS_VIDEO");
    }

    public ModalidadeMovelDao(DaoConfig config) {
        super(config);
    }

    public ModalidadeMovelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "MODALIDADE_MOVEL", so calling it on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODALIDADE_MOVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER ," + // 1: codigo
                "\"NOME\" TEXT ," + // 2: nome
                "\"VALIDACAO_GEO_POSICAO\" TEXT ," + // 3: validacaoGeoPosicao
                "\"TIPO_PATIO\" INTEGER ," + // 4: tipoPatio
                "\"CONSULTA_BASE\" INTEGER ," + // 5: consultaBase
                "\"INSTITUICAO\" TEXT ," + // 6: instituicao
                "\"FONTE_DADOS_CONSULTA\" TEXT ," + // 7: fonteDadosConsulta
                "\"RECONHECIMENTO_FACIAL_INICIAL\" INTEGER ," + // 8: reconhecimentoFacialInicial
                "\"AVISA_FALTA_FILMAGEM\" INTEGER ," + // 9: avisaFaltaFilmagem
                "\"CATEGORIAS_VIDEO\" TEXT);"); // 10: categoriasVideo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "MODALIDADE_MOVEL", which fails when the
        // table is absent; all rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODALIDADE_MOVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModalidadeMovel entity) {
        // The statement may be reused across entities, so earlier bindings are cleared first; any
        // field skipped below for being null is then left unbound and written as SQL NULL.
        stmt.clearBindings();

        // A null id stays unbound, which lets SQLite assign the next AUTOINCREMENT rowid on
        // insert; the bind index is the Property ordinal plus one, here 0 + 1.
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

        String validacaoGeoPosicao = entity.getValidacaoGeoPosicao();
        if (validacaoGeoPosicao != null) {
            stmt.bindString(4, validacaoGeoPosicao);
        }

        Integer tipoPatio = entity.getTipoPatio();
        if (tipoPatio != null) {
            stmt.bindLong(5, tipoPatio);
        }

        // Nullable Booleans become 1L or 0L, so true is stored as 1, while null stays NULL and
        // keeps a third state.
        Boolean consultaBase = entity.getConsultaBase();
        if (consultaBase != null) {
            stmt.bindLong(6, consultaBase ? 1L: 0L);
        }

        String instituicao = entity.getInstituicao();
        if (instituicao != null) {
            stmt.bindString(7, instituicao);
        }

        String fonteDadosConsulta = entity.getFonteDadosConsulta();
        if (fonteDadosConsulta != null) {
            stmt.bindString(8, fonteDadosConsulta);
        }

        Boolean reconhecimentoFacialInicial = entity.getReconhecimentoFacialInicial();
        if (reconhecimentoFacialInicial != null) {
            stmt.bindLong(9, reconhecimentoFacialInicial ? 1L: 0L);
        }

        Boolean avisaFaltaFilmagem = entity.getAvisaFaltaFilmagem();
        if (avisaFaltaFilmagem != null) {
            stmt.bindLong(10, avisaFaltaFilmagem ? 1L: 0L);
        }

        String categoriasVideo = entity.getCategoriasVideo();
        if (categoriasVideo != null) {
            stmt.bindString(11, categoriasVideo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModalidadeMovel entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModalidadeMovel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, turning each SQL NULL into a Java null; Boolean
        // columns use getShort(...) != 0, so a stored 1 or any other nonzero value reads as true
        // and 0 as false.
        ModalidadeMovel entity = new ModalidadeMovel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codigo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // validacaoGeoPosicao
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tipoPatio
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // consultaBase
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // instituicao
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fonteDadosConsulta
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // reconhecimentoFacialInicial
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // avisaFaltaFilmagem
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // categoriasVideo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModalidadeMovel entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based readEntity, so the two must be kept identical.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValidacaoGeoPosicao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTipoPatio(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setConsultaBase(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setInstituicao(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFonteDadosConsulta(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReconhecimentoFacialInicial(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setAvisaFaltaFilmagem(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setCategoriasVideo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ModalidadeMovel entity, long rowId) {
        // Copies the rowid SQLite generated into the entity, so an object inserted with a null id
        // leaves with, for example, id 7 when the new row is 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModalidadeMovel entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModalidadeMovel entity) {
        // Unlike getKey, entity must not be null here, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows instances to be refreshed and updated in place, which the in-place
        // readEntity overload serves.
        return true;
    }
}
