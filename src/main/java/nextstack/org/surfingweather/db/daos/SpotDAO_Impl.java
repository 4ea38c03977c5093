/*
 * Stores and loads Spot records in the spots table through Room's SQLite support layer. Writes go
 * through two statement adapters built once in the constructor: insertAll and updateSpot each open
 * a transaction on the shared RoomDatabase, let an adapter bind a Spot's fields to numbered
 * placeholders, and commit only if no statement threw. Each read method follows the same path:
 * acquire a pooled RoomSQLiteQuery, bind its arguments, run it, find column positions by name,
 * copy each row into a new Spot, then close the cursor and release the query in a finally block.
 * Placeholder positions must stay in step with the column lists in the SQL text.
 */
package nextstack.org.surfingweather.db.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.db.entities.Spot;

/**
 * Implements SpotDAO with one database handle and two write adapters as its only fields. Each read
 * method acquires its own statement and cursor per call and disposes of both before returning, so
 * no query state carries over between calls. The unchecked suppression covers the adapter fields,
 * which are declared with raw types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class SpotDAO_Impl implements SpotDAO {
  // Database handle used for everything here. Writes begin and end transactions on it, reads run
  // their queries through it, and both adapters were constructed with it, so all statements go to
  // the same database.
  private final RoomDatabase db;

  // Insert adapter for Spot, typed raw here but created as EntityInsertionAdapter<Spot>. It
  // supplies the INSERT text through createQuery and fills one statement per entity through bind.
  // insertAll is its only user in this class.
  private final EntityInsertionAdapter __insertionAdapterOfSpot;

  // Update adapter for Spot, used only by updateSpot. Its statement matches rows by _id, so it can
  // change existing rows but never creates them.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSpot;

  // Stores the handle and builds the two adapter objects, and runs no SQL itself. The adapters ask
  // for their SQL through createQuery when a write first needs a compiled statement, so a syntax
  // error in that text shows up on the first insert or update, not here.
  public SpotDAO_Impl(RoomDatabase db) {
    this.db = db;
    // Binds a Spot to the 35-placeholder INSERT below. Each bind index is the 1-based position of
    // its column in that statement's column list. Adding, removing or reordering a column
    // therefore means changing createQuery and every later index in bind together. A mismatch does
    // not fail as long as the value types are accepted, because SQLite stores values by position,
    // so data would silently land in the wrong columns.
    this.__insertionAdapterOfSpot = new EntityInsertionAdapter<Spot>(db) {
      // OR ABORT is SQLite's default conflict resolution. If a row breaks a constraint, such as a
      // duplicate key or a NOT NULL column receiving NULL, this one statement is undone and an
      // exception is thrown. insertAll lets that exception escape its try block, which turns it
      // into a rollback of the whole batch.
      @Override
      public String createQuery() {
        // This column list fixes the numbering used in bind. _id is slot 1, osm_id 2, place_id 3,
        // full_address 4, the coordinates 5 to 10, country_code 11, is_favorite 12, and the
        // address parts run from country at 13 to pedestrian at 35.
        return "INSERT OR ABORT INTO `spots`(`_id`,`osm_id`,`place_id`,`full_address`,`latitude`,`longitude`,`bound_latitude_south`,`bound_latitude_north`,`bound_longitude_east`,`bound_longitude_west`,`country_code`,`is_favorite`,`country`,`region`,`state`,`state_district`,`county`,`island`,`town`,`city_district`,`village`,`hamlet`,`suburb`,`locality`,`neighbourhood`,`road`,`path`,`track`,`cycleway`,`foot_way`,`bay`,`beach`,`school`,`postcode`,`pedestrian`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this once per Spot on a statement that it reuses across the list. All 35
      // slots are written on every call, whichever branch each field takes, so no value from the
      // previous Spot can remain in the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Spot value) {
        // The key comes in as a nullable object, so a Spot that has no id yet can be passed. Null
        // is written as SQL NULL rather than unboxed, since unboxing null would throw
        // NullPointerException. What the table then does with a NULL _id depends on how that
        // column is declared.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // osm_id, place_id and the six coordinate values are bound with no null branch, so these
        // columns always receive a number from this method. Only the key and the text columns can
        // be written as NULL.
        stmt.bindLong(2, value.getOSMId());
        stmt.bindLong(3, value.getPlaceId());
        // Text columns follow one pattern: a null getter result is bound with bindNull, because
        // the string binding rejects a null value. The same pattern repeats for country_code at
        // slot 11 and for every address part from 13 to 35.
        if (value.getFullAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullAddress());
        }
        // Latitude and longitude fill slots 5 and 6. The four bounding values follow in the order
        // south, north, east, west, which matches the INSERT column list. Keep slots 7 to 10
        // aligned with that list exactly, since swapping two of them would still run and store
        // mixed-up bounds.
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindDouble(7, value.getBoundLatitudeSouth());
        stmt.bindDouble(8, value.getBoundLatitudeNorth());
        stmt.bindDouble(9, value.getBoundLongitudeEast());
        stmt.bindDouble(10, value.getBoundLongitudeWest());
        if (value.getCountryCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountryCode());
        }
        // The boolean is stored as an integer: 1 for true, 0 for false. A favourite is therefore
        // written as exactly 1, the value that getFavorites matches with IS 1.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // Slots 13 to 35 hold address parts, each nullable text. A Spot can leave any subset of
        // them unset, and the row then holds NULL in those columns. The read methods turn those
        // NULLs back into null fields.
        if (value.getCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountry());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRegion());
        }
        if (value.getState() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getState());
        }
        if (value.getStateDistrict() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStateDistrict());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCounty());
        }
        // The same null-or-string choice repeats for island and the slots after it. Each branch
        // binds the same slot number in both arms, so the index is written in two places per field
        // and both must change together.
        if (value.getIsland() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsland());
        }
        if (value.getTown() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTown());
        }
        if (value.getCityDistrict() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCityDistrict());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVillage());
        }
        if (value.getHamlet() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHamlet());
        }
        if (value.getSuburb() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSuburb());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLocality());
        }
        if (value.getNeighbourhood() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNeighbourhood());
        }
        if (value.getRoad() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRoad());
        }
        if (value.getPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPath());
        }
        if (value.getTrack() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTrack());
        }
        // The getter is getCycleWay while the column is cycleway. Binding is by slot number, so
        // the name difference has no effect here. The read methods, however, look the column up by
        // the name cycleway.
        if (value.getCycleWay() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCycleWay());
        }
        // foot_way at slot 30 pairs with getFootWay. Like the other text fields, an unset value
        // reaches the row as NULL rather than as an empty string.
        if (value.getFootWay() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFootWay());
        }
        if (value.getBay() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBay());
        }
        if (value.getBeach() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBeach());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSchool());
        }
        if (value.getPostCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPostCode());
        }
        // pedestrian fills the last slot, 35. The number of ? marks in createQuery must equal this
        // highest index, or the statement will have unbound or out-of-range parameters.
        if (value.getPedestrian() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPedestrian());
        }
      }
    };
    // Binds the same 35 values in the same order as the insert adapter, then binds the key a
    // second time as slot 36 for the WHERE clause. The two bind methods are separate copies, so a
    // column change has to be made in both. Slot 36 must stay the last placeholder.
    this.__updateAdapterOfSpot = new EntityDeletionOrUpdateAdapter<Spot>(db) {
      // Every column, including _id, is overwritten with the Spot's current values, so there is no
      // partial update. A Spot with null address parts clears those columns in the stored row. _id
      // is set to the same value that the WHERE clause matches, which leaves the key unchanged. OR
      // ABORT undoes the statement and throws if a constraint fails.
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `spots` SET `_id` = ?,`osm_id` = ?,`place_id` = ?,`full_address` = ?,`latitude` = ?,`longitude` = ?,`bound_latitude_south` = ?,`bound_latitude_north` = ?,`bound_longitude_east` = ?,`bound_longitude_west` = ?,`country_code` = ?,`is_favorite` = ?,`country` = ?,`region` = ?,`state` = ?,`state_district` = ?,`county` = ?,`island` = ?,`town` = ?,`city_district` = ?,`village` = ?,`hamlet` = ?,`suburb` = ?,`locality` = ?,`neighbourhood` = ?,`road` = ?,`path` = ?,`track` = ?,`cycleway` = ?,`foot_way` = ?,`bay` = ?,`beach` = ?,`school` = ?,`postcode` = ?,`pedestrian` = ? WHERE `_id` = ?";
      }

      // Slots 1 to 35 follow the SET list in order, and up to slot 35 this body matches the insert
      // binding line for line. Keeping the two aligned is what makes an insert followed by an
      // update of the same Spot write identical column values.
      @Override
      public void bind(SupportSQLiteStatement stmt, Spot value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getOSMId());
        stmt.bindLong(3, value.getPlaceId());
        if (value.getFullAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullAddress());
        }
        // The coordinate slots here must match the SET list order, where the four bounds are also
        // south, north, east, west. A swap would go unnoticed until the stored bounds are read
        // back.
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindDouble(7, value.getBoundLatitudeSouth());
        stmt.bindDouble(8, value.getBoundLatitudeNorth());
        stmt.bindDouble(9, value.getBoundLongitudeEast());
        stmt.bindDouble(10, value.getBoundLongitudeWest());
        if (value.getCountryCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountryCode());
        }
        final int _tmp;
        // Uses the same 1 or 0 encoding as the insert, so an updated favourite stays visible to
        // getFavorites.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountry());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRegion());
        }
        if (value.getState() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getState());
        }
        if (value.getStateDistrict() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStateDistrict());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCounty());
        }
        if (value.getIsland() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsland());
        }
        if (value.getTown() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTown());
        }
        if (value.getCityDistrict() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCityDistrict());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVillage());
        }
        if (value.getHamlet() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHamlet());
        }
        if (value.getSuburb() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSuburb());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLocality());
        }
        if (value.getNeighbourhood() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNeighbourhood());
        }
        if (value.getRoad() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRoad());
        }
        if (value.getPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPath());
        }
        if (value.getTrack() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTrack());
        }
        if (value.getCycleWay() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCycleWay());
        }
        if (value.getFootWay() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFootWay());
        }
        if (value.getBay() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBay());
        }
        if (value.getBeach() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBeach());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSchool());
        }
        if (value.getPostCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPostCode());
        }
        if (value.getPedestrian() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPedestrian());
        }
        // Slot 36 is the key in WHERE _id = ?. A null id binds NULL, and _id = NULL is never true
        // in SQL. Such a Spot therefore updates no row and raises no error, and it adds zero to
        // the changed-row count.
        if (value.getId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getId());
        }
      }
    };
  }

  // Inserts the whole list in one transaction. If any single insert throws,
  // setTransactionSuccessful is skipped, endTransaction rolls everything back and the exception
  // reaches the caller, so a batch is stored completely or not at all. For example, a list of
  // three where the second breaks a constraint leaves none of the three stored. An empty list
  // opens and commits an empty transaction.
  @Override
  public void insertAll(List<Spot> spots) {
    // The transaction has to begin before the adapter runs and end in finally. Without the
    // finally, an exception would leave the transaction open on the connection and block later
    // work on it.
    db.beginTransaction();
    try {
      // The adapter binds and executes one statement per element, in list order. The row ids that
      // SQLite assigns are not returned to the caller, so a Spot inserted with a null id still has
      // a null id in memory afterwards.
      __insertionAdapterOfSpot.insert(spots);
      // This is the last step inside try, so it runs only when every insert succeeded.
      // endTransaction then commits instead of rolling back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Updates each given Spot by its _id in one transaction, all or nothing like insertAll. Calling
  // it with no arguments passes an empty array and changes nothing. A Spot whose _id matches no
  // row is skipped silently. handleMultiple returns the number of changed rows, but that count is
  // discarded here, so callers cannot tell whether anything matched.
  @Override
  public void updateSpot(Spot... spots) {
    db.beginTransaction();
    try {
      // Runs the UPDATE once per array element with that element's bindings. If the same id
      // appears twice in the array, the row is updated twice and the later element's values are
      // the ones that remain.
      __updateAdapterOfSpot.handleMultiple(spots);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns every spot stored as a favourite, in no guaranteed order because the query has no
  // ORDER BY. An empty table, or one with no favourites, yields an empty list rather than null.
  @Override
  public List<Spot> getFavorites() {
    // IS compares like = but also accepts NULL operands. A row whose is_favorite is NULL is not 1
    // and is left out. The query has no placeholders, which is why acquire is given an argument
    // count of 0.
    final String _sql = "SELECT * FROM spots WHERE is_favorite IS 1";
    // RoomSQLiteQuery objects come from a shared pool. This one is handed back by release in the
    // finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is opened before the try, so the finally block runs only once a cursor exists to
    // close.
    final Cursor _cursor = db.query(_statement);
    try {
      // Positions are looked up once, by name, before the loop. A missing column throws
      // IllegalArgumentException here. Because the lookup is by name, the physical column order of
      // the table does not matter to the reads, unlike the positional writes.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // getCount sizes the list to the exact number of rows so it never has to grow. For an empty
      // result the loop body never runs, and the empty list is returned.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on the first row.
      // The loop ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final Spot _item;
        // A new Spot is created for each row and filled through its setters, so no Spot instance
        // is shared between rows of the result.
        _item = new Spot();
        final Long _tmpMId;
        // The key is the only column checked with isNull, because it is the only one read into a
        // nullable value. The other numeric columns are read directly into primitives, which
        // cannot hold null.
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        // Text columns pass straight from getString to the setter. With Android's SQLite cursor, a
        // NULL column comes back as null, so unset address parts round-trip as null.
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        // The stored integer becomes a boolean through != 0: 1 reads as true, 0 as false, and any
        // other non-zero integer would also read as true.
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        // Rows are appended in cursor order, which for this query is whatever order SQLite
        // produces.
        _result.add(_item);
      }
      // The return happens inside try, so the finally block still closes the cursor and releases
      // the statement before the caller receives the list. The Spots are plain objects and stay
      // usable after the cursor is closed.
      return _result;
    } finally {
      // The cursor is closed first, then the statement is released. The cursor was produced from
      // that statement, and once release returns the statement to the pool it can be taken by
      // another query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the spots whose country column matches the argument. The comparison is on stored text,
  // so unless the column was declared with another collation, case matters: 'france' and 'France'
  // are different countries here.
  @Override
  public List<Spot> getByCountry(String country) {
    // Using IS instead of = makes a null argument meaningful. getByCountry(null) binds NULL and
    // returns the spots with no country stored, whereas country = NULL would return nothing.
    final String _sql = "SELECT * FROM spots WHERE country IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument has to go through bindNull, because the string binding does not accept null.
    // Slot 1 is the only placeholder, which matches the count of 1 passed to acquire.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // These are table column names, not Spot property names. For example, the getter getCycleWay
      // pairs with the column cycleway, and getFootWay with foot_way. Renaming a column means
      // updating the lookups in every read method as well as both write statements.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // With capacity taken from getCount, a country with 120 stored spots allocates a list of
      // exactly 120 slots before the first row is read.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Spot _item;
        _item = new Spot();
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        // Doubles are copied exactly as stored. No rounding or range check is applied here, so
        // whatever coordinates were written come back unchanged.
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        _result.add(_item);
      }
      // If a getter or setter throws partway through, the partial list is discarded, and the
      // finally block still frees the cursor and the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one window of the whole table. SQLite reads LIMIT a, b as offset a and count b, so
  // index is a row offset, not a page number: index 20 with perPage 10 gives the 21st to 30th
  // rows. Without ORDER BY the row order is not guaranteed, so consecutive windows line up only if
  // SQLite returns the rows in the same order on each call.
  @Override
  public List<Spot> getPaginating(int index, int perPage) {
    // An offset past the last row returns an empty list. SQLite treats a negative limit as having
    // no upper bound, so a negative perPage returns every remaining row from the offset on.
    final String _sql = "SELECT * FROM spots LIMIT ? , ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bindings follow the placeholders: slot 1 is the offset and slot 2 is the count. With pages
    // numbered from 0, page 3 at 10 per page is index 30. Swapping the two arguments would still
    // run but would return a different window, for example offset 10 with count 20 instead of
    // offset 20 with count 10.
    _statement.bindLong(_argIndex, index);
    _argIndex = 2;
    _statement.bindLong(_argIndex, perPage);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // The list holds at most perPage spots, and fewer on the final window of the table.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Spot _item;
        _item = new Spot();
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        // The same != 0 rule applies in every read method, so a Spot loaded through any of them
        // reports the same favourite state.
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        _result.add(_item);
      }
      // The returned list is independent of the cursor, so a caller can request the next window
      // while still holding this one.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the spots whose full_address contains queryString anywhere, sorted by full_address in
  // ascending order. Matching happens in SQL, so the filter and the sort are both done before any
  // row reaches Java.
  @Override
  public List<Spot> searchAndSortAlphabetic(String queryString) {
    // The pattern is built in SQL as '%' + query + '%'. SQLite's LIKE ignores case for ASCII
    // letters by default, so 'bay' matches 'Bay Road'. % and _ inside queryString act as
    // wildcards, not literals. A null queryString makes the whole pattern NULL, so no row matches.
    // An empty string becomes '%%' and matches every spot with a non-null full_address. With the
    // default BINARY collation, ORDER BY sorts by byte value, so addresses starting with an
    // uppercase ASCII letter come before lowercase ones, and accented first letters come after z.
    final String _sql = "SELECT * FROM spots WHERE full_address LIKE '%' || ?  || '%' ORDER BY full_address ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound explicitly so the concatenation yields NULL and the query returns an empty
    // list. A null argument does not cause an exception here.
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // The row count is the number of matching spots, which the cursor already delivers in sorted
      // order.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Spot _item;
        _item = new Spot();
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        // Appending in cursor order keeps the alphabetical sort produced by the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same substring match as searchAndSortAlphabetic but has no ORDER BY, so results come
  // back in no guaranteed order. The sorted variant is the one that gives a stable order.
  @Override
  public List<Spot> search(String queryString) {
    // Rows with a NULL full_address never match: NULL LIKE anything is NULL, and WHERE treats that
    // as false.
    final String _sql = "SELECT * FROM spots WHERE full_address LIKE '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This follows the same null rule as the sorted search: a null query string yields an empty
    // list, not every spot.
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // Sizing and mapping match the other read methods. Only the SQL and the single text argument
      // differ.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Spot _item;
        _item = new Spot();
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        _result.add(_item);
      }
      // The list reflects SQLite's scan order for the filtered rows. Two calls with the same
      // string on an unchanged table are not promised to return the same order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the substring filter with a LIMIT window. The offset counts matching rows, not table
  // rows, so with 25 matches, index 20 and perPage 10 return the last 5 matches. There is no ORDER
  // BY, so windows taken in separate calls line up only if SQLite returns the matches in the same
  // order each time.
  @Override
  public List<Spot> searchPaginating(String queryString, int index, int perPage) {
    // The filter and the window share one statement, so the offset is applied after rows are
    // filtered, not before.
    final String _sql = "SELECT * FROM spots WHERE full_address LIKE '%' || ?  || '%' LIMIT ? , ? ";
    // acquire is told there are 3 arguments, matching the three ? marks in the SQL. The count must
    // change whenever the SQL text changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    // _argIndex is set explicitly rather than incremented, so each bind states its slot: 2 for the
    // offset, 3 for the count.
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3;
    _statement.bindLong(_argIndex, perPage);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // At most perPage matches are materialised, which is the point of the window when a search
      // string matches many spots.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Spot _item;
        _item = new Spot();
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        _result.add(_item);
      }
      // Returns an empty list when the offset is at or beyond the number of matches, which a
      // caller can use to detect the end of the results.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a filtered, sorted window. SQLite applies WHERE first, then ORDER BY, then skips index
  // rows and keeps perPage. Calls with index 0, 10 and 20 at perPage 10 walk the matches
  // alphabetically as long as the table does not change between calls. Spots with identical
  // full_address have no defined order among themselves, so they can move across a window
  // boundary.
  @Override
  public List<Spot> searchAndSortAlphabeticPaginating(String queryString, int index, int perPage) {
    // Clause order here is fixed by SQL syntax: LIMIT has to follow ORDER BY, and the placeholder
    // slots are numbered in the order they appear, so the search text is slot 1.
    final String _sql = "SELECT * FROM spots WHERE full_address LIKE '%' || ?  || '%' ORDER BY full_address ASC  LIMIT ? , ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    // Offset and count take slots 2 and 3, after the search text. Moving the LIMIT placeholders
    // earlier in the SQL would require renumbering these binds.
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3;
    _statement.bindLong(_argIndex, perPage);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMOSMId = _cursor.getColumnIndexOrThrow("osm_id");
      final int _cursorIndexOfMPlaceId = _cursor.getColumnIndexOrThrow("place_id");
      final int _cursorIndexOfMFullAddress = _cursor.getColumnIndexOrThrow("full_address");
      final int _cursorIndexOfMLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMBoundLatitudeSouth = _cursor.getColumnIndexOrThrow("bound_latitude_south");
      final int _cursorIndexOfMBoundLatitudeNorth = _cursor.getColumnIndexOrThrow("bound_latitude_north");
      final int _cursorIndexOfMBoundLongitudeEast = _cursor.getColumnIndexOrThrow("bound_longitude_east");
      final int _cursorIndexOfMBoundLongitudeWest = _cursor.getColumnIndexOrThrow("bound_longitude_west");
      final int _cursorIndexOfMCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfMIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfMCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfMState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMStateDistrict = _cursor.getColumnIndexOrThrow("state_district");
      final int _cursorIndexOfMCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfMIsland = _cursor.getColumnIndexOrThrow("island");
      final int _cursorIndexOfMTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfMCityDistrict = _cursor.getColumnIndexOrThrow("city_district");
      final int _cursorIndexOfMVillage = _cursor.getColumnIndexOrThrow("village");
      final int _cursorIndexOfMHamlet = _cursor.getColumnIndexOrThrow("hamlet");
      final int _cursorIndexOfMSuburb = _cursor.getColumnIndexOrThrow("suburb");
      final int _cursorIndexOfMLocality = _cursor.getColumnIndexOrThrow("locality");
      final int _cursorIndexOfMNeighbourhood = _cursor.getColumnIndexOrThrow("neighbourhood");
      final int _cursorIndexOfMRoad = _cursor.getColumnIndexOrThrow("road");
      final int _cursorIndexOfMPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfMTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfMCycleWay = _cursor.getColumnIndexOrThrow("cycleway");
      final int _cursorIndexOfMFootWay = _cursor.getColumnIndexOrThrow("foot_way");
      final int _cursorIndexOfMBay = _cursor.getColumnIndexOrThrow("bay");
      final int _cursorIndexOfMBeach = _cursor.getColumnIndexOrThrow("beach");
      final int _cursorIndexOfMSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfMPostCode = _cursor.getColumnIndexOrThrow("postcode");
      final int _cursorIndexOfMPedestrian = _cursor.getColumnIndexOrThrow("pedestrian");
      // Capacity is the number of rows in this window, at most perPage, not the total number of
      // matches.
      final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Spot _item;
        _item = new Spot();
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        _item.setId(_tmpMId);
        final long _tmpMOSMId;
        _tmpMOSMId = _cursor.getLong(_cursorIndexOfMOSMId);
        _item.setOSMId(_tmpMOSMId);
        final long _tmpMPlaceId;
        _tmpMPlaceId = _cursor.getLong(_cursorIndexOfMPlaceId);
        _item.setPlaceId(_tmpMPlaceId);
        final String _tmpMFullAddress;
        _tmpMFullAddress = _cursor.getString(_cursorIndexOfMFullAddress);
        _item.setFullAddress(_tmpMFullAddress);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        _item.setLatitude(_tmpMLatitude);
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        _item.setLongitude(_tmpMLongitude);
        final double _tmpMBoundLatitudeSouth;
        _tmpMBoundLatitudeSouth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeSouth);
        _item.setBoundLatitudeSouth(_tmpMBoundLatitudeSouth);
        final double _tmpMBoundLatitudeNorth;
        _tmpMBoundLatitudeNorth = _cursor.getDouble(_cursorIndexOfMBoundLatitudeNorth);
        _item.setBoundLatitudeNorth(_tmpMBoundLatitudeNorth);
        final double _tmpMBoundLongitudeEast;
        _tmpMBoundLongitudeEast = _cursor.getDouble(_cursorIndexOfMBoundLongitudeEast);
        _item.setBoundLongitudeEast(_tmpMBoundLongitudeEast);
        final double _tmpMBoundLongitudeWest;
        _tmpMBoundLongitudeWest = _cursor.getDouble(_cursorIndexOfMBoundLongitudeWest);
        _item.setBoundLongitudeWest(_tmpMBoundLongitudeWest);
        final String _tmpMCountryCode;
        _tmpMCountryCode = _cursor.getString(_cursorIndexOfMCountryCode);
        _item.setCountryCode(_tmpMCountryCode);
        final boolean _tmpMIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsFavorite);
        _tmpMIsFavorite = _tmp != 0;
        _item.setIsFavorite(_tmpMIsFavorite);
        final String _tmpMCountry;
        _tmpMCountry = _cursor.getString(_cursorIndexOfMCountry);
        _item.setCountry(_tmpMCountry);
        final String _tmpMRegion;
        _tmpMRegion = _cursor.getString(_cursorIndexOfMRegion);
        _item.setRegion(_tmpMRegion);
        final String _tmpMState;
        _tmpMState = _cursor.getString(_cursorIndexOfMState);
        _item.setState(_tmpMState);
        final String _tmpMStateDistrict;
        _tmpMStateDistrict = _cursor.getString(_cursorIndexOfMStateDistrict);
        _item.setStateDistrict(_tmpMStateDistrict);
        final String _tmpMCounty;
        _tmpMCounty = _cursor.getString(_cursorIndexOfMCounty);
        _item.setCounty(_tmpMCounty);
        final String _tmpMIsland;
        _tmpMIsland = _cursor.getString(_cursorIndexOfMIsland);
        _item.setIsland(_tmpMIsland);
        final String _tmpMTown;
        _tmpMTown = _cursor.getString(_cursorIndexOfMTown);
        _item.setTown(_tmpMTown);
        final String _tmpMCityDistrict;
        _tmpMCityDistrict = _cursor.getString(_cursorIndexOfMCityDistrict);
        _item.setCityDistrict(_tmpMCityDistrict);
        final String _tmpMVillage;
        _tmpMVillage = _cursor.getString(_cursorIndexOfMVillage);
        _item.setVillage(_tmpMVillage);
        final String _tmpMHamlet;
        _tmpMHamlet = _cursor.getString(_cursorIndexOfMHamlet);
        _item.setHamlet(_tmpMHamlet);
        final String _tmpMSuburb;
        _tmpMSuburb = _cursor.getString(_cursorIndexOfMSuburb);
        _item.setSuburb(_tmpMSuburb);
        final String _tmpMLocality;
        _tmpMLocality = _cursor.getString(_cursorIndexOfMLocality);
        _item.setLocality(_tmpMLocality);
        final String _tmpMNeighbourhood;
        _tmpMNeighbourhood = _cursor.getString(_cursorIndexOfMNeighbourhood);
        _item.setNeighbourhood(_tmpMNeighbourhood);
        final String _tmpMRoad;
        _tmpMRoad = _cursor.getString(_cursorIndexOfMRoad);
        _item.setRoad(_tmpMRoad);
        final String _tmpMPath;
        _tmpMPath = _cursor.getString(_cursorIndexOfMPath);
        _item.setPath(_tmpMPath);
        final String _tmpMTrack;
        _tmpMTrack = _cursor.getString(_cursorIndexOfMTrack);
        _item.setTrack(_tmpMTrack);
        final String _tmpMCycleWay;
        _tmpMCycleWay = _cursor.getString(_cursorIndexOfMCycleWay);
        _item.setCycleWay(_tmpMCycleWay);
        final String _tmpMFootWay;
        _tmpMFootWay = _cursor.getString(_cursorIndexOfMFootWay);
        _item.setFootWay(_tmpMFootWay);
        final String _tmpMBay;
        _tmpMBay = _cursor.getString(_cursorIndexOfMBay);
        _item.setBay(_tmpMBay);
        final String _tmpMBeach;
        _tmpMBeach = _cursor.getString(_cursorIndexOfMBeach);
        _item.setBeach(_tmpMBeach);
        final String _tmpMSchool;
        _tmpMSchool = _cursor.getString(_cursorIndexOfMSchool);
        _item.setSchool(_tmpMSchool);
        final String _tmpMPostCode;
        _tmpMPostCode = _cursor.getString(_cursorIndexOfMPostCode);
        _item.setPostCode(_tmpMPostCode);
        final String _tmpMPedestrian;
        _tmpMPedestrian = _cursor.getString(_cursorIndexOfMPedestrian);
        _item.setPedestrian(_tmpMPedestrian);
        // Rows arrive already sorted and windowed, so appending preserves the page's alphabetical
        // order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // This uses the same cleanup order as the other reads: the cursor is closed first, then the
      // pooled statement is returned, and both happen even if mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
