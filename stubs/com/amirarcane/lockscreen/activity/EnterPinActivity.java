/*
 * Stand-in for the PIN lock screen library (com.amirarcane.lockscreen), which no registry serves:
 * sets a PIN (typed twice) or checks the stored one, and finishes with RESULT_OK on success.
 */
package com.amirarcane.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The result stays RESULT_CANCELED, as set in onCreate, unless a check or a matching second entry
 * succeeds; the change flag only alters the prompt, and the PIN is kept as a string in the
 * lock_screen preferences.
 */
public class EnterPinActivity extends AppCompatActivity {

    public static final String EXTRA_SET_PIN = "set_pin";
    public static final String EXTRA_CHANGE_PIN = "change_pin";

    private static final String PREFS = "lock_screen";
    private static final String KEY_PIN = "pin";

    private TextView prompt;
    private EditText pinEdit;
    private String firstEntry;

    public static Intent getIntent(Context context, boolean setPin, boolean changePin) {
        return new Intent(context, EnterPinActivity.class)
                .putExtra(EXTRA_SET_PIN, setPin)
                .putExtra(EXTRA_CHANGE_PIN, changePin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        prompt = new TextView(this);
        pinEdit = new EditText(this);
        pinEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPinEntered(pinEdit.getText().toString());
            }
        });
        root.addView(prompt);
        root.addView(pinEdit);
        root.addView(ok);
        setContentView(root);
        setResult(RESULT_CANCELED);
        prompt.setText(isSetPin() ? (isChangePin() ? "Enter a new PIN" : "Choose a PIN") : "Enter your PIN");
    }

    private boolean isSetPin() {
        return getIntent().getBooleanExtra(EXTRA_SET_PIN, false);
    }

    private boolean isChangePin() {
        return getIntent().getBooleanExtra(EXTRA_CHANGE_PIN, false);
    }

    private void onPinEntered(String pin) {
        pinEdit.setText("");
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (!isSetPin()) {
            // With no PIN stored, the stored value is null, so every entry counts as wrong.
            if (pin.equals(prefs.getString(KEY_PIN, null))) {
                setResult(RESULT_OK);
                finish();
            } else {
                prompt.setText("Wrong PIN, try again");
            }
        } else if (pin.isEmpty()) {
            prompt.setText("The PIN may not be empty");
        } else if (firstEntry == null) {
            firstEntry = pin;
            prompt.setText("Enter the PIN again");
        } else if (firstEntry.equals(pin)) {
            prefs.edit().putString(KEY_PIN, pin).apply();
            setResult(RESULT_OK);
            finish();
        } else {
            firstEntry = null;
            prompt.setText("The PINs differ; choose a PIN");
        }
    }
}
