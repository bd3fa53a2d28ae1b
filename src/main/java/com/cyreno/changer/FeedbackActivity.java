/*
 * Feedback screen with a back arrow, a submit action handled by SubmitClickListener and a
 * send-email link that opens a mail chooser. The email intent is prefilled with a subject built
 * from the app name and version, and with a body of blank lines followed by a diagnostics block
 * giving the version, device brand and model, SDK level and display country. After setup the soft
 * keyboard is kept hidden, and if a view already has focus the input method is closed for it.
 */
package com.cyreno.changer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SubmitClickListener;

public class FeedbackActivity extends AppCompatActivity {
    public TextView sendEmailText;
    public ImageView backImage;
    public TextView submitText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        TextView textView = findViewById(R.id.TitleText);
        TextView textView2 = findViewById(R.id.DescriptionTitle);
        EditText editText = findViewById(R.id.TextTitle);
        EditText editText2 = findViewById(R.id.TextDescription);
        sendEmailText = findViewById(R.id.SendEmail);
        backImage = findViewById(R.id.imageViewBack);
        // The back arrow goes through onBackPressed, which also finishes the screen.
        backImage.setOnClickListener(v -> onBackPressed());
        submitText = findViewById(R.id.tvSubmit);
        submitText.setOnClickListener(new SubmitClickListener(this));
        sendEmailText.setOnClickListener(v -> {
            // ACTION_SEND with the message/rfc822 type asks for apps that accept an email message;
            // the single recipient goes in EXTRA_EMAIL.
            Intent intent = new Intent(Intent.ACTION_SEND);
            String[] strArr = {"feedback@mail.example"};
            intent.setData(Uri.parse("mailto:"));
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, strArr);
            try {
                // getPackageInfo throws when the package is not found; the generic catch below
                // logs that and the chooser is not opened.
                String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // No separator is added between the app name and the version, so a name X with
                // version 1.2 gives the subject X1.2 - Feedback.
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + str + " - Feedback");
                String str2 = Build.BRAND;
                String str3 = Build.MODEL;
                StringBuilder sb = new StringBuilder();
                sb.append("Version : ");
                sb.append(Build.VERSION.SDK_INT);
                // The leading blank lines leave room for the user's message above the diagnostics
                // block; the version appears twice, once after the header line and once on its own
                // line.
                intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\nName:\nMobile No:\nEmail Id:\n-----------------------------------------------------\nSupport Diagnostics (Do Not Delete)\n-----------------------------------------------------\nDaily Expenses Manager v." + str + "\n" + str2 + " " + str3 + "\nv." + str + "\n" + sb.toString() + "\n" + getResources().getConfiguration().locale.getDisplayCountry() + "\n-----------------------------------------------------");
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Mode 3 is the always-hidden soft input state, so the keyboard stays closed when the
        // window gains focus.
        getWindow().setSoftInputMode(3);
        try {
            // The hide call runs only when a view already has focus; any exception it throws is
            // logged and ignored.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
