/*
 * Holds one surf spot as a Room row in the "spots" table, with its place ids, centre point,
 * bounding box, address parts and a favourite flag. Room reads and writes each annotated field
 * through the matching getter and setter. mDistanceFromUser is the one field kept only in memory,
 * for the caller to fill in. The class is Serializable, so a whole spot can be passed along as one
 * object.
 */
package nextstack.org.surfingweather.db.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * Links this table's country column to the country column of the Country entity, so a stored
 * spot's country value must name a Country row for the link to hold.
 */
@Entity(
        tableName = "spots",
        foreignKeys = @ForeignKey(
                entity = Country.class,
                parentColumns = "country",
                childColumns = "country"
        )
)
public class Spot implements Serializable {
    /**
     * Boxed Long so a spot not yet inserted can carry null; with autoGenerate, Room leaves such an
     * id to SQLite and the new row gets the next free value.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    private Long mId;
    /**
     * Primitive long, so a spot built without this value stores 0 rather than null.
     */
    @ColumnInfo(name = "osm_id")
    private long mOSMId;
    /**
     * Also a primitive long that defaults to 0 when never set.
     */
    @ColumnInfo(name = "place_id")
    private long mPlaceId;
    @ColumnInfo(name = "full_address")
    private String mFullAddress;
    /**
     * Centre point in degrees; as primitives, an unset latitude and longitude both read 0.0.
     */
    @ColumnInfo(name = "latitude")
    private double mLatitude;
    @ColumnInfo(name = "longitude")
    private double mLongitude;
    /**
     * The four bound columns describe a box around the spot; nothing here checks that south is
     * below north or that west and east are in order.
     */
    @ColumnInfo(name = "bound_latitude_south")
    private double mBoundLatitudeSouth;
    @ColumnInfo(name = "bound_latitude_north")
    private double mBoundLatitudeNorth;
    @ColumnInfo(name = "bound_longitude_east")
    private double mBoundLongitudeEast;
    @ColumnInfo(name = "bound_longitude_west")
    private double mBoundLongitudeWest;
    /**
     * Kept apart from mCountry; only mCountry takes part in the foreign key.
     */
    @ColumnInfo(name = "country_code")
    private String mCountryCode;
    /**
     * Child column of the foreign key declared on the class.
     */
    @ColumnInfo(name = "country")
    private String mCountry;
    /**
     * This and the address columns below are free strings; any of them may be null when the source
     * gave no such part.
     */
    @ColumnInfo(name = "region")
    private String mRegion;
    @ColumnInfo(name = "state")
    private String mState;
    @ColumnInfo(name = "state_district")
    private String mStateDistrict;
    @ColumnInfo(name = "county")
    private String mCounty;
    @ColumnInfo(name = "island")
    private String mIsland;
    @ColumnInfo(name = "city_district")
    private String mCityDistrict;
    @ColumnInfo(name = "town")
    private String mTown;
    @ColumnInfo(name = "village")
    private String mVillage;
    @ColumnInfo(name = "hamlet")
    private String mHamlet;
    @ColumnInfo(name = "suburb")
    private String mSuburb;
    @ColumnInfo(name = "locality")
    private String mLocality;
    @ColumnInfo(name = "neighbourhood")
    private String mNeighbourhood;
    @ColumnInfo(name = "road")
    private String mRoad;
    @ColumnInfo(name = "path")
    private String mPath;
    @ColumnInfo(name = "track")
    private String mTrack;
    @ColumnInfo(name = "cycleway")
    private String mCycleWay;
    @ColumnInfo(name = "foot_way")
    private String mFootWay;
    @ColumnInfo(name = "bay")
    private String mBay;
    @ColumnInfo(name = "beach")
    private String mBeach;
    @ColumnInfo(name = "school")
    private String mSchool;
    @ColumnInfo(name = "postcode")
    private String mPostCode;
    @ColumnInfo(name = "pedestrian")
    private String mPedestrian;
    /**
     * Room stores this boolean in SQLite as an integer, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "is_favorite")
    private boolean mIsFavorite;

    @Ignore
    private Float mDistanceFromUser;

    /**
     * Returns null for a spot that has not yet been inserted and given an id.
     */
    public Long getId() {
        return mId;
    }

    /**
     * Setting a non-null id on a new spot makes Room insert it under that id instead of a
     * generated one.
     */
    public void setId(Long id) {
        mId = id;
    }

    public long getOSMId() {
        return mOSMId;
    }

    public void setOSMId(long OSMId) {
        mOSMId = OSMId;
    }

    public long getPlaceId() {
        return mPlaceId;
    }

    public void setPlaceId(long placeId) {
        mPlaceId = placeId;
    }

    public String getFullAddress() {
        return mFullAddress;
    }

    public void setFullAddress(String fullAddress) {
        mFullAddress = fullAddress;
    }

    /**
     * Read together with getLongitude wherever the spot's position is needed.
     */
    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getBoundLatitudeSouth() {
        return mBoundLatitudeSouth;
    }

    public void setBoundLatitudeSouth(double boundLatitudeSouth) {
        mBoundLatitudeSouth = boundLatitudeSouth;
    }

    public double getBoundLatitudeNorth() {
        return mBoundLatitudeNorth;
    }

    public void setBoundLatitudeNorth(double boundLatitudeNorth) {
        mBoundLatitudeNorth = boundLatitudeNorth;
    }

    public double getBoundLongitudeEast() {
        return mBoundLongitudeEast;
    }

    public void setBoundLongitudeEast(double boundLongitudeEast) {
        mBoundLongitudeEast = boundLongitudeEast;
    }

    public double getBoundLongitudeWest() {
        return mBoundLongitudeWest;
    }

    public void setBoundLongitudeWest(double boundLongitudeWest) {
        mBoundLongitudeWest = boundLongitudeWest;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    /**
     * The value Room checks against Country when the row is written.
     */
    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getStateDistrict() {
        return mStateDistrict;
    }

    public void setStateDistrict(String stateDistrict) {
        mStateDistrict = stateDistrict;
    }

    public String getCounty() {
        return mCounty;
    }

    public void setCounty(String county) {
        mCounty = county;
    }

    public String getIsland() {
        return mIsland;
    }

    public void setIsland(String island) {
        mIsland = island;
    }

    public String getTown() {
        return mTown;
    }

    public void setTown(String town) {
        mTown = town;
    }

    public String getCityDistrict() {
        return mCityDistrict;
    }

    public void setCityDistrict(String cityDistrict) {
        mCityDistrict = cityDistrict;
    }

    public String getVillage() {
        return mVillage;
    }

    public void setVillage(String village) {
        mVillage = village;
    }

    public String getHamlet() {
        return mHamlet;
    }

    public void setHamlet(String hamlet) {
        mHamlet = hamlet;
    }

    public String getSuburb() {
        return mSuburb;
    }

    public void setSuburb(String suburb) {
        mSuburb = suburb;
    }

    public String getLocality() {
        return mLocality;
    }

    public void setLocality(String locality) {
        mLocality = locality;
    }

    public String getNeighbourhood() {
        return mNeighbourhood;
    }

    public void setNeighbourhood(String neighbourhood) {
        mNeighbourhood = neighbourhood;
    }

    public String getRoad() {
        return mRoad;
    }

    public void setRoad(String road) {
        mRoad = road;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getTrack() {
        return mTrack;
    }

    public void setTrack(String track) {
        mTrack = track;
    }

    public String getCycleWay() {
        return mCycleWay;
    }

    public void setCycleWay(String cycleWay) {
        mCycleWay = cycleWay;
    }

    public String getFootWay() {
        return mFootWay;
    }

    public void setFootWay(String footWay) {
        mFootWay = footWay;
    }

    public String getBay() {
        return mBay;
    }

    public void setBay(String bay) {
        mBay = bay;
    }

    public String getBeach() {
        return mBeach;
    }

    public void setBeach(String beach) {
        mBeach = beach;
    }

    public String getSchool() {
        return mSchool;
    }

    public void setSchool(String school) {
        mSchool = school;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public void setPostCode(String postCode) {
        mPostCode = postCode;
    }

    public String getPedestrian() {
        return mPedestrian;
    }

    public void setPedestrian(String pedestrian) {
        mPedestrian = pedestrian;
    }

    /**
     * Room uses this getter to read the is_favorite column when it writes the row.
     */
    public boolean isFavorite() {
        return mIsFavorite;
    }

    /**
     * Named setIsFavorite so Room can pair it with the mIsFavorite field when it loads a row.
     */
    public void setIsFavorite(boolean favorite) {
        mIsFavorite = favorite;
    }

    /**
     * Flips the flag on this object only, so true becomes false and false becomes true; the stored
     * row keeps its old value until the spot is written back. Returns this so the call can sit
     * inside another expression.
     */
    public Spot changeFavorite() {
        setIsFavorite(!isFavorite());
        return this;
    }

    /**
     * Returns null when no distance has been set, so callers must not unbox it without a check.
     */
    public Float getDistanceFromUser() {
        return mDistanceFromUser;
    }

    /**
     * Null is allowed and clears the value.
     */
    public void setDistanceFromUser(Float distanceFromUser) {
        mDistanceFromUser = distanceFromUser;
    }
}
