package com.example.crud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest {
    SurveyServer server;

    @Before
    public void startServer() throws Exception {
        server = SurveyServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(condition.call());
    }

    static void fillIn(RegistrationActivity form) {
        form.Name.setText("Asha Devi");
        form.age.setText("35");
        form.villg.setText("Sonpur");
        form.ward.setText("12");
        form.daily_income.setText("200");
        form.lankmark.setText("Temple");
        form.road.setText("Canal Road");
        form.distr.setText("Patna");
        form.state.setText("Bihar");
        form.Aadhar.setText("987654321098");
        form.cast.setSelection(2);
        int[] groups = {R.id.gender_radiogroup, R.id.edu_radiogroup, R.id.bpl_radiogroup, R.id.voter_radiogroup, R.id.aadhar_radiogroup,
                R.id.medical_radiogroup, R.id.account_radiogroup, R.id.working_radiogroup, R.id.work_type_radiogroup};
        for (int group : groups) {
            ((RadioButton) ((RadioGroup) form.findViewById(group)).getChildAt(1)).setChecked(true);
        }
    }

    @Test
    public void completeFormIsStoredAndOpensTheDashboard() throws Exception {
        final RegistrationActivity form = RegistrationActivityTest.openForm();
        fillIn(form);
        form.register.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });

        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertEquals(DashboardActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> record = server.records.get(1);
        assertEquals("Asha Devi", record.get("surveyed_person_name"));
        assertEquals("35", record.get("surveyed_person_age"));
        assertEquals("Sonpur", record.get("permanent_city_village"));
        assertEquals("Temple", record.get("current_place_landmark"));
        assertEquals("Canal Road", record.get("current_street_road"));
        assertEquals("Patna", record.get("permanent_district"));
        assertEquals("SC", record.get("surveyed_person_caste"));
        assertEquals("Female", record.get("surveyed_person_gender"));
        assertEquals("Primary", record.get("surveyed_person_education"));
        assertEquals("No", record.get("aadhar_card"));
        assertEquals("Self-employed", record.get("work_type"));
        assertEquals("987654321098", record.get("AadharcardNumber"));
        // No fix has arrived, so the location goes as null.
        assertEquals("null", record.get("Latitudes"));
    }

    @Test
    public void incompleteFormIsNotSent() throws Exception {
        RegistrationActivity form = RegistrationActivityTest.openForm();
        fillIn(form);
        form.road.setText("");
        form.register.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please fill all the form fields.", ShadowToast.getTextOfLatestToast());
        assertNull(form.progressDialog);
        assertFalse(form.isFinishing());
        assertEquals(1, server.records.size());
    }

    @Test
    public void unreachableServerKeepsTheFormAndShowsTheError() throws Exception {
        server.stop();
        final RegistrationActivity form = RegistrationActivityTest.openForm();
        fillIn(form);
        form.register.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
