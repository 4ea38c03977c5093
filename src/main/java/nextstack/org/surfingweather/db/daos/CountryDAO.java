/*
 * Room access contract for the countries table: three insert forms that replace a row whose
 * country key already exists, and one read returning every country sorted by name ascending.
 */
package nextstack.org.surfingweather.db.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import nextstack.org.surfingweather.db.entities.Country;

@Dao
public interface CountryDAO {

    /**
     * The queries below spell out these table and column names literally rather than using the
     * constants.
     */
    public static final String TABLE = "countries";
    public static final String KEY_COUNTRY = "country";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Country... countries);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Country> countries);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Country country);

    @Query("SELECT * FROM countries ORDER BY country ASC")
    public List<Country> getAll();
}
