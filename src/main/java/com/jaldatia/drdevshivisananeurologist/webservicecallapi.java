/*
 * Posts a JSON object to a URL on a background thread and hands the result to a deligate callback.
 * Constructing the object starts the request at once. MyWS shows a progress dialog with the given
 * message, then writes the JSON body through a connection obtained from Commonurl. On HTTP 200 it
 * replaces jsonObject with the parsed reply. On an exception the error text is added to jsonObject
 * under "exception". Either way the dialog closes and responseget receives the object on the UI
 * thread.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class webservicecallapi {
    Context context;
    deligate dlg;
    URL url;
    JSONObject jsonObject;
    ProgressDialog progressDialog;
    String messsage;
    String lid;
    /**
     * Call this on the UI thread, since AsyncTask.execute requires it and onPreExecute creates a
     * dialog from this context.
     */
    public webservicecallapi(Context context, deligate d, URL url, JSONObject jsonObject,String messsage){
        this.context= context;
        this.dlg=d;
        this.url=url;
        this.jsonObject=jsonObject;
        this.messsage=messsage;
        MyWS myWS=new MyWS();
        myWS.execute();
    }
    public class MyWS extends AsyncTask<Object, Object, JSONObject> {
        String msg="";

        @Override
        protected JSONObject doInBackground(Object... objects) {
            try {

                Commonurl c= new Commonurl();
                HttpURLConnection con=c.getconnection(url);
                DataOutputStream dos=new DataOutputStream(con.getOutputStream());
                String mydata=jsonObject.toString();
                dos.write(mydata.getBytes());
                int responsecode=con.getResponseCode();
                // For any status other than 200, jsonObject still holds the request body, and that
                // is what reaches the callback.
                if(responsecode==HttpURLConnection.HTTP_OK) {
                    StringBuilder builder = c.getbuileder(con);
                    jsonObject = new JSONObject(builder.toString());
                }
            } catch (Exception e) {
                try {
                    // put adds the key to the existing object and returns that object, so the
                    // reassignment keeps the same instance.
                    jsonObject=jsonObject.put("exception",e.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(context,0);
            progressDialog.setTitle("Dr.Sample Clinic App...");
            progressDialog.setIcon(R.drawable.logo);
            progressDialog.setMessage(messsage);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(JSONObject s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // onPostExecute runs on the UI thread after doInBackground, so the callback can update
            // views directly.
            dlg.responseget(s);
        }
    }
}
