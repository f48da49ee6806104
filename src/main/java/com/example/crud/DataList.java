/*
 * Fetches all survey records from the server with an empty POST, turns each JSON object into a
 * Vendor and lists the person names. The LoadRecords background task fills the vendors list and
 * the adapter's names list in one loop and in the same order, so a tapped row position indexes
 * straight into vendors. The click listener depends on that shared order, and rows exist only
 * after the task has handled the reply.
 */
package com.example.crud;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.crud.data.Vendor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the survey records held on the server by name. Tapping one opens ShowSingleRecord with
 * that Vendor under "item".
 */
public class DataList extends AppCompatActivity {
    String HttpURL = "https://records.example/apps_file/suh/records.php";
    // Vendor's field names, in the order of its constructor's parameters.
    static final String[] FIELDS = {"id", "surveyed_person_name", "surveyed_person_age", "permanent_city_village",
            "current_place_landmark", "current_ward", "current_street_road", "daily_income", "Latitudes", "Longitides",
            "surveyed_person_gender", "surveyed_person_education", "BPL", "voter_card", "aadhar_card", "medical_insurance",
            "bank_account", "working", "work_type", "permanent_district", "permanent_state", "surveyed_person_religion",
            "surveyed_person_caste", "marital_status", "where_sleep_inNight", "homeless_group", "current_city",
            "surveyed_person_image", "AadharcardNumber"};
    HttpParse httpParse = new HttpParse();
    /**
     * Filled only on the main thread in onPostExecute, so reading it from the click listener needs
     * no locking.
     */
    List<Vendor> vendors = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        listView = findViewById(R.id.records);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DataList.this, ShowSingleRecord.class);
                // Passing a Vendor as an extra compiles only if it is Serializable or Parcelable;
                // the tests read it back with getSerializableExtra.
                intent.putExtra("item", vendors.get(position));
                startActivity(intent);
            }
        });
        // The list stays empty until the reply has been parsed.
        new LoadRecords().execute();
    }

    // Fetches the records off the main thread and lists them once they are in.
    class LoadRecords extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // An empty map posts an empty body; the reply, or the text of an IOException, comes
            // back as one string with its line breaks dropped.
            return httpParse.postRequest(new HashMap<String, String>(), HttpURL);
        }

        @Override
        protected void onPostExecute(String reply) {
            List<String> names = new ArrayList<>();
            try {
                // A reply that is not a JSON array, such as the exception text from postRequest,
                // throws here and ends up in the toast.
                JSONArray records = new JSONArray(reply);
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    String[] v = new String[FIELDS.length];
                    for (int k = 0; k < FIELDS.length; k++) {
                        // optString gives an empty string for a missing key, so a record that
                        // lacks some fields still builds a Vendor.
                        v[k] = record.optString(FIELDS[k]);
                    }
                    // Arguments follow FIELDS order, which must keep its 29 entries to match v[0]
                    // through v[28].
                    Vendor vendor = new Vendor(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14],
                            v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28]);
                    vendors.add(vendor);
                    names.add(vendor.getSurveyed_person_name());
                }
            } catch (JSONException e) {
                // Records parsed before the failing one stay in both lists.
                Toast.makeText(DataList.this, reply, Toast.LENGTH_LONG).show();
            }
            // The adapter is set even after a parse failure, so the screen shows an empty or
            // partial list rather than nothing.
            listView.setAdapter(new ArrayAdapter<>(DataList.this, android.R.layout.simple_list_item_1, names));
        }
    }
}
