/*
 * Gson model for one place result from a geocoding JSON response, with its ids, display name,
 * coordinates, bounding box and a nested address. getDBEntitySpot copies a parsed result into a
 * new Spot database entity, field by field, so what is read here is what gets stored. The static
 * mapper needs a fully parsed object, because it reads the first four bounding-box entries and
 * every address field.
 */
package nextstack.org.surfingweather.models.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.db.entities.Spot;

public class SpotPojo {

    /**
     * Each SerializedName gives the JSON key that Gson reads into the public field below it;
     * renaming a field is safe, changing the string is not.
     */
    @SerializedName("osm_id")
    public long mOSMId;

    @SerializedName("place_id")
    public long mPlaceId;

    @SerializedName("display_name")
    public String mFullAddress;

    /**
     * Gson reads a quoted number as well as a bare one into a double.
     */
    @SerializedName("lat")
    public double mLatitude;

    @SerializedName("lon")
    public double mLongitude;

    /**
     * Starts empty, so a result without this key gives an empty list rather than null;
     * getDBEntitySpot still needs four entries and throws IndexOutOfBoundsException with fewer.
     */
    @SerializedName("boundingbox")
    public List<Double> mBoundingBox = new ArrayList<>();

    /**
     * Null when the key is absent; getDBEntitySpot requires it to be present.
     */
    @SerializedName("address")
    public Address mAddress;

    /**
     * Each field stays null when its key is absent from the JSON.
     */
    public class Address {
        @SerializedName("country_code")
        public String mCountryCode;
        @SerializedName("country")
        public String mCountry;
        @SerializedName("region")
        public String mRegion;
        @SerializedName("state")
        public String mState;
        @SerializedName("state_district")
        public String mStateDistrict;
        @SerializedName("county")
        public String mCounty;
        @SerializedName("island")
        public String mIsland;
        @SerializedName("town")
        public String mTown;
        @SerializedName("city_district")
        public String mCityDistrict;
        @SerializedName("village")
        public String mVillage;
        @SerializedName("hamlet")
        public String mHamlet;
        @SerializedName("suburb")
        public String mSuburb;
        @SerializedName("locality")
        public String mLocality;
        @SerializedName("neighbourhood")
        public String mNeighbourhood;
        @SerializedName("road")
        public String mRoad;
        @SerializedName("path")
        public String mPath;
        @SerializedName("track")
        public String mTrack;
        @SerializedName("cycleway")
        public String mCycleWay;
        @SerializedName("footway")
        public String mFootWay;
        @SerializedName("bay")
        public String mBay;
        @SerializedName("beach")
        public String mBeach;
        @SerializedName("school")
        public String mSchool;
        @SerializedName("postcode")
        public String mPostCode;
        @SerializedName("pedestrian")
        public String mPedestrian;

        /**
         * Quotes each value for logging; a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "Address{" +
                    "mCountryCode='" + mCountryCode + '\'' +
                    ", mCountry='" + mCountry + '\'' +
                    ", mRegion='" + mRegion + '\'' +
                    ", mState='" + mState + '\'' +
                    ", mStateDistrict='" + mStateDistrict + '\'' +
                    ", mCounty='" + mCounty + '\'' +
                    ", mIsland='" + mIsland + '\'' +
                    ", mTown='" + mTown + '\'' +
                    ", mCityDistrict='" + mCityDistrict + '\'' +
                    ", mVillage='" + mVillage + '\'' +
                    ", mHamlet='" + mHamlet + '\'' +
                    ", mSuburb='" + mSuburb + '\'' +
                    ", mLocality='" + mLocality + '\'' +
                    ", mNeighbourhood='" + mNeighbourhood + '\'' +
                    ", mRoad='" + mRoad + '\'' +
                    ", mPath='" + mPath + '\'' +
                    ", mTrack='" + mTrack + '\'' +
                    ", mCycleWay='" + mCycleWay + '\'' +
                    ", mFootWay='" + mFootWay + '\'' +
                    ", mBay='" + mBay + '\'' +
                    ", mBeach='" + mBeach + '\'' +
                    ", mSchool='" + mSchool + '\'' +
                    ", mPostCode='" + mPostCode + '\'' +
                    ", mPedestrian='" + mPedestrian + '\'' +
                    '}';
        }
    }

    /**
     * Builds a new Spot from a parsed result; no database call happens here.
     */
    public static Spot getDBEntitySpot(SpotPojo s) {

        Spot spotEntity = new Spot();

        spotEntity.setOSMId(s.mOSMId);
        spotEntity.setPlaceId(s.mPlaceId);
        spotEntity.setFullAddress(s.mFullAddress);
        spotEntity.setLatitude(s.mLatitude);
        spotEntity.setLongitude(s.mLongitude);

        // Index order is fixed: 0 south latitude, 1 north latitude, 2 west longitude, 3 east
        // longitude.
        spotEntity.setBoundLatitudeSouth(s.mBoundingBox.get(0));
        spotEntity.setBoundLatitudeNorth(s.mBoundingBox.get(1));
        // East reads index 3 and west reads index 2, so the order of these two calls has no
        // effect.
        spotEntity.setBoundLongitudeEast(s.mBoundingBox.get(3));
        spotEntity.setBoundLongitudeWest(s.mBoundingBox.get(2));

        // Address fields are copied as they are, so nulls pass through to the entity.
        spotEntity.setCountryCode(s.mAddress.mCountryCode);
        spotEntity.setCountry(s.mAddress.mCountry);
        spotEntity.setRegion(s.mAddress.mRegion);
        spotEntity.setState(s.mAddress.mState);
        spotEntity.setStateDistrict(s.mAddress.mStateDistrict);
        spotEntity.setIsland(s.mAddress.mIsland);

        // Smaller units follow, from town down to neighbourhood.
        spotEntity.setTown(s.mAddress.mTown);
        spotEntity.setCityDistrict(s.mAddress.mCityDistrict);
        spotEntity.setVillage(s.mAddress.mVillage);
        spotEntity.setHamlet(s.mAddress.mHamlet);
        spotEntity.setSuburb(s.mAddress.mSuburb);
        spotEntity.setLocality(s.mAddress.mLocality);
        spotEntity.setNeighbourhood(s.mAddress.mNeighbourhood);

        // Street and feature names come last, along with the postcode.
        spotEntity.setRoad(s.mAddress.mRoad);
        spotEntity.setPath(s.mAddress.mPath);
        spotEntity.setTrack(s.mAddress.mTrack);
        spotEntity.setCycleWay(s.mAddress.mCycleWay);
        spotEntity.setFootWay(s.mAddress.mFootWay);
        spotEntity.setBay(s.mAddress.mBay);
        spotEntity.setBeach(s.mAddress.mBeach);
        spotEntity.setSchool(s.mAddress.mSchool);
        spotEntity.setPostCode(s.mAddress.mPostCode);
        spotEntity.setPedestrian(s.mAddress.mPedestrian);

        return spotEntity;
    }

    /**
     * Nests the Address toString, or prints 'null' when no address was parsed.
     */
    @Override
    public String toString() {
        return "Spot{" +
                "mOSMId=" + mOSMId +
                ", mPlaceId=" + mPlaceId +
                ", mFullAddress='" + mFullAddress + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mBoundingBox=" + mBoundingBox +
                ", mAddress=" + mAddress +
                '}';
    }
}
