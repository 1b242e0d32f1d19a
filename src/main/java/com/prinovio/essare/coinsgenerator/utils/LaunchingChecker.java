/*
 * Checks on a background thread whether a URL answers a HEAD request with status 200, then passes
 * the boolean to the listener on the UI thread. Unlike the parsers, it shows no dialog.
 */
package com.prinovio.essare.coinsgenerator.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.prinovio.essare.coinsgenerator.Listeners.OnFileCheckedListener;

import java.net.HttpURLConnection;
import java.net.URL;

public class LaunchingChecker extends AsyncTask<String, Void, Boolean> {

    OnFileCheckedListener onFileCheckedListener;
    public void setOnFileCheckedListener(OnFileCheckedListener onFileCheckedListener){
        this.onFileCheckedListener=onFileCheckedListener;
    }
    private Context mContext;

    public LaunchingChecker(Context context){
        mContext=context;
    }
    @Override
    protected void onPreExecute() {

    }
    @Override
    protected Boolean doInBackground(String... params) {



        Boolean b;
        try {
            // Static, so it disables redirect following for all later HttpURLConnection use in the
            // process; a 301 or 302 reply counts as false.
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con =
                    (HttpURLConnection) new URL(params[0]).openConnection();
            con.setRequestMethod("HEAD");
            System.out.println(con.getResponseCode());
            Log.e("==> Launcher","GOt result "+con.getResponseCode());
            // Only exactly 200 succeeds; 204 or 206, for example, give false.
            if(con.getResponseCode()==HttpURLConnection.HTTP_OK){//request success
                b =true ;
            }

            else
                b = false;
        } catch (Exception e) {
           // Any failure, such as a malformed URL, no network or no argument, maps to false.
           e.printStackTrace();
           b=false;
        }
       return b;
    }

    @Override
    protected void onPostExecute(Boolean result) {
           if(onFileCheckedListener!=null){
               onFileCheckedListener.onFileChecked(result);
           }
    }
}
