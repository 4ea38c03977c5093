/*
 * Shows the app's unit and nearest-buoy-count settings and saves each change as soon as the user
 * makes it. When the view is created, the fragment binds its widgets, attaches listeners and then
 * restores the stored choices. Every radio selection passes through one shared listener, which
 * maps the checked id to a Settings key and code. The seek bar stores its progress plus one as the
 * count and shows the same number in the label. The stored codes are read back through switches
 * that must stay in step with the save mapping.
 */
package nextstack.org.surfingweather.fragments;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.helpers.preferences.Settings;

public class SettingsFragment extends AbstractBaseFragment
{

    /**
     * The seek bar's progress is zero-based, while the stored count is one-based, so progress 0
     * stands for a count of 1.
     */
    private SeekBar mSeekBarNearestCount;
    private RadioGroup mGroupSpeed, mGroupTemp, mGroupPressure, mGroupDistance, mGroupHeight;
    private TextView mLabelNearest;

    /**
     * No arguments are passed, because every value the screen shows is read from Settings once the
     * view exists.
     */
    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return "settings";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, because setListeners and setSelectedSettings use the fields it
        // assigns and would hit null views without it.
        init(view);
        // Listeners are attached before the restore step, so checking the stored radio buttons
        // fires onCheckedChanged and saves the same codes back, which leaves the stored values
        // unchanged.
        setListeners();
        // Passes the root view so that setChecked can find each radio button by id.
        setSelectedSettings(view);
    }

    private void init(View view)
    {
        mSeekBarNearestCount = view.findViewById(R.id.settings_slider_nearest_count);
        mGroupSpeed = view.findViewById(R.id.settings_radio_group_speed);
        mGroupTemp = view.findViewById(R.id.settings_radio_group_temp);
        mGroupPressure = view.findViewById(R.id.settings_radio_group_pressure);
        mGroupDistance = view.findViewById(R.id.settings_radio_group_distance);
        mGroupHeight = view.findViewById(R.id.settings_radio_group_height);
        mLabelNearest = view.findViewById(R.id.settings_nearest_label);
    }

    private void setListeners()
    {
        // One listener serves all five groups and ignores which group fired, because the radio ids
        // are distinct across groups and the id alone picks both the key and the code.
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                SettingsFragment.this.onCheckedChanged(checkedId);
            }
        };
        mGroupSpeed.setOnCheckedChangeListener(onCheckedChangeListener);
        mGroupTemp.setOnCheckedChangeListener(onCheckedChangeListener);
        mGroupPressure.setOnCheckedChangeListener(onCheckedChangeListener);
        mGroupDistance.setOnCheckedChangeListener(onCheckedChangeListener);
        mGroupHeight.setOnCheckedChangeListener(onCheckedChangeListener);

        mSeekBarNearestCount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Shifts the zero-based progress to a count; for example, progress 4 shows and
                // saves 5.
                concatCountToLabel(progress + 1);
                // Saves on every progress change, whether the user made it or the code did, since
                // fromUser is not checked.
                Settings.save(getContext(), Settings.SETTINGS_KEY_NEAREST_BUOY_COUNT, progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
    }

    private void concatCountToLabel(int count)
    {
        // Builds the label from the string resource, a space and the number, so a count of 5 reads
        // as that label followed by " 5".
        mLabelNearest.setText(getString(R.string.label_settings_nearest) + " " + count);
    }

    /**
     * Maps each radio id to a per-key code. The codes must match the cases in setSelectedSettings;
     * for example, kph is SETTINGS_VALUE_KPH (2) under SETTINGS_KEY_SPEED. An id not listed here saves nothing.
     */
    private void onCheckedChanged(@IdRes int id)
    {
        switch (id)
        {
            case R.id.settings_speed_mps:
                Settings.save(getContext(), Settings.SETTINGS_KEY_SPEED, Settings.SETTINGS_VALUE_MPS);
                break;
            case R.id.settings_speed_mph:
                Settings.save(getContext(), Settings.SETTINGS_KEY_SPEED, Settings.SETTINGS_VALUE_MPH);
                break;
            case R.id.settings_speed_kph:
                Settings.save(getContext(), Settings.SETTINGS_KEY_SPEED, Settings.SETTINGS_VALUE_KPH);
                break;
            case R.id.settings_speed_kn:
                Settings.save(getContext(), Settings.SETTINGS_KEY_SPEED, Settings.SETTINGS_VALUE_KN);
                break;
            case R.id.settings_temp_c:
                Settings.save(getContext(), Settings.SETTINGS_KEY_TEMP, Settings.SETTINGS_VALUE_C);
                break;
            case R.id.settings_temp_f:
                Settings.save(getContext(), Settings.SETTINGS_KEY_TEMP, Settings.SETTINGS_VALUE_F);
                break;
            case R.id.settings_temp_k:
                Settings.save(getContext(), Settings.SETTINGS_KEY_TEMP, Settings.SETTINGS_VALUE_K);
                break;
            case R.id.settings_pressure_hpa:
                Settings.save(getContext(), Settings.SETTINGS_KEY_PRESSURE, Settings.SETTINGS_VALUE_HPA);
                break;
            case R.id.settings_pressure_inhg:
                Settings.save(getContext(), Settings.SETTINGS_KEY_PRESSURE, Settings.SETTINGS_VALUE_INHG);
                break;
            case R.id.settings_pressure_mmhg:
                Settings.save(getContext(), Settings.SETTINGS_KEY_PRESSURE, Settings.SETTINGS_VALUE_MMHG);
                break;
            case R.id.settings_distance_metric:
                Settings.save(getContext(), Settings.SETTINGS_KEY_DISTANCE, Settings.SETTINGS_VALUE_METRIC);
                break;
            case R.id.settings_distance_imperial:
                Settings.save(getContext(), Settings.SETTINGS_KEY_DISTANCE, Settings.SETTINGS_VALUE_IMPERIAL);
                break;
            case R.id.settings_distance_nautical:
                Settings.save(getContext(), Settings.SETTINGS_KEY_DISTANCE, Settings.SETTINGS_VALUE_NAUTICAL);
                break;
            // Height reuses the METRIC and IMPERIAL codes that distance also uses, but under its
            // own key, so a code only has meaning together with the key it was saved under.
            case R.id.settings_height_metric:
                Settings.save(getContext(), Settings.SETTINGS_KEY_HEIGHT, Settings.SETTINGS_VALUE_METRIC);
                break;
            case R.id.settings_height_imperial:
                Settings.save(getContext(), Settings.SETTINGS_KEY_HEIGHT, Settings.SETTINGS_VALUE_IMPERIAL);
                break;
        }
    }

    private void setSelectedSettings(View view)
    {
        // Settings.get returns the stored int for the key, which is then turned back into a seek
        // bar position and a label.
        int count = Settings.get(getContext(), Settings.SETTINGS_KEY_NEAREST_BUOY_COUNT);
        concatCountToLabel(count == 1 ? count : count - 1);
        // Reverses the +1 from onProgressChanged; for example, a stored 5 becomes progress 4.
        mSeekBarNearestCount.setProgress(count - 1);

        // None of these switches has a default, so a stored value with no matching case leaves
        // that group as the layout defines it.
        switch (Settings.get(getContext(), Settings.SETTINGS_KEY_SPEED))
        {
            case Settings.SETTINGS_VALUE_MPS: setChecked(view, R.id.settings_speed_mps);break;
            case Settings.SETTINGS_VALUE_MPH: setChecked(view, R.id.settings_speed_mph);break;
            case Settings.SETTINGS_VALUE_KPH: setChecked(view, R.id.settings_speed_kph);break;
            case Settings.SETTINGS_VALUE_KN: setChecked(view, R.id.settings_speed_kn);break;
        }

        switch (Settings.get(getContext(), Settings.SETTINGS_KEY_TEMP))
        {
            case Settings.SETTINGS_VALUE_C: setChecked(view, R.id.settings_temp_c);break;
            case Settings.SETTINGS_VALUE_F: setChecked(view, R.id.settings_temp_f);break;
            case Settings.SETTINGS_VALUE_K: setChecked(view, R.id.settings_temp_k);break;
        }

        switch (Settings.get(getContext(), Settings.SETTINGS_KEY_PRESSURE))
        {
            case Settings.SETTINGS_VALUE_HPA: setChecked(view, R.id.settings_pressure_hpa);break;
            case Settings.SETTINGS_VALUE_INHG: setChecked(view, R.id.settings_pressure_inhg);break;
            case Settings.SETTINGS_VALUE_MMHG: setChecked(view, R.id.settings_pressure_mmhg);break;
        }

        switch (Settings.get(getContext(), Settings.SETTINGS_KEY_DISTANCE))
        {
            case Settings.SETTINGS_VALUE_METRIC: setChecked(view, R.id.settings_distance_metric);break;
            case Settings.SETTINGS_VALUE_IMPERIAL: setChecked(view, R.id.settings_distance_imperial);break;
            case Settings.SETTINGS_VALUE_NAUTICAL: setChecked(view, R.id.settings_distance_nautical);break;
        }

        switch (Settings.get(getContext(), Settings.SETTINGS_KEY_HEIGHT))
        {
            case Settings.SETTINGS_VALUE_METRIC: setChecked(view, R.id.settings_height_metric);break;
            case Settings.SETTINGS_VALUE_IMPERIAL: setChecked(view, R.id.settings_height_imperial);break;
        }
    }

    /**
     * The cast needs the id to belong to a RadioButton inside v; checking it also updates its
     * RadioGroup, which fires the shared listener.
     */
    private void setChecked(View v, @IdRes int id)
    {
        ((RadioButton) v.findViewById(id)).setChecked(true);
    }
}
