package com.valvato.FireBase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.a.b.c_2;
import c.b.a.b.d_2;
import c.b.a.b.e_2;

import com.valvato.R;

/**
 * Dialog-style screen for one push notification. Its text, icon and link all come from the
 * starting intent's extras, under the keys FcmNotificationService puts in its bundle.
 */
public class DailogeNotice extends Activity {
    TextView dateView, messageView;
    Button closeButton, readMoreButton;
    ImageView iconView;
    private c_2 imageLoaderConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcm_dialog);
        this.dateView = (TextView) findViewById(R.id.date);
        this.iconView = (ImageView) findViewById(R.id.image);
        this.messageView = (TextView) findViewById(R.id.msg);
        this.readMoreButton = (Button) findViewById(R.id.readmore);
// Getting notification details from Bundle extras
        Bundle extras = getIntent().getExtras();
        // The notification title goes into the date view.
        this.dateView.setText(extras.getString("title"));
        this.messageView.setText(extras.getString("message"));
        imageLoaderConfig = new c_2.b_2()
                .u(true).v(true).t();
        e_2 universalImageLoaderConfig = new e_2.b_2(this)
                .u(imageLoaderConfig).t();
        d_2.f().g(universalImageLoaderConfig);
        // A failure here is only logged, so the dialog still opens without an icon.
        try {
            d_2.f().c(extras.getString("iconUrl"), this.iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extras.getString("destination").equalsIgnoreCase("http://")) {
            this.readMoreButton.setVisibility(View.GONE);
        } else {
            this.readMoreButton.setVisibility(View.VISIBLE);
            this.readMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri url = Uri.parse(extras.getString("action_act_url"));
                    Intent intent = new Intent("android.intent.action.VIEW", url);

                    startActivity(intent);
                }
            });
        }
        this.closeButton = (Button) findViewById(R.id.close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes only this dialog activity.
                finish();

            }
        });
    }
}
