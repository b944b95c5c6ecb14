package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarUserTest {

    @Test
    public void barMembersAreListedAndARowOpensThatUsersHomepage() {
        BarUserActivity members = BarScreens.open(BarUserActivity.class, from -> BarUserActivity.start(from, 1));
        View root = members.getWindow().getDecorView();
        // Bar 1 is followed by users 1, 2 and 3.
        BarScreens.waitForText(root, "测试一号");
        BarScreens.waitForText(root, "糖果妹妹");
        BarScreens.waitForText(root, "阳光少年");

        BarScreens.tap(BarScreens.withText(root, "糖果妹妹"));
        assertEquals(2, shadowOf(members).getNextStartedActivity().getIntExtra("userId", 0));
    }
}
