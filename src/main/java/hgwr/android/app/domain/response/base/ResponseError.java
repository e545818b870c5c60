/*
 * Describes a failed request either by a Retrofit error kind or by a status string, each paired
 * with a message.
 */
package hgwr.android.app.domain.response.base;

import retrofit.RetrofitError;

public class ResponseError {

	/**
	 * Starts empty, so instances built from an error kind return an empty string from getStatus
	 * rather than null.
	 */
	public String status = "";
	public String errorMessage;
	public RetrofitError.Kind errorKind;

	
	public ResponseError(RetrofitError.Kind errorKind, String errorMessage) {
		super();
		this.errorKind = errorKind;
		this.errorMessage = errorMessage;
	}
	public RetrofitError.Kind getErrorKind() {
		return errorKind;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public String getStatus() {
		return status;
	}
	
	
	/**
	 * In this form errorKind stays null, so callers must check which form they have.
	 */
	public ResponseError(String status, String errorMessage) {
		super();
		this.status = status;
		this.errorMessage = errorMessage;
	}
	
	

}
