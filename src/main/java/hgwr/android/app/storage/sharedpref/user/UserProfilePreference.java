/*
 * Stores the signed-in user's profile, a temporary profile, an email subscription flag, a verified
 * phone, the phones used to log in, the last payment method, a loyalty profile and three loyalty
 * lists in several private SharedPreferences files. The user, temporary and loyalty profiles are
 * cached in fields of the one instance returned by getInstance. Their getters parse the stored
 * JSON only when the cache is null, and their save methods drop the cache so the next get parses
 * what was just written. An empty string means nothing is stored, so the clear methods write ""
 * and the readers treat "" as absent. Every write uses commit, so it completes before the method
 * returns.
 */
package hgwr.android.app.storage.sharedpref.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.log.Logger;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.NotificationHelper;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.menu.PaymentMethodItem;
import hgwr.android.app.model.LoyaltyFirstCashoutModel;
import hgwr.android.app.model.LoyaltyLatestPhoneCashoutModel;
import hgwr.android.app.model.LoyaltyPointsBonusModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class has only the implicit public constructor. The shared cache is therefore the one held
 * by the instance from getInstance, and an object built separately keeps its own cached profiles.
 */
public class UserProfilePreference {
    private static UserProfilePreference mInstance;
    /**
     * Name of the preferences file that holds the user profile, the temporary profile and the
     * email subscription flag.
     */
    private static final String USER_PROFILE_PREFRENCE_KEY = "user_profile_preference";
    /**
     * Guards only the lazy creation in getInstance; no other method takes this lock.
     */
    private static Object lock = new Object();

    private static final String USER_PROFILE_KEY = "user_profile";
    private static final String USER_PROFILE_TEMPORARY_KEY = "USER_PROFILE_TEMPORARY_KEY";
    /**
     * Serves both as the name of the payment-method preferences file and as the key of its single
     * entry.
     */
    private static final String USER_LAST_PAYMENT_METHOD = "USER_LAST_PAYMENT_METHOD";

    /**
     * Cached parse of the stored user profile. Null means either not loaded yet or nothing stored,
     * and getUserProfile reads the file again in both cases.
     */
    private UserProfile mUserProfile;
    /**
     * Plays the same caching role as mUserProfile, but for the temporary-profile entry.
     */
    private UserProfile mTempUserProfile;
    /**
     * Key of the email subscription boolean; a value that was never written reads as true.
     */
    private static final String IS_EMAIL_SUBCRIPT = "isEmailSubscription";


    public static UserProfilePreference getInstance() {
        // Creation happens inside the lock, so two threads that call at the same moment end up
        // with the same instance.
        synchronized (lock) {
            if (mInstance == null) {
                mInstance = new UserProfilePreference();
            }
            return mInstance;
        }

    }

    /**
     * Returns the cached profile, or on a miss builds a UserProfile from the JSON under
     * user_profile. An absent or empty entry leaves the result null, and because null is not
     * cached, the next call reads storage again.
     */
    public UserProfile getUserProfile() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        // When the context is null, the current cached value, which may be null, is returned
        // without reading storage.
        if (context != null && mUserProfile == null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            String userJSon = sharedPreferences.getString(USER_PROFILE_KEY, "");

            if (userJSon != null && userJSon.length() > 0) {
                mUserProfile = new UserProfile(userJSon);
            }
        }

        return mUserProfile;

    }

    /**
     * Mirrors getUserProfile for the temporary entry with its own cache, so saving or clearing one
     * profile never changes the other.
     */
    public UserProfile getUserProfileTemporary() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null && mTempUserProfile == null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            String userJSon = sharedPreferences.getString(USER_PROFILE_TEMPORARY_KEY, "");

            if (userJSon != null && userJSon.length() > 0) {
                mTempUserProfile = new UserProfile(userJSon);
            }
        }

        return mTempUserProfile;

    }

    /**
     * The cache is dropped before writing, so the next getUserProfile builds a new object from the
     * saved JSON instead of returning the earlier reference. The cache is dropped even when the
     * context is null and nothing is written. profile must be non-null because its JSON is
     * generated directly.
     */
    public void saveUserProfile(UserProfile profile) {
        mUserProfile = null;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_PROFILE_KEY, profile.generateJsonString());
            editor.commit();
        }
    }

    /**
     * Works like saveUserProfile, but on the temporary entry and its cache.
     */
    public void saveUserProfileTemporary(UserProfile profile) {
        mTempUserProfile = null;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_PROFILE_TEMPORARY_KEY, profile.generateJsonString());
            editor.commit();
        }
    }

    /**
     * The user counts as logged in exactly when a non-empty profile entry exists. clearUserProfile
     * and logout therefore make this false.
     */
    public boolean isUserLoggined() {
        getUserProfile();
        if (mUserProfile == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This static read does not check the context for null. It defaults to true when the flag has
     * never been saved.
     */
    public static boolean isEmailSubscription() {
        return HGWApplication.getInstance().getApplicationContext()
                .getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE)
                .getBoolean(IS_EMAIL_SUBCRIPT, true);
    }

    /**
     * Writes into the same file as the user profile, but clearUserProfile only empties the profile
     * entry, so this flag survives a logout.
     */
    public static void saveEmailSubscription(boolean subscirption) {
        SharedPreferences sharedPreferences = HGWApplication.getInstance().getApplicationContext()
                .getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_EMAIL_SUBCRIPT, subscirption);
        editor.commit();
    }


    /**
     * A separate file that holds a single verified phone; each call to setVerifiedPhone replaces
     * the previous value.
     */
    private static final String VERIFY_PHONE_PREFRENCE_KEY = "verify_phone_preference";
    private static final String VERIFY_PHONE_KEY = "verified_phone";

    /**
     * Removes every plus sign and space before storing; for example, "+1 23" is saved as "123".
     * phoneNumber must be non-null. logout passes "", which isVerifiedPhone then treats as no
     * verified phone.
     */
    public static void setVerifiedPhone(String phoneNumber) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(VERIFY_PHONE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(VERIFY_PHONE_KEY, phoneNumber.replace("+", "").replace(" ", ""));
            editor.commit();
        }
    }

    /**
     * Normalises the argument the same way setVerifiedPhone does, so "+1 23" matches a stored
     * "123". Returns false when nothing or "" is stored, so an empty argument can never match.
     */
    public static Boolean isVerifiedPhone(String phoneNumber) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(VERIFY_PHONE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            String verifiedPhone = sharedPreferences.getString(VERIFY_PHONE_KEY, "");
            if (verifiedPhone != null && verifiedPhone.length() > 0) {
                if (verifiedPhone.equals(phoneNumber.replace("+", "").replace(" ", ""))) {
                    return true;
                }
            }
        }


        return false;
    }

    /**
     * Writes an empty string instead of removing the key, which getUserProfile reads as no
     * profile. The cache is cleared only when a context exists.
     */
    public void clearUserProfile() {

        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null) {
            mUserProfile = null;

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_PROFILE_KEY, "");
            editor.commit();

        }
    }

    public void clearUserProfileTemporary() {

        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null) {
            mTempUserProfile = null;

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_PROFILE_TEMPORARY_KEY, "");
            editor.commit();

        }
    }

    /**
     * Empties the entry in the payment-method file, after which getLastPaymentMethod returns null.
     */
    public void clearLastPaymentMethod() {

        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_LAST_PAYMENT_METHOD, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_LAST_PAYMENT_METHOD, "");
            editor.commit();

        }
    }

    /**
     * True only when a profile is stored and its mobile phone is neither null nor empty.
     */
    public boolean isUserLoginByPhone() {
        getUserProfile();
        if (mUserProfile != null && !TextUtils.isEmpty(mUserProfile.getPhoneMobile())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a profile with a fixed id, names, email, phone and country code, and saves it through
     * saveUserProfile. This overwrites any stored profile and makes isUserLoggined return true.
     */
    public void createDefaultUser() {


        UserProfile userProfile = new UserProfile();
        userProfile.setId(133456);
        userProfile.setEmail("jane.doe@example.com");
        userProfile.setFirstName("Jane");
        userProfile.setLastName("Doe");
        userProfile.setDisplayName("Jane Doe");
        userProfile.setPhoneMobile("900000000");
        userProfile.setCountryCode("84");

        saveUserProfile(userProfile);
    }


    /**
     * The update methods below share one pattern: load through getUserProfile, change a field on
     * the cached object, then persist through saveUserProfile, which drops the cache. When no
     * profile is stored they do nothing.
     */
    public void updatePhoneNumber(String number) {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setPhoneMobile(number);
            saveUserProfile(mUserProfile);

        }
    }

    public void updateCountryCode(String code) {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountryCode(code);
            saveUserProfile(mUserProfile);

        }
    }

    /**
     * Both fields are set before a single save, so one commit writes them together.
     */
    public void updateCountryCodeAndPhoneNumber(String code, String number) {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountryCode(code);
            mUserProfile.setPhoneMobile(number);
            saveUserProfile(mUserProfile);

        }
    }

    /**
     * Stores the given count as is, with no floor at zero.
     */
    public void updateBookmarkCount(int count) {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountBookmark(count);
            saveUserProfile(mUserProfile);

        }
    }

    /**
     * For example, a stored count of 4 becomes 5 and is written back.
     */
    public void addBookmarkCount() {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountBookmark(mUserProfile.getCountBookmark() + 1);
            saveUserProfile(mUserProfile);

        }
    }

    /**
     * A count of 0 stays 0 and nothing is written, so this method never takes the value below
     * zero.
     */
    public void removeBookmarkCount() {
        getUserProfile();
        if (mUserProfile != null) {
            if (mUserProfile.getCountBookmark() > 0) {
                mUserProfile.setCountBookmark(mUserProfile.getCountBookmark() - 1);
                saveUserProfile(mUserProfile);
            }


        }
    }

    /**
     * Behaves exactly like setReservationCount.
     */
    public void updateReservationCount(int count) {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountReservationsUpcoming(count);
            saveUserProfile(mUserProfile);

        }
    }

    /**
     * For example, 2 upcoming reservations become 3 and the profile is saved.
     */
    public void increaseReservationCount() {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountReservationsUpcoming(mUserProfile.getCountReservationsUpcoming() + 1);
            saveUserProfile(mUserProfile);

        }
    }

    /**
     * Uses the same floor at zero as removeBookmarkCount: with 0 upcoming, the profile is neither
     * changed nor saved.
     */
    public void decreaseReservationCount() {
        getUserProfile();
        if (mUserProfile != null && mUserProfile.getCountReservationsUpcoming() > 0) {
            mUserProfile.setCountReservationsUpcoming(mUserProfile.getCountReservationsUpcoming() - 1);
            saveUserProfile(mUserProfile);

        }
    }

    public void setReservationCount(int count) {
        getUserProfile();
        if (mUserProfile != null) {
            mUserProfile.setCountReservationsUpcoming(count);
            saveUserProfile(mUserProfile);

        }
    }

    public void increaseReviewCount() {
        // Like the other counters, this calls getUserProfile first. If no profile is stored it
        // does nothing. It writes directly and keeps the cache, so the in-memory object stays the
        // same instance.
        getUserProfile();
        if (mUserProfile != null) {
            // For example, 7 reviews become 8 before the JSON is regenerated from the cached
            // object.
            mUserProfile.setCountReviewsAll(mUserProfile.getCountReviewsAll() + 1);

            Context context = HGWApplication.getInstance().getApplicationContext();
            if (context != null) {

                SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(USER_PROFILE_KEY, mUserProfile.generateJsonString());
                editor.commit();
            }
        }
    }

    /**
     * Runs in this order: the notification helper call; clearing the user profile, last payment
     * method, verified phone and temporary profile; saving a false push flag; and the
     * application's user id update. The logged-phone set, the email subscription flag and all
     * loyalty data are left in place.
     */
    public void logout() {
        NotificationHelper.register();
        clearUserProfile();
        clearLastPaymentMethod();
        setVerifiedPhone("");
        clearUserProfileTemporary();
        boolean isPushEnable = false;
        AppUtils2.saveEmarsysPushFlag(HGWApplication.getInstance(), isPushEnable);
        HGWApplication.getInstance().updateSparkUserId();


    }

    /**
     * A separate file for login settings; it holds the set of phones used to log in, and logout
     * does not clear it.
     */
    private static final String LOGIN_SETTING_PREFRENCE_KEY = "LOGIN_SETTING_PREFRENCE_KEY";
    private static final String LOGGED_PHONE_KEY = "LOGGED_PHONE_KEY";

    /**
     * Adds the phone only if it is not already stored, so a phone already present causes no write.
     * The list it reads is sorted, but it is copied into a HashSet before saving, so storage keeps
     * no order and cannot hold duplicates.
     */
    public void putLoggedPhone(String phone) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            // Created fresh on each call, so putStringSet receives a new set rather than one read
            // back from the preferences.
            Set<String> phoneListSave = new HashSet<>(); //save new data
            List<String> phoneListGet = getLoggedPhoneList();

            Logger.warn("new logged phone " + phone);
            Logger.warn("new logged phone stored:  " + new Gson().toJson(phoneListGet));
            Logger.warn("new logged phone existed  " + phoneListGet.contains(phone));

            if (!phoneListGet.contains(phone)) {
                phoneListGet.add(phone);

                phoneListSave.addAll(phoneListGet);

                SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_SETTING_PREFRENCE_KEY, Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet(LOGGED_PHONE_KEY, phoneListSave);
                editor.commit();

            }
        }
    }


    /**
     * Returns the stored phones in natural string order; for example, {"9","12"} becomes
     * ["12","9"] because strings compare character by character. Returns a new empty list, never
     * null, when the context is null or nothing is stored.
     */
    public List<String> getLoggedPhoneList() {
        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null) {

            // The result is a copy, so putLoggedPhone can append to it without touching the stored
            // set.
            List<String> listPhone = new ArrayList<>();

            SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_SETTING_PREFRENCE_KEY, Context.MODE_PRIVATE);
            Set<String> phones = sharedPreferences.getStringSet(LOGGED_PHONE_KEY, null);


            if (phones != null && phones.size() > 0) {
                listPhone.addAll(phones);
                Collections.sort(listPhone);
                return listPhone;
            }


        }
        return new ArrayList<>();
    }

    /**
     * Serialises the item with Gson and stores the JSON. A null item or null context only logs,
     * and the previous value stays in place.
     */
    public void saveLastPaymentMethod(PaymentMethodItem paymentMethodItem) {

        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null && paymentMethodItem != null) {

            Gson gson = new Gson();
            String json = gson.toJson(paymentMethodItem);
            Logger.info("save payment method: " + json);

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_LAST_PAYMENT_METHOD, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_LAST_PAYMENT_METHOD, json);
            editor.commit();

        } else {

            Logger.info("save payment method null " + paymentMethodItem);

        }
    }

    /**
     * Returns null when there is no context, the entry is empty or cleared, or the JSON fails to
     * parse.
     */
    public PaymentMethodItem getLastPaymentMethod() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        PaymentMethodItem paymentMethodItem = null;
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(USER_LAST_PAYMENT_METHOD, Context.MODE_PRIVATE);
            String paymentMethodJSon = sharedPreferences.getString(USER_LAST_PAYMENT_METHOD, "");

            if (!TextUtils.isEmpty(paymentMethodJSon)) {

                Gson gson = new Gson();
                try {
                    paymentMethodItem = gson.fromJson(paymentMethodJSon, PaymentMethodItem.class);
                    Logger.info("get payment method: " + paymentMethodItem);

                } catch (JsonSyntaxException ex) {
                    // A parse failure prints its stack trace and is not rethrown, so the method
                    // returns null.
                    ex.printStackTrace();
                }
            } else {

                Logger.info("get payment method: " + null);

            }


        }
        return paymentMethodItem;
    }

    /**
     * Works like saveUserProfile, dropping the cache before writing, but for the loyalty profile
     * in its own file. profile must be non-null.
     */
    public void saveLoyaltyProfile(ProfileItem profile) {
        mLoyaltyProfile = null;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(LOYALTY_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(LOYALTY_PROFILE_KEY, profile.generateJsonString());
            editor.commit();
        }
    }


    /**
     * Uses the same lazy load as getUserProfile, building a ProfileItem from the stored JSON and
     * caching it only when that JSON is non-empty.
     */
    public ProfileItem getLoyaltyProfile() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null && mLoyaltyProfile == null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(LOYALTY_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);
            String profileJson = sharedPreferences.getString(LOYALTY_PROFILE_KEY, "");

            if (profileJson != null && profileJson.length() > 0) {
                mLoyaltyProfile = new ProfileItem(profileJson);
            }
        }

        return mLoyaltyProfile;

    }
    /**
     * Writes "" so getLoyaltyProfile returns null afterwards. logout does not call this method.
     */
    public void clearLoyaltyProfile() {

        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null) {
            mLoyaltyProfile = null;

            SharedPreferences sharedPreferences = context.getSharedPreferences(LOYALTY_PROFILE_PREFRENCE_KEY, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(LOYALTY_PROFILE_KEY, "");
            editor.commit();

        }
    }

    /**
     * Cache for the loyalty profile; null means either not loaded yet or nothing stored.
     */
    private ProfileItem mLoyaltyProfile;
    private static final String LOYALTY_PROFILE_PREFRENCE_KEY = "loyalty_profile_preference";
    private static final String LOYALTY_PROFILE_KEY = "loyalty_profile";

    private static final String LOYALTY_USER_POINTS_BONUS_KEY = "loyalty_user_points_bonus";
    private static final String LOYALTY_USER_BONUS = "loyalty_user_bonus";

    /**
     * For first-cashout storage, the _KEY constant names the preferences file and
     * LOYALTY_FIRST_CASHOUT names the entry inside it.
     */
    private static final String LOYALTY_FIRST_CASHOUT = "loyalty_first_cashout";
    private static final String LOYALTY_FIRST_CASHOUT_KEY = "loyalty_first_cashout_key";

    /**
     * Writes the whole list as one JSON array, replacing the previous array. A null list is
     * written as the JSON literal null, which the getter reads back as null rather than as an
     * empty list.
     */
    public void saveLoyaltyFirstCashOut(List<LoyaltyFirstCashoutModel> list) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Define Type
        java.lang.reflect.Type type = new TypeToken<ArrayList<LoyaltyFirstCashoutModel>>() {
        }.getType();

        // Json from ArrayList
        String json = gson.toJson(list, type);

        // No null check is made on the context here, unlike the profile methods.
        SharedPreferences.Editor editor = HGWApplication.getInstance().getApplicationContext().getSharedPreferences(LOYALTY_FIRST_CASHOUT_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(LOYALTY_FIRST_CASHOUT, json);
        editor.commit();
    }

    /**
     * Get list First Cashout
     */
    public List<LoyaltyFirstCashoutModel> getLoyaltyFirstCashOut() {
        // Returns a new empty list when the entry is absent or empty; otherwise it parses the
        // stored array.
        SharedPreferences prefs = HGWApplication.getInstance().getApplicationContext().getSharedPreferences(LOYALTY_FIRST_CASHOUT_KEY, Context.MODE_PRIVATE);

        if (prefs.getString(LOYALTY_FIRST_CASHOUT, "").isEmpty() == false) {
            // The list is saved with an ArrayList type but read back as List; Gson builds an
            // ArrayList for a List target, so the elements round-trip.
            Gson gson = new GsonBuilder().create();
            // Returns type
            Type type = new TypeToken<List<LoyaltyFirstCashoutModel>>() {
            }.getType();

            // Json to ArrayList
            List<LoyaltyFirstCashoutModel> list = gson.fromJson(prefs.getString(LOYALTY_FIRST_CASHOUT, ""), type);
            // This is whatever Gson produced and is not copied, so it may be null if the literal
            // null was stored.
            return list;
        }
        return new ArrayList<>();

    }


    /**
     * As with first cashout, the _KEY constant below names the file and this constant names the
     * entry.
     */
    private static final String LOYALTY_LATEST_PHONE_CASHOUT = "loyalty_latest_phone_cashout";
    private static final String LOYALTY_LATEST_PHONE_CASHOUT_KEY = "loyalty_latest_phone_cashout_key";

    /**
     * Save Latest Phone Cashout
     */
    public void saveLoyaltyLatestPhoneCashOut(List<LoyaltyLatestPhoneCashoutModel> list) {
        // Uses the same whole-list replacement as saveLoyaltyFirstCashOut, stored in the
        // latest-phone-cashout file.
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Define Type
        java.lang.reflect.Type type = new TypeToken<ArrayList<LoyaltyLatestPhoneCashoutModel>>() {
        }.getType();

        // Json from ArrayList
        String json = gson.toJson(list, type);

        // Each save overwrites the entire stored array; nothing is appended to the existing one.
        SharedPreferences.Editor editor = HGWApplication.getInstance().getApplicationContext().getSharedPreferences(LOYALTY_LATEST_PHONE_CASHOUT_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(LOYALTY_LATEST_PHONE_CASHOUT, json);
        editor.commit();
    }

    /**
     * Get list  Latest Phone Cashout
     */
    public List<LoyaltyLatestPhoneCashoutModel> getLoyaltyLatestPhoneCashOut() {
        // Returns a new empty list when the entry is absent or empty; otherwise it returns the
        // parsed array.
        SharedPreferences prefs = HGWApplication.getInstance().getApplicationContext().getSharedPreferences(LOYALTY_LATEST_PHONE_CASHOUT_KEY, Context.MODE_PRIVATE);

        if (prefs.getString(LOYALTY_LATEST_PHONE_CASHOUT, "").isEmpty() == false) {
            Gson gson = new GsonBuilder().create();
            // Returns type
            Type type = new TypeToken<List<LoyaltyLatestPhoneCashoutModel>>() {
            }.getType();

            // Json to ArrayList
            List<LoyaltyLatestPhoneCashoutModel> list = gson.fromJson(prefs.getString(LOYALTY_LATEST_PHONE_CASHOUT, ""), type);
            // May be null when a null list was saved, because the stored literal null parses to
            // null.
            return list;
        }
        return new ArrayList<>();

    }

    /**
     * Uses the same whole-list replacement, writing the bonus list under LOYALTY_USER_BONUS in the
     * points-bonus file.
     */
    public void saveLoyaltyPointsBonus(List<LoyaltyPointsBonusModel> list) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Define Type
        java.lang.reflect.Type type = new TypeToken<ArrayList<LoyaltyPointsBonusModel>>() {
        }.getType();

        // Json from ArrayList
        String json = gson.toJson(list, type);

        // Here the file is named by LOYALTY_USER_POINTS_BONUS_KEY and the entry by
        // LOYALTY_USER_BONUS.
        SharedPreferences.Editor editor = HGWApplication.getInstance().getApplicationContext().getSharedPreferences(LOYALTY_USER_POINTS_BONUS_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(LOYALTY_USER_BONUS, json);
        editor.commit();
    }

    /**
     * Get list user points bonus
     */
    public List<LoyaltyPointsBonusModel> getLoyaltyPointsBonus() {
        // Returns a new empty list when nothing is stored; otherwise it parses the bonus array
        // written by saveLoyaltyPointsBonus.
        SharedPreferences prefs = HGWApplication.getInstance().getApplicationContext().getSharedPreferences(LOYALTY_USER_POINTS_BONUS_KEY, Context.MODE_PRIVATE);

        if (prefs.getString(LOYALTY_USER_BONUS, "").isEmpty() == false) {
            Gson gson = new GsonBuilder().create();
            // Returns type
            Type type = new TypeToken<List<LoyaltyPointsBonusModel>>() {
            }.getType();

            // Json to ArrayList
            List<LoyaltyPointsBonusModel> list = gson.fromJson(prefs.getString(LOYALTY_USER_BONUS, ""), type);
            // Returned as parsed, so it is null if a null list was saved.
            return list;
        }
        return new ArrayList<>();

    }



}
