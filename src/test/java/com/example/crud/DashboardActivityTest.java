/*
 * Checks that the manifest's launcher activity is DashboardActivity and that its two buttons start
 * RegistrationActivity and DataList, reading each started intent from the activity's shadow.
 */
package com.example.crud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void launcherOpensTheDashboardWhoseButtonsOpenTheFormAndTheList() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.crud");
        assertEquals(DashboardActivity.class.getName(), launch.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();

        dashboard.findViewById(R.id.new_survey).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only the intent that the records button started.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.records).performClick();
        assertEquals(DataList.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
