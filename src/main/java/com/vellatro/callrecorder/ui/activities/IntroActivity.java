/*
 * Runs a setup wizard of seven pages and then opens MainActivity, passing on any extras this
 * activity was started with. The static shouldShowIntro repeats most of the pages' isRequired
 * checks, so a caller can decide whether to start the wizard at all. Three pages depend on
 * preference flags, which their onNext sets to false once the page is accepted. The other four
 * read live system state each time they are shown: runtime permissions, the accessibility service,
 * the notification listener and the battery optimization exemption. Each of those four calls
 * goNext itself once its state is satisfied.
 */
package com.vellatro.callrecorder.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.binding.AboutIntroBinding;
import com.vellatro.callrecorder.binding.IntroBinding;
import com.vellatro.callrecorder.binding.IntroSkipBinding;
import com.vellatro.callrecorder.binding.PermissionGrantBinding;
import com.vellatro.callrecorder.binding.WebViewBinding;
import com.vellatro.callrecorder.util.BatteryOptimizationHelper;
import com.vellatro.callrecorder.util.PermissionChecks;
import com.vellatro.callrecorder.util.PermissionListUtils;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.service.RecorderAccessibilityService;
import com.vellatro.callrecorder.utils.PreferenceStore;
import com.vellatro.callrecorder.utils.RawResourceReader;

import org.twinone.androidwizard.WizardActivity;
import org.twinone.androidwizard.WizardPage;

/**
 * Hosts the intro pages as nested fragments. Each page's isRequired reads either a preference flag or a
 * live system state. The preference flags default to true, so a key that was never written counts
 * as not yet accepted.
 */
public class IntroActivity extends WizardActivity {

    /**
     * Returns true while any intro page has not been accepted yet or a required
     * permission, accessibility service or notification listener is still missing.
     */
    public static boolean shouldShowIntro(androidx.appcompat.app.AppCompatActivity activity) {
        // Each check here matches one page's isRequired. Keep them in step when a page is added or removed.
        // The power optimization page has no check here, so battery optimization state alone never
        // brings the intro back.
        if (PreferenceStore.getBoolean("INTRO_ABOUT", true))
            return true;

        // Both flags are cleared only together, by the agreement page's onNext. A user who saw the
        // privacy policy but never accepted the agreement gets both pages again.
        if (PreferenceStore.getBoolean("INTRO_PRIVACY_POLICY", true) || PreferenceStore.getBoolean("INTRO_AGREEMENT", true))
            return true;

        // The three live checks below read system state on every call. Revoking a permission or
        // turning off the service after setup therefore makes this method return true again.
        if (!PermissionChecks.hasAllPermissions(activity))
            return true;

        if (!App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class))
            return true;

        if (!App.isNotificationListenerEnabled())
            return true;

        // Reached only when all three flags read false and all three live checks pass.
        return false;
    }

    /**
     * Forwards the extras that started the intro to MainActivity, so a caller that goes through
     * the intro still delivers its data to the main screen. finish removes the intro, so Back from
     * MainActivity does not return here.
     */
    private void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the launching intent carried none. In that case MainActivity
        // gets a plain intent.
        if (extras != null) {
            i.putExtras(extras);
        }

        startActivity(i);

        finish();
    }

    /**
     * The only caller of openMainActivity, so finishing the wizard is the one path from here to
     * the main screen.
     */
    @Override
    protected void onWizardFinished() {

        openMainActivity();
    }

    /**
     * Cancelling only writes a debug log line. It does not open MainActivity.
     */
    @Override
    protected void onWizardCancelled() {
        Log.d(IntroActivity.class.getSimpleName(), "onWizardCancelled: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both navigation buttons start disabled. Nothing here enables Back again. Next is turned
        // on by each page's onPageShown, or on the agreement page by its checkbox.
        setBackEnabled(false);
        setNextEnabled(false);

        // The pages are created and passed to addTo in this order.
        AboutIntroFragment.newInstance().addTo(this);

        PrivacyPolicyIntroFragment.newInstance().addTo(this);

        AgreementIntroFragment.newInstance().addTo(this);

        PermissionsIntroFragment.newInstance().addTo(this);

        AccessibilityIntroFragment.newInstance().addTo(this);

        NotificationIntroFragment.newInstance().addTo(this);

        // shouldShowIntro has no check for this page. It is reached only when the intro is shown
        // for some other reason and the app is not yet exempt.
        PowerOptimizationIntroFragment.newInstance().addTo(this);
    }

    /**
     * First page, with static text only. Next is enabled whenever it is shown, and passing it with
     * Next records acceptance in INTRO_ABOUT.
     */
    public static class AboutIntroFragment extends WizardPage {

        /**
         * Assigned in onCreatePageView. onViewCreated dereferences it, so the inflate must have
         * run by then.
         */
        AboutIntroBinding binding;

        public static AboutIntroFragment newInstance() {

            return new AboutIntroFragment();
        }

        @Override
        public void onNext() {
            super.onNext();

            // Writing false marks the about page as accepted. From then on, isRequired for this page and
            // the first check in shouldShowIntro both return false.
            PreferenceStore.putBoolean("INTRO_ABOUT", false);
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Passing false leaves attaching the root to the container to the caller, which
            // receives it as the return value.
            binding = DataBindingUtil.inflate(inflater, R.layout.intro_about, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {

            return PreferenceStore.getBoolean("INTRO_ABOUT", true);
        }

        /**
         * This page has no condition to meet, so Next is enabled on every show.
         */
        @Override
        protected void onPageShown() {
            super.onPageShown();

            setNextEnabled(true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.introTitle.setText(getString(R.string.record_calls));

            binding.introDescription.setText(getString(R.string.record_whats_app_phone));
        }
    }

    /**
     * Displays the raw privacy_policy resource in a WebView. Next is enabled on show with no
     * condition, and this page writes no flag of its own.
     */
    public static class PrivacyPolicyIntroFragment extends WizardPage {

        WebViewBinding binding;

        public static PrivacyPolicyIntroFragment newInstance() {

            return new PrivacyPolicyIntroFragment();
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_webview, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {

            return PreferenceStore.getBoolean("INTRO_PRIVACY_POLICY", true);
        }

        @Override
        protected void onPageShown() {
            super.onPageShown();

            setNextEnabled(true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The raw text is rewritten before loading. When the light resource flag is false, the
            // dark stylesheet name replaces the light one, so a reference to light_style.css
            // becomes dark_style.css. Then the #APPLICATION placeholder becomes the app name.
            String html = RawResourceReader.readText(R.raw.privacy_policy);
            if (!getResources().getBoolean(R.bool.light)) {
                html = html.replace("light_style.css", "dark_style.css");
            }

            html = html.replace("#APPLICATION", getResources().getString(R.string.app_name));

            try {
                // Asks for software layer rendering for the WebView. Any exception from this call
                // is caught and ignored, so the HTML is still loaded below.
                binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
            }

            binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", null, null);
        }
    }

    /**
     * Uses the same WebView layout as the privacy page, plus a checkbox that alone controls Next,
     * since this page does not override onPageShown.
     */
    public static class AgreementIntroFragment extends WizardPage {

        WebViewBinding binding;

        public static AgreementIntroFragment newInstance() {

            return new AgreementIntroFragment();
        }

        @Override
        public void onNext() {
            super.onNext();

            // Accepting the agreement also clears the privacy policy flag. The privacy policy page
            // has no onNext of its own that writes it.
            PreferenceStore.putBoolean("INTRO_AGREEMENT", false);

            PreferenceStore.putBoolean("INTRO_PRIVACY_POLICY", false);
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_webview, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {

            return PreferenceStore.getBoolean("INTRO_AGREEMENT", true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Applies the same two substitutions as the privacy page: the app name for
            // #APPLICATION, and the dark stylesheet when the light flag is false.
            String html = RawResourceReader.readText(R.raw.agreement)
                    .replace("#APPLICATION", getResources().getString(R.string.app_name));
            if (!getResources().getBoolean(R.bool.light)) {
                html = html.replace("light_style.css", "dark_style.css");
            }

            try {
                binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
            }

            binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", null, null);

            // The shared layout's checkbox is made visible only on this page. Unticking it after
            // ticking it disables Next again through the listener below.
            binding.checkBox.setVisibility(View.VISIBLE);

            // The box is reset before the listener is attached, so this reset triggers no
            // setNextEnabled call.
            binding.checkBox.setChecked(false);

            // The page can only be passed once the agreement is accepted
            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    setNextEnabled(isChecked);
                }
            });
        }
    }

    /**
     * Required while any permission reported by PermissionChecks is missing. The grant button
     * requests them with code 444, and onRequestPermissionsResult reacts only to that same code.
     */
    public static class PermissionsIntroFragment extends WizardPage {

        PermissionGrantBinding binding;

        public static PermissionsIntroFragment newInstance() {

            return new PermissionsIntroFragment();
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_permissions, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {

            return !PermissionChecks.hasAllPermissions(wizard);
        }

        @Override
        protected void onPageShown() {
            super.onPageShown();

            // Permission state is read again each time rather than cached, so a grant made in
            // system settings is seen the next time onPageShown runs. goNext is called only when everything is
            // already granted.
            setNextEnabled(PermissionChecks.hasAllPermissions(requireActivity()));

            if (PermissionChecks.hasAllPermissions(requireActivity())) {

                goNext();
            }
        }

        /**
         * Any request code other than 444 matches no case and is left to the superclass call
         * above.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                case 444: {

                    // The result arrays are not inspected. Permission state is read again instead,
                    // so a partial grant still leads to the warning while anything remains
                    // missing.
                    if (!PermissionChecks.hasAllPermissions(requireActivity())) {

                        // The grant button stays visible, so the request can be repeated after the
                        // dialog closes.
                        binding.grantButton.setVisibility(View.VISIBLE);

                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.warning_title)
                                .setMessage(R.string.permissions_not_granted)
                                .setPositiveButton(R.string.allow_now, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Opens this app's own details screen in system settings,
                                        // where permissions can be granted by hand. The package
                                        // URI built from getPackageName selects the app.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Exit finishes the whole intro activity without finishing
                                        // the wizard, so MainActivity is not opened.
                                        requireActivity().finish();
                                    }
                                })
                                .show();
                    } else {

                        // This branch only hides the button. It does not advance the wizard
                        // itself.
                        binding.grantButton.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.title.setText(getString(R.string.permissions));

            binding.description.setText(getString(R.string.permissions_desc));

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // PermissionChecks supplies the required list for this device. It is converted
                    // to the String array that requestPermissions takes.
                    String[] permissionList = PermissionListUtils.toArray(PermissionChecks.getRequiredPermissions(requireActivity()));

                    // Runtime permission requests exist only from API 23 (M). On older releases
                    // the click does nothing, because permissions are granted at install time
                    // there.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        requireActivity().requestPermissions(permissionList, 444);
                }
            });
        }
    }

    /**
     * Required while RecorderAccessibilityService is not enabled. The grant button only opens
     * system settings, and the page checks the service state again when it is next shown.
     */
    public static class AccessibilityIntroFragment extends WizardPage {

        IntroBinding binding;

        public static AccessibilityIntroFragment newInstance() {

            return new AccessibilityIntroFragment();
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_accessibility, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {

            return !App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class);
        }

        @Override
        protected void onPageShown() {
            super.onPageShown();

            // The service state is read live each time onPageShown runs. The grant button hides, and goNext is
            // called, once the service is enabled.
            binding.grantButton.setVisibility(App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class) ? View.GONE : View.VISIBLE);

            setNextEnabled(App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class));

            if (App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class)) {

                goNext();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the general accessibility list. The user still has to find the
                    // service and switch it on there.
                    Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    requireActivity().startActivity(i);
                }
            });
        }
    }

    /**
     * Follows the accessibility page's pattern for the app's notification listener. Grant button
     * visibility, the Next state and the automatic goNext all depend on
     * App.isNotificationListenerEnabled, read at show time.
     */
    public static class NotificationIntroFragment extends WizardPage {

        IntroBinding binding;

        public static NotificationIntroFragment newInstance() {

            return new NotificationIntroFragment();
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_notification, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {

            return !App.isNotificationListenerEnabled();
        }

        @Override
        protected void onPageShown() {
            super.onPageShown();

            binding.grantButton.setVisibility(App.isNotificationListenerEnabled() ? View.GONE : View.VISIBLE);

            setNextEnabled(App.isNotificationListenerEnabled());

            // Once access is on, the page advances by itself, so a user who granted it in settings
            // does not have to press Next.
            if (App.isNotificationListenerEnabled()) {

                goNext();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system notification access list, where the user enables the
                    // listener by hand.
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    requireActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * The only live-state page with a skip button. Because skip and the dialog's Ignore both call
     * goNext, a missing exemption never stops the wizard from finishing.
     */
    public static class PowerOptimizationIntroFragment extends WizardPage {

        IntroSkipBinding binding;

        public static PowerOptimizationIntroFragment newInstance() {

            return new PowerOptimizationIntroFragment();
        }

        @Override
        protected View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_power_optimization, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean isRequired(WizardActivity wizard) {
            // Battery optimization exemptions exist only from API 23 (M), so below that this page
            // is always skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                return false;

            } else {

                return !App.isIgnoringBatteryOptimizations();
            }
        }

        @Override
        protected void onPageShown() {
            super.onPageShown();

            // Both buttons hide once the app is exempt. The skip button calls goNext without any
            // exemption being granted.
            binding.grantButton.setVisibility(App.isIgnoringBatteryOptimizations() ? View.GONE : View.VISIBLE);

            // Unlike the grant button, skip moves on without changing anything. Hiding both once
            // exempt leaves the automatic goNext below as the only way forward.
            binding.skipButton.setVisibility(App.isIgnoringBatteryOptimizations() ? View.GONE : View.VISIBLE);

            setNextEnabled(App.isIgnoringBatteryOptimizations());

            if (App.isIgnoringBatteryOptimizations()) {

                goNext();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matches the API check in isRequired, so the dialog is offered only on API 23
                    // and up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showBatteryOptimizationDialog();
                    }
                }
            });

            binding.skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    goNext();
                }
            });
        }

        /**
         * Offers three choices: request the exemption directly, open the optimization settings
         * list, or ignore. All three can end in goNext.
         */
        private void showBatteryOptimizationDialog() {

            // Both action handlers use this helper, so it is created once, before the builder, and
            // shared by the dialog's buttons.
            final BatteryOptimizationHelper batteryHelper = new BatteryOptimizationHelper(requireActivity());

            // Moves on to the next page when the chosen action could not be started
            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.dialog_battery_saving)
                    .setMessage(R.string.dialog_battery_saving_summary)
                    .setPositiveButton(R.string.permission_request, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // When the helper returns true, the click returns without calling goNext.
                            // Only a false result calls goNext.
                            if(batteryHelper.requestIgnoreBatteryOptimizations())
                                return;

                            goNext();
                        }
                    })
                    .setNeutralButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Same rule as the positive button: goNext is called only when
                            // openBatteryOptimizationSettings returns false.
                            if(batteryHelper.openBatteryOptimizationSettings())
                                return;

                            goNext();
                        }
                    })
                    .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ignore dismisses the dialog and always calls goNext, whatever the
                            // exemption state.
                            dialog.dismiss();

                            // Ignore advances even though isRequired would still return true for
                            // this page.
                            goNext();
                        }
                    })
                    .show();
        }
    }
}
