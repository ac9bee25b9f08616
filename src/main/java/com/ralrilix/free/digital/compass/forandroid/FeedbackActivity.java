/*
 * Feedback screen where four checkboxes add their labels to an editable message, and a send button
 * passes that message to an email app picker. checkedStates and optionLabels are index-aligned
 * with the four checkboxes. Checking a box appends one label line. Unchecking rebuilds the whole
 * message from the boxes still checked. Sending warns when offline, refuses a blank message, then
 * builds a mailto intent from the field's text.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.compass.locale.LocaleHelper;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public CheckBox checkBox4;
    public ImageView backArrow;
    public EditText messageField;
    public ImageView sendButton;
    /**
     * 1 means checked and 0 unchecked; index i belongs to checkBox(i+1) and optionLabels[i], and
     * the rebuild loops in onClick read it.
     */
    public int[] checkedStates = new int[4];
    /**
     * Filled once in onCreate from the checkbox texts, so each entry is the exact line added to
     * the message.
     */
    public String[] optionLabels = new String[4];
    public String partialText = "";
    public String secondaryText = "";
    public String tertiaryText = "";
    public String draftText = "";
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        backArrow = findViewById(R.id.back_arrow_feedback);
        backArrow.setOnClickListener(this);
        checkBox1 = findViewById(R.id.checkbox1);
        checkBox1.setOnClickListener(this);
        checkBox2 = findViewById(R.id.checkbox2);
        checkBox2.setOnClickListener(this);
        checkBox3 = findViewById(R.id.checkbox3);
        checkBox3.setOnClickListener(this);
        checkBox4 = findViewById(R.id.checkbox4);
        checkBox4.setOnClickListener(this);
        messageField = findViewById(R.id.feedback_search);
        sendButton =  findViewById(R.id.img_send);
        sendButton.setOnClickListener(this);

        // Labels are read after setContentView, so they hold the text the inflated checkboxes
        // show.
        optionLabels[0] = checkBox1.getText().toString();
        optionLabels[1] = checkBox2.getText().toString();
        optionLabels[2] = checkBox3.getText().toString();
        optionLabels[3] = checkBox4.getText().toString();
        // Puts the cursor after any text the field starts with.
        messageField.setSelection(messageField.getText().toString().length());
    }

    /**
     * Static, so any Context can call it. From Lollipop on, it returns true as soon as one network
     * reports internet capability. Earlier versions need a connected active network. A null
     * context, a missing service or any thrown exception gives false.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        if(ctx == null)
            return false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    final Network[] allNetworks = connectivityManager.getAllNetworks();
                    // An empty network array skips the loop and ends in the final false.
                    if(allNetworks.length>0){
                        for (Network network : allNetworks) {
                            final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                            if(networkCapabilities!=null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                                return true;
                        }
                    }
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false ;
        }
        return false ;
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI matches only email handlers. The recipient and subject
     * are fixed, and the body is the message field's current text. Any exception is printed and
     * the user is not told.
     */
    public final void sendEmail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feed Back");
            emailIntent.putExtra(Intent.EXTRA_TEXT, messageField.getText().toString());
            startActivity(Intent.createChooser(emailIntent, "Email via"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.back_arrow_feedback)
            finish();
        else if (view.getId() == R.id.checkbox1) {

            if (checkBox1.isChecked()) {
                if (messageField != null) {
                    checkedStates[0] = 1;
                    // Appends to the current text, so typed words stay. Checking box 1 then box 3
                    // gives "label1\nlabel3\n".
                    messageField.setText(messageField.getText().toString() + optionLabels[0] + "\n");
                }
            } else {
                checkedStates[0] = 0;
                // Unchecking clears the field, including anything the user typed, before the loop
                // below re-adds the labels still checked.
                messageField.setText("");
                // The rebuild follows index order, not click order. Checking box 3 then box 1
                // gives "label3\nlabel1\n"; checking and then unchecking box 2 turns it into
                // "label1\nlabel3\n".
                for (int i = 0; i <= 3; i++) {
                    if (checkedStates[i] == 1) {
                        messageField.setText(messageField.getText().toString() + optionLabels[i] + "\n");
                    }
                }
            }

        } else if (view.getId() == R.id.checkbox2) {
            // Same append and rebuild handling as the first checkbox, using index 1; the next two
            // branches use indexes 2 and 3.
            if (checkBox2.isChecked()) {
                if (messageField != null) {
                    checkedStates[1] = 1;
                    messageField.setText(messageField.getText().toString() + optionLabels[1] + "\n");
                }
            } else {
                checkedStates[1] = 0;
                messageField.setText("");
                for (int i = 0; i <= 3; i++) {
                    if (checkedStates[i] == 1) {
                        messageField.setText(messageField.getText().toString() + optionLabels[i] + "\n");
                    }
                }
            }

        } else if (view.getId() == R.id.checkbox3) {
            if (checkBox3.isChecked()) {
                if (messageField != null) {
                    checkedStates[2] = 1;
                    messageField.setText(messageField.getText().toString() + optionLabels[2] + "\n");
                }
            } else {
                checkedStates[2] = 0;
                messageField.setText("");
                for (int i = 0; i <= 3; i++) {
                    if (checkedStates[i] == 1) {
                        messageField.setText(messageField.getText().toString() + optionLabels[i] + "\n");
                    }
                }
            }
        } else if (view.getId() == R.id.checkbox4) {
            if (checkBox4.isChecked()) {
                if (messageField != null) {
                    checkedStates[3] = 1;
                    messageField.setText(messageField.getText().toString() + optionLabels[3] + "\n");
                }
            } else {
                checkedStates[3] = 0;
                messageField.setText("");
                for (int i = 0; i <= 3; i++) {
                    if (checkedStates[i] == 1) {
                        messageField.setText(messageField.getText().toString() + optionLabels[i] + "\n");
                    }
                }
            }
        } else if (view.getId() == R.id.img_send) {
            // Being offline only shows a toast and does not stop the send.
            if (!isNetworkAvailable(this)) {
                Toast.makeText(this, "Internet not connected", Toast.LENGTH_SHORT).show();
            }
            // trim makes a message of only spaces or newlines count as empty.
            if(TextUtils.isEmpty(messageField.getText().toString().trim()))
            {
                Toast.makeText(this, "Nothing is checked", Toast.LENGTH_SHORT).show();
                return;
            }
            sendEmail();
        }
    }
}
