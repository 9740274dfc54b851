/*
 * Shows a video thumbnail and a set of buttons. Each button first shows its own preloaded
 * interstitial ad if it is ready, then opens the video link, one of four plan screens, a booking
 * screen, a share chooser or a store page. onCreate creates nine interstitials, all loaded from
 * the same ad unit string. The one made in requestForFullads is shown once, three seconds after
 * creation, and reloads after every close. The booking button is gated on whatsAppShareCount, and
 * only the chooser built by ShareSub raises it, so the booking and share buttons both advance the
 * count through ShareSub.
 */
package com.galsavik.freeregisterationforjio.jiophonereg;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity {



    ImageView image;
    ImageView imagebutton;
    /**
     * The ad shown on a timer. It is the only interstitial here with a listener, which requests a
     * new ad after each close.
     */
    InterstitialAd mInterstitialAd;
    /**
     * mInterstitialAd1 to mInterstitialAd8 each belong to one button: 1 play, 2 to 5 the four plan
     * buttons, 6 booking, 7 share, 8 more. Each is loaded once in onCreate and nothing in this
     * class reloads it.
     */
    InterstitialAd mInterstitialAd1;
    InterstitialAd mInterstitialAd2;
    InterstitialAd mInterstitialAd3;
    InterstitialAd mInterstitialAd4;
    InterstitialAd mInterstitialAd5;
    InterstitialAd mInterstitialAd6;
    InterstitialAd mInterstitialAd7;
    InterstitialAd mInterstitialAd8;
    Button j500,j1000,j1200,j1500,book,share,more;


    /**
     * The thumbnail URL and the play link carry the same video id, so change both together.
     */
    String url="https://i.ytimg.com/vi/D43IoJ1CnMQ/hqdefault.jpg";
    String play="http://www.youtube.com/watch?v=D43IoJ1CnMQ";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        // Must run before the delayed runnable below fires, because that runnable dereferences
        // mInterstitialAd without a null check.
        requestForFullads();



        image=findViewById(R.id.videoimages);
        imagebutton=findViewById(R.id.playvideo);
        j500=findViewById(R.id.jio500);
        j1000=findViewById(R.id.jio1000);
        j1200=findViewById(R.id.jio1200);
        j1500=findViewById(R.id.jio1500);
        book=findViewById(R.id.booking);
        share=findViewById(R.id.jioshare);
        more=findViewById(R.id.jiomore);


        // Every ad object gets its own request but the same ad unit, so they differ only in which
        // button shows them.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest1);

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd2.loadAd(adRequest2);

        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mInterstitialAd3.loadAd(adRequest3);

        mInterstitialAd4 = new InterstitialAd(this);
        mInterstitialAd4.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest4 = new AdRequest.Builder().build();
        mInterstitialAd4.loadAd(adRequest4);

        mInterstitialAd5 = new InterstitialAd(this);
        mInterstitialAd5.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest5 = new AdRequest.Builder().build();
        mInterstitialAd5.loadAd(adRequest5);

        mInterstitialAd6 = new InterstitialAd(this);
        mInterstitialAd6.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest6 = new AdRequest.Builder().build();
        mInterstitialAd6.loadAd(adRequest6);

        mInterstitialAd7 = new InterstitialAd(this);
        mInterstitialAd7.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest7 = new AdRequest.Builder().build();
        mInterstitialAd7.loadAd(adRequest7);

        mInterstitialAd8 = new InterstitialAd(this);
        mInterstitialAd8.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest8 = new AdRequest.Builder().build();
        mInterstitialAd8.loadAd(adRequest8);


        // The Handler is created on the main thread, so the runnable runs on the UI thread, where
        // show() is called. If the ad has not loaded within 3000 ms the show is skipped and never
        // retried.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }

            }
        }, 3000);




        // Glide with(this) ties the asynchronous image load to this activity's lifecycle.
        Glide.with(this).load(url).into(image);


        imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // If the ad is not loaded, the click goes straight to navigation. If it is loaded,
                // the ad is shown and the next screen is started in the same click.
                if (mInterstitialAd1.isLoaded())
                {
                    mInterstitialAd1.show();
                }

                // An ACTION_VIEW intent with an http URL lets the system choose any app that
                // handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(play)));
            }
        });


        j500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd2.isLoaded())
                {
                    mInterstitialAd2.show();
                }

                startActivity(new Intent(VideoActivity.this, Jio500Activity.class));
            }
        });


        j1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd3.isLoaded())
                {
                    mInterstitialAd3.show();
                }

                startActivity(new Intent(VideoActivity.this, Jio1000Activity.class));
            }
        });


        j1200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd4.isLoaded())
                {
                    mInterstitialAd4.show();
                }

                startActivity(new Intent(VideoActivity.this, Jio1200Activity.class));
            }
        });


        j1500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd5.isLoaded())
                {
                    mInterstitialAd5.show();
                }
                startActivity(new Intent(VideoActivity.this, Jio1500Activity.class));
            }
        });



        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd6.isLoaded())
                {
                    mInterstitialAd6.show();
                }
                // Booking opens only after at least 5 WhatsApp picks. whatsAppShareCount is an
                // instance field starting at 0, so the count is lost whenever this activity is
                // recreated.
                if (whatsAppShareCount>=5){

                    startActivity(new Intent(VideoActivity.this, BookingActivity.class));




                }else {

                    // The dialog shows the current count; after two WhatsApp picks it reads "Share
                    // Apps With 5 : 2". Confirming opens the same chooser as the share button, so
                    // sharing from here also raises the count.
                    new SweetAlertDialog(VideoActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Share App With 5 Person")
                            .setContentText("Share Apps With 5 : " + whatsAppShareCount)
                            .setConfirmText("Share Apps")


                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();


                                    ShareSub();

                                }
                            })
                            .show();






                }








            }
        });




        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd7.isLoaded())
                {
                    mInterstitialAd7.show();
                }

                // Each time the chooser's WhatsApp entry is picked here, the booking gate moves
                // one step closer to 5.
                ShareSub();
            }
        });



        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd8.isLoaded())
                {
                    mInterstitialAd8.show();
                }

                // Opens the store's developer page through ACTION_VIEW, so whichever app handles
                // that URL receives it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=cooking+recipes"));
                startActivity(myIntent);
            }
        });
    }


    /**
     * Raised only in ShareSub's item listener, and only when the picked package equals
     * com.whatsapp; the booking button compares it against 5. Instance fields are initialised
     * before any method runs, so declaring it after onCreate changes nothing.
     */
    int whatsAppShareCount=0;

    /**
     * Builds a plain-text send intent whose subject is the app name and whose text is a store
     * link. It then keeps only the targets labelled WhatsApp or Email, ignoring case, and lists
     * them in a dialog. If neither is present, the dialog shows only its title and nothing can be
     * picked.
     */
    private void ShareSub() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String sAux = "\n Let Me Recommend You This Application \n\n";
        // getPackageName returns this app's own id, so the link points to its own store listing.
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        i.putExtra(Intent.EXTRA_TEXT,sAux);

        // Flag 0 returns every activity that accepts the intent. An app exposing two matching
        // activities with the same label appears twice, with the same package.
        final List<ResolveInfo> activities = getPackageManager().queryIntentActivities(i, 0);

        // appNames and appPackage are always appended together, so index i in the dialog maps to
        // appPackage.get(i).
        final List<String> appNames = new ArrayList<>();

        final List<String> appPackage = new ArrayList<>();

        for(ResolveInfo info : activities){

            // Logs every candidate's label at error level, with the label as tag, which shows what
            // labels the match below must equal.
            Log.e(info.loadLabel(getPackageManager()).toString(),"WhatsApp");

            // The label must equal the string in full, so a target labelled "WhatsApp Business" is
            // left out.
            if (info.loadLabel(getPackageManager()).toString().equalsIgnoreCase("WhatsApp")) {

                appNames.add(info.loadLabel(getPackageManager()).toString());
                appPackage.add(info.activityInfo.packageName);


            }else if (info.loadLabel(getPackageManager()).toString().equalsIgnoreCase("Email")) {

                appNames.add(info.loadLabel(getPackageManager()).toString());
                appPackage.add(info.activityInfo.packageName);}

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);


        builder.setTitle("Complete Action Using...");

        builder.setItems(appNames.toArray(new CharSequence[appNames.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // item is the index the user tapped, which matches appPackage because both lists
                // were filled in the same order.
                String currentPackage=appPackage.get(item);


                // Matches on package, not label, so Email picks never count. The count rises when
                // an entry is picked, whether or not a message is actually sent.
                if (currentPackage.equals("com.whatsapp")){
                    whatsAppShareCount=whatsAppShareCount+1;

                }


                // setPackage sends the intent straight to the chosen app instead of showing the
                // system chooser.
                i.setPackage(currentPackage);
                startActivity(i);

            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }




    /**
     * Creates and loads the timed ad. On each close the listener requests a fresh ad so isLoaded
     * can become true again, though the only call to show() in this class is the delayed one in
     * onCreate.
     */
    private void requestForFullads(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Full_ADS));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

    }

}
