/*
 * Registers a new user through the phone-data endpoint, using either six plain fields or a
 * prepared loyalty profile request. signUp and signUpLoyalty each store one request, clear the
 * other, and call checkAuthenticateToCallApi. Once authentication succeeds, the base class runs
 * startApiAfterAuthenticate, which stamps the session token, signs the JSON and posts it with this
 * object as the callback. postResponse reshapes error results before passing them on to the base
 * class.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.log.Logger;

import hgwr.android.app.domain.request.CreateUserDataByPhoneRequest;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.users.UserDataCreatedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostUserDataByPhoneRegister extends RestClient<UserDataCreatedResponse> {
	/**
	 * At most one of these two fields is non-null after a signUp call, and
	 * startApiAfterAuthenticate sends whichever one is set, checking this field first.
	 */
	private CreateUserDataByPhoneRequest userRequest;
	private CreateLoyaltyProfileRequest userLoyaltyRequest;
	
	public interface CreateUserService {
		@Headers({"Content-Type: application/json"})
		@POST("/users/phone/data")
		void createUser(@Query("sig") String sig, @Body CreateUserDataByPhoneRequest userRequest, Callback<UserDataCreatedResponse> callback);
	}
	@Override
	protected void postResponse(Object response) {
		try{
			if(response instanceof ResponseError){
				ResponseError responseError = (ResponseError) response;
				String errorMessage = responseError.getErrorMessage();
				String status =  responseError.getStatus();
				
				StringBuilder builder = new StringBuilder();
				if(!TextUtils.isEmpty(errorMessage)){
					builder.append(errorMessage);
				}
				if(!TextUtils.isEmpty(status)){
					builder.append(status);
				}
				responseError.errorMessage=builder.toString();
				super.postResponse(responseError);
			}else{
				super.postResponse(response);
			}
			// Runs only after the response has been delivered, so a failure while serializing for
			// the log cannot stop delivery.
			Logger.info("postResponse child "+ new Gson().toJson(response));
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public WSPostUserDataByPhoneRegister() {
		SUB_URL = getSubURL("/users/phone/data");
	}
	
	public void signUp(String email, String displayName, String countryCode, String phoneMobile, String firstName, String lastName) {
		userRequest = new CreateUserDataByPhoneRequest(email, displayName, countryCode, phoneMobile, firstName, lastName);
		// Clearing the other request keeps a leftover loyalty request from an earlier call from
		// being sent.
		userLoyaltyRequest=null;
		checkAuthenticateToCallApi();
	}
	
	public void signUpLoyalty(CreateLoyaltyProfileRequest userLoyaltyRequest) {
		this.userLoyaltyRequest=userLoyaltyRequest;
		this.userRequest=null;
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		if(userRequest!=null){
			// The token is set before serializing, so the signed JSON carries the same token as
			// the body that is sent.
			userRequest.setSessionToken(getSessionToken());
			String signature = getSignature(gson.toJson(userRequest).toString());
			getRestAdapter().create(CreateUserService.class).createUser(signature, userRequest, this);
		}else if(userLoyaltyRequest!=null){
			userLoyaltyRequest.setSessionToken(getSessionToken());
			String signature = getSignature(gson.toJson(userLoyaltyRequest).toString());
			getRestAdapter().create(CreateUserService.class).createUser(signature, userLoyaltyRequest, this);
		}
	}
}
