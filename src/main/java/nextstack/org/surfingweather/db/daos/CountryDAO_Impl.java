/*
 * Implements the country DAO over one Room database handle passed to the constructor. The handle
 * is shared by a single insertion adapter and the read query. Every insert binds Country objects
 * into an INSERT OR REPLACE statement inside its own transaction. getAll maps the sorted cursor
 * row by row into new Country objects.
 */
package nextstack.org.surfingweather.db.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.db.entities.Country;

@SuppressWarnings("unchecked")
public class CountryDAO_Impl implements CountryDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCountry;

  public CountryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; the adapter compiles the statement from createQuery and calls bind for
    // each entity, so the column order in the SQL must match bind indices 1 and 2.
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `countries`(`country`,`country_code`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // Each nullable field goes through bindNull, because bindString does not accept null.
        if (value.getCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountry());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
      }
    };
  }

  @Override
  public void insertAll(Country... countries) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(countries);
      // Reached only if insert did not throw; endTransaction in the finally then commits, or rolls
      // back so a failed batch leaves no partial rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Country> countries) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Country country) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Country> getAll() {
    final String _sql = "SELECT * FROM countries ORDER BY country ASC";
    // The SQL has no parameters, hence 0 bind arguments; the pooled statement must be released
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCountrycode = _cursor.getColumnIndexOrThrow("country_code");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpCountrycode;
        _tmpCountrycode = _cursor.getString(_cursorIndexOfCountrycode);
        _item.setCountryCode(_tmpCountrycode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and returning the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
