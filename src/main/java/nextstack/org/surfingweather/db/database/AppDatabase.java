/*
 * Room database for spots and countries at schema version 1; it hands out one process-wide
 * instance, from which callers get the two DAOs.
 */
package nextstack.org.surfingweather.db.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import nextstack.org.surfingweather.db.daos.CountryDAO;
import nextstack.org.surfingweather.db.daos.SpotDAO;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;

@Database(entities = {Spot.class, Country.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB = "spots_db";

    private static AppDatabase sInstance;

    // synchronized makes the null check and the build atomic, so concurrent first calls still
    // create a single instance; the application context keeps the singleton from holding a
    // shorter-lived context.
    public static synchronized AppDatabase getDatabase(Context context) {

        if (sInstance == null) {

            sInstance = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, DB)
                    .build();
        }

        return sInstance;
    }

    public abstract SpotDAO spotModel();
    public abstract CountryDAO countryModel();
}
