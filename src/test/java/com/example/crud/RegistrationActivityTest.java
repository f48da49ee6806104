/*
 * Checks the registration form's layout and two field behaviours: the Aadhar yes and no buttons
 * showing or hiding the number field and its label, and the error set on a too-short Aadhar number
 * once focus leaves it. openForm grants the location permission before setup, as on a device where
 * it was granted earlier. SubmitAndRecordsTest reuses openForm and radioGroups.
 */
package com.example.crud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /** Opens the form as the dashboard does, with the location permission already granted. */
    static RegistrationActivity openForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    /** The nine radio groups that the form looked up from its layout. */
    static RadioGroup[] radioGroups(RegistrationActivity form) {
        // The order is shared with fillIn in SubmitAndRecordsTest, which checks the second button
        // of each group and expects values in this order.
        return new RadioGroup[]{form.gender_radiogroup, form.Educationradiogroup, form.BPLradiogroup, form.Voterradiogroup,
                form.Aadharradiogroup, form.Medicalradiogroup, form.Accountradiogroup, form.Workingradiogroup, form.WorkTyperadiogroup};
    }

    @Test
    public void formShowsEveryField() {
        RegistrationActivity form = openForm();
        for (RadioGroup radioGroup : radioGroups(form)) {
            // At least two children with a RadioButton first are required, since fillIn casts and
            // checks child 1 of every group.
            assertTrue(radioGroup.getChildCount() >= 2 && radioGroup.getChildAt(0) instanceof RadioButton);
        }
        for (Spinner spinner : new Spinner[]{form.relign, form.cast, form.marital_stus, form.slept, form.homeless_Catg}) {
            // getSelectedItem is non-null only when the spinner has an adapter with items, so this
            // catches a spinner left without entries.
            assertTrue(spinner.getCount() >= 2 && spinner.getSelectedItem() != null);
        }
        for (EditText field : new EditText[]{form.Name, form.age, form.villg, form.ward, form.daily_income, form.lankmark, form.road,
                form.distr, form.state, form.Aadhar}) {
            assertEquals(View.VISIBLE, field.getVisibility());
        }
        assertEquals(View.VISIBLE, form.LatVal.getVisibility());
        assertEquals(View.VISIBLE, form.LongVal.getVisibility());
        assertEquals("Register", ((TextView) form.findViewById(R.id.register_button)).getText().toString());
    }

    @Test
    public void aadharNoHidesTheNumberAndYesShowsIt() {
        RegistrationActivity form = openForm();
        form.findViewById(R.id.aadhar_no).performClick();
        // INVISIBLE, not GONE: the hidden field and label keep their space in the layout.
        assertEquals(View.INVISIBLE, form.Aadhar.getVisibility());
        assertEquals(View.INVISIBLE, form.AdharText.getVisibility());
        form.findViewById(R.id.aadhar_yes).performClick();
        assertEquals(View.VISIBLE, form.Aadhar.getVisibility());
        assertEquals(View.VISIBLE, form.AdharText.getVisibility());
    }

    @Test
    public void shortAadharNumberIsFlaggedOnLeavingTheField() {
        RegistrationActivity form = openForm();
        // The check runs on leaving the field, so focus moves to Name after each edit; setText by
        // itself is not what the test relies on.
        form.Aadhar.requestFocus();
        form.Aadhar.setText("12345");
        form.Name.requestFocus();
        // Five digits are flagged; the twelve-digit value below clears the error, so a 12-digit
        // number passes.
        assertEquals("Not Valid Aadhar Number", form.Aadhar.getError().toString());

        form.Aadhar.requestFocus();
        form.Aadhar.setText("123456789012");
        form.Name.requestFocus();
        assertNull(form.Aadhar.getError());
    }
}
