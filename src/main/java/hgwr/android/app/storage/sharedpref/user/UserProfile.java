/*
 * Holds one user's profile in memory and converts it to and from a flat JSON string, so it can be
 * kept as text and rebuilt later. Three constructors fill it: the no-argument one sets empty
 * defaults, one copies a UserDetailedItem from a users response and normalises the phone number,
 * and one parses the JSON written by generateJsonString. The key constants are shared by
 * generateJsonString and the String constructor, which must agree for a round trip. Child e-mail
 * logins travel as one comma-separated string. The phone helpers combine countryCode and
 * phoneMobile, and isLoyaltyMember is derived from converzionId rather than stored.
 */
package hgwr.android.app.storage.sharedpref.user;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.log.Logger;

import hgwr.android.app.domain.response.users.UserAttachedEmail;
import hgwr.android.app.domain.response.users.UserDetailedItem;
import hgwr.android.app.model.CountryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
	/**
	 * JSON key whose value is the child e-mail logins joined by commas, not a JSON array.
	 */
	private static final String CHILD_EMAIL_PARAMS ="childEmailParams";
	private static final String ID_KEY ="id";
	private static final String TYPE_KEY ="type";
	private static final String SALUTATION_KEY="salutation";
	private static final String DISPLAY_NAME_KEY = "displayName";
	private static final String FIRST_NAME_KEY = "firstName";
	private static final String LAST_NAME_KEY = "lastName";
	private static final String EMAIL_KEY = "email";
	private static final String PASSWORD_KEY = "password";
	private static final String INSING_LOGIN_KEY = "insingLogin";
	private static final String PHONE_MOBILE_KEY = "phoneMobile";
	private static final String FACEBOOK_ID_KEY = "facebookId";
	private static final String COUNT_FOLLOWED_KEY = "countFollowed";
	private static final String COUNT_PHOTOS_KEY = "countPhotos";
	private static final String COUNT_REVIEWS_COMMUNITY_KEY = "countReviewsCommunity";
	private static final String COUNT_REVIEWS_FIRST_KEY = "countReviews";
	private static final String COUNT_REVIEWS_BLOGGER_KEY = "countReviewsBlogger";
	private static final String COUNT_REVIEWS_HELPFUL_KEY = "countReviewsHelpful";
	private static final String COUNT_RECOMMENDATIONS_KEY = "countRecommendations";
	private static final String COUNT_RESERVATIONS_UPCOMING_KEY = "countReservationsUpcoming";
	private static final String COUNT_BOOKMARK_KEY="countBookmark";
	private static final String COUNT_FOLLOWERS_KEY="countFollowers";
	private static final String COUNT_REVIEWS_ALL_KEY="countReviewsAll";
	private static final String COUNTRY_CODE_KEY="countryCode";
	private static final String AVATAR_URL_KEY="avatarUrl";
	private static final String IS_LOGIN_FACEBOOK="isLoginFacebook";
	private static final String CONVERZION_ID_KEY="converzionId";
	private static final String IS_LOYALTY_MEMBER="isLoyaltyMember";
	private static final String IS_SUSPENDED_MEMBER="isSuspendedMember";
	protected int id;
	protected String type;
	protected String salutation;
	protected String displayName;
	private String firstName ;
	private String lastName ;
	private String email;
	private String password;
	private String insingLogin ;
	private String phoneMobile;
	private String facebookId;
	private int countFollowed ;
	private int countPhotos ;
	private int countReviewsCommunity ;
	private int countReviewsFirst;
	private int countReviewsBlogger;
	private int countReviewsHelpful;
	private int countRecommendations;
	private int countReservationsUpcoming;
	private int countBookmark;
	protected int countFollowers;
	protected int countReviewsAll;
	private String countryCode;
	protected String avatarUrl;	
	private boolean isLoginFacebook;
	private String converzionId;	
	private List<String> childParams;
	/**
	 * Strings start as "" and counters at 0 so getters do not return null for them; id stays 0,
	 * isLoginFacebook false, and countryCode and converzionId stay null.
	 */
	public UserProfile() {
		super();
		this.type = "";
		this.salutation = "";
		this.displayName="";
		this.avatarUrl="";
		this.countFollowers=0;
		this.countReviewsAll=0;
		this.firstName="";
		this.lastName="";
		this.email="";
		this.password="";
		this.insingLogin ="";
		this.phoneMobile="";
		this.facebookId="";
		this.countFollowed=0 ;
		this.countPhotos=0 ;
		this.countReviewsCommunity=0 ;
		this.countReviewsFirst=0;
		this.countReviewsBlogger=0;
		this.countReviewsHelpful=0;
		this.countRecommendations=0;
		this.countReservationsUpcoming=0;
		this.countBookmark=0;	
		this.childParams=new ArrayList<String>();	
		
	}

	
	
	/**
	 * No lower bound: a count of 0 becomes -1.
	 */
	public void decreaseCountReservationUpcoming() {
		this.countReservationsUpcoming--;
	}



	/**
	 * Compares country code plus number against newMobile with every "+" removed from both. For
	 * example, countryCode "65" and phoneMobile "91234567" give "6591234567", which equals
	 * "+6591234567" stripped, so the result is false. An empty stored number always counts as
	 * changed, and newMobile must not be null.
	 */
	public boolean isPhoneChanged(String newMobile) {
		String oldMobile=getFullPhoneNumber().replace("+", "");
		if (oldMobile==null || oldMobile.length()==0) {
			return true;
		}
		String newPhoneNumber=newMobile.replace("+", "");
		if (oldMobile.equals(newPhoneNumber)) {
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * Writes every field except the loyalty and suspended flags into one JSON object; each key is
	 * new, so accumulate stores the value as put would. The String constructor reads these same
	 * keys back.
	 */
	public String generateJsonString() {
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.accumulate(ID_KEY, this.id);
			jsonObject.accumulate(TYPE_KEY, this.type);
			jsonObject.accumulate(SALUTATION_KEY, this.salutation);
			jsonObject.accumulate(DISPLAY_NAME_KEY,this.displayName);
			jsonObject.accumulate(AVATAR_URL_KEY,this.avatarUrl);			
			jsonObject.accumulate(FIRST_NAME_KEY, this.firstName);
			jsonObject.accumulate(LAST_NAME_KEY, this.lastName);
			jsonObject.accumulate(EMAIL_KEY, this.email);
			jsonObject.accumulate(PASSWORD_KEY, this.password);
			jsonObject.accumulate(INSING_LOGIN_KEY, this.insingLogin);
			jsonObject.accumulate(PHONE_MOBILE_KEY, this.phoneMobile);
			jsonObject.accumulate(FACEBOOK_ID_KEY, this.facebookId);
			jsonObject.accumulate(COUNT_FOLLOWED_KEY, this.countFollowed);
			jsonObject.accumulate(COUNT_PHOTOS_KEY, this.countPhotos);
			jsonObject.accumulate(COUNT_REVIEWS_COMMUNITY_KEY, this.countReviewsCommunity);
			jsonObject.accumulate(COUNT_REVIEWS_FIRST_KEY, this.countReviewsFirst);
			jsonObject.accumulate(COUNT_REVIEWS_BLOGGER_KEY, this.countReviewsBlogger);
			jsonObject.accumulate(COUNT_REVIEWS_HELPFUL_KEY, this.countReviewsHelpful);
			jsonObject.accumulate(COUNT_RECOMMENDATIONS_KEY, this.countRecommendations);
			jsonObject.accumulate(COUNT_RESERVATIONS_UPCOMING_KEY, this.countReservationsUpcoming);
			jsonObject.accumulate(COUNT_BOOKMARK_KEY, this.countBookmark);
			jsonObject.accumulate(COUNT_FOLLOWERS_KEY, this.countFollowers);
			jsonObject.accumulate(COUNT_REVIEWS_ALL_KEY, this.countReviewsAll);
			jsonObject.accumulate(COUNTRY_CODE_KEY, this.countryCode);
			jsonObject.accumulate(IS_LOGIN_FACEBOOK, this.isLoginFacebook);
			jsonObject.accumulate(CONVERZION_ID_KEY, this.converzionId);	
			// Child e-mails are stored as the list's text without the brackets
			String child="";
		    if (!childParams.isEmpty()) {
		    	String stringList=childParams.toString().replaceAll("]", "");
		    	// A length of 1 means only "[" is left, as for a list holding one empty string,
		    	// whose text is "[]"; child then stays "".
		    	if(stringList.length()!=1) {
			    	child=stringList.substring(1);
			    }
		    } 
		    jsonObject.accumulate(CHILD_EMAIL_PARAMS, child);		    
		} catch (JSONException e) {
			// On a JSONException the keys added so far are still returned.
			e.printStackTrace();
		}
		
		return jsonObject.toString();
	}
	
	/**
	 * Starts from the same defaults as the no-argument constructor and overwrites them only when
	 * the item is non-null; a null item gives an empty profile.
	 */
	public UserProfile(final UserDetailedItem userDetailedItem) {
		super();
		this.type = "";
		this.salutation = "";
		this.displayName="";
		this.avatarUrl="";
		this.countFollowers=0;
		this.countReviewsAll=0;
		this.firstName="";
		this.lastName="";
		this.email="";
		this.password="";
		this.insingLogin ="";
		this.phoneMobile="";
		this.facebookId="";
		this.countFollowed=0 ;
		this.countPhotos=0 ;
		this.countReviewsCommunity=0 ;
		this.countReviewsFirst=0;
		this.countReviewsBlogger=0;
		this.countReviewsHelpful=0;
		this.countRecommendations=0;
		this.countReservationsUpcoming=0;
		this.countBookmark=0;	
		this.childParams=new ArrayList<String>();
		if (userDetailedItem!=null) {
			this.id = userDetailedItem.getId();			
			this.salutation = userDetailedItem.getSalutation();
			// Names are trimmed and null becomes "", so names from this path carry no leading or
			// trailing spaces.
			this.displayName=userDetailedItem.getDisplayName()!=null ? userDetailedItem.getDisplayName().trim() : "";
			// Fields other than the names are copied as they come and may become null, replacing
			// the "" defaults.
			this.avatarUrl=userDetailedItem.getAvatarUrl();
			this.firstName = userDetailedItem.getFirstName()!=null ? userDetailedItem.getFirstName().trim() : "";
			this.lastName = userDetailedItem.getLastName()!=null ? userDetailedItem.getLastName().trim() : "";
			this.email =userDetailedItem.getEmail();
			this.insingLogin = userDetailedItem.getInsingLogin();
			this.countryCode = userDetailedItem.getCountryCode();
			this.phoneMobile =userDetailedItem.getPhoneMobile();
			this.facebookId = userDetailedItem.getIdFacebook();
			this.countFollowed = userDetailedItem.getCountFollowed();
			this.countPhotos = userDetailedItem.getCountPhotos();
			this.countReviewsCommunity = userDetailedItem.getCountReviewsCommunity();
			this.countReviewsFirst=userDetailedItem.getCountReviewsFirst();
			this.countReviewsBlogger=userDetailedItem.getCountReviewsBlogger();
			this.countReviewsHelpful=userDetailedItem.getCountReviewsHelpful();
			this.countRecommendations=userDetailedItem.getCountRecommendations();
			this.countReservationsUpcoming=userDetailedItem.getCountReservationsUpcoming();
			this.countBookmark=userDetailedItem.getCountBookmark();
			this.countFollowers=userDetailedItem.getCountFollowers();
			this.countReviewsAll=userDetailedItem.getCountReviewsAll();
			this.converzionId=userDetailedItem.getConverzionId();
			// getChildParams() on the item is used without a null check, so the item must supply a
			// list; each attached e-mail contributes its login.
			if(!userDetailedItem.getChildParams().isEmpty()) {
				this.childParams.clear();
				for (UserAttachedEmail userAttachedEmail : userDetailedItem.getChildParams()) {
					this.childParams.add(userAttachedEmail.getLogin());
				}
			}
			Logger.info("UserProfile cOnstructer JSOn "+ childParams);
			Logger.info("UserProfile cOnstructer JSOn "+ childParams.toString());
			// When no country code came with the item, the split result is used only if its first
			// element is non-empty; then element 0 becomes countryCode and element 1 replaces
			// phoneMobile.
			if (TextUtils.isEmpty(countryCode)) {
				String[] splitedPhoneNumber = CountryModel.splitCountryCodeAndPhoneNumber(phoneMobile);
				if (!TextUtils.isEmpty(splitedPhoneNumber[0])) {
					countryCode = splitedPhoneNumber[0];
					phoneMobile = splitedPhoneNumber[1];
				}
			}
			// Removes one leading zero only: "0812" becomes "812", "00812" becomes "0812".
			if (!TextUtils.isEmpty(phoneMobile) && phoneMobile.startsWith("0")) {
				phoneMobile = phoneMobile.substring(1);
			}
		}
	}

	/**
	 * Parses text produced by generateJsonString; a missing key takes the default given to optInt,
	 * optString or optBoolean. Unlike the other constructors, countryCode and converzionId end up
	 * "" rather than null when absent.
	 */
	public UserProfile(final String userProfileJSONString) {
		super();
		this.type = "";
		this.salutation = "";
		this.displayName="";
		this.avatarUrl="";
		this.countFollowers=0;
		this.countReviewsAll=0;
		this.firstName="";
		this.lastName="";
		this.email="";
		this.password="";
		this.insingLogin ="";
		this.phoneMobile="";
		this.facebookId="";
		this.countFollowed=0 ;
		this.countPhotos=0 ;
		this.countReviewsCommunity=0 ;
		this.countReviewsFirst=0;
		this.countReviewsBlogger=0;
		this.countReviewsHelpful=0;
		this.countRecommendations=0;
		this.countReservationsUpcoming=0;
		this.countBookmark=0;
		this.childParams=new ArrayList<String>();

		try {
			// Only this call can throw JSONException here, since the opt methods do not; malformed
			// text therefore leaves every field at its default.
			JSONObject jsonObject=new JSONObject(userProfileJSONString);
			this.id = jsonObject.optInt(ID_KEY, 0);
			this.type=jsonObject.optString(TYPE_KEY, "");
			this.salutation = jsonObject.optString(SALUTATION_KEY, "");
			this.displayName= jsonObject.optString(DISPLAY_NAME_KEY, "");
			this.avatarUrl=jsonObject.optString(AVATAR_URL_KEY, "");
			this.firstName = jsonObject.optString(FIRST_NAME_KEY, "");
			this.lastName = jsonObject.optString(LAST_NAME_KEY, "");
			this.email =jsonObject.optString(EMAIL_KEY,"");
			this.password=jsonObject.optString(PASSWORD_KEY,"");
			this.insingLogin = jsonObject.optString(INSING_LOGIN_KEY,"");
			this.phoneMobile =jsonObject.optString(PHONE_MOBILE_KEY,"");
			this.facebookId = jsonObject.optString(FACEBOOK_ID_KEY,"");
			this.countFollowed = jsonObject.optInt(COUNT_FOLLOWED_KEY,0);
			this.countPhotos = jsonObject.optInt(COUNT_PHOTOS_KEY,0);
			this.countReviewsCommunity = jsonObject.optInt(COUNT_REVIEWS_COMMUNITY_KEY,0);
			this.countReviewsFirst = jsonObject.optInt(COUNT_REVIEWS_FIRST_KEY,0);
			this.countReviewsBlogger = jsonObject.optInt(COUNT_REVIEWS_BLOGGER_KEY,0);
			this.countReviewsHelpful = jsonObject.optInt(COUNT_REVIEWS_HELPFUL_KEY,0);
			this.countRecommendations = jsonObject.optInt(COUNT_RECOMMENDATIONS_KEY,0);
			this.countReservationsUpcoming = jsonObject.optInt(COUNT_RESERVATIONS_UPCOMING_KEY,0);
			this.countBookmark = jsonObject.optInt(COUNT_BOOKMARK_KEY,0);
			this.countFollowers=jsonObject.optInt(COUNT_FOLLOWERS_KEY,0);
			this.countReviewsAll=jsonObject.optInt(COUNT_REVIEWS_ALL_KEY,0);
			this.countryCode=jsonObject.optString(COUNTRY_CODE_KEY,"");
			// isLoginFacebook is set only here and by setIsLoginFacebook; the UserDetailedItem
			// constructor leaves it false.
			this.isLoginFacebook=jsonObject.optBoolean(IS_LOGIN_FACEBOOK,false);
			this.converzionId=jsonObject.optString(CONVERZION_ID_KEY,"");
			// A missing key and an empty value both leave childParams as the empty list from the
			// defaults.
			String emailParams=jsonObject.optString(CHILD_EMAIL_PARAMS,"");
			if (!TextUtils.isEmpty(emailParams)) {
				this.childParams=Arrays.asList(emailParams.split("\\s*,\\s*"));
			}
			Logger.info("UserProfile Parse Profile JSOn 3" + new Gson().toJson(childParams));
		} catch (JSONException e) {			
			e.printStackTrace();
		}

	
	}
	

	
	/**
	 * Returns the field itself, so a caller's changes to the list change this profile.
	 */
	public List<String> getChildParams() {
		return childParams;
	}


	/**
	 * Must not be null: getChildParamsAsString and generateJsonString call isEmpty on it.
	 */
	public void setChildParams(List<String> childParams) {
		this.childParams = childParams;
	}
	
	public String getChildParamsAsString() {
		StringBuilder builder=new StringBuilder();
		if (!childParams.isEmpty()) {
			for (int i=0;i<childParams.size();i++) {
				builder.append(childParams.get(i).trim());
				if (i < childParams.size()-1) {
					builder.append(",");
				}
			}
		}
		
		return builder.toString();
	}

	public String getConverzionId() {
		return converzionId;
	}


	public void setConverzionId(String converzionId) {
		this.converzionId = converzionId;
	}
	
	/**
	 * True only for a non-null, non-empty converzionId; generateJsonString never writes this value
	 * under IS_LOYALTY_MEMBER.
	 */
	public boolean isLoyaltyMember() {
		if (converzionId!=null && !converzionId.isEmpty()) {
			return true;
		}
		return false;
	}


	public boolean isLoginFacebook() {
		return isLoginFacebook;
	}

	public void setIsLoginFacebook(boolean isLoginFacebook) {
		this.isLoginFacebook = isLoginFacebook;
	}
	
	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	public String getSalutation() {
		return salutation;
	}
	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public String getInsingLogin() {
		return insingLogin;
	}

	public void setInsingLogin(final String insingLogin) {
		this.insingLogin = insingLogin;
	}
	
	public String getPhoneMobile() {
		return phoneMobile;
	}

	public void setPhoneMobile(final String phoneMobile) {
		this.phoneMobile = phoneMobile;
	}
	

	/**
	 * Joins the non-empty parts with one space: "Ann" and "Lee" give "Ann Lee", only "Lee" gives
	 * "Lee", and both empty or null give "".
	 */
	public String getName() {
		String name="";		
		if (this.firstName!=null && this.firstName.length()>0) {
			name = this.firstName;
		}
		if (this.lastName!=null && this.lastName.length()>0) {
			if (name.length()>0) {
				name = name+" "+this.lastName;
			}else {
				name = this.lastName;
			}
		}

		return name;
	}
	
	/**
	 * Country code followed directly by the mobile number.
	 * @return mobilePhone
	 */
	public String getFullPhoneNumber() {
		// Example: countryCode "65" and phoneMobile "91234567" give "6591234567"; a null part is
		// skipped, and no "+" is added.
		String fullPhoneNumber="";
		if(this.countryCode!=null) {
			fullPhoneNumber = countryCode;
		}
		if (this.phoneMobile!=null) {
			fullPhoneNumber = fullPhoneNumber + phoneMobile;
		}
		
		return fullPhoneNumber;
	}
	
	/**
	 * "+" and country code, a space, then the mobile number.
	 * @return mobilePhone
	 */
	public String getFullPhoneNumberWithSpace() {
		// countryCode "65" and phoneMobile "912" give "+65 912". With a null or empty countryCode
		// the result is " 912" with a leading space, and with a null phoneMobile it is the bare
		// country code without "+".
		String fullPhoneNumber="";
		if(this.countryCode!=null) {
			fullPhoneNumber = countryCode;
		}
		if (this.phoneMobile!=null) {
			if (fullPhoneNumber.length() > 0) {
				fullPhoneNumber = "+" + fullPhoneNumber + " " + phoneMobile;
			} else {
				fullPhoneNumber = fullPhoneNumber + " " + phoneMobile;
			}
		}
		
		return fullPhoneNumber;
	}
	
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * "65" becomes "+65"; "+65", "" and null are returned unchanged.
	 */
	public String getCountryCodeWithPlusSign() {
		if(!TextUtils.isEmpty(countryCode) && !countryCode.startsWith("+"))
		return "+"+countryCode;
		else return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}


	public int getCountFollowed() {
		return countFollowed;
	}


	public void setCountFollowed(int countFollowed) {
		this.countFollowed = countFollowed;
	}


	public int getCountPhotos() {
		return countPhotos;
	}


	public void setCountPhotos(int countPhotos) {
		this.countPhotos = countPhotos;
	}


	public int getCountReviewsCommunity() {
		return countReviewsCommunity;
	}


	public void setCountReviewsCommunity(int countReviewsCommunity) {
		this.countReviewsCommunity = countReviewsCommunity;
	}


	public int getCountReviewsFirst() {
		return countReviewsFirst;
	}


	public void setCountReviewsFirst(int countReviewsFirst) {
		this.countReviewsFirst = countReviewsFirst;
	}


	public int getCountReviewsBlogger() {
		return countReviewsBlogger;
	}


	public void setCountReviewsBlogger(int countReviewsBlogger) {
		this.countReviewsBlogger = countReviewsBlogger;
	}


	public int getCountReviewsHelpful() {
		return countReviewsHelpful;
	}


	public void setCountReviewsHelpful(int countReviewsHelpful) {
		this.countReviewsHelpful = countReviewsHelpful;
	}


	public int getCountRecommendations() {
		return countRecommendations;
	}


	public void setCountRecommendations(int countRecommendations) {
		this.countRecommendations = countRecommendations;
	}


	public int getCountReservationsUpcoming() {
		return countReservationsUpcoming;
	}

	/**
	 * Counterpart of decreaseCountReservationUpcoming, with no upper bound check.
	 */
	public void increaseCountReservationUpcoming() {
		this.countReservationsUpcoming++;
	}


	public void setCountReservationsUpcoming(int countReservationsUpcoming) {
		this.countReservationsUpcoming = countReservationsUpcoming;
	}


	public int getCountBookmark() {
		return countBookmark;
	}


	public void setCountBookmark(int countBookmark) {
		this.countBookmark = countBookmark;
	}


	public int getCountFollowers() {
		return countFollowers;
	}


	public void setCountFollowers(int countFollowers) {
		this.countFollowers = countFollowers;
	}


	public int getCountReviewsAll() {
		return countReviewsAll;
	}


	public void setCountReviewsAll(int countReviewsAll) {
		this.countReviewsAll = countReviewsAll;
	}



	public String getFacebookId() {
		return facebookId;
	}

	/**
	 * Returns false for every profile; no field feeds it.
	 */
	public boolean isSuspendedMember() {
		return false;
	}



	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}



	public String getAvatarUrl() {
		return avatarUrl;
	}



	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	

}
