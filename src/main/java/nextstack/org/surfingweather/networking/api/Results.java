/*
 * Gson target types for a weather response: WeatherData nests the sys, weather, main, wind and
 * clouds sections. Every field is a nullable box, so a key missing from the JSON stays null
 * instead of reading as zero.
 */
package nextstack.org.surfingweather.networking.api;

import android.support.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class wraps the results of a weather request to OWM API
 */
public class Results {

    public class Generic<T> {
        boolean status;
        T data;
        LinkedTreeMap<String, String> errors;
    }

    /**
     * Serializable with no fields, for a response whose content is not needed.
     */
    public class EmptyResult implements Serializable {}

    public class WeatherData implements Serializable {
        public @Nullable Long dt;

        public @Nullable Sys sys;


        /**
         * Gson builds these non-static inner classes without a constructor call, so this
         * initializer doesn't run and the list is null when the key is absent.
         */
        public @Nullable ArrayList<Weather> weather = new ArrayList<>();


        public @Nullable Main main;

        public @Nullable Wind wind;

        public @Nullable Clouds clouds;
    }

    public class Weather implements Serializable {
        public @Nullable String description;
        public @Nullable String icon;
    }

    public class Main implements Serializable {
        public @Nullable Float temp;
        public @Nullable Float pressure;
        public @Nullable Float humidity;
        public @Nullable Float temp_min;
        public @Nullable Float temp_max;
        public @Nullable Float sea_level;
        public @Nullable Float grnd_level;
    }

    public class Wind implements Serializable {
        public @Nullable Float speed;
        public @Nullable Double deg;
    }

    public class Clouds implements Serializable {
        public @Nullable Integer all;
    }

    public class Sys implements Serializable {
        public @Nullable Long sunrise;
        public @Nullable Long sunset;
    }
}
