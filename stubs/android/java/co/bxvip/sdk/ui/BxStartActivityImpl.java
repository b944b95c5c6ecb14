/*
 * Stand-in for the shell SDK's start activity (co.bxvip SDK, not served): builds the start screen
 * through setContentView(int), then hands over through toYourMainActivity(), which the app's own
 * start activity overrides.
 */
package co.bxvip.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import co.bxvip.sdk.R;

public class BxStartActivityImpl extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bx_activity_start);
        toYourMainActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /** Where the app goes on from the start screen; the app overrides it. */
    public void toYourMainActivity() {
    }
}
