/*
 * Upgrades the Realm schema one step at a time. Each block handles one old version, bumps
 * oldVersion and falls through to the next block, so a database several versions behind runs every
 * later step in order. The steps add alreadyUploadToServer, reset it to false on every Diary row
 * in three steps, pass over version 4, delete a cached folder, then add image_url and then
 * tickers. Every step after the first checks oldVersion<newVersion, so the run stops at the target
 * version.
 */
package com.calremex.xqrj.response;

import com.tc.library.LibraryInit;
import com.tc.library.utils.FileUtil;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if(oldVersion==0){

            // The Realm class is looked up by Diary's simple name, so renaming Diary changes which
            // class these steps touch.
            schema.get(Diary.class.getSimpleName())
                    .addField("alreadyUploadToServer", Boolean.TYPE);

            oldVersion++;
        }

        if(oldVersion==1&&oldVersion<newVersion){
            schema.get(Diary.class.getSimpleName())
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Runs once for each stored Diary object.
                            obj.set("alreadyUploadToServer", false);
                        }
                    });
            oldVersion++;
        }

        if(oldVersion==2&&oldVersion<newVersion){
            schema.get(Diary.class.getSimpleName())
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("alreadyUploadToServer", false);
                        }
                    });
            oldVersion++;
        }

        if(oldVersion==3&&oldVersion<newVersion){
            schema.get(Diary.class.getSimpleName())
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("alreadyUploadToServer", false);
                        }
                    });
            oldVersion++;
        }

        if(oldVersion==4&&oldVersion<newVersion){
            oldVersion++;
        }

        if(oldVersion==5&&oldVersion<newVersion){
            // The folder is images/screen_shot under the app cache directory. This step changes
            // files on disk, not the schema.
            FileUtil.deleteFile(LibraryInit.getInstance().getApplicationContext().getCacheDir().getAbsoluteFile()+"/images/screen_shot");
            oldVersion++;
        }

        if(oldVersion==6&&oldVersion<newVersion){
            schema.get(Diary.class.getSimpleName()).addField("image_url", String.class);
            oldVersion++;
        }

        if(oldVersion==7&&oldVersion<newVersion){
            schema.get(Diary.class.getSimpleName()).addField("tickers", String.class);
        }
    }
}
