/*
 * Loads a JSON list of spots from an asset file, turns it into Spot entities and a sorted list of
 * Country rows, and hands both to DBHelper to insert. Work starts in the constructor, and only
 * when the context implements FileReadyListener. Once the insert task calls back into
 * onDBTaskComplete, that listener's onFileReady is called.
 */
package nextstack.org.surfingweather.helpers;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.models.pojos.SpotPojo;

public class FileHandler implements DBTaskListener<Integer>
{

    private static final String FILE_NAME = "res.txt";
    private FileReadyListener mFileReadyListener;

    public interface FileReadyListener
    {
        void onFileReady();
    }

    /**
     * Parsing starts only when the context implements FileReadyListener; any other context leaves
     * the object inert, with no listener.
     */
    public FileHandler(Context c)
    {
        if (c instanceof FileReadyListener)
        {
            mFileReadyListener = (FileReadyListener) c;
            parse(c);
        }
    }

    private FileHandler()
    {
    }

    @Nullable
    private String getFile(Context c)
    {
        String json = null;
        try
        {
            InputStream is = c.getAssets().open(FILE_NAME);
            // Takes available() as the full size of the asset and reads it in one call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex)
        {
            // On an IOException the stack trace is printed and null is returned.
            ex.printStackTrace();
        }
        return json;
    }

    private void parse(Context c)
    {
        // Starts as an empty string, so the first spot always creates a Country.
        String lastCountry = "";
        Gson gson = new Gson();
        ArrayList<SpotPojo> spotPojos = gson.fromJson(getFile(c), new TypeToken<ArrayList<SpotPojo>>()
        {
        }.getType());

        ArrayList<Spot> spots = new ArrayList<>();
        ArrayList<Country> countries = new ArrayList<>();

        for (SpotPojo s : spotPojos)
        {
            System.out.println("####### for spot " + s.mFullAddress);
            // Compares only with the previous spot's country, so duplicates are avoided only when
            // the file keeps each country's spots together; for example, the sequence A, A, B, A
            // yields the countries A, B, A.
            if (!lastCountry.equals(s.mAddress.mCountry))
            {
                System.out.println("####### country " + s.mAddress.mCountry);
                Country country = new Country();
                country.setCountry(s.mAddress.mCountry);
                country.setCountryCode(s.mAddress.mCountryCode);
                countries.add(country);
                lastCountry = s.mAddress.mCountry;
            }
            System.out.println("####### adding " + s.mFullAddress);
            // Every spot is added whether or not it started a new country.
            spots.add(SpotPojo.getDBEntitySpot(s));
        }

        // Only the countries are sorted by name; the spots keep the order they had in the file.
        sortAlphabetically(countries);

        System.out.println("####### populating ");
        // Passes this object as the listener, so the end of the insert arrives in
        // onDBTaskComplete.
        DBHelper.populateDB(c, this, countries, spots);
    }

    private void sortAlphabetically(ArrayList<Country> countries)
    {
        Collections.sort(countries, new Comparator<Country>()
        {
            @Override
            public int compare(Country lhs, Country rhs)
            {
                return lhs.getCountry().compareTo(rhs.getCountry());
            }
        });
    }

    @Override
    public void onDBTaskComplete(Integer result)
    {
        System.out.println("####### Populating Done Callback ");
        mFileReadyListener.onFileReady();
    }
}
