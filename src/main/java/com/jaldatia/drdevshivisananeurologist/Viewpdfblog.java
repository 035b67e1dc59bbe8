/*
 * Lists the PDFs stored under the "blogpdf" node of Firebase Realtime Database in a vertical
 * RecyclerView and opens the tapped one through an ACTION_VIEW intent on its file URL. onCreate
 * shows a progress dialog and attaches a value listener. Each delivery of data dismisses the
 * dialog, rebuilds the list from the snapshot's children and installs a fresh adapter whose click
 * handler reads that same list. onDestroy detaches the listener that onCreate registered, so no
 * updates arrive after the activity is gone.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Viewpdfblog extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;

    /**
     * Shared by the listener and the click handler and refilled on every data change, so an
     * adapter position is also an index into this list.
     */
    private List<FileUploadInfo> uploadspdf;
    private DatabaseReference mDatabase;
    ValueEventListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpdfblog);

        recyclerView = findViewById(R.id.rvlistpdf);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Pdf From Firebase.");
        progressDialog.show();
        uploadspdf = new ArrayList<>();
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // Kept in a field so that onDestroy removes the listener from the same node it was added
        // to.
        mDatabase = FirebaseDatabase.getInstance().getReference("blogpdf");
        //Adding an event listener to fetch values
        listener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                progressDialog.dismiss();
                // the snapshot holds the whole list, so start from an empty one
                uploadspdf.clear();
                 //iterating through all the values in database
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    // Each direct child of blogpdf becomes one entry, in the order the snapshot
                    // iterates its children.
                    FileUploadInfo upload = postSnapshot.getValue(FileUploadInfo.class);
                    uploadspdf.add(upload);
                }
                //creating adapter
                RecyclerViewPdfAdapter adapter = new RecyclerViewPdfAdapter(getApplicationContext(), uploadspdf, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens whichever app handles the stored URL; the position indexes the
                        // same list the adapter was given.
                        intent.setData(Uri.parse(uploadspdf.get(position).getFileURL()));
                        startActivity(intent);
                    }
                });
                //adding adapter to recyclerview
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read failure the dialog closes, the list keeps its last contents, or stays
                // empty, and a toast gives the database error.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Error"+databaseError,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the listener would stay attached and keep firing into the views of
        // a destroyed activity.
        mDatabase.removeEventListener(listener);
    }
}
