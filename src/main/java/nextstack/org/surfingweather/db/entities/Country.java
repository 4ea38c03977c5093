/*
 * Room maps the class to the "countries" table, with the country name as primary key and a
 * country_code column.
 */
package nextstack.org.surfingweather.db.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for the "countries" table, the parent of Spot's "country" foreign key.
 */
@Entity(tableName = "countries")
public class Country {
    /**
     * The name is the key, so no two rows can share a name, and spots refer to a country by this
     * value.
     */
    @ColumnInfo(name = "country")
    @PrimaryKey
    private String mCountry;
    @ColumnInfo(name = "country_code")
    private String mCountryCode;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }
}
