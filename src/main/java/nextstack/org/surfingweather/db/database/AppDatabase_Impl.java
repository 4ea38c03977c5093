/*
 * Concrete Room database. It builds the open helper whose callback creates, drops and validates
 * the spots and countries tables. The same callback turns on foreign keys at each open and lazily
 * creates one DAO of each kind. Room calls createOpenHelper and createInvalidationTracker while
 * initialising. onOpen then records the open database and starts change tracking for both tables.
 * The identity hash written into room_master_table must equal the one passed to RoomOpenHelper,
 * which compares them on open to detect a schema that changed without a version bump.
 */
package nextstack.org.surfingweather.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import nextstack.org.surfingweather.db.daos.CountryDAO;
import nextstack.org.surfingweather.db.daos.CountryDAO_Impl;
import nextstack.org.surfingweather.db.daos.SpotDAO;
import nextstack.org.surfingweather.db.daos.SpotDAO_Impl;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked first read in spotModel see a DAO fully constructed by another
   * thread.
   */
  private volatile SpotDAO spotDao;

  private volatile CountryDAO countryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; RoomOpenHelper calls createAllTables for a new file and
    // validateMigration after migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // spots.country references countries.country, so with foreign keys enabled a spot with a
        // non-null country can only be written after that country row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spots` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `osm_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, `full_address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bound_latitude_south` REAL NOT NULL, `bound_latitude_north` REAL NOT NULL, `bound_longitude_east` REAL NOT NULL, `bound_longitude_west` REAL NOT NULL, `country_code` TEXT, `is_favorite` INTEGER NOT NULL, `country` TEXT, `region` TEXT, `state` TEXT, `state_district` TEXT, `county` TEXT, `island` TEXT, `town` TEXT, `city_district` TEXT, `village` TEXT, `hamlet` TEXT, `suburb` TEXT, `locality` TEXT, `neighbourhood` TEXT, `road` TEXT, `path` TEXT, `track` TEXT, `cycleway` TEXT, `foot_way` TEXT, `bay` TEXT, `beach` TEXT, `school` TEXT, `postcode` TEXT, `pedestrian` TEXT, FOREIGN KEY(`country`) REFERENCES `countries`(`country`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // country is the primary key, and it is the key the REPLACE inserts in the country DAO
        // collide on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`country` TEXT, `country_code` TEXT, PRIMARY KEY(`country`))");
        // Room keeps the schema identity hash in a one-row table with id 42, re-read on open and
        // compared with the hash given below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"972c885624db7730d1b664d0e726272a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // spots goes first because it references countries.
        _db.execSQL("DROP TABLE IF EXISTS `spots`");
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open handle on the database before tracking and callbacks use it.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off for each new connection, so it is enabled on
        // every open; without it the spots-to-countries reference would go unchecked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected spots schema, column by column: each Column takes name, type, notNull and
        // primary key position, which is 1 for _id and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsSpots = new HashMap<String, TableInfo.Column>(35);
        _columnsSpots.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsSpots.put("osm_id", new TableInfo.Column("osm_id", "INTEGER", true, 0));
        _columnsSpots.put("place_id", new TableInfo.Column("place_id", "INTEGER", true, 0));
        _columnsSpots.put("full_address", new TableInfo.Column("full_address", "TEXT", false, 0));
        _columnsSpots.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsSpots.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsSpots.put("bound_latitude_south", new TableInfo.Column("bound_latitude_south", "REAL", true, 0));
        _columnsSpots.put("bound_latitude_north", new TableInfo.Column("bound_latitude_north", "REAL", true, 0));
        _columnsSpots.put("bound_longitude_east", new TableInfo.Column("bound_longitude_east", "REAL", true, 0));
        _columnsSpots.put("bound_longitude_west", new TableInfo.Column("bound_longitude_west", "REAL", true, 0));
        _columnsSpots.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0));
        _columnsSpots.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0));
        _columnsSpots.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsSpots.put("region", new TableInfo.Column("region", "TEXT", false, 0));
        _columnsSpots.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsSpots.put("state_district", new TableInfo.Column("state_district", "TEXT", false, 0));
        _columnsSpots.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsSpots.put("island", new TableInfo.Column("island", "TEXT", false, 0));
        _columnsSpots.put("town", new TableInfo.Column("town", "TEXT", false, 0));
        _columnsSpots.put("city_district", new TableInfo.Column("city_district", "TEXT", false, 0));
        _columnsSpots.put("village", new TableInfo.Column("village", "TEXT", false, 0));
        _columnsSpots.put("hamlet", new TableInfo.Column("hamlet", "TEXT", false, 0));
        _columnsSpots.put("suburb", new TableInfo.Column("suburb", "TEXT", false, 0));
        _columnsSpots.put("locality", new TableInfo.Column("locality", "TEXT", false, 0));
        _columnsSpots.put("neighbourhood", new TableInfo.Column("neighbourhood", "TEXT", false, 0));
        _columnsSpots.put("road", new TableInfo.Column("road", "TEXT", false, 0));
        _columnsSpots.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsSpots.put("track", new TableInfo.Column("track", "TEXT", false, 0));
        _columnsSpots.put("cycleway", new TableInfo.Column("cycleway", "TEXT", false, 0));
        _columnsSpots.put("foot_way", new TableInfo.Column("foot_way", "TEXT", false, 0));
        _columnsSpots.put("bay", new TableInfo.Column("bay", "TEXT", false, 0));
        _columnsSpots.put("beach", new TableInfo.Column("beach", "TEXT", false, 0));
        _columnsSpots.put("school", new TableInfo.Column("school", "TEXT", false, 0));
        _columnsSpots.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0));
        _columnsSpots.put("pedestrian", new TableInfo.Column("pedestrian", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpots = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSpots.add(new TableInfo.ForeignKey("countries", "NO ACTION", "NO ACTION",Arrays.asList("country"), Arrays.asList("country")));
        final TableInfo _infoSpots = new TableInfo("spots", _columnsSpots, _foreignKeysSpots);
        // Reads the real schema from the file; any difference in columns, types, nullability, keys
        // or the foreign key throws, naming both the expected and the found table.
        final TableInfo _existingSpots = TableInfo.read(_db, "spots");
        if (! _infoSpots.equals(_existingSpots)) {
          throw new IllegalStateException("Migration didn't properly handle spots(nextstack.org.surfingweather.db.entities.Spot).\n"
                  + " Expected:\n" + _infoSpots + "\n"
                  + " Found:\n" + _existingSpots);
        }
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(2);
        // country has primary key position 1 and is nullable, matching a CREATE TABLE that
        // declares no NOT NULL.
        _columnsCountries.put("country", new TableInfo.Column("country", "TEXT", false, 1));
        _columnsCountries.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0));
        // countries references no other table, so its expected foreign key set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries);
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          throw new IllegalStateException("Migration didn't properly handle countries(nextstack.org.surfingweather.db.entities.Country).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
      }
    }, "972c885624db7730d1b664d0e726272a");
    // The helper keeps the caller's file name and uses the callback above for creation, opening
    // and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration decides which SQLite implementation backs the
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since emptying the tables is blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      // Spots first: they refer to countries.
      _db.execSQL("DELETE FROM `spots`");
      _db.execSQL("DELETE FROM `countries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these two tables are tracked so observers of their query results can be notified.
    return new InvalidationTracker(this, "spots","countries");
  }

  @Override
  public SpotDAO spotModel() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // check inside the lock stops two threads from each building one.
    if (spotDao != null) {
      return spotDao;
    } else {
      synchronized(this) {
        if(spotDao == null) {
          spotDao = new SpotDAO_Impl(this);
        }
        return spotDao;
      }
    }
  }

  @Override
  public CountryDAO countryModel() {
    // Same lazy single-instance pattern as spotModel, over the volatile countryDao field.
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDAO_Impl(this);
        }
        return countryDao;
      }
    }
  }
}
