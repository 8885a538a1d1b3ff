package br.com.welvanix.vistoriapro.bahia;

import android.app.Application;

import br.com.vistoriapro.db.DaoMaster;
import br.com.vistoriapro.db.DaoSession;

import com.glidebitmappool.GlideBitmapPool;

/**
 * Application class: builds the Dagger component and opens the greenDAO session at start-up.
 */
public class ApplicationContext extends Application {

    private static ApplicationContext instance;
    private static AppComponent component;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The component must exist before any class calls getComponent().inject(this).
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();

        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "vistoriapro.db").getWritableDb()).newSession();

        // Pool de bitmaps usado pelo BitmapHelper e pela miniatura do usuario (10 MB)
        GlideBitmapPool.initialize(10 * 1024 * 1024);
    }

    public static AppComponent getComponent() {
        return component;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static ApplicationContext getInstance() {
        return instance;
    }
}
