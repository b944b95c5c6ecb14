/*
 * Shows one page of the image viewer: a single image URL in either a zoomable photo view or, for
 * images judged big, a web view. Tapping the photo, or a click reported from the web page, closes
 * the hosting activity with a fade-out. The URL comes from newInstance and is read back from the
 * arguments when the field is empty.
 */
package com.teltevan.avatar.ui.photoview;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.FmPicBinding;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.ImageUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PicsFragment extends BaseFragment {

    private FmPicBinding binding;
    private String imageUrl;

    /**
     * The URL is held in a field and in arguments, so a fragment the system rebuilds later
     * reads it back from its arguments.
     */
    public static PicsFragment newInstance(String imageUrl) {
        PicsFragment fragment = new PicsFragment();
        fragment.imageUrl = imageUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflating and loading run only the first
        // time. Later calls return the same view.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_pic, container, false);
            rootView = binding.getRoot();
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onFirstVisible() {
        // The field is empty on a fragment the system has recreated, so the URL falls back to the
        // "imageUrl" argument.
        if (imageUrl == null && getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
        }
        if (imageUrl == null) {
            ToastUtils.showToast(context, "无法加载图片");
            return;
        }
        // Exposes JsClickBridge to the page under the name "picturejs", so page script can call
        // onClick to close the viewer.
        binding.webView.addJavascriptInterface(new JsClickBridge(), "picturejs");
            binding.photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, android.R.anim.fade_out);
                }
            });
        // GIFs and ordinary images go to the photo view with the web view hidden. Images that
        // ImageUtils judges big load as a web page, and both views keep the visibility the layout
        // gives them.
        if(ImageUtils.isGif(imageUrl)){
            binding.webView.setVisibility(View.GONE);
            binding.photoView.setVisibility(View.VISIBLE);
            if(imageUrl.contains(ServiceFactory.getImageHost())){
                ImageLoader.loadImageWithFallbackSuffix(getContext(), binding.photoView, imageUrl);
            }else {
                ImageLoader.loadImageWithFallback(getContext(), binding.photoView, imageUrl);
            }
        }else if(ImageUtils.isBigImage(imageUrl)) {
            ImageUtils.loadWebPage(context, binding.webView, imageUrl);
        }else {
            binding.webView.setVisibility(View.GONE);
            binding.photoView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageSkipCache(getContext(),binding.photoView,imageUrl);
        }
    }

    final class JsClickBridge {

        /**
         * Called from page script. WebView runs such methods on its own background thread, not on
         * the main thread.
         */
        @JavascriptInterface
        public void onClick() {
            getActivity().finish();
            getActivity().overridePendingTransition(0, android.R.anim.fade_out);
        }

    }

    @Override
    public void onDestroy() {
        // The web view is destroyed here so it is released together with the fragment.
        if (binding != null && binding.webView != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }

}
