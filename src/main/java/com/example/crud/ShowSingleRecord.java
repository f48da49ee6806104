/*
 * Shows one survey record read-only. onCreate takes a serialized Vendor from the launching Intent
 * under the key "item", loads its image into an ImageView with Picasso, and copies the Vendor
 * getters into EditTexts from the all_record layout. The vendor field is set before any view is
 * filled, and every later step reads it, so the Intent must carry that extra. The back button
 * closes this screen and starts DataList with a new Intent.
 */
package com.example.crud;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.crud.data.Vendor;
import com.squareup.picasso.Picasso;

public class ShowSingleRecord extends AppCompatActivity {
    /**
     * The record being shown. It is assigned once from the Intent extra and then read by every
     * setText call below.
     */
    private Vendor vendor;
    private static final String TAG = "ShowSingleRecord";
    /**
     * Each of these views is bound and filled in onCreate and is not read anywhere else in the
     * class.
     */
    EditText Sname, Sage, Sreligion, Scast, Sedu, Svill, Sdist, Sstate, Smarried, Slandmrk, Sward, Sroad, Sslept, Scatg, Sbpl, Svoter, SAdhar, Smedical, Sbank, Swork, Sworktype, Sincome;
    Button back;
    ImageView image;
    EditText Sgender,AdharNum,Lats,Langs;
    Bitmap bitmap;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or those lookups find no views.
        setContentView(R.layout.all_record);
        Intent receivedIntent=getIntent();
        // Callers must put a Vendor under "item", because the cast and every later getter call
        // depend on it. The cast works because Vendor is Serializable.
        if(receivedIntent != null){
            vendor = (Vendor) receivedIntent.getSerializableExtra("item");
            // Writes only the record's id to the debug log; its personal fields stay out of it.
            Log.d(TAG, "Showing record " + vendor.getId());
        }
        back = findViewById(R.id.register_button);
        // finish runs before startActivity so that this screen leaves the back stack. DataList is
        // then started with a bare Intent that carries no extras.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(ShowSingleRecord.this,DataList.class);
                startActivity(intent);
            }
        });
        image = findViewById(R.id.imageView2);
        // The image name is appended to a fixed upload base path, so it must be a file name
        // relative to that folder. A null name becomes the text "null" in the path, because string
        // concatenation converts null that way.
        String path = "https://records.example/apps_file/suh/uploads/" + vendor.getSurveyed_person_image();
        // Picasso fetches and decodes the image in the background and sets it on the view when it
        // is ready.
        Picasso.with(this)
                .load(path)
                .into(image);
        // Each pair binds one view and copies one Vendor value as it is, with no parsing or
        // checks.
        Sname = findViewById(R.id.name);
        Sname.setText(vendor.getSurveyed_person_name());
        AdharNum=findViewById(R.id.aadharnum);
        AdharNum.setText(vendor.getAadharcardNumber());
        Lats=findViewById(R.id.lat);
        Lats.setText(vendor.getLatitudes());
        Langs=findViewById(R.id.lang);
        // Longitude is read through getLongitides, which is the spelling Vendor uses.
        Langs.setText(vendor.getLongitides());
        Sgender = findViewById(R.id.gender);
        Sgender.setText(vendor.getSurveyed_person_gender());
        Sage = findViewById(R.id.age);
        Sage.setText(vendor.getSurveyed_person_age());
        Sreligion = findViewById(R.id.religion);
        Sreligion.setText(vendor.getSurveyed_person_religion());
        Scast = findViewById(R.id.cast);
        Scast.setText(vendor.getSurveyed_person_caste());
        Sedu = findViewById(R.id.edu);
        Sedu.setText(vendor.getSurveyed_person_education());
        Svill = findViewById(R.id.vill);
        Svill.setText(vendor.getPermanent_city_village());
        Sdist = findViewById(R.id.dist);
        Sdist.setText(vendor.getPermanent_district());
        Sstate = findViewById(R.id.state);
        Sstate.setText(vendor.getPermanent_state());
        Smarried = findViewById(R.id.married);
        Smarried.setText(vendor.getMarital_status());
        Slandmrk = findViewById(R.id.landmrk);
        Slandmrk.setText(vendor.getCurrent_place_landmark());
        Sward = findViewById(R.id.ward);
        Sward.setText(vendor.getCurrent_ward());
        Sroad = findViewById(R.id.road);
        Sroad.setText(vendor.getCurrent_street_road());
        Sslept = findViewById(R.id.sleep);
        Sslept.setText(vendor.getWhere_sleep_inNight());
        Scatg = findViewById(R.id.catg);
        Scatg.setText(vendor.getHomeless_group());
        Sbpl = findViewById(R.id.bpl);
        Sbpl.setText(vendor.getBPL());
        Svoter = findViewById(R.id.voter);
        Svoter.setText(vendor.getVoter_card());
        SAdhar = findViewById(R.id.aadhar);
        SAdhar.setText(vendor.getAadhar_card());
        Smedical = findViewById(R.id.medical);
        Smedical.setText(vendor.getMedical_insurance());
        Sbank = findViewById(R.id.bank);
        Sbank.setText(vendor.getBank_account());
        Swork = findViewById(R.id.work);
        Swork.setText(vendor.getWorking());
        Sworktype = findViewById(R.id.workType);
        Sworktype.setText(vendor.getWork_type());
        Sincome = findViewById(R.id.income);
        // Income is shown as the stored text, with no number formatting.
        Sincome.setText(vendor.getDaily_income());

    }

}
