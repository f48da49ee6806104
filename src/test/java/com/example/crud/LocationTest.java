/*
 * Drives the location part of RegistrationActivity under Robolectric: the permission request that
 * goes through Dexter's activity, GPS fixes sent through the LocationManager, and the settings
 * check, which the shadow settings client bases on the GPS provider. openFormAndAnswer runs first
 * in each test, since the form asks for the permission while it is set up. fix then delivers a
 * location on the main looper, and the form's views show whether updates were active at that
 * moment.
 */
package com.example.crud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * This is the LocationManager that the shadow fused client registers its listeners on, so
     * simulateLocation here reaches the form.
     */
    LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

    /** Opens the form, which asks for the permission through Dexter's activity, and answers it. */
    ActivityController<RegistrationActivity> openFormAndAnswer(boolean grant) {
        ActivityController<RegistrationActivity> form = Robolectric.buildActivity(RegistrationActivity.class).setup();
        // The form's permission request appears as a started Dexter activity; building that
        // activity from the intent lets the test answer the prompt.
        Intent asked = shadowOf(form.get()).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        if (grant) {
            // The app-wide grant is set before the result is delivered, so checks made while the
            // result is handled already see it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        }
        dexter.onRequestPermissionsResult(request.requestCode, new String[]{FINE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs the work posted in response to the answer before the test
        // reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Lets the form's pending work run, then sends it a GPS fix. */
    void fix(double latitude, double longitude) {
        // The first idle lets a pending settings check finish and updates be requested before the
        // fix is sent; the second runs the callbacks the fix queues on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionShowsEachFixExceptWhilePaused() {
        ActivityController<RegistrationActivity> controller = openFormAndAnswer(true);
        RegistrationActivity form = controller.get();
        fix(25.5, 85.25);
        assertEquals("25.5", form.LatVal.getText().toString());
        assertEquals("85.25", form.LongVal.getText().toString());
        assertEquals("25.5", form.latHolder);
        assertEquals("85.25", form.lngHolder);

        // While paused the form must have dropped its updates, so the fix at 26.0 leaves the shown
        // latitude at 25.5.
        controller.pause();
        fix(26.0, 86.0);
        assertEquals("25.5", form.LatVal.getText().toString());

        // Resuming has to register again; the latitude changing to 26.5 shows updates came back.
        controller.resume();
        fix(26.5, 86.5);
        assertEquals("26.5", form.LatVal.getText().toString());
    }

    @Test
    public void permanentDenialOpensTheAppSettings() {
        RegistrationActivity form = openFormAndAnswer(false).get();
        Intent settings = shadowOf(form).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.crud", settings.getData().toString());
    }

    @Test
    public void gpsOffAsksForTheSettingsChange() {
        // With GPS off the shadow settings check fails with a resolvable error, and the form
        // starts its resolution with request code 100.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<RegistrationActivity> controller = openFormAndAnswer(true);
        RegistrationActivity form = controller.get();
        assertEquals(100, shadowOf(form).getLastIntentSenderRequest().requestCode);

        // A cancelled result must leave mRequestingLocationUpdates false; the field is read by
        // reflection.
        form.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertFalse(ReflectionHelpers.<Boolean>getField(form, "mRequestingLocationUpdates"));
        // No assertion follows; the pause passes only if it runs without throwing while updates
        // were never started.
        controller.pause();
    }

    @Test
    public void acceptedSettingsChangeStartsTheUpdates() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<RegistrationActivity> controller = openFormAndAnswer(true);
        // The settings dialog covers the form; the user turns GPS on and comes back.
        controller.pause();
        // The provider must be enabled here too: the shadow settings check reads only this flag,
        // so the OK result alone would not make a later check pass.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.get().onActivityResult(100, Activity.RESULT_OK, null);
        controller.resume();
        // The fix reaching the view shows that updates started after the OK result and the resume.
        fix(25.5, 85.25);
        assertEquals("25.5", controller.get().LatVal.getText().toString());
    }
}
