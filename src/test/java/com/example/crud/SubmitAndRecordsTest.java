/*
 * Runs form submission and the records list against a SurveyServer started before each test and
 * stopped after it. Network calls run on AsyncTask threads, so waitFor alternates real sleeps with
 * idling the main looper until a condition on the UI holds. The server holds one record before any
 * test posts, which is why the new record is read at index 1, the list shows two names, and a
 * blocked submission leaves the count at 1.
 */
package com.example.crud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.crud.data.Vendor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitAndRecordsTest {
    SurveyServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test keeps records posted by one test out of the next.
        server = SurveyServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds, each a real 100 ms sleep, about ten seconds in all, followed by 500
        // ms of looper time so posted onPostExecute calls and delayed tasks run.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The last check turns a timeout into an assertion failure instead of a silent pass.
        assertTrue(condition.call());
    }

    /**
     * Fills every text field and picks non-default choices: caste position 2 and the second button
     * of each radio group, which the first test expects to arrive as SC, Female, Primary, No and
     * Self-employed.
     */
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
        for (RadioGroup group : RegistrationActivityTest.radioGroups(form)) {
            ((RadioButton) group.getChildAt(1)).setChecked(true);
        }
    }

    @Test
    public void completeFormIsStoredAndOpensTheDashboard() throws Exception {
        final RegistrationActivity form = RegistrationActivityTest.openForm();
        fillIn(form);
        form.register.performClick();
        // Success is detected by the form finishing, which happens once the reply has been
        // handled.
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
        // The second Aadhar button means No, yet the number below is still posted, so the hidden
        // field's text goes out with the form.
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
        // Clearing one field is enough to block the send.
        form.road.setText("");
        form.register.performClick();
        // One idle is enough because nothing is started in the background when validation fails.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please fill all the form fields.", ShadowToast.getTextOfLatestToast());
        // progressDialog stays null, so the dialog is created only after validation passes.
        assertNull(form.progressDialog);
        assertFalse(form.isFinishing());
        // Still only the record the server started with.
        assertEquals(1, server.records.size());
    }

    @Test
    public void unreachableServerKeepsTheFormAndShowsTheError() throws Exception {
        // With the server stopped the post cannot connect; postRequest returns the exception text,
        // and the form shows it as a toast.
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
        // A failed post neither finishes the form nor opens the dashboard.
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void listShowsTheStoredRecordsAndATapOpensOne() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // Posts straight through HttpParse, with each key in the server's FIELDS set to the key
        // plus -value; the list reads them under other names, so lankmark-value comes back as the
        // current_place_landmark.
        for (String[] field : SurveyServer.FIELDS) {
            form.put(field[0], field[0] + "-value");
        }
        form.put("Name", "Meena");
        assertEquals("Registered", new HttpParse().postRequest(form, "https://survey.example/apps_file/suh/register.php"));

        final DataList list = Robolectric.buildActivity(DataList.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set only at the end of onPostExecute, so a non-null adapter means
                // the reply has been handled.
                return list.listView.getAdapter() != null;
            }
        });
        assertEquals(2, list.listView.getCount());
        assertEquals("Ravi Kumar", list.listView.getItemAtPosition(0));
        assertEquals("Meena", list.listView.getItemAtPosition(1));

        // Row 1 is the record posted above; the intent carries that same Vendor, with id 2
        // assigned by the server.
        shadowOf(list.listView).performItemClick(1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowSingleRecord.class.getName(), opened.getComponent().getClassName());
        Vendor meena = (Vendor) opened.getSerializableExtra("item");
        assertEquals("2", meena.getId());
        assertEquals("lankmark-value", meena.getCurrent_place_landmark());
        assertEquals("lat-value", meena.getLatitudes());
        assertEquals("Aadhar-value", meena.getAadharcardNumber());
    }

    @Test
    public void detailShowsTheRecordAndItsPhotoAndGoesBackToTheList() throws Exception {
        // The Vendor is built directly, so the detail screen's fields need no list screen or
        // network.
        Vendor vendor = new Vendor("1", "Ravi Kumar", "42", "Rampur", "Old bus stand", "7", "Station Road", "150", "25.3176",
                "82.9739", "Male", "Primary", "Yes", "Yes", "Yes", "No", "No", "Yes", "Daily-wage", "Varanasi", "Uttar Pradesh",
                "Hindu", "OBC", "Married", "Footpath", "Individual", "Varanasi", "person1.png", "123456789012");
        final ShowSingleRecord detail = Robolectric.buildActivity(ShowSingleRecord.class,
                new Intent().putExtra("item", vendor)).setup().get();

        // ids and shown run in parallel: 26 entries for the Vendor's 29 values, leaving out id,
        // current_city and the image name, which have no field here.
        int[] ids = {R.id.name, R.id.age, R.id.vill, R.id.landmrk, R.id.ward, R.id.road, R.id.income, R.id.lat, R.id.lang, R.id.gender,
                R.id.edu, R.id.bpl, R.id.voter, R.id.aadhar, R.id.medical, R.id.bank, R.id.work, R.id.workType, R.id.dist, R.id.state,
                R.id.religion, R.id.cast, R.id.married, R.id.sleep, R.id.catg, R.id.aadharnum};
        String[] shown = {"Ravi Kumar", "42", "Rampur", "Old bus stand", "7", "Station Road", "150", "25.3176", "82.9739", "Male",
                "Primary", "Yes", "Yes", "Yes", "No", "No", "Yes", "Daily-wage", "Varanasi", "Uttar Pradesh", "Hindu", "OBC",
                "Married", "Footpath", "Individual", "123456789012"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((EditText) detail.findViewById(ids[i])).getText().toString());
        }
        // No log line may contain the person's name or the Aadhar number.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Ravi Kumar") || item.msg.contains("123456789012"));
        }
        // The photo named in the record loads in the background, so the test waits for a drawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) detail.findViewById(R.id.imageView2)).getDrawable() != null;
            }
        });

        // On the detail screen this button goes back: it finishes the screen and starts DataList.
        detail.findViewById(R.id.register_button).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(DataList.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
