/*
 * Creates and drops the schema's eleven tables and hands out DaoSession objects. The constructor
 * registers each DAO class with AbstractDaoMaster, which builds the per-DAO config map that
 * newSession passes to DaoSession. OpenHelper creates every table when the database is first
 * created. DevOpenHelper also handles a version change by dropping and recreating every table, so
 * existing rows are lost. SCHEMA_VERSION ties these together.
 */
package br.com.vistoriapro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes the platform call onUpgrade on an existing
     * database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity needs a createTable call here, a dropTable call below and a
        // registerDaoClass call in the constructor, or its table or config will be missing.
        VistoriaDao.createTable(db, ifNotExists);
        FotoDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        ModalidadeMovelDao.createTable(db, ifNotExists);
        ModalidadeVideoConfigDao.createTable(db, ifNotExists);
        LocalAutorizadoDao.createTable(db, ifNotExists);
        InstituicaoDao.createTable(db, ifNotExists);
        VistoriaTipoVeiculoDao.createTable(db, ifNotExists);
        BlackListDao.createTable(db, ifNotExists);
        AutorizacaoDetranDao.createTable(db, ifNotExists);
        CameraDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VistoriaDao.dropTable(db, ifExists);
        FotoDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        ModalidadeMovelDao.dropTable(db, ifExists);
        ModalidadeVideoConfigDao.dropTable(db, ifExists);
        LocalAutorizadoDao.dropTable(db, ifExists);
        InstituicaoDao.dropTable(db, ifExists);
        VistoriaTipoVeiculoDao.dropTable(db, ifExists);
        BlackListDao.dropTable(db, ifExists);
        AutorizacaoDetranDao.dropTable(db, ifExists);
        CameraDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later looks up by class. A DAO
        // missing here makes that lookup return null in DaoSession.
        registerDaoClass(VistoriaDao.class);
        registerDaoClass(FotoDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(ModalidadeMovelDao.class);
        registerDaoClass(ModalidadeVideoConfigDao.class);
        registerDaoClass(LocalAutorizadoDao.class);
        registerDaoClass(InstituicaoDao.class);
        registerDaoClass(VistoriaTipoVeiculoDao.class);
        registerDaoClass(BlackListDao.class);
        registerDaoClass(AutorizacaoDetranDao.class);
        registerDaoClass(CameraDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses false because onCreate runs when the database is first created, before any of
            // these tables exist.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so tables that were never created are tolerated; onCreate then
            // rebuilds them all empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
