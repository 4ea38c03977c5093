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

/**
 * Screen for the unit choices and the nearest-buoy count. Every change is written to Settings at
 * once, with no separate save step.
 */
public class SettingsFragment extends AbstractBaseFragment
{

    private SeekBar mSeekBarNearestCount;
    private RadioGroup mGroupSpeed, mGroupTemp, mGroupPressure, mGroupDistance, mGroupHeight;
    private TextView mLabelNearest;

    public static SettingsFragment newInstance()
    {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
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
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first because setListeners dereferences the views it looks up.
        init(view);
        // Listeners are attached before the saved values are restored. Restoring can therefore
        // fire them, which writes the same values back.
        setListeners();
        setSelectedSettings(view);
    }

    private void init(View view)
    {
        mSeekBarNearestCount = (SeekBar) view.findViewById(R.id.settings_slider_nearest_count);
        mGroupSpeed = (RadioGroup) view.findViewById(R.id.settings_radio_group_speed);
        mGroupTemp = (RadioGroup) view.findViewById(R.id.settings_radio_group_temp);
        mGroupPressure = (RadioGroup) view.findViewById(R.id.settings_radio_group_pressure);
        mGroupDistance = (RadioGroup) view.findViewById(R.id.settings_radio_group_distance);
        mGroupHeight = (RadioGroup) view.findViewById(R.id.settings_radio_group_height);
        mLabelNearest = (TextView) view.findViewById(R.id.settings_nearest_label);
    }

    private void setListeners()
    {
        // One listener serves all five groups and ignores which group fired. Each radio id appears
        // only once in onCheckedChanged and maps to exactly one key.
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
                // Progress is zero-based and the stored count is one-based: progress 0 saves 1,
                // progress 4 saves 5. This also fires for setProgress calls, because fromUser is
                // not checked.
                concatCountToLabel(progress + 1);
                Settings.save(getContext(), "buoy_count", progress + 1);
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
        mLabelNearest.setText(getString(R.string.label_settings_nearest) + " " + count);
    }

    /**
     * Maps each radio id to a per-key code. The codes must match the cases in setSelectedSettings;
     * for example, kph is 2 under "setting_speed". An id not listed here saves nothing.
     */
    private void onCheckedChanged(@IdRes int id)
    {
        switch (id)
        {
            case R.id.settings_speed_mps:
                Settings.save(getContext(), "setting_speed", 0);
                break;
            case R.id.settings_speed_mph:
                Settings.save(getContext(), "setting_speed", 1);
                break;
            case R.id.settings_speed_kph:
                Settings.save(getContext(), "setting_speed", 2);
                break;
            case R.id.settings_speed_kn:
                Settings.save(getContext(), "setting_speed", 3);
                break;
            case R.id.settings_temp_c:
                Settings.save(getContext(), "setting_temp", 0);
                break;
            case R.id.settings_temp_f:
                Settings.save(getContext(), "setting_temp", 1);
                break;
            case R.id.settings_temp_k:
                Settings.save(getContext(), "setting_temp", 2);
                break;
            case R.id.settings_pressure_hpa:
                Settings.save(getContext(), "setting_pressure", 0);
                break;
            case R.id.settings_pressure_inhg:
                Settings.save(getContext(), "setting_pressure", 1);
                break;
            case R.id.settings_pressure_mmhg:
                Settings.save(getContext(), "setting_pressure", 2);
                break;
            case R.id.settings_distance_metric:
                Settings.save(getContext(), "setting_distance", 0);
                break;
            case R.id.settings_distance_imperial:
                Settings.save(getContext(), "setting_distance", 1);
                break;
            case R.id.settings_distance_nautical:
                Settings.save(getContext(), "setting_distance", 2);
                break;
            case R.id.settings_height_metric:
                Settings.save(getContext(), "setting_height", 0);
                break;
            case R.id.settings_height_imperial:
                Settings.save(getContext(), "setting_height", 1);
                break;
        }
    }

    /**
     * Puts the stored preferences back into the views. A stored code outside the listed cases
     * leaves that group as the layout defines it.
     */
    private void setSelectedSettings(View view)
    {
        int count = Settings.get(getContext(), "buoy_count");
        concatCountToLabel(count == 1 ? count : count - 1);
        // Inverse of the save in onProgressChanged: a stored count of 5 gives progress 4.
        mSeekBarNearestCount.setProgress(count - 1);

        switch (Settings.get(getContext(), "setting_speed"))
        {
            case 0: setChecked(view, R.id.settings_speed_mps);break;
            case 1: setChecked(view, R.id.settings_speed_mph);break;
            case 2: setChecked(view, R.id.settings_speed_kph);break;
            case 3: setChecked(view, R.id.settings_speed_kn);break;
        }

        switch (Settings.get(getContext(), "setting_temp"))
        {
            case 0: setChecked(view, R.id.settings_temp_c);break;
            case 1: setChecked(view, R.id.settings_temp_f);break;
            case 2: setChecked(view, R.id.settings_temp_k);break;
        }

        switch (Settings.get(getContext(), "setting_pressure"))
        {
            case 0: setChecked(view, R.id.settings_pressure_hpa);break;
            case 1: setChecked(view, R.id.settings_pressure_inhg);break;
            case 2: setChecked(view, R.id.settings_pressure_mmhg);break;
        }

        switch (Settings.get(getContext(), "setting_distance"))
        {
            case 0: setChecked(view, R.id.settings_distance_metric);break;
            case 1: setChecked(view, R.id.settings_distance_imperial);break;
            case 2: setChecked(view, R.id.settings_distance_nautical);break;
        }

        switch (Settings.get(getContext(), "setting_height"))
        {
            case 0: setChecked(view, R.id.settings_height_metric);break;
            case 1: setChecked(view, R.id.settings_height_imperial);break;
        }
    }

    /**
     * The result is cast without a check, so id must name a RadioButton inside v.
     */
    private void setChecked(View v, @IdRes int id)
    {
        ((RadioButton) v.findViewById(id)).setChecked(true);
    }
}
