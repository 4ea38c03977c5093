package nextstack.org.surfingweather.networking.api;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the raw ResponseBody into T with Gson and the given TypeToken. The Activity or Fragment
 * is held weakly, so a pending call does not keep it alive. Exactly one of the two references is
 * set, and mHasFragment records which one.
 */
public abstract class ApiCallback<T> implements Callback<ResponseBody> {

    private static final String TAG = "ApiCallback";

    private WeakReference<Activity> mActivity;
    private WeakReference<Fragment> mFragment;
    private final boolean mHasFragment;

    private TypeToken<T> mTypeToken;

    protected abstract void onSuccess(Call<ResponseBody> call, T data);

    public ApiCallback(Activity activity, TypeToken<T> typeToken) {
        mActivity = new WeakReference<>(activity);
        mHasFragment = false;
        mTypeToken = typeToken;
    }

    public ApiCallback(Fragment fragment, TypeToken<T> typeToken) {
        mFragment = new WeakReference<>(fragment);
        mHasFragment = true;
        mTypeToken = typeToken;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {
            Gson gson = new Gson();
            // onSuccess runs for any 2xx status, whatever its message (HTTP/2 sends none). Any
            // other status goes to onError.
            if (response.isSuccessful()) {
                // The body can be read only once. It must be a JSON object: a top-level array
                // throws JSONException, which goes to onError too.
                JSONObject jsonObject = new JSONObject(response.body().string());
                onSuccess(call, gson.fromJson(jsonObject.toString(), mTypeToken.getType()));
            } else onFailure(response.code() + " " + response.message());

        } catch (JSONException | IOException e) { onFailure(String.valueOf(e.getMessage()));}
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onFailure(String.valueOf(t.getMessage()));
    }

    @CallSuper
    public void onFailure(String error) {
        Log.w(TAG, error);

        LinkedTreeMap<String, List<String>> errors = new LinkedTreeMap<>();
        List<String> errorMessages = new ArrayList<>();
        errorMessages.add(error);
        errors.put("Error", errorMessages);

        onError(errors);
    }

    /**
     * Logs the given errors and passes them on to {@link #onError(LinkedTreeMap)}.<br/>
     * If overriding this method, make sure to always call
     * <code>super.onFailure(errors)</code>
     *
     * @param errors - LinkedTreeMap&lt;String, List&lt;String&gt;&gt;
     */
    @CallSuper
    public void onFailure(LinkedTreeMap<String, List<String>> errors) {
        Log.w(TAG, errors.toString());
        onError(errors);
    }

    /**
     * Callback for handling of the given errors.
     * If overriding this method, make sure to always call
     * <code>super.onError(errors)</code>
     *
     * @param errors - LinkedTreeMap&lt;String, List&lt;String&gt;&gt;
     */
    @CallSuper
    public void onError(LinkedTreeMap<String, List<String>> errors) {
        if (mHasFragment) { onErrorFragment(errors);}
        else if (mActivity != null) { onErrorActivity(errors);}
    }

    private void onErrorFragment(LinkedTreeMap<String, List<String>> errors) {
        if (isFragmentAttached(mFragment.get())) {
            Toast.makeText(mFragment.get().getActivity(), concatErrors(errors), Toast.LENGTH_LONG).show();
        }
    }

    private void onErrorActivity(LinkedTreeMap<String, List<String>> errors) {
        if (isActivityNotFinishing(mActivity.get())) {
            Toast.makeText(mActivity.get(), concatErrors(errors), Toast.LENGTH_LONG).show();
        }
    }

    private void onErrorService(LinkedTreeMap<String, List<String>> errors) {
    }

    /**
     * Returns true if this fragment is added to an activity and the activity is not
     * finishing.
     *
     * @param fragment - Fragment to check
     * @return - <code>boolean</code>
     */
    private static boolean isFragmentAttached(Fragment fragment) {
        // The null check comes first so the later calls never run on a null fragment.
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null &&
                !fragment.getActivity().isFinishing();
    }

    /**
     * Returns true if the activity is not null and is not finishing
     *
     * @param activity - Activity to check
     * @return - <code>boolean</code>
     */
    private static boolean isActivityNotFinishing(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Returns a string that has all errors from the given errors Map
     *
     * @param errors - <code>LinkedTreeMap</code>
     * @return - <code>String</code>
     */
    private static String concatErrors(LinkedTreeMap<String, List<String>> errors) {
        StringBuilder errorsString = new StringBuilder();
        Set<String> keys = errors.keySet();
        for (String key : keys) {
            for (String error : errors.get(key)) {
                errorsString.append(error);
                errorsString.append("\n");
            }
        }

        return errorsString.toString();
    }
}
