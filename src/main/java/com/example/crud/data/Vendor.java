/*
 * Holds one survey record as 29 String fields and nothing else, so every value, including age,
 * income and coordinates, is kept as text with no parsing or checks. Implementing Serializable
 * lets ShowSingleRecord receive a whole Vendor as an Intent extra and cast it back. The
 * all-arguments constructor is the only constructor, so each record is built with every value at
 * once, and setters can change single fields afterwards. toString prints every field by name.
 */
package com.example.crud.data;

import java.io.Serializable;

/**
 * Serializable covers every field because each one is a String. A field of a type that is not
 * serializable would make writing a Vendor into an Intent fail at runtime.
 */
public class Vendor  implements Serializable {
    /**
     * Fields keep the exact spelling and case given here, including the capitalised Latitudes,
     * Longitides and AadharcardNumber. The accessors and the toString labels use the same names.
     * aadhar_card and AadharcardNumber are separate fields read by separate getters.
     */
    private String  id,surveyed_person_name, surveyed_person_age, permanent_city_village, current_place_landmark, current_ward,current_street_road,daily_income,
            Latitudes,Longitides,surveyed_person_gender,surveyed_person_education,BPL,voter_card,aadhar_card,medical_insurance,bank_account,working,work_type,
            permanent_district,permanent_state,surveyed_person_religion,surveyed_person_caste,marital_status,where_sleep_inNight,homeless_group,current_city,
            surveyed_person_image,AadharcardNumber;

    @Override
    public String toString() {
        // Each value is written as name='value' in declaration order. A null field prints as
        // 'null', so an id of "7" with no name gives Vendor{id='7', surveyed_person_name='null',
        // ...}.
        return "Vendor{" +
                "id='" + id + '\'' +
                ", surveyed_person_name='" + surveyed_person_name + '\'' +
                ", surveyed_person_age='" + surveyed_person_age + '\'' +
                ", permanent_city_village='" + permanent_city_village + '\'' +
                ", current_place_landmark='" + current_place_landmark + '\'' +
                ", current_ward='" + current_ward + '\'' +
                ", current_street_road='" + current_street_road + '\'' +
                ", daily_income='" + daily_income + '\'' +
                ", Latitudes='" + Latitudes + '\'' +
                ", Longitides='" + Longitides + '\'' +
                ", surveyed_person_gender='" + surveyed_person_gender + '\'' +
                ", surveyed_person_education='" + surveyed_person_education + '\'' +
                ", BPL='" + BPL + '\'' +
                ", voter_card='" + voter_card + '\'' +
                ", aadhar_card='" + aadhar_card + '\'' +
                ", medical_insurance='" + medical_insurance + '\'' +
                ", bank_account='" + bank_account + '\'' +
                ", working='" + working + '\'' +
                ", work_type='" + work_type + '\'' +
                ", permanent_district='" + permanent_district + '\'' +
                ", permanent_state='" + permanent_state + '\'' +
                ", surveyed_person_religion='" + surveyed_person_religion + '\'' +
                ", surveyed_person_caste='" + surveyed_person_caste + '\'' +
                ", marital_status='" + marital_status + '\'' +
                ", where_sleep_inNight='" + where_sleep_inNight + '\'' +
                ", homeless_group='" + homeless_group + '\'' +
                ", current_city='" + current_city + '\'' +
                ", surveyed_person_image='" + surveyed_person_image + '\'' +
                ", AadharcardNumber='" + AadharcardNumber + '\'' +
                '}';
    }

    /**
     * ShowSingleRecord writes only this value to its debug log when it opens a record.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store the given reference without checks, so null and empty strings are accepted
     * alike.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * This value fills the aadharnum view, which is separate from getAadhar_card and the aadhar
     * view.
     */
    public String getAadharcardNumber() {
        return AadharcardNumber;
    }

    /**
     * No this. prefix is needed because the parameter starts lower-case and the field upper-case,
     * so the two names differ.
     */
    public void setAadharcardNumber(String aadharcardNumber) {
        AadharcardNumber = aadharcardNumber;
    }

    /**
     * Returns the stored image name, which ShowSingleRecord appends to its upload base path before
     * loading the image.
     */
    public String getSurveyed_person_image() {
        return surveyed_person_image;
    }

    public void setSurveyed_person_image(String surveyed_person_image) {
        this.surveyed_person_image = surveyed_person_image;
    }

    public String getSurveyed_person_name() {
        return surveyed_person_name;
    }

    public void setSurveyed_person_name(String surveyed_person_name) {
        this.surveyed_person_name = surveyed_person_name;
    }

    /**
     * Age is text like every other field, so "30" and "thirty" are both stored and shown exactly
     * as given.
     */
    public String getSurveyed_person_age() {
        return surveyed_person_age;
    }

    public void setSurveyed_person_age(String surveyed_person_age) {
        this.surveyed_person_age = surveyed_person_age;
    }

    public String getPermanent_city_village() {
        return permanent_city_village;
    }

    public void setPermanent_city_village(String permanent_city_village) {
        this.permanent_city_village = permanent_city_village;
    }

    public String getCurrent_place_landmark() {
        return current_place_landmark;
    }

    public void setCurrent_place_landmark(String current_place_landmark) {
        this.current_place_landmark = current_place_landmark;
    }

    public String getCurrent_ward() {
        return current_ward;
    }

    public void setCurrent_ward(String current_ward) {
        this.current_ward = current_ward;
    }

    public String getCurrent_street_road() {
        return current_street_road;
    }

    public void setCurrent_street_road(String current_street_road) {
        this.current_street_road = current_street_road;
    }

    /**
     * Income is kept as text, so a caller that needs a number must parse it and handle blank or
     * non-numeric values.
     */
    public String getDaily_income() {
        return daily_income;
    }

    public void setDaily_income(String daily_income) {
        this.daily_income = daily_income;
    }

    /**
     * Latitude is stored as a String rather than a double, so its precision and format are
     * whatever the source supplied.
     */
    public String getLatitudes() {
        return Latitudes;
    }

    /**
     * This assigns the upper-case field directly, because the lower-case parameter does not shadow
     * it.
     */
    public void setLatitudes(String latitudes) {
        Latitudes = latitudes;
    }

    /**
     * This pairs with getLatitudes, and ShowSingleRecord puts this value in the lang view.
     */
    public String getLongitides() {
        return Longitides;
    }

    public void setLongitides(String longitides) {
        Longitides = longitides;
    }

    public String getSurveyed_person_gender() {
        return surveyed_person_gender;
    }

    public void setSurveyed_person_gender(String surveyed_person_gender) {
        this.surveyed_person_gender = surveyed_person_gender;
    }

    public String getSurveyed_person_education() {
        return surveyed_person_education;
    }

    public void setSurveyed_person_education(String surveyed_person_education) {
        this.surveyed_person_education = surveyed_person_education;
    }

    public String getBPL() {
        return BPL;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required. Without it, the
     * assignment would only overwrite the parameter.
     */
    public void setBPL(String BPL) {
        this.BPL = BPL;
    }

    public String getVoter_card() {
        return voter_card;
    }

    public void setVoter_card(String voter_card) {
        this.voter_card = voter_card;
    }

    public String getAadhar_card() {
        return aadhar_card;
    }

    public void setAadhar_card(String aadhar_card) {
        this.aadhar_card = aadhar_card;
    }

    public String getMedical_insurance() {
        return medical_insurance;
    }

    public void setMedical_insurance(String medical_insurance) {
        this.medical_insurance = medical_insurance;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getWork_type() {
        return work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getPermanent_district() {
        return permanent_district;
    }

    public void setPermanent_district(String permanent_district) {
        this.permanent_district = permanent_district;
    }

    public String getPermanent_state() {
        return permanent_state;
    }

    public void setPermanent_state(String permanent_state) {
        this.permanent_state = permanent_state;
    }

    public String getSurveyed_person_religion() {
        return surveyed_person_religion;
    }

    public void setSurveyed_person_religion(String surveyed_person_religion) {
        this.surveyed_person_religion = surveyed_person_religion;
    }

    public String getSurveyed_person_caste() {
        return surveyed_person_caste;
    }

    public void setSurveyed_person_caste(String surveyed_person_caste) {
        this.surveyed_person_caste = surveyed_person_caste;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public String getWhere_sleep_inNight() {
        return where_sleep_inNight;
    }

    public void setWhere_sleep_inNight(String where_sleep_inNight) {
        this.where_sleep_inNight = where_sleep_inNight;
    }

    public String getHomeless_group() {
        return homeless_group;
    }

    public void setHomeless_group(String homeless_group) {
        this.homeless_group = homeless_group;
    }

    /**
     * current_city is stored and printed by toString, but no view in ShowSingleRecord displays it.
     */
    public String getCurrent_city() {
        return current_city;
    }

    public void setCurrent_city(String current_city) {
        this.current_city = current_city;
    }

    /**
     * The 29 positional String arguments follow field declaration order exactly, which is also the
     * toString order. Two swapped arguments still compile but land in each other's fields.
     */
    public Vendor(String id, String surveyed_person_name, String surveyed_person_age, String permanent_city_village, String current_place_landmark, String current_ward, String current_street_road, String daily_income, String latitudes, String longitides, String surveyed_person_gender, String surveyed_person_education, String BPL, String voter_card, String aadhar_card, String medical_insurance, String bank_account, String working, String work_type, String permanent_district, String permanent_state, String surveyed_person_religion, String surveyed_person_caste, String marital_status, String where_sleep_inNight, String homeless_group, String current_city, String surveyed_person_image, String aadharcardNumber) {
        // Every field is assigned here. A null argument leaves that field null, and its getter
        // returns null as well.
        this.id = id;
        this.surveyed_person_name = surveyed_person_name;
        this.surveyed_person_age = surveyed_person_age;
        this.permanent_city_village = permanent_city_village;
        this.current_place_landmark = current_place_landmark;
        this.current_ward = current_ward;
        this.current_street_road = current_street_road;
        this.daily_income = daily_income;
        // Latitudes and Longitides are assigned without this. because the lower-case parameters do
        // not shadow them.
        Latitudes = latitudes;
        Longitides = longitides;
        this.surveyed_person_gender = surveyed_person_gender;
        this.surveyed_person_education = surveyed_person_education;
        this.BPL = BPL;
        this.voter_card = voter_card;
        this.aadhar_card = aadhar_card;
        this.medical_insurance = medical_insurance;
        this.bank_account = bank_account;
        this.working = working;
        this.work_type = work_type;
        this.permanent_district = permanent_district;
        this.permanent_state = permanent_state;
        this.surveyed_person_religion = surveyed_person_religion;
        this.surveyed_person_caste = surveyed_person_caste;
        this.marital_status = marital_status;
        this.where_sleep_inNight = where_sleep_inNight;
        this.homeless_group = homeless_group;
        this.current_city = current_city;
        this.surveyed_person_image = surveyed_person_image;
        // The last assignment works the same way as Latitudes: with no parameter of the same name,
        // the bare name refers to the field.
        AadharcardNumber = aadharcardNumber;
    }
}
