/*
 * Shows the static activity_score_rule layout under a title bar; PersonalActivity opens it by
 * class name when the score row is tapped.
 */
package com.teltevan.avatar.ui.myself;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ActivityScoreRuleBinding;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.util.TitleBarHelper;

public class ScoreRuleActivity extends BaseActivity {
    private ActivityScoreRuleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_rule);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_rule);

    }
}
