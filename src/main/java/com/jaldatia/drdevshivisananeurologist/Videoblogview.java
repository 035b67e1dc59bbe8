/*
 * Lists the videos under the database node blogvideo, one per row. The progress dialog is shown in
 * onCreate, before connectivity is checked. Online, fetchgallery replaces its message and keeps it
 * up until the first data or a cancel arrives. Offline, the branch dismisses it after the
 * snackbar. A Firebase listener kept in fields rebuilds the list and a fresh adapter on every
 * change, and onDestroy detaches it.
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

public class Videoblogview extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    String Message;
    private DatabaseReference mDatabase;
    ValueEventListener listener;
    private List<Videoupload> uploadsvideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoblogview);
        recyclerView=findViewById(R.id.rvlistvideo);
        setTitle(" View Video Gallery");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressDialog=new ProgressDialog(this);
        // Each branch of chekconnetion must either dismiss this dialog or leave it to the
        // listener.
        progressDialog.setMessage("Loadind Video..");
        progressDialog.show();
        chekconnetion();
        // The list is created after the check. The listener's callbacks come later on the main
        // thread, after onCreate returns, so the list exists by then.
        uploadsvideo =new ArrayList<>();
    }
    private void chekconnetion() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Null means there is no active network; a network still connecting is treated as
        // connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            Message = "Connected With Network";
            Snackbar snackBar = Snackbar.make(recyclerView, Message, Snackbar.LENGTH_LONG);
            snackBar.show();
            fetchgallery();

        } else {
            Message = "Not Connected With Internet Please Check Connection....";
            final Snackbar snackbar = Snackbar.make(recyclerView, Message, Snackbar.LENGTH_LONG);
            snackbar.show();
            // This dismiss is needed because onCreate already showed the dialog and no listener
            // will ever close it.
            progressDialog.dismiss();
        }

    }

    private void fetchgallery() {
        // This overwrites the onCreate message on the dialog that is already showing; calling show
        // again leaves it up.
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        mDatabase= FirebaseDatabase.getInstance().getReference("blogvideo");
        // This listener stays attached until onDestroy. It fires once with the current data and
        // again on every change under the node.
        listener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                progressDialog.dismiss();
                // the snapshot holds the whole list, so start from an empty one; then a new
                // adapter replaces the old one.
                uploadsvideo.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    // Each child becomes one row, mapped to Videoupload, in the order Firebase
                    // returns the children.
                    Videoupload upload = postSnapshot.getValue(Videoupload.class);
                    uploadsvideo.add(upload);
                }
                Reclerviewvideoadpter videoAdapter=new Reclerviewvideoadpter(getApplicationContext(),uploadsvideo);
                recyclerView.setAdapter(videoAdapter);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read closes the dialog and reports the error in a toast, and any
                // rows already shown stay.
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
