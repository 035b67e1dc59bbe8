/*
 * Lists the text entries stored under the database node blogtext, one per row, each mapped to a
 * TextUpload. The list is created before connectivity is checked. Online, fetchtext shows a
 * progress dialog and attaches a Firebase listener that refills the list and swaps in a new
 * adapter on each change; offline, only a snackbar appears. The listener is kept in fields so
 * onDestroy can detach it.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Viewnewstext extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    String Message;
    private DatabaseReference mDatabase;
    ValueEventListener listener;
    List<TextUpload> textUploads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewnewstext);
        // This view is found first because chekconnetion anchors its snackbars on it.
        recyclerView=findViewById(R.id.rvlisttext);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressDialog=new ProgressDialog(this);
        // The list must exist before fetchtext attaches the listener that fills it.
        textUploads=new ArrayList<>();
        chekconnetion();
    }

    private void chekconnetion() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so null is tested first, and
        // a connection still being set up passes.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            Message = "Connected With Network";
            Snackbar snackBar = Snackbar.make(recyclerView, Message, Snackbar.LENGTH_LONG);
            snackBar.show();
            fetchtext();

        } else {
            // Without a network, mDatabase stays null, no dialog appears and the list stays empty.
            Message = "Not Connected With Internet Please Check Connection....";
            final Snackbar snackbar = Snackbar.make(recyclerView, Message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }

    }

    private void fetchtext() {
        progressDialog.setMessage("Please wait...");
        // The dialog is shown until the first snapshot or a cancel dismisses it.
        progressDialog.show();
        mDatabase= FirebaseDatabase.getInstance().getReference("blogtext");
        // This listener stays attached until onDestroy. It fires once with the current data and
        // again on every change under the node.
        listener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // This runs on every data change, and after the first one the dialog is already
                // closed.
                progressDialog.dismiss();
                // the snapshot holds the whole list, so start from an empty one; then a new
                // adapter replaces the old one.
                textUploads.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    // The no-argument TextUpload constructor lets Firebase fill fileName from each
                    // child, and the children come in the order Firebase returns them.
                    TextUpload upload = postSnapshot.getValue(TextUpload.class);
                    textUploads.add(upload);
                }

                // The adapter is built with the application context and the shared list, which is
                // the same object on every update.
                ReclerviewtextAdapter textAdapter=new ReclerviewtextAdapter(getApplicationContext(),textUploads);
                recyclerView.setAdapter(textAdapter);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // When the read is cancelled, the dialog is closed and a toast gives the database
                // error.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Error"+databaseError,Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Offline, nothing was fetched and there is no listener to remove.
        if (mDatabase != null) {
            mDatabase.removeEventListener(listener);
        }
    }
}
