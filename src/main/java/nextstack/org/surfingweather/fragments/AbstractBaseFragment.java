/*
 * Base for the app's fragments, giving each a shared full-screen progress dialog, short toasts and
 * a network check. The dialog is built in onCreate, so showLoading and hideLoading work only after
 * that. The page title is pushed to the host activity on resume and cleared on pause. The host
 * must therefore be an AbstractBaseActivity.
 */
package nextstack.org.surfingweather.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.activities.AbstractBaseActivity;
import nextstack.org.surfingweather.utils.NetworkUtils;

public abstract class AbstractBaseFragment extends Fragment {
    /**
     * Declared but not assigned in this class.
     */
    private Toast mToastNoConnection;
    /**
     * Created once per fragment in initLoading and reused by every show and hide.
     */
    private Dialog mProgressBar;


    /**
     * The isShowing check makes repeated calls harmless.
     */
    public void showLoading() {
        if (!mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }

    public void hideLoading() {
        if (mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    /**
     * Online means the loading dialog opens and true is returned; offline means a toast and false,
     * with no dialog.
     */
    protected boolean handleConnectionAndLoading() {
        if (NetworkUtils.isOnline(getContext().getApplicationContext())) {
            showLoading();
            return true;
        } else {
            showNoConnectionToast();
        }
        return false;
    }

    protected void showToast(String str) {
        if (isAdded()) {
            Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing at all if the fragment is not attached, so the dialog stays up in that case.
     */
    protected void showToastAndHideLoading(String str) {
        if (isAdded()) {
            Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }


    protected boolean handleConnection() {
        if (NetworkUtils.isOnline(getContext().getApplicationContext())) {
            return true;
        } else {
            showNoConnectionToast();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the dialog before any subclass code that runs after super.onCreate can call
        // showLoading.
        initLoading();
    }

    @Override
    public void onResume() {
        // The cast fails at runtime if the host activity is not an AbstractBaseActivity.
        super.onResume();
        ((AbstractBaseActivity) getActivity()).setActivityTitle(getPageTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AbstractBaseActivity) getActivity()).setActivityTitle("");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void showNoConnectionToast() {
        showToast(getString(R.string.message_no_connection));
    }


    private void initLoading() {
        // Built with the activity's context and a translucent theme, so the dialog covers the
        // screen without a solid background.
        mProgressBar = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        mProgressBar.setCancelable(false);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        mProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressBar.setTitle(null);
        mProgressBar.setCancelable(true);
        mProgressBar.setContentView(view);
    }

    /**
     * Shown as the activity title while this fragment is resumed.
     */
    protected abstract String getPageTitle();

}
