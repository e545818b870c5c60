/*
 * Common base for the app's fragments. It registers each instance with the default EventBus
 * between onCreate and onDestroy, and it keeps a resumed flag between onResume and onPause. It
 * also hides the keyboard whenever a view is destroyed. The no-internet helpers show a dialog only
 * while the fragment is resumed, and the dialog's confirm calls retryConnection, which subclasses
 * override.
 */
package hgwr.android.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.dialog.NoInternetDialogFragment;
import hgwr.android.app.model.CountryModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment {

    /**
     * resumed is true from onResume until onPause, and it stops dialogs from being shown while the
     * fragment is not in the foreground.
     */
    protected boolean resumed, networkChecked;

    protected void showNoInternetIfError(String error) {
        // The dialog appears only when AppUtils classifies the error as an unresolved host and the
        // fragment is resumed; in every other case the error is ignored here.
        if(AppUtils.isUnresolvedHostError(error) && resumed) {
            NoInternetDialogFragment.show(getFragmentManager(), new NoInternetDialogFragment.NoInternetListener() {
                @Override
                public void onConfirm() {
                    retryConnection();
                }
            });
        }
    }

    protected void showNoInternetIfFailed(boolean needRetry) {
        if(needRetry && resumed) {
            NoInternetDialogFragment.show(getFragmentManager(), new NoInternetDialogFragment.NoInternetListener() {
                @Override
                public void onConfirm() {
                    retryConnection();
                }
            });
        }
    }

    /**
     * Does nothing by default, so confirming the dialog has no effect unless a subclass overrides
     * this.
     */
    protected void retryConnection() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.hideKeyboard(getActivity());
    }

    @Subscribe
    public void dummyEvent(CountryModel emailVerification) {

    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
