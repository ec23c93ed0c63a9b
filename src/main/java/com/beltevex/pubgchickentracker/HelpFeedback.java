/*
 * Shows either the help or the feedback text, picked by the "type" string extra that MainActivity
 * sets, and titles the toolbar to match; a contact button opens a Twitter profile. The extra must
 * be present, since getExtras() and getString are dereferenced directly. A value other than "help"
 * or "feedback" leaves the text and toolbar as the layout defines them and installs no support
 * action bar.
 */
package com.beltevex.pubgchickentracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpFeedback extends AppCompatActivity {

    TextView helpText;
    Toolbar toolbar;

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as a Back press, which leaves this screen, before the default Up handling
        // runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);

        helpText = (TextView) findViewById(R.id.tvHelpFeedback);

        toolbar = (Toolbar) findViewById(R.id.toolbar_help_feedback);

        Intent i = getIntent();
        String type = i.getExtras().getString("type");
        if (type.equals("help")) {
            helpText.setText(R.string.help);
            toolbar.setTitle(R.string.toolbar_help);
            setSupportActionBar(toolbar);
        } else if (type.equals("feedback")) {
            helpText.setText(R.string.feedback);
            toolbar.setTitle(R.string.toolbar_feedback);
            setSupportActionBar(toolbar);
        }

        Button button_contact = (Button) findViewById(R.id.buttonContact);
        button_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent twitterintent;
                // Open the profile in the Twitter app if it is installed, otherwise in the browser
                try {
                    // getPackageInfo throws when the package is not installed, and that exception
                    // sends control to the browser fallback.
                    getApplication().getPackageManager().getPackageInfo("com.twitter.android", 0);
                    twitterintent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=YOUR_TWITTER_USER_ID"));
                    // NEW_TASK starts the app's activity in a task of its own.
                    twitterintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    twitterintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApp"));
                }
                startActivity(twitterintent);
            }
        });
    }
}
