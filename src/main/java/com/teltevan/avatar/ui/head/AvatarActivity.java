/*
 * Shows avatar categories as tabs over a ViewPager and swaps in an error view when loading fails.
 * onCreate sets the title bar: back finishes, and search opens AvatarSearchActivity. onDataReady
 * then asks AvatarTypePresenter for the types, and loadData makes the error view retry on tap. The
 * presenter answers through showAvatarTypes or showNetworkError, and each of these shows one of
 * the two views and hides the other.
 */
package com.teltevan.avatar.ui.head;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.AvatarActivityBinding;
import com.teltevan.avatar.model.avatar.AvatarType;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.head.presenter.AvatarTypePresenter;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.List;

public class AvatarActivity extends BaseActivity {

  private AvatarActivityBinding binding;
  private TextView errorView;
  private AvatarTypePresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_avatar);
    TitleBarHelper.with(this, binding.getRoot())
        .setTitle(R.string.title_activity_head, R.mipmap.icon_back, new View.OnClickListener() {
          @Override public void onClick(View v) {
            finish();
          }
        }, R.mipmap.icon_search, new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = new Intent(context, AvatarSearchActivity.class);
            startActivity(intent);
          }
        });
    // onDataReady must run first because it looks up errorView, which loadData then gives its
    // click listener.
    onDataReady();
    loadData();
  }

  @Override protected void initView() {
    presenter = new AvatarTypePresenter(this);
  }

  @Override protected void onDataReady() {
    errorView = (TextView) findViewById(R.id.tvWifiOff);
    // Relies on presenter having been created by initView before this runs.
    presenter.loadAvatarTypes();
  }

  @Override protected void loadData() {
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.loadAvatarTypes();
      }
    });
  }

  public void showAvatarTypes(final List<AvatarType> types) {
    binding.viewPager.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    // Two extra tabs with ids -1 and -2 are put ahead of the server types, and the list passed in
    // is changed in place. Adding news at index 0 and then hots at 0 leaves the order hots, news,
    // then the loaded types.
    AvatarType hots = new AvatarType(-1, "最热");
    AvatarType news = new AvatarType(-2, "最新");
    types.add(0, news);
    types.add(0, hots);
    binding.viewPager.setOffscreenPageLimit(0);
    binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        // Each page gets a fresh fragment for the type id at that position.
        return AvatarListFragment.newInstance(types.get(position).getId());
      }

      @Override public int getCount() {
        return types.size();
      }

      @Override public CharSequence getPageTitle(int position) {
        return types.get(position).getTypeName();
      }
    });
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }

  public void showNetworkError() {
    binding.viewPager.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
  }
}
