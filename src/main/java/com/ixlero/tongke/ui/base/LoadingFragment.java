package com.ixlero.tongke.ui.base;

import android.content.Intent;

import com.common.core.base.LazyFragment;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

/**
 * Base of the app's fragments: the loading dialog, the app's web screen, and the request
 * callback bound to the fragment.
 */
public abstract class LoadingFragment extends LazyFragment {

    public void showLoading() {
        showDefaultLoading();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Opens the app's web screen (with the TKApp bridge) on url, with title in the bar.
     */
    public void openWebPage(String title, String url) {
        Intent intent = new Intent(getActivity(), TkWebPageTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivityWithSlide(intent, false);
    }

    /**
     * Request callback bound to this fragment: an error shows the server's message, and the end of
     * the request hides the loading dialog.
     */
    public abstract class FragmentCallback<T> implements DataCallback<T> {
        @Override
        public void onStart(int requestCode) {
        }

        @Override
        public void onError(ResponseException e, int requestCode) {
            showToast(e.getResult_msg());
        }

        @Override
        public void onFinish(int requestCode) {
            hideLoadingDialog();
        }
    }
}
