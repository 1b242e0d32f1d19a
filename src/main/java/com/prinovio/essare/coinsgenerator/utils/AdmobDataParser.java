/*
 * Downloads a text response on a background thread and passes its lines to a listener.
 * onPreExecute shows a progress dialog that cannot be cancelled, doInBackground POSTs to the first
 * argument and collects the body line by line, and onPostExecute closes the dialog and delivers
 * the list. The listener must be set before execute for the result to be passed on.
 */
package com.prinovio.essare.coinsgenerator.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.prinovio.essare.coinsgenerator.Listeners.OnDataReceivedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdmobDataParser extends AsyncTask<String, String, ArrayList<String>> {
    /**
     * Created in onPreExecute; whether it is still showing decides if onPostExecute calls the
     * listener.
     */
    ProgressDialog pDialog;
    OnDataReceivedListener onDataReceivedListener;
    public void setOnDataReceivedListener(OnDataReceivedListener onDataReceivedListener){
        this.onDataReceivedListener=onDataReceivedListener;
    }
    private Context mCtx;

    public AdmobDataParser(Context context){
        mCtx=context;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(mCtx);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }
    @Override
    protected ArrayList<String> doInBackground(String... url) {

        // Returned on every path, so callers get an empty list instead of null when the request
        // fails.
        ArrayList<String> lines = new ArrayList<>();
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url[0]);
        HttpResponse response = null;
        try {
            response = httpclient.execute(httppost);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // execute threw, so there is no body; this early return skips the connection shutdown
        // below.
        if (response == null) {
            return lines;
        }
        // A read error midway keeps what was read, e.g. three lines then an exception yields a
        // list of three.
        try {
            HttpEntity entity = response.getEntity();
            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
            String line;
            while ((line = reader.readLine()) != null) {

                lines.add(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        httpclient.getConnectionManager().shutdown();
        return lines;
    }

    @Override
    protected void onPostExecute(ArrayList<String> lines) {
        // The listener is only called while the dialog is showing; if it was dismissed elsewhere,
        // the lines are dropped.
        if ((this.pDialog != null) && this.pDialog.isShowing()) {
            this.pDialog.dismiss();
            if(onDataReceivedListener!=null){
                onDataReceivedListener.onDataReady(lines);
            }
        }
    }

}
