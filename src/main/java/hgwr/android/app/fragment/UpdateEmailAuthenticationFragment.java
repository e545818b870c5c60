/*
 * Collects a display name, an email address, an optional avatar and, when the loyalty panel is
 * shown, a birthday for the sign-up flow, then passes them to the host activity. onAttach takes
 * the host as both the EmailView callback and a LoginSignUpActivity. onCreateView binds the views.
 * onViewCreated builds the link spans, decides whether the loyalty panel is visible, refills name
 * and email from an earlier pass and wires every input to updateDoneButton. Avatar choices arrive
 * as AvatarImageData events. The done button validates the inputs and picks one of three host
 * calls, depending on the temporary profile, the loyalty switch and the birthday.
 */
package hgwr.android.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Annotation;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.GetPhotoFromOtherAppActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.TermsOfUseActivity;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.mvp.data.event.AvatarImageData;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.contract.user.EmailView;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class UpdateEmailAuthenticationFragment extends BaseFragment {

	@BindView(R.id.user_img)
	ImageView ivUserAvatar;
	@BindView(R.id.user_ed)
	CleanableEditText userEd;
	@BindView(R.id.email_ed)
	CleanableEditText emailEd;

	@BindView(R.id.done_btn)
	Button doneBtn;

	@BindView(R.id.tv_condition)
	TextView tvCondition;

	@BindView(R.id.cb_condition)
	AppCompatCheckBox cbCondition;

	@BindView(R.id.rl_loyalty_condition)
	RelativeLayout rlLoyaltyCondition;
	@BindView(R.id.cb_loyalty)
	CheckBox cbLoyalty;
	@BindView(R.id.tv_loyalty_guide)
	TextView tvLoyaltyGuide;

	@BindView(R.id.tv_loyalty_birth)
	TextView tvLoyaltyBirth;
	@BindView(R.id.tv_loyalty_birth_error)
	TextView tvLoyaltyBirthError;
	@BindView(R.id.tv_loyalty_birth_condition)
	TextView tvLoyaltyBirthCondition;

	/**
	 * Both stay null until the done button is first pressed, which stores them trimmed.
	 * onViewCreated uses them to refill the fields when this fragment instance gets a new view.
	 */
	private String userName, email;
	/**
	 * Name taken from the last AvatarImageData received; stays null if no photo was chosen, and is
	 * passed to the host in every hand-off.
	 */
	String avatarUrl;
	/**
	 * Kept so the previous bitmap can be recycled when a new avatar arrives.
	 */
	Bitmap avatarBitmap;

	/**
	 * Set in onAttach only if the host implements EmailView, otherwise left null because the cast
	 * failure is caught; cleared in onDetach, and submitRegistration does nothing while it is
	 * null.
	 */
	EmailView callback;
	private Unbinder unbinder;
	/**
	 * Null until the date picker reports a change or its Done button is pressed; read by
	 * updateDoneButton, the done-click checks and submitRegistration.
	 */
	Date birthday;
	/**
	 * 0 means the loyalty box has not been checked since this fragment was created.
	 */
	int loyaltyState = 0; // 2 - loyalty checked; 1 - unchecked after
							// having been checked

	private void setupLoyaltyGuide() {
		String loyaltyGuide = getText(R.string.loyalty_term_condition)
				.toString();

		SpannedString ss = new SpannedString(loyaltyGuide);
		SpannableString sp = new SpannableString(ss);
		Annotation[] annotations = ss.getSpans(0, ss.length(), Annotation.class);

		// Opens the rewards terms page in the in-app browser activity with an empty title;
		// updateDrawState only removes the underline, and the colour comes from the
		// ForegroundColorSpan below.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View textView) {
				Logger.info(" Open TC of Loyalty TC link: " + "https://www.dining-guide.example/rewards/terms/");
				Intent hungryRewardWebView = new Intent(getContext(), HungryRewardBrowserActivity.class);
				hungryRewardWebView.putExtra("URL_IN_APP_BROWSER", "https://www.dining-guide.example/rewards/terms/");
				hungryRewardWebView.putExtra("TITLE_IN_APP_BROWSER", "");
				startActivity(hungryRewardWebView);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};

		for (int i = 0; i < annotations.length; i++) {
			if ("term_link".equalsIgnoreCase(annotations[i].getValue())) {
				Logger.info("found" + i + "|" + ss.getSpanStart(annotations[i]) + "|"
						+ ss.getSpanStart(annotations[i]));
				break;
			}
		}
		int positionStart = loyaltyGuide.indexOf("Terms and Conditions");
		int positionEnd = positionStart + "Terms and Conditions".length();
		if (positionStart >= 0) {
			sp.setSpan(clickableSpan, positionStart, positionEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan fcsIntro = new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.brandPrimary));// set
																										// text
																										// color
			sp.setSpan(fcsIntro, positionStart, positionEnd,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		tvLoyaltyGuide.setText(sp);
		// Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans.
		tvLoyaltyGuide
				.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Builds the loyalty request from the trimmed email text and the stored userName, with the
	 * four remaining fields null. A birthday of 5 March 1990 is sent as "1990/03/05", and the
	 * terms flag is always set to 1. The untrimmed field text goes to checkLoyaltyEmail as its
	 * first argument, while the request holds the trimmed text.
	 */
	private void submitRegistration() {
		if (callback != null) {
			CreateLoyaltyProfileRequest loyaltyProfile = new CreateLoyaltyProfileRequest(
					emailEd.getText().toString().trim(), userName, null, null,
					null, null);
			if (birthday != null) {
				loyaltyProfile.setBirthday(DateUtils2.formatDate(birthday,
						"yyyy/MM/dd"));
			}
			loyaltyProfile.setHungryrewardsTerms(1);
			callback.checkLoyaltyEmail(emailEd.getText().toString(),
					loyaltyProfile, userName, avatarUrl);
		}
	}

	/**
	 * The two spans differ only in the TERM_AND_POLICIES extra, 1 for terms of use and 2 for
	 * privacy policy, both sent to the same activity. TextSpanHelper attaches them to the given
	 * phrases in the condition text.
	 */
	private void setupTermsLinks() {
		String term_and_policy_content = getString(R.string.email_term_policy);
		tvCondition.setText(term_and_policy_content);
		ClickableSpan termsLink = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent termsIntent = new Intent(getContext(),
						TermsOfUseActivity.class);
				termsIntent.putExtra("TERM_AND_POLICIES", 1);
				startActivity(termsIntent);
			}

			@Override
			public void updateDrawState(final TextPaint _ds) {
				super.updateDrawState(_ds);
				_ds.setUnderlineText(false);
				// The colour is set on every draw, so the links stay red with no underline.
				_ds.setColor(getResources().getColor(R.color.red_add_promocode));
			}
		};

		ClickableSpan privacyLink = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent termsIntent = new Intent(getContext(),
						TermsOfUseActivity.class);
				termsIntent.putExtra("TERM_AND_POLICIES", 2);
				startActivity(termsIntent);
			}

			@Override
			public void updateDrawState(final TextPaint _ds) {
				super.updateDrawState(_ds);
				_ds.setUnderlineText(false);
				_ds.setColor(getResources().getColor(R.color.red_add_promocode));
			}
		};

		TextSpanHelper.setHighlightedSpans(tvCondition, new String[] {
				"terms of use", "privacy policy" },
				new ClickableSpan[] { termsLink, privacyLink });
	}

	/**
	 * The sheet can't be dismissed by a touch outside it. The picker opens on the saved birthday,
	 * or on today if none is set.
	 */
	private void showBirthdayPicker() {
		final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(
				getContext(), R.style.BottomDialog);
		View sheetView = getLayoutInflater().inflate(
				R.layout.dialog_loyalty_date_picker_spinner, null);
		mBottomSheetDialog.setContentView(sheetView);
		mBottomSheetDialog.setCanceledOnTouchOutside(false);

		TextView btn_birthday_done = sheetView
				.findViewById(R.id.btn_birthday_done);
		DatePicker dpk_birthday = sheetView
				.findViewById(R.id.dpk_birthday);

		final Calendar cal = Calendar.getInstance();
		if (birthday != null) {
			cal.setTime(birthday);
		}
		// The listener writes birthday on every wheel change, before Done is pressed, so the field
		// holds the last date scrolled to.
		dpk_birthday.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar calendar = Calendar.getInstance();
						// Month is zero-based in both DatePicker and Calendar, so it passes
						// straight through; the time of day stays at the current time.
						calendar.set(year, monthOfYear, dayOfMonth);
						birthday = calendar.getTime();
					}
				});

		btn_birthday_done.setOnClickListener( v -> {
			Logger.info("onAgree");
			mBottomSheetDialog.dismiss();
			// If Done is pressed before the wheels have moved and no birthday was set earlier,
			// today's date is used.
			if (birthday == null) {
				birthday = Calendar.getInstance().getTime();
			}
			// For example, 5 March 1990 is shown as "Mar, 05, 1990"; the month abbreviation
			// follows the default locale.
			tvLoyaltyBirth.setText(DateUtils2.formatDate(birthday,
					"MMM, dd, yyyy"));
			// The age rule text turns black when AppUtils2.isMinimumAge accepts the date and
			// brand-coloured when it does not. The missing-birthday error is hidden either way.
			if (isBirthdayValid()) {
				tvLoyaltyBirthCondition.setTextColor(getResources().getColor(
						R.color.black));
			} else {
				tvLoyaltyBirthCondition.setTextColor(getResources().getColor(
						R.color.brandPrimary));
			}
			tvLoyaltyBirthError.setVisibility(View.GONE);
			updateDoneButton();
		});

		mBottomSheetDialog.show();
	}

	private boolean isEmailValid() {
		return TextSpanHelper.isValidEmail(emailEd.getText().toString());
	}

	/**
	 * Enables the button only when the trimmed email and trimmed name are both non-empty and the
	 * terms box is checked; when the loyalty box is checked, a birthday that passes the age check
	 * is also required. Email format is not checked here: "  " counts as empty, but "abc" enables
	 * the button.
	 */
	private void updateDoneButton() {
		Logger.warn( "validate Button:");
		boolean isEnabled = emailEd.getText().toString().trim().length() > 0
				&& userEd.getText().toString().trim().length() > 0
				&& cbCondition.isChecked();
		if (cbLoyalty.isChecked()) {
			isEnabled = isEnabled
					&& (birthday != null && isBirthdayValid());
		}
		doneBtn.setEnabled(isEnabled);
	}

	private boolean isBirthdayValid() {
		return AppUtils2.isMinimumAge(birthday);
	}

	/**
	 * EventBus handler for a chosen avatar. The new bitmap is set on the ImageView before the old
	 * one is recycled, so the view never draws a recycled bitmap.
	 */
	@Subscribe
	public void chooseAvatarReceived(final AvatarImageData data) {
		ivUserAvatar.setImageBitmap(data.getImage());
		avatarUrl = data.getName();
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
		}
		avatarBitmap = data.getImage();
	}

	/**
	 * Only the EmailView cast is guarded. The host must also be a LoginSignUpActivity, or the
	 * header call throws ClassCastException.
	 */
	@Override
	public void onAttach(final Context _context) {
		super.onAttach(_context);
		try {
			callback = (EmailView) _context;
		} catch (final Exception _e) {
			_e.printStackTrace();
		}
		((LoginSignUpActivity) _context)
				.setHeaderText(_context.getResources().getString(
						R.string.enter_your_details));
	}

	@OnClick(R.id.tv_loyalty_birth)
	void onBirthdayClick(final View v) {
		showBirthdayPicker();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater _inflater,
			@Nullable final ViewGroup _container,
			@Nullable final Bundle _savedInstanceState) {
		final View v = _inflater.inflate(R.layout.fragment_enter_detail,
				_container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Setting unbinder to null here stops onDestroy from unbinding a second time, which the binder
	 * rejects with IllegalStateException.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	/**
	 * Called through the binding's check listener. Checking shows the birthday rows with the error
	 * hidden; unchecking hides all three rows, and loyaltyState goes from 2 to 1 only if the box
	 * had been checked.
	 */
	@OnCheckedChanged(R.id.cb_loyalty)
	void onLoyaltySelected(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			tvLoyaltyBirth.setVisibility(View.VISIBLE);
			tvLoyaltyBirthError.setVisibility(View.GONE);
			tvLoyaltyBirthCondition.setVisibility(View.VISIBLE);
			loyaltyState = 2;
		} else {
			if (loyaltyState == 2) {
				loyaltyState = 1;
			}
			tvLoyaltyBirth.setVisibility(View.GONE);
			tvLoyaltyBirthError.setVisibility(View.GONE);
			tvLoyaltyBirthCondition.setVisibility(View.GONE);
		}
		updateDoneButton();
	}

	@Override
	public void onViewCreated(@NonNull final View view,
			@Nullable final Bundle _savedInstanceState) {
		super.onViewCreated(view, _savedInstanceState);
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).
					setHeaderText(getContext().getResources().getString(
							R.string.enter_your_details));

		}
		setupTermsLinks();
		HGWApplication.get();
		// The loyalty panel is shown only when loyalty is enabled and the temporary profile is
		// missing or has an empty converzion id; only then are the guide spans built.
		if (HGWApplication.isLoyaltyEnabled()) {
			final UserProfile userProfile = UserProfilePreference.getInstance()
					.getUserProfileTemporary();
			if (userProfile != null
					&& !TextUtils.isEmpty(userProfile.getConverzionId())) {
				rlLoyaltyCondition.setVisibility(View.GONE);
			} else {
				setupLoyaltyGuide();
				rlLoyaltyCondition.setVisibility(View.VISIBLE);
			}
		} else {
			rlLoyaltyCondition.setVisibility(View.GONE);
		}

		// restore previously entered name and email
		if (userName != null && email != null) {
			userEd.getEditText().setText(userName);
			emailEd.getEditText().setText(email);
			updateDoneButton();
		}

		// Each input change, from the terms box or either text field, recomputes the done button's
		// enabled state.
		cbCondition
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(final CompoundButton buttonView,
							final boolean isChecked) {
						updateDoneButton();
					}
				});
		userEd.setTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start,
					final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
					final int before, final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				updateDoneButton();
			}
		});

		emailEd.setTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start,
					final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
					final int before, final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				updateDoneButton();
			}
		});
		// The avatar image and the add-photo label both open the photo picker, naming the host
		// activity's simple class name as the requesting page.
		view.findViewById(R.id.user_img).setOnClickListener(
				new ViewClickListener2() {
					@Override
					public void onViewClick(final View v) {
						final Intent intent = new Intent(getContext(),
								GetPhotoFromOtherAppActivity.class);
						intent.putExtra(
								"PAGE_TO_CHOOSE_PHOTO",
								getActivity().getClass().getSimpleName());
						startActivity(intent);
					}
				});

		view.findViewById(R.id.add_photo_tv).setOnClickListener(
				new ViewClickListener2() {
					@Override
					public void onViewClick(final View v) {
						final Intent intent = new Intent(getContext(),
								GetPhotoFromOtherAppActivity.class);
						intent.putExtra(
								"PAGE_TO_CHOOSE_PHOTO",
								getActivity().getClass().getSimpleName());
						startActivity(intent);
					}
				});

		// Errors are shown first, and a hand-off happens only with a valid email, an empty name
		// error and the terms box checked. If the temporary profile's email equals the entered
		// email, proceedWithLoyaltyEmail is called; otherwise a checked loyalty box with a valid
		// birthday calls submitRegistration, and every other case calls processCheckUpdateEmail.
		view.findViewById(R.id.done_btn).setOnClickListener(
				new ViewClickListener2() {
					@Override
					public void onViewClick(final View v) {
						if (!isEmailValid()) {
							emailEd.setError(getString(R.string.wrong_format_email));
						} else {
							emailEd.clearError();
						}
						userName = userEd.getText().toString().trim();
						email = emailEd.getText().toString().trim();
						// An empty string from TextSpanHelper means the name is accepted; any
						// other text is shown as the field error.
						String nameError = TextSpanHelper.getNameError(getContext(), userName);

						if (nameError.length() > 0) {
							userEd.setError(nameError);
						} else {
							userEd.clearError();
						}

						final UserProfile userProfile = UserProfilePreference
								.getInstance().getUserProfileTemporary();
						if (userProfile != null) {
							if (userProfile.getEmail().equals(email)) {
								if (isEmailValid()
										&& nameError.length() == 0 && cbCondition.isChecked()) {
									Logger.info("UpdateEmailAuthenticationFragment " + email);
									((LoginSignUpActivity) getActivity())
											.proceedWithLoyaltyEmail(email,
													userName, avatarUrl);
								}
							} else {
								if (HGWApplication.isLoyaltyEnabled()) {
									if (cbLoyalty.isChecked()) {
										// This local value uses the same birthday rule as
										// updateDoneButton, so a missing or rejected birthday
										// still falls through to processCheckUpdateEmail without
										// the loyalty sign-up.
										boolean isEnabled = birthday != null && isBirthdayValid();

										if (!isEnabled) {
											// The error line appears only for a missing birthday.
											// A date that fails the age check was already flagged
											// by the rule text colour when the picker closed.
											if (birthday == null) {
												tvLoyaltyBirthError.setVisibility(View.VISIBLE);
												tvLoyaltyBirthCondition
														.setTextColor(getResources()
																.getColor(R.color.black));
											}
										}

										if (isEmailValid()
												&& nameError.length() == 0
												&& cbCondition.isChecked() && isEnabled) {
											submitRegistration();
										} else if (isEmailValid()
												&& nameError.length() == 0
												&& cbCondition.isChecked()) {
											((LoginSignUpActivity) getActivity())
													.processCheckUpdateEmail(
															email, userName,
															avatarUrl);
										}
									} else if (isEmailValid()
											&& nameError.length() == 0
											&& cbCondition.isChecked()) {
										((LoginSignUpActivity) getActivity())
												.processCheckUpdateEmail(
														email, userName,
														avatarUrl);
									}

								} else {
									if (isEmailValid()
											&& nameError.length() == 0
											&& cbCondition.isChecked()) {
										Logger.info("UpdateEmailAuthenticationFragment " + email);
										((LoginSignUpActivity) getActivity())
												.processCheckUpdateEmail(
														email, userName,
														avatarUrl);
									}
								}
							}
						} else {
							if (isEmailValid()
									&& nameError.length() == 0
									&& cbCondition.isChecked()) {
								Logger.info("UpdateEmailAuthenticationFragment " + email);
								((LoginSignUpActivity) getActivity())
										.processCheckUpdateEmail(
												email, userName,
												avatarUrl);
							}
						}
					}
				});
	}
}
