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
import com.vellatro.callrecorder.binding.AccessibilityIntroBinding;
import com.vellatro.callrecorder.binding.IntroBinding;
import com.vellatro.callrecorder.binding.IntroSkipBinding;
import com.vellatro.callrecorder.binding.PermissionGrantBinding;
import com.vellatro.callrecorder.binding.WebViewBinding;
import com.vellatro.callrecorder.util.BatteryOptimizationHelper;
import com.vellatro.callrecorder.util.PermissionChecks;
import com.vellatro.callrecorder.util.PermissionListUtils;
import com.vellatro.callrecorder.util.PreferenceStore;
import com.vellatro.callrecorder.util.RawResourceReader;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.service.RecorderAccessibilityService;

import org.twinone.androidwizard.h_2;
import org.twinone.androidwizard.i_2;

/**
 * Hosts the intro pages as nested fragments. Each page's K reads either a preference flag or a
 * live system state. The preference flags default to true, so a key that was never written counts
 * as not yet accepted.
 */
public class IntroActivity extends h_2 {

    /**
     * Returns true while any intro page has not been accepted yet or a required
     * permission, accessibility service or notification listener is still missing.
     */
    public static boolean shouldShowIntro(androidx.appcompat.app.e_2 activity) {
        // Each check here matches one page's K. Keep them in step when a page is added or removed.
        // The power optimization page has no check here, so battery optimization state alone never
        // brings the intro back.
        if (PreferenceStore.getBoolean("INTRO_ABOUT", true))
            return true;

        // Both flags are cleared only together, by the agreement page's G. A user who saw the
        // privacy policy but never accepted the agreement gets both pages again.
        if (PreferenceStore.getBoolean("INTRO_PRIVACY_POLICY", true) || PreferenceStore.getBoolean("INTRO_AGREEMENT", true))
            return true;

        if (!PermissionChecks.hasAllPermissions(activity))
            return true;

        if (!App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class))
            return true;

        if (!App.isNotificationListenerEnabled())
            return true;

        return false;
    }

    private void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);

        // Forwards any extras this activity was started with, so MainActivity receives them
        // unchanged. With no extras, the intent carries none.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            i.putExtras(extras);
        }

        startActivity(i);

        // Finishes this activity so it is not left on the back stack behind MainActivity.
        finish();
    }

    @Override
    protected void C() {

        openMainActivity();
    }

    @Override
    protected void B() {
        Log.d(IntroActivity.class.getSimpleName(), "onWizardCancelled: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        G(false);
        H(false);

        // The pages are created and passed to t in this order.
        AboutIntroFragment.newInstance().t(this);

        PrivacyPolicyIntroFragment.newInstance().t(this);

        AgreementIntroFragment.newInstance().t(this);

        PermissionsIntroFragment.newInstance().t(this);

        AccessibilityIntroFragment.newInstance().t(this);

        NotificationIntroFragment.newInstance().t(this);

        PowerOptimizationIntroFragment.newInstance().t(this);
    }

    public static class AboutIntroFragment extends i_2 {

        AboutIntroBinding binding;

        public static AboutIntroFragment newInstance() {

            return new AboutIntroFragment();
        }

        @Override
        public void G() {
            super.G();

            // Writing false marks the about page as accepted. From then on, K for this page and
            // the first check in shouldShowIntro both return false.
            PreferenceStore.putBoolean("INTRO_ABOUT", false);
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_about, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {

            return PreferenceStore.getBoolean("INTRO_ABOUT", true);
        }

        @Override
        protected void L() {
            super.L();

            H(true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.recordCallsText.setText(getString(R.string.record_calls));

            binding.recordWhatsAppText.setText(getString(R.string.record_whats_app_phone));
        }
    }

    public static class PrivacyPolicyIntroFragment extends i_2 {

        WebViewBinding binding;

        public static PrivacyPolicyIntroFragment newInstance() {

            return new PrivacyPolicyIntroFragment();
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_webview, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {

            return PreferenceStore.getBoolean("INTRO_PRIVACY_POLICY", true);
        }

        @Override
        protected void L() {
            super.L();

            H(true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The raw HTML references light_style.css. On a theme whose R.bool.light is false, it
            // is rewritten to dark_style.css. #APPLICATION is replaced with the app name.
            String html = RawResourceReader.readText(R.raw.privacy_policy);
            if (!getResources().getBoolean(R.bool.light)) {
                html = html.replace("light_style.css", "dark_style.css");
            }

            html = html.replace("#APPLICATION", getResources().getString(R.string.app_name));

            // Any exception from switching the WebView to a software layer is swallowed, and the
            // page still loads.
            try {
                binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
            }

            // The base URL lets relative references such as the stylesheet resolve against the
            // app's assets folder. Passing null as the encoding leaves it to the WebView default.
            binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", null, null);
        }
    }

    public static class AgreementIntroFragment extends i_2 {

        WebViewBinding binding;

        public static AgreementIntroFragment newInstance() {

            return new AgreementIntroFragment();
        }

        @Override
        public void G() {
            super.G();

            // Accepting the agreement also clears the privacy policy flag. The privacy policy page
            // has no G of its own that writes it.
            PreferenceStore.putBoolean("INTRO_AGREEMENT", false);

            PreferenceStore.putBoolean("INTRO_PRIVACY_POLICY", false);
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_webview, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {

            return PreferenceStore.getBoolean("INTRO_AGREEMENT", true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Here #APPLICATION is replaced before the stylesheet swap; the privacy page does it
            // in the other order. The two replacements touch different text, so the order has no
            // effect.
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

            binding.checkBox.setVisibility(View.VISIBLE);

            // Starts unchecked every time the view is created, even if the user had checked it
            // before.
            binding.checkBox.setChecked(false);

            // The page can only be passed once the agreement is accepted
            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    H(isChecked);
                }
            });
        }
    }

    public static class PermissionsIntroFragment extends i_2 {

        PermissionGrantBinding binding;

        public static PermissionsIntroFragment newInstance() {

            return new PermissionsIntroFragment();
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_permissions, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {

            // Shown only while at least one required permission is missing, the same check
            // shouldShowIntro makes.
            return !PermissionChecks.hasAllPermissions(wizard);
        }

        @Override
        protected void L() {
            super.L();

            // Permission state is read again each time rather than cached, so a grant made in
            // system settings is seen the next time L runs. A is called only when everything is
            // already granted.
            H(PermissionChecks.hasAllPermissions(w()));

            if (PermissionChecks.hasAllPermissions(w())) {

                A();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                // 444 must match the request code passed to requestPermissions in the grant button
                // handler. Any other code is ignored.
                case 444: {

                    if (!PermissionChecks.hasAllPermissions(w())) {

                        // After a denial, the grant button is shown again so the request can be
                        // retried.
                        binding.grantButton.setVisibility(View.VISIBLE);

                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.warning_title)
                                .setMessage(R.string.permissions_not_granted)
                                .setPositiveButton(R.string.allow_now, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Opens this app's details screen in system settings,
                                        // where permissions can be granted by hand.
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
                                        // Exit finishes the whole host activity, not just this
                                        // page.
                                        w().finish();
                                    }
                                })
                                .show();
                    } else {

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

                    // The list is built at click time from PermissionChecks, so it reflects what
                    // is required on this device.
                    String[] permissionList = PermissionListUtils.toArray(PermissionChecks.getRequiredPermissions(w()));

                    // Activity.requestPermissions exists only from API 23. Below that, the click
                    // does nothing.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        w().requestPermissions(permissionList, 444);
                }
            });
        }
    }

    public static class AccessibilityIntroFragment extends i_2 {

        AccessibilityIntroBinding binding;

        public static AccessibilityIntroFragment newInstance() {

            return new AccessibilityIntroFragment();
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_accessibility, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {

            return !App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class);
        }

        @Override
        protected void L() {
            super.L();

            // The service state is read live each time L runs. The grant button hides, and A is
            // called, once the service is enabled.
            binding.grantButton.setVisibility(App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class) ? View.GONE : View.VISIBLE);

            H(App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class));

            if (App.isAccessibilityServiceEnabled(RecorderAccessibilityService.class)) {

                A();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    w().startActivity(i);
                }
            });
        }
    }

    public static class NotificationIntroFragment extends i_2 {

        IntroBinding binding;

        public static NotificationIntroFragment newInstance() {

            return new NotificationIntroFragment();
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_notification, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {

            return !App.isNotificationListenerEnabled();
        }

        @Override
        protected void L() {
            super.L();

            // Same pattern as the accessibility page, using the notification listener state.
            binding.grantButton.setVisibility(App.isNotificationListenerEnabled() ? View.GONE : View.VISIBLE);

            H(App.isNotificationListenerEnabled());

            if (App.isNotificationListenerEnabled()) {

                A();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This literal has the same value as
                    // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    w().startActivity(intent);
                }
            });
        }
    }

    public static class PowerOptimizationIntroFragment extends i_2 {

        IntroSkipBinding binding;

        public static PowerOptimizationIntroFragment newInstance() {

            return new PowerOptimizationIntroFragment();
        }

        @Override
        protected View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.intro_power_optimization, container, false);

            return binding.getRoot();
        }

        @Override
        public boolean K(h_2 wizard) {
            // Battery optimization exemptions exist only from API 23, so on older versions this
            // page never applies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                return false;

            } else {

                return !App.isIgnoringBatteryOptimizations();
            }
        }

        @Override
        protected void L() {
            super.L();

            // Both buttons hide once the app is exempt. The skip button calls A without any
            // exemption being granted.
            binding.grantButton.setVisibility(App.isIgnoringBatteryOptimizations() ? View.GONE : View.VISIBLE);

            binding.skipButton.setVisibility(App.isIgnoringBatteryOptimizations() ? View.GONE : View.VISIBLE);

            H(App.isIgnoringBatteryOptimizations());

            if (App.isIgnoringBatteryOptimizations()) {

                A();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            binding.grantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 23 is Build.VERSION_CODES.M, the same bound K uses.
                    if (Build.VERSION.SDK_INT >= 23) {
                        showBatteryOptimizationDialog();
                    }
                }
            });

            binding.skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    A();
                }
            });
        }

        private void showBatteryOptimizationDialog() {

            final BatteryOptimizationHelper batteryHelper = new BatteryOptimizationHelper(w());

            // Moves on to the next page when the chosen action could not be started
            new AlertDialog.Builder(w())
                    .setTitle(R.string.dialog_battery_saving)
                    .setMessage(R.string.dialog_battery_saving_summary)
                    .setPositiveButton(R.string.permission_request, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // When the helper returns true, the click returns without calling A.
                            // Only a false result calls A.
                            if(batteryHelper.requestIgnoreBatteryOptimizations() == true)
                                return;

                            A();
                        }
                    })
                    .setNeutralButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Same rule as the positive button: A is called only when
                            // openBatteryOptimizationSettings returns false.
                            if(batteryHelper.openBatteryOptimizationSettings() == true)
                                return;

                            A();
                        }
                    })
                    .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ignore dismisses the dialog and always calls A, whatever the
                            // exemption state.
                            dialog.dismiss();

                            A();
                        }
                    })
                    .show();
        }
    }
}
