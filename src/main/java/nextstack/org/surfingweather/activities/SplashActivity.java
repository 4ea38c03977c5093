/*
 * Decides on launch whether the local database must be filled first. If a preference flag says it
 * exists, the user goes straight to NavigationActivity. Otherwise the JSON asset is parsed into
 * spot and country lists and handed to DBHelper. The flag is set and navigation happens only when
 * the database task reports completion.
 */
package nextstack.org.surfingweather.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.DBHelper;
import nextstack.org.surfingweather.helpers.preferences.DB;
import nextstack.org.surfingweather.models.pojos.SpotPojo;

public class SplashActivity extends AppCompatActivity {

    private static final String FILE_NAME                       = "res.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so that the window is built with the
        // splash style.
        this.setTheme(nextstack.org.surfingweather.R.style.splashScreenTheme);
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        //check for db
        if(DB.hasDB(this)){
            start();
        } else {
            parse();
        }
    }

    private void start(){
        startActivity(new Intent(this, NavigationActivity.class));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void parse(){
        // Countries are collected by comparing each spot with the previous one, so duplicates are
        // skipped only when spots of one country are adjacent in the asset. For example, spots
        // France, France, Spain, France yield France, Spain, France.
        String lastCountry = "";
        ArrayList<SpotPojo> spotPojos = new Gson().fromJson(getFile(this), new TypeToken<ArrayList<SpotPojo>>() {}.getType());

        ArrayList<Spot> spots = new ArrayList<>();
        ArrayList<Country> countries = new ArrayList<>();

        for(SpotPojo s : spotPojos){
            if(!lastCountry.equals(s.mAddress.mCountry)) {
                Country country = new Country();
                country.setCountry(s.mAddress.mCountry);
                country.setCountryCode(s.mAddress.mCountryCode);
                countries.add(country);
                lastCountry = s.mAddress.mCountry;
            }

            spots.add(SpotPojo.getDBEntitySpot(s));
        }

        // Only the country list is sorted; spots keep their asset order.
        sortAlphabetically(countries);

        DBHelper.populateDB(this, new DBTaskListener<Integer>() {
            @Override
            public void onDBTaskComplete(Integer result) {
                // The flag is written inside the completion callback, so a populate that never
                // completes leaves it unset and parse runs again on the next launch.
                DB.setHasDb(SplashActivity.this);
                SplashActivity.this.start();
            }
        }, countries, spots);
    }

    @Nullable
    private String getFile(Context c){
        String json = null;
        try {
            InputStream inputStream = c.getAssets().open(FILE_NAME);

            int size = inputStream.available();

            byte[] buffer = new byte[size];

            inputStream.read(buffer);

            inputStream.close();

            // A caught IOException leaves json null, which is the value returned.
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    private void sortAlphabetically(ArrayList<Country> countries){
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country lhs, Country rhs) {
                // String.compareTo is case-sensitive, so uppercase letters sort before lowercase
                // ones.
                return lhs.getCountry().compareTo(rhs.getCountry());
            }
        });
    }
}
