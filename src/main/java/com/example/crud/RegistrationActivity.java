/*
 * Collects one survey registration (text fields, radio groups and spinners) plus the device's
 * current coordinates, and posts it to a web endpoint. onCreate binds the views, builds the
 * location request in init and then asks for fine-location permission; once granted, a settings
 * check precedes the stream of fixes that fills latHolder, lngHolder and the two coordinate
 * labels. A Register tap first copies every widget value into the Holder fields, checks the
 * required ones, and then starts a background task that posts them all as one map. onPause and
 * onResume stop and restart the location stream according to mRequestingLocationUpdates.
 */
package com.example.crud;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Form state is kept in fields rather than passed around: CheckEditTextIsEmptyOrNot writes the
 * Holder strings, updateLocationUI writes latHolder and lngHolder, and the click handler reads
 * both to build the upload.
 */
public class RegistrationActivity extends AppCompatActivity {
    EditText Name,ward,villg,daily_income,lankmark,road,distr,state,age,Aadhar;
    RadioGroup gender_radiogroup, Educationradiogroup, BPLradiogroup, Voterradiogroup, Aadharradiogroup, Medicalradiogroup, Accountradiogroup, Workingradiogroup,  WorkTyperadiogroup;
    Spinner relign, cast, marital_stus, slept, homeless_Catg;
    Button  register, Locations;
    /**
     * Filled on each Register tap from the widgets, except latHolder and lngHolder, which
     * updateLocationUI sets. The coordinate pair stays null until the first fix arrives.
     */
    String NameHolder,ageHolder,villgHolder,wardHolder,daily_incomeHolder,lankmarkHolder,  roadHolder, latHolder, lngHolder;
    /**
     * Radio-group holders are set only when a button in their group is checked, so they keep their
     * previous value otherwise and start out null.
     */
    String gender_radiogroupHolder, EducationradiogroupHolder, BPLradiogroupHolder, VoterradiogroupHolder, AadharradiogroupHolder, MedicalradiogroupHolder,AccountradiogroupHolder, WorkingradiogroupHolder, WorkTyperadiogroupHolder, distrHolder,stateHolder, relignHolder, castHolder, marital_stusHolder,  sleptHolder, homeless_CatgHolder,AadharHolder;
    /**
     * Result of the last CheckEditTextIsEmptyOrNot call; the click handler reads it right after
     * that call, so it is never read before being set.
     */
    Boolean CheckEditText;
    String HttpURL = "https://survey.example/apps_file/suh/register.php";
    /**
     * A single map shared by every upload task; each run overwrites the same 27 keys before
     * posting.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    String finalResult;
    HttpParse httpParse = new HttpParse();
    ProgressDialog progressDialog;
    DatePickerDialog datePickerDialog;
    /**
     * Key under which the starting intent carries the value read into UserEmailHolder.
     */
    public static final String FormNum ="";
    String UserEmailHolder="";

    /**
     * Request code passed to startResolutionForResult, so onActivityResult can tell the settings
     * dialog's answer from other results.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the location callback; updateLocationUI does nothing while it is null.
     */
    private Location mCurrentLocation;
    /**
     * True only while updates were requested after the permission grant. onPause checks it before
     * removing the location callback, and onResume before requesting updates again.
     */
    private Boolean mRequestingLocationUpdates;
    /**
     * Time of the latest fix, formatted with the default locale's time format; written by the
     * callback and not read in this class.
     */
    private String mLastUpdateTime;
    private static final String TAG = RegistrationActivity.class.getSimpleName();

    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * With a 10000 ms normal interval this gives 5000 ms, the shortest gap at which fixes are
     * delivered.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Boxed so toString can turn each coordinate into the string sent to the server and shown on
     * screen.
     */
    private Double lat,lng;
     TextView LatVal,LongVal,AdharText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // getStringExtra returns null if the intent lacks this extra, and that null is then
        // uploaded as the last-but-one parameter.
        UserEmailHolder = getIntent().getStringExtra(FormNum);

        gender_radiogroup = findViewById(R.id.gender_radiogroup);
        Educationradiogroup = findViewById(R.id.edu_radiogroup);
        BPLradiogroup = findViewById(R.id.bpl_radiogroup);
        Voterradiogroup = findViewById(R.id.voter_radiogroup);
        Aadharradiogroup = findViewById(R.id.aadhar_radiogroup);
        Medicalradiogroup = findViewById(R.id.medical_radiogroup);
        Accountradiogroup = findViewById(R.id.account_radiogroup);
        Workingradiogroup = findViewById(R.id.working_radiogroup);
        WorkTyperadiogroup = findViewById(R.id.work_type_radiogroup);
        // init must run before the permission request, because the grant path uses the clients,
        // request and callback that init builds.
        init();
        startLocationButtonClick();
        AdharText=findViewById(R.id.adhar_text);

        Name = findViewById(R.id.vendr_nm);
        villg = findViewById(R.id.villg);
        ward = findViewById(R.id.ward);
        daily_income = findViewById(R.id.daily_income);
        lankmark = findViewById(R.id.lankmark);
        road = findViewById(R.id.road);
        distr = findViewById(R.id.distr);
        state = findViewById(R.id.state);
        Aadhar = findViewById(R.id.adhar);
        relign = findViewById(R.id.relign);
         cast= findViewById(R.id.cast);
         marital_stus = findViewById(R.id.marital_stus);
         slept = findViewById(R.id.slept);
         homeless_Catg = findViewById(R.id.homeless_Catg);
        LatVal=findViewById(R.id.lat);
        LongVal=findViewById(R.id.lang);
        age=findViewById(R.id.age);
        register = findViewById(R.id.register_button);
        // Validation runs when the field loses focus, so the error reflects the text entered
        // there. It checks only that the trimmed length is at least 12, not that the
        // characters are digits.
        Aadhar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // For example, an 11-character entry sets the error, while 12 or more
                    // characters, spaces trimmed, clear it.
                    if (Aadhar.getText().toString().trim().length() < 12)
                    {
                        Aadhar.setError("Not Valid Aadhar Number");
                    } else {
                        Aadhar.setError(null);
                    }
                }
            }
        });

        // Every tap reads the form. A complete form starts a new upload, each with its own
        // progress dialog; an incomplete one is not sent and the user is told.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calling EditText is empty or no method.
                CheckEditTextIsEmptyOrNot();

                if (CheckEditText) {
                    // Sending the form data to the server.
                    UserRegisterFunction(NameHolder, ageHolder, villgHolder, wardHolder, daily_incomeHolder, lankmarkHolder, roadHolder, latHolder,lngHolder, gender_radiogroupHolder, EducationradiogroupHolder, BPLradiogroupHolder, VoterradiogroupHolder, AadharradiogroupHolder, MedicalradiogroupHolder,AccountradiogroupHolder, WorkingradiogroupHolder, WorkTyperadiogroupHolder, distrHolder,stateHolder,relignHolder,castHolder,marital_stusHolder,sleptHolder, homeless_CatgHolder, UserEmailHolder, AadharHolder);
                } else {
                    Toast.makeText(RegistrationActivity.this, "Please fill all the form fields.", Toast.LENGTH_LONG).show();
                }

            }
        });


    }
    /**
     * Click handler for the two Aadhar radio buttons, toggling the Aadhar field and its label
     * between visible and invisible. INVISIBLE keeps the layout space, so the rest of the form
     * does not shift.
     */
    public void onRadioButtonClicked(View view) {



        // Check which radio button was clicked
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {


            case R.id.aadhar_yes:
                if (checked)
                    Aadhar.setVisibility(View.VISIBLE);
                AdharText.setVisibility(View.VISIBLE);

                break;
            case R.id.aadhar_no:
                if (checked)
                    Aadhar.setVisibility(View.INVISIBLE);
                AdharText.setVisibility(View.INVISIBLE);
                break;
        }
    }



    // Creating UserRegisterFunction.
    public void UserRegisterFunction(final String Name,final String age, final String villg,final String ward, final String daily_income, final String lankmark, final String road, final String latHolder, final String lngHolder,final String gender_radiogroup, final String edu_radiogroup, final String BPLradiogroup,final String Voterradiogroup, final String Aadharradiogroup, final String Medicalradiogroup,final String Accountradiogroup, final String Workingradiogroup, final String WorkTyperadiogroup, final String distr,final String state,final String relign,final String cast,final String marital_stus,final String slept,final String homeless_Catgr, final String UserEmailHolder, final String Aadhar){

        // Local AsyncTask: onPreExecute and onPostExecute run on the main thread around
        // doInBackground, which does the network post off it.
        class UserRegisterFunctionClass extends AsyncTask<String,Void,String>{

            @Override
            protected void onPreExecute() {

                super.onPreExecute();

                // Indeterminate and cancelable, so the back key can close the dialog; that does
                // not stop the task.
                progressDialog = ProgressDialog.show(RegistrationActivity.this,"Loading Data",null,true,true);
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {

                super.onPostExecute(httpResponseMsg);

                // The reply is then tested against a pattern allowing only letters, digits 1 to 9,
                // dots and hyphens, with the empty string also matching. For example, "Registered"
                // matches and leads to the dashboard, while "Data Inserted" contains a space, so
                // it is only shown as a toast and the form stays open.
                progressDialog.dismiss();

                // Matching server response message to our text pattern.
                if (httpResponseMsg.matches("^[a-zA-Z1-9.-]*$"))
                {
                    // If the Matcher successfully matches the pattern then display following message.
                    Toast.makeText(RegistrationActivity.this, httpResponseMsg, Toast.LENGTH_LONG).show();
                    // Finishing first removes this form from the back stack, so pressing back on
                    // the dashboard does not return here; startActivity below still runs because
                    // finish does not end the method.
                    finish();

                    Intent intent = new Intent(RegistrationActivity.this, DashboardActivity.class);
                    startActivity(intent);
                }
                else
                {
                    // Otherwise display finalResult ( server response message).
                    Toast.makeText(RegistrationActivity.this, httpResponseMsg,Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {

                // Indices follow the argument order of the execute call below; reordering either
                // one without the other sends values under the wrong keys. Longitude is sent under
                // the key "lang".
                hashMap.put("Name",params[0]);
                hashMap.put("age",params[1]);
                hashMap.put("villg",params[2]);
                hashMap.put("ward",params[3]);
                hashMap.put("daily_income",params[4]);
                hashMap.put("lankmark",params[5]);
                hashMap.put("road",params[6]);
                hashMap.put("lat",params[7]);
                hashMap.put("lang",params[8]);
                hashMap.put("gender_radiogroup",params[9]);
                hashMap.put("edu_radiogroup",params[10]);
                hashMap.put("bpl_radiogroup",params[11]);
                hashMap.put("voter_radiogroup",params[12]);
                hashMap.put("aadhar_radiogroup",params[13]);
                hashMap.put("medical_radiogroup",params[14]);
                hashMap.put("account_radiogroup",params[15]);
                hashMap.put("working_radiogroup",params[16]);
                hashMap.put("work_type_radiogroup",params[17]);
                hashMap.put("distr",params[18]);
                hashMap.put("state",params[19]);
                hashMap.put("relign",params[20]);
                hashMap.put("cast",params[21]);
                hashMap.put("marital_stus",params[22]);
                hashMap.put("slept",params[23]);
                hashMap.put("homeless_Catg",params[24]);
                hashMap.put("UserEmailHolder",params[25]);
                hashMap.put("Aadhar",params[26]);

                // Blocking network call on the worker thread; its string becomes the argument of
                // onPostExecute. finalResult is also kept in the field.
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        // A new task instance per tap, since an AsyncTask can be executed only once; two quick
        // taps therefore start two posts sharing the same map.
        UserRegisterFunctionClass userRegisterFunctionClass = new UserRegisterFunctionClass();

        // Passes all 27 values as varargs, ending with the intent value and the Aadhar number.
        userRegisterFunctionClass.execute(Name,age, villg,ward, daily_income, lankmark, road, latHolder, lngHolder,gender_radiogroup, edu_radiogroup, BPLradiogroup,Voterradiogroup, Aadharradiogroup, Medicalradiogroup, Accountradiogroup, Workingradiogroup, WorkTyperadiogroup, distr, state, relign, cast, marital_stus,slept, homeless_Catgr, UserEmailHolder, Aadhar);
    }

    // Method to check EditText is empty or Not.
    public void CheckEditTextIsEmptyOrNot(){
        // Text is copied verbatim without trimming, so a field holding only spaces counts as
        // filled. Spinner values use getSelectedItem, which assumes each spinner has a selected
        // item.
        daily_incomeHolder =daily_income.getText().toString();

        NameHolder = Name.getText().toString();

        ageHolder=age.getText().toString();

        villgHolder =villg.getText().toString();
        distrHolder =distr.getText().toString();
        AadharHolder=Aadhar.getText().toString();
        stateHolder = state.getText().toString();
        wardHolder =ward.getText().toString();
        relignHolder = relign.getSelectedItem().toString();
        castHolder = cast.getSelectedItem().toString();
        marital_stusHolder =marital_stus.getSelectedItem().toString();

        lankmarkHolder = lankmark.getText().toString();
        roadHolder = road.getText().toString();
        sleptHolder = slept.getSelectedItem().toString();
        homeless_CatgHolder = homeless_Catg.getSelectedItem().toString();

        // getCheckedRadioButtonId returns -1 when nothing in the group is checked; each block
        // below then leaves its holder unchanged.
        int selectedGenderRadioButtonID = gender_radiogroup.getCheckedRadioButtonId();

        if(selectedGenderRadioButtonID != -1){
            // The chosen button's visible label, not its id, is what gets uploaded.
            RadioButton selectedRadioButtonGender = findViewById(selectedGenderRadioButtonID);
            gender_radiogroupHolder = selectedRadioButtonGender.getText().toString();
        }

        int selectedEduRadioButtonID = Educationradiogroup.getCheckedRadioButtonId();

        if(selectedEduRadioButtonID != -1){
            RadioButton selectedRadioButtonEdu = findViewById(selectedEduRadioButtonID);
            EducationradiogroupHolder = selectedRadioButtonEdu.getText().toString();
        }
        int selectedBplRadioButtonID = BPLradiogroup.getCheckedRadioButtonId();

        if(selectedBplRadioButtonID != -1){
            RadioButton selectedRadioButtonBpl = findViewById(selectedBplRadioButtonID);
            BPLradiogroupHolder = selectedRadioButtonBpl.getText().toString();
        }
        int selectedVoterRadioButtonID = Voterradiogroup.getCheckedRadioButtonId();

        if(selectedVoterRadioButtonID != -1){
            RadioButton selectedRadioButtonVoter = findViewById(selectedVoterRadioButtonID);
            VoterradiogroupHolder = selectedRadioButtonVoter.getText().toString();
        }
        int selectedAadharRadioButtonID = Aadharradiogroup.getCheckedRadioButtonId();

        if(selectedAadharRadioButtonID != -1){
            RadioButton selectedRadioButtonAadhar = findViewById(selectedAadharRadioButtonID);
            AadharradiogroupHolder = selectedRadioButtonAadhar.getText().toString();
        }
        int selectedMedicalRadioButtonID = Medicalradiogroup.getCheckedRadioButtonId();

        if(selectedMedicalRadioButtonID != -1){
            RadioButton selectedRadioButtonMedical = findViewById(selectedMedicalRadioButtonID);
            MedicalradiogroupHolder = selectedRadioButtonMedical.getText().toString();
        }
        int selectedAccountRadioButtonID = Accountradiogroup.getCheckedRadioButtonId();

        if(selectedAccountRadioButtonID != -1){
            RadioButton selectedRadioButtonAccount = findViewById(selectedAccountRadioButtonID);
            AccountradiogroupHolder = selectedRadioButtonAccount.getText().toString();
        }
        int selectedWorkingRadioButtonID = Workingradiogroup.getCheckedRadioButtonId();

        if(selectedWorkingRadioButtonID != -1){
            RadioButton selectedRadioButtonWorking = findViewById(selectedWorkingRadioButtonID);
            WorkingradiogroupHolder = selectedRadioButtonWorking.getText().toString();
        }
        int selectedWorkingTypeRadioButtonID = WorkTyperadiogroup.getCheckedRadioButtonId();

        if(selectedWorkingTypeRadioButtonID != -1){
            RadioButton selectedRadioButtonWorkingType = findViewById(selectedWorkingTypeRadioButtonID);
            WorkTyperadiogroupHolder = selectedRadioButtonWorkingType.getText().toString();
        }


        // Requires name, age, daily income, ward, landmark, road and all nine radio groups.
        // Village, district, state, Aadhar number and the spinner values are not part of this
        // check.
        if (TextUtils.isEmpty(NameHolder) || TextUtils.isEmpty(ageHolder) || TextUtils.isEmpty(daily_incomeHolder) || TextUtils.isEmpty(wardHolder) || TextUtils.isEmpty(lankmarkHolder) || TextUtils.isEmpty(roadHolder) || TextUtils.isEmpty(gender_radiogroupHolder) || TextUtils.isEmpty(EducationradiogroupHolder) || TextUtils.isEmpty(BPLradiogroupHolder) || TextUtils.isEmpty(VoterradiogroupHolder) || TextUtils.isEmpty(AadharradiogroupHolder) || TextUtils.isEmpty(MedicalradiogroupHolder) || TextUtils.isEmpty(AccountradiogroupHolder) || TextUtils.isEmpty(WorkingradiogroupHolder) || TextUtils.isEmpty(WorkTyperadiogroupHolder) )
        {

            CheckEditText = false;
        }
        else {

            CheckEditText = true ;
        }

    }



    public void randForImage() {
        Random rand = new Random();
        rand.nextInt(1000);
    }


    private void init() {
        // Both clients are tied to this activity; the settings client runs the pre-check, the
        // fused client delivers fixes.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each batch keeps only its most recent location, then stamps the time and refreshes the
        // coordinate labels and holders.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };
        // Starts false so that the first onResume, which follows onCreate, does not request
        // updates before permission is known.
        mRequestingLocationUpdates = false;
        // High-accuracy priority with the two intervals above; the same request object is wrapped
        // into the settings request so the check tests exactly what will be requested.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    public void startLocationButtonClick() {
        // Dexter asks for fine location at runtime and reports the answer through the listener;
        // when the permission is already held, the grant callback is called as well.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A permanent denial means the system dialog will not appear again, so the
                        // app's details screen is opened where the user can grant it by hand. A
                        // plain denial does nothing.
                        if (response.isPermanentlyDenied())
                            openSettings();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        // Continues straight to the system dialog without showing any rationale
                        // text.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the settings dialog are handled; any other request code is ignored.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // All required changes were successfully made; onResume, which follows, starts
                    // the updates.
                    Log.e(TAG, "User agreed to make required location settings changes.");
                    break;
                case Activity.RESULT_CANCELED:
                    // The user was asked to change settings, but chose not to
                    Log.e(TAG, "User chose not to make required location settings changes.");
                    // Clearing the flag makes onPause skip removing updates that never started, and
                    // onResume skip asking again.
                    mRequestingLocationUpdates = false;
                    break;
            }
        }
    }

    private void openSettings() {
        // Builds an intent for this package's app-details settings screen; the new-task flag
        // starts it in its own task.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                "com.example.crud", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }




    @Override
    public void onResume() {
        super.onResume();
        // The permission is rechecked here because the user may have revoked it in system settings
        // while the screen was away.
        if (mRequestingLocationUpdates && checkPermissions()) {
            startLocationUpdates();
        }
    }

    private boolean checkPermissions() {
        // ActivityCompat performs this check on all API levels, returning PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback while paused stops fixes from arriving for a screen that is not
        // visible; the flag stays set so onResume restarts them.
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    /**
     * Clears the flag first so a later onResume does not restart the updates that are removed
     * here.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {
        // Removal is asynchronous; the completion listener is bound to this activity and has an
        // empty body.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Settings are checked before every request, so a device with location switched off gets
        // the resolution dialog instead of silently receiving no fixes.
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");

                        // Looper.myLooper is the main looper here, since success listeners bound
                        // to an activity run on the main thread; the callback therefore runs on
                        // the UI thread and may update views.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());

                        // Shows whatever fix is already held, if any, without waiting for the
                        // first new one.
                        updateLocationUI();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The status code decides whether the user can be asked to fix the
                        // settings or not.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Shows the settings dialog; the answer arrives in onActivityResult
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(RegistrationActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // Nothing can be resolved from here, so this case only logs; the flag
                            // stays set and no updates are requested.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                        }

                        // Runs after either failure case, so the labels still show the last fix if
                        // one was received earlier.
                        updateLocationUI();
                    }
                });
    }



    private void updateLocationUI() {

        // Nothing changes before the first fix, so the labels keep their layout text and the
        // holders stay null.
        if (mCurrentLocation != null) {
            lat = mCurrentLocation.getLatitude();
            lng = mCurrentLocation.getLongitude();


            // Double.toString gives the full decimal form, for example 12.9716 for a latitude of
            // 12.9716; this string is both shown and uploaded.
            latHolder = lat.toString();
            lngHolder = lng.toString();
            LatVal.setText(latHolder);
            LongVal.setText(lngHolder);
        }
    }

}
