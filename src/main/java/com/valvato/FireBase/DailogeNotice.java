package com.valvato.FireBase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.valvato.R;

public class DailogeNotice extends Activity {
    TextView dateView, messageView;
    Button closeButton, readMoreButton;
    ImageView iconView;
    private DisplayImageOptions imageLoaderConfig;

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
        // The "title" extra is shown in the view bound from id date.
        this.dateView.setText(extras.getString("title"));
        this.messageView.setText(extras.getString("message"));
        imageLoaderConfig = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration universalImageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(imageLoaderConfig).build();
        ImageLoader.getInstance().init(universalImageLoaderConfig);
        // Exceptions thrown while starting the image load are printed and swallowed, so the title
        // and message still show without the picture.
        try {
            ImageLoader.getInstance().displayImage(extras.getString("iconUrl"), this.iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("http://".equalsIgnoreCase(extras.getString("action_act_url"))) {
            this.readMoreButton.setVisibility(View.GONE);
        } else {
            this.readMoreButton.setVisibility(View.VISIBLE);
            this.readMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri url = Uri.parse(extras.getString("action_act_url"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);

                    startActivity(intent);
                }
            });
        }
        this.closeButton = (Button) findViewById(R.id.close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}
