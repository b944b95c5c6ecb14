/*
 * Full-screen image pager that shows the image URLs passed in the launching intent, one
 * PicsFragment per page, with a "current/total" title that follows swipes. The save button asks
 * for storage write permission, downloads the current image off the main thread into the avatar
 * directory, and then notifies the media scanner. The two share buttons pass the current URL to
 * the share library. Every action reads the URL at the pager's current item. GIFs served from the
 * app's image host get the thumbnail parameters appended before use.
 */
package com.teltevan.avatar.ui.photoview;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.ServiceFactory;
import com.luck.picture.lib.permissions.RxPermissions;
import com.teltevan.avatar.common.ImageSuffixes;
import com.teltevan.avatar.common.StoragePaths;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.ActivityPicsBinding;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.FileUtils;
import com.teltevan.avatar.util.ImageDownloader;
import com.teltevan.avatar.util.ImageUtils;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import me.shaohui.shareutil.share.ShareListener;

public class PicsActivity extends BaseActivity {

    private ActivityPicsBinding binding;
    private TextView titleText;
    /**
     * Index of the shown page. It starts from the intent's "position" extra and is updated on each
     * page selection.
     */
    private int currentPosition;
    private List<String> urls;
    /**
     * When true, only the timeline share button is hidden. Saving and the other share button stay
     * available.
     */
    private boolean isBdjImage = false;
    /**
     * Each save or share action overwrites this with the current page's URL plus any appended
     * parameters, so it holds whatever the last action built.
     */
    private String currentUrl;
    private RxPermissions permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pics);
        // The intent must carry a "urls" string list, because the title below and the adapter read
        // its size without a null check. "position" defaults to 0 and is shown as position + 1
        // unchecked, so for position 2 in a list of 5 the title reads 3/5.
        urls = getIntent().getStringArrayListExtra("urls");
        currentPosition = getIntent().getIntExtra("position", 0);
        isBdjImage = getIntent().getBooleanExtra("isBdjImg",false);
        permissions = new RxPermissions(this);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle((currentPosition + 1) + "/" + urls.size());
        // Runs once here: onDataReady looks up titleText and sets the adapter, then loadData wires
        // the three buttons.
        onDataReady();
        loadData();
    }

    @Override
    protected void onDataReady() {
        titleText = (TextView) binding.getRoot().findViewById(R.id.titleText);
        if (isBdjImage){
            binding.shareTimelineButton.setVisibility(View.GONE);
        }else {
            binding.shareTimelineButton.setVisibility(View.VISIBLE);
        }
        // FragmentStatePagerAdapter keeps only the saved state of pages far from the current one,
        // so a long list does not keep every image fragment alive.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PicsFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // The item is set before the listener is added, so this initial jump does not reach
        // onPageSelected. The start page's title comes from TitleBarHelper in onCreate instead.
        binding.viewPager.setCurrentItem(currentPosition);
        // Keeps two pages on each side of the current one built, so short swipes reuse images that
        // are already loaded.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                binding.viewPager.setCurrentItem(position);
                // titleText was looked up at the start of onDataReady, so this relies on that call
                // having run first.
                titleText.setText((position + 1) + "/" +urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        binding.shareFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The URL is taken from the pager, not from currentPosition. Any exception in
                    // this block, such as an index out of range or a throw from the share library,
                    // ends in the failure toast.
                    currentUrl = urls.get(binding.viewPager.getCurrentItem());
                    if(currentUrl == null){
                        ToastUtils.showToast(context, "图片链接为空，无法分享");
                    }else {
                        // GIFs on the image host get the thumbnail parameters. Other URLs are
                        // shared unchanged here, unlike with the timeline button below.
                        if(ImageUtils.isGif(currentUrl) && currentUrl.contains(ServiceFactory.getImageHost())){
                            currentUrl+= ImageSuffixes.thumbParams;
                        }
                        me.shaohui.shareutil.ShareUtil.shareImage(context, 1, currentUrl, shareCallback);
                    }
                } catch (Exception e1) {
                    ToastUtils.showToast(context, "发送失败");
                }
            }
        });
        binding.shareTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    currentUrl = urls.get(binding.viewPager.getCurrentItem());
                    if(currentUrl == null){
                        ToastUtils.showToast(context, "图片链接为空，无法分享");
                    }else {
                        currentUrl = urls.get(binding.viewPager.getCurrentItem());
                        if(ImageUtils.isGif(currentUrl) && currentUrl.contains(ServiceFactory.getImageHost())){
                            currentUrl+=ImageSuffixes.thumbParams;
                        }else {
                            // Any URL that is not a GIF on the image host gets the medium avatar
                            // parameters appended, including URLs on other hosts.
                            currentUrl+=ImageSuffixes.mediumAvatarParams;
                        }
                        me.shaohui.shareutil.ShareUtil.shareImage(context, 3, currentUrl, shareCallback);
                    }
                } catch (Exception e1) {
                    ToastUtils.showToast(context, "发送失败");
                }
            }
        });
    }

    /**
     * Shared by both share buttons. shareSuccess() shows success, shareFailure(Exception) shows the
     * exception's message, shareCancel() does nothing.
     */
    ShareListener shareCallback = new ShareListener() {
        @Override
        public void shareSuccess() {
            ToastUtils.showToast(context, "发送成功");
        }

        @Override
        public void shareFailure(Exception e) {
            ToastUtils.showToast(context,e.getMessage());
        }

        @Override
        public void shareCancel() {

        }
    };

    /**
     * Reads the current page's URL and rejects a null or whitespace-only one with a toast. It then
     * asks for permission before downloading, so no file is written without the grant.
     */
    private void saveImage() {
        currentUrl = urls.get(binding.viewPager.getCurrentItem());
        if (currentUrl == null || currentUrl.trim().isEmpty()) {
            ToastUtils.showToast(context, "图片地址为空无法下载");
            return;
        }

        if(ImageUtils.isGif(currentUrl) && currentUrl.contains(ServiceFactory.getImageHost())){
            currentUrl+=ImageSuffixes.thumbParams;
        }

        // The result arrives asynchronously as a boolean, where true means granted.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // The download runs on the io scheduler, and the result is delivered
                            // on the main thread, where the toasts and the broadcast happen.
                            Observable
                                    .just(currentUrl)
                                    .flatMap(new Function<String, ObservableSource<String>>() {

                                        @Override
                                        public ObservableSource<String> apply(String url) {
                                            return saveRemoteImage(url);
                                        }

                                        public ObservableSource<String> saveRemoteImage(String url) {
                                            try {
                                                ImageDownloader imageDownloader = new ImageDownloader();
                                                // The file name is a random UUID plus a suffix taken
                                                // from the URL, so saving the same image twice
                                                // creates two separate files instead of overwriting
                                                // one.
                                                String path = StoragePaths.avatarDir + UUID.randomUUID() + FileUtils.getImageSuffix(url);
                                                int result = imageDownloader.downloadImage(url, path);
                                                // A download result of 0 counts as success. Any
                                                // other result, or an exception, becomes an empty
                                                // string, which the subscriber treats as failure.
                                                return result == 0 ? Observable.just(path) : Observable.just("");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return Observable.just("");
                                            }
                                        }

                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String path) {
                                            showSaveResult(path);
                                        }

                                        public void showSaveResult(String path) {
                                            // An empty path means the download failed. A non-empty
                                            // path is the saved file, which the broadcast below
                                            // passes on as a file URI.
                                            if (path.equals("") || path == null) {
                                                ToastUtils.showToast(context, "下载图片失败，请重试");
                                            } else {
                                                ToastUtils.showToast(context, "保存成功");
                                                // let the media scanner pick up the saved file
                                                PicsActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                                            }
                                        }

                                    });
                        } else {
                            // A denied permission only shows a toast, and nothing is downloaded.
                            ToastUtils.showToast(context, "存储内存卡权限被拒绝");
                        }
                    }
                });
    }

    /**
     * Closes without an enter animation and fades this screen out. PicsFragment uses the same
     * transition when it closes the activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
