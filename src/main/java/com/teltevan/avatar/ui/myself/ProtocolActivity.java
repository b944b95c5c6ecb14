/*
 * Shows the static activity_protocol layout under a title bar set through TitleBarHelper; nothing
 * is loaded or handled beyond that.
 */
package com.teltevan.avatar.ui.myself;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ProtocolBinding;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

public class ProtocolActivity extends BaseActivity {
    private ProtocolBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_protocol);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_protocol);

    }
}
