/*
 * Reads the two text fields when the button is clicked, puts them in an email send intent as
 * subject and body, and shows a chooser. The feedback screen finishes right after the chooser
 * starts, so from then on the typed text exists only in the intent.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.cyreno.changer.FeedbackActivity;
import com.cyreno.changer.R;

/**
 * Sends the title and description typed on the feedback screen by email, then closes the screen.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        String title = ((EditText) activity.findViewById(R.id.TextTitle)).getText().toString();
        String description = ((EditText) activity.findViewById(R.id.TextDescription)).getText().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes a string array of recipients.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        activity.finish();
    }
}
