package com.calremex.xqrj;

import android.app.Application;

import androidx.work.Configuration;

import com.calremex.xqrj.response.MyMigration;
import com.tc.library.LibraryInit;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: sets up the library, then the mood database (schema version 8, MyMigration).
 * WorkManager starts on first use with the configuration given here (Configuration.Provider),
 * when no startup provider has initialised it before.
 */
public class App extends Application implements Configuration.Provider {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come first: MyMigration and most library calls use LibraryInit.
        LibraryInit.init(this);
        Realm.init(this);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .schemaVersion(8)
                .migration(new MyMigration())
                .build();
        Realm.setDefaultConfiguration(configuration);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
