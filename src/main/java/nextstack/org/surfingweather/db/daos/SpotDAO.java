/*
 * Room queries over the spots table: a plain insert that aborts on conflict, updates matched by
 * primary key, and reads for favorites, for one country, and for substring search on the full
 * address, with paged and alphabetically sorted variants.
 */
package nextstack.org.surfingweather.db.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import nextstack.org.surfingweather.db.entities.Spot;

@Dao
public interface SpotDAO {

    String TABLE = "spots";
    String KEY_FULL_ADDRESS = "full_address";

    @Insert
    void insertAll(List<Spot> spots);

    @Update()
    void updateSpot(Spot... spot);

    @Query("SELECT * FROM spots WHERE is_favorite IS 1")
    public List<Spot> getFavorites();

    /**
     * SQLite reads LIMIT a, b as offset a and count b, so index is a row offset, not a page
     * number: index 20 with perPage 10 returns rows 21 to 30.
     */
    @Query("SELECT * FROM spots LIMIT :index , :perPage ")
    public List<Spot> getPaginating(int index, int perPage);

    /**
     * The term is wrapped in % on both sides, so "bay" matches any address containing it; SQLite
     * LIKE ignores ASCII case, and a % or _ inside the term acts as a wildcard.
     */
    @Query("SELECT * FROM spots WHERE full_address LIKE '%' || :queryString  || '%'")
    public List<Spot> search(String queryString);

    @Query("SELECT * FROM spots WHERE full_address LIKE '%' || :queryString  || '%'" + " LIMIT :index , :perPage ")
    public List<Spot> searchPaginating(String queryString, int index, int perPage);

    @Query("SELECT * FROM spots WHERE full_address LIKE '%' || :queryString  || '%'" + " ORDER BY " + KEY_FULL_ADDRESS + " ASC")
    public List<Spot> searchAndSortAlphabetic(String queryString);

    @Query("SELECT * FROM spots WHERE full_address LIKE '%' || :queryString  || '%'" + " ORDER BY " + KEY_FULL_ADDRESS + " ASC " +  " LIMIT :index , :perPage ")
    public List<Spot> searchAndSortAlphabeticPaginating(String queryString, int index, int perPage);

    /**
     * IS rather than = lets a null country match rows whose country is NULL.
     */
    @Query("SELECT * FROM spots WHERE country IS :country")
    List<Spot> getByCountry(String country);
}
