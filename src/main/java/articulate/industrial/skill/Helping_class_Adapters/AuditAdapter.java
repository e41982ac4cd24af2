/*
 * Shows saved audit projects in a RecyclerView list and gives each row delete, share, WhatsApp,
 * PDF and edit actions. Rows are bound from filteredNameList, which starts as the same list object
 * as profile and is replaced by a narrower list when the name filter runs, so every row position
 * indexes filteredNameList. Each project's data is found through its created date: the saved list
 * in PrefConfig, a SharedPreferences file named by that date holding question and audit numbers,
 * and an .xls file named project name plus date in the app's Downloads dir. The PDF and share
 * actions pass that .xls path to CreatePdfSheet, then send the PDF found in a Five_report folder
 * through a FileProvider content URI.
 */
package articulate.industrial.skill.Helping_class_Adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Demosoftware.CreatePdfSheet;
import articulate.industrial.skill.Demosoftware.FivesForm;
import articulate.industrial.skill.Demosoftware.PrefConfig;
import articulate.industrial.skill.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

    /**
     * Keeps the context that every inflate, preference, file, toast and startActivity call goes
     * through, plus two list fields. Filterable lets a search field narrow the rows by project
     * name without changing the full list.
     */
    public class AuditAdapter  extends RecyclerView.Adapter<AuditAdapter.Myviewholder> implements Filterable {
        Context context;
    /**
     * Full list as given by the caller; the filter always searches this list, and a confirmed
     * delete removes the shown project from it as well.
     */
    private List<Audit_Model> profile;
    /**
     * Rows on screen. Every position passed to a bind or a click listener indexes this list, not
     * profile, so the two orders differ while a non-empty search query is active.
     */
    private List<Audit_Model> filteredNameList;



    public interface Onclicklisten{
        public void OnClick(int position) throws IOException;
    }

    /**
     * Both fields start as the same list object, so until a non-empty query is filtered, a change
     * made through one is seen through the other.
     */
    public AuditAdapter(Context context, List<Audit_Model> profile  ) {
        this.context = context;
        this.profile = profile;
        this.filteredNameList = profile;


    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleitemview_audit_row,parent,false);
        return new Myviewholder(itemview);
    }

    /**
     * Fills the five labels from the project at this position and wires all row buttons. Each
     * listener captures this position, so when clicked it acts on whatever project sits at that
     * index of filteredNameList. Any exception while binding, such as a null status, is caught and
     * leaves "empty" in the auditor label.
     */
    @Override
    public void onBindViewHolder(final Myviewholder myviewholder, final int position) {
        try {
            myviewholder.projectname.setText("Project Name : "+filteredNameList.get(position).getProjectname());
            myviewholder.auditorname.setText("Auditor Name : "+filteredNameList.get(position).getAuditorname());
            myviewholder.auditeename.setText("Auditee Name : "+filteredNameList.get(position).getAuditeename());
            myviewholder.companyname.setText("Company Name : "+filteredNameList.get(position).getCompanyname());
            myviewholder.createddate.setText("Created At : "+filteredNameList.get(position).getCreateddate());
            // Status is matched as text: a value containing "true" marks a finished audit and
            // shows the close icon, and the edit action refuses such rows.
            if(filteredNameList.get(position).getStatus().contains("true")){
                myviewholder.status.setImageResource(R.drawable.ic_close);
            } else {
                // Cleared explicitly because a recycled row may still carry the icon of a
                // completed project it showed before.
                myviewholder.status.setImageDrawable(null);
            }

            // Delete asks for confirmation in a custom dialog first; nothing is removed unless yes
            // is pressed.
            myviewholder.delete_project.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                Log.e("DELETE_CLICK!!!","DELETE PROJECT");
                                // The dialog is built on the root view's context with the custom
                                // style, while its layout is inflated through the adapter's
                                // context.
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getRootView().getContext(), R.style.CustomAlertDialog);
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View dialogView = inflater.inflate(R.layout.alertdialog_stop, null);
                                TextView text = dialogView.findViewById(R.id.dialogtitle);
                                text.setText("\nAre You Sure to Delete "+filteredNameList.get(position).getProjectname()+" Project!!!\n");
                                Button no = dialogView.findViewById(R.id.no);
                                Button yes = dialogView.findViewById(R.id.yes);
                                dialogBuilder.setView(dialogView);
                                AlertDialog alert = dialogBuilder.create();
                                no.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // No only closes the dialog; saved data and the row
                                                // are untouched.
                                                alert.dismiss();
                                            }
                                        }
                                );
                                yes.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The stored list is in profile's order, so it is
                                                // changed at the shown project's index in profile,
                                                // which a filter can make differ from the row's,
                                                // then written back as a whole.
                                                Audit_Model shown = filteredNameList.get(position);
                                                // PrefConfig returns the saved project list; when it
                                                // is null nothing is deleted, and the dialog still
                                                // closes below.
                                                List<Audit_Model> arrayList  = PrefConfig.readListFromPref(context);
                                                if(arrayList != null){
                                                    arrayList.remove(profile.indexOf(shown));
                                                    PrefConfig.writeListInPref(context, arrayList);
                                                    // Removes the per-project data kept under its
                                                    // created date, the same key that the PDF actions
                                                    // read question and audit numbers from.
                                                    PrefConfig.deleteInPref(context, filteredNameList.get(position).getCreateddate());
                                                    // The report name is the project name followed
                                                    // directly by the created date, with no separator:
                                                    // project "Press" with date "d1" gives "Pressd1.xls"
                                                    // in the app's Downloads dir.
                                                    File file = new File(context.getExternalFilesDir
                                                            (Environment.DIRECTORY_DOWNLOADS), filteredNameList.get(position).getProjectname()+""+filteredNameList.get(position).getCreateddate()+".xls");
                                                    if(file.exists()){
                                                        file.delete();
                                                        Log.e("FILE_EXISTED!!!","FILE DELETED");
                                                    }
                                                    // The visible row goes with the stored entry,
                                                    // whether or not the .xls file was found.
                                                    profile.remove(shown);
                                                    filteredNameList.remove(shown);
                                                    // notifyItemRemoved starts the removal, and the full
                                                    // refresh that follows rebinds the remaining rows so
                                                    // the positions their listeners capture match the
                                                    // shortened list.
                                                    notifyItemRemoved(position);
                                                    notifyDataSetChanged();
                                                    Toast.makeText(context, "Project Deleted Successfully", Toast.LENGTH_SHORT).show();

                                                }
                                                alert.dismiss();
                                            }
                                        }
                                );
                                // Any failure while building or showing the dialog is logged and
                                // shown to the user as a toast with its message.
                                alert.show();
                            }catch (Exception e){
                                Log.e("DELETING ERR!!!",e.getMessage());
                                Toast.makeText(context, "Project Deleting Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
            );
            // Share reuses the confirmation dialog layout with its buttons relabelled: no becomes
            // Excel and yes becomes PDF.
            myviewholder.share.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getRootView().getContext(), R.style.CustomAlertDialog);
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View dialogView = inflater.inflate(R.layout.alertdialog_stop, null);
                                Button no = dialogView.findViewById(R.id.no);
                                Button yes = dialogView.findViewById(R.id.yes);
                                TextView text = dialogView.findViewById(R.id.dialogtitle);
                                text.setText("\nChoose Document Type for "+filteredNameList.get(position).getProjectname()+" Project!!!\n");
                                no.setText("Excel Doc.");
                                yes.setText("PDF Doc.");
                                dialogBuilder.setView(dialogView);
                                AlertDialog alert = dialogBuilder.create();
                                Log.e("SHARE_CLICK!!!","SHARE PROJECT");
                                // The send intent is created before the user picks a type and
                                // handed to the helper, which sets the final type, the stream and
                                // the text extras.
                                Intent sharingintent = new Intent(Intent.ACTION_SEND);
                                sharingintent.setType("application/vnd.ms-excel");
                                no.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alert.dismiss();
                                                // The Excel choice only closes the dialog and shows
                                                // a pro-version notice; no file is prepared or sent.
                                                Toast.makeText(context, "This feature only Available in Pro Version", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                );
                                yes.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alert.dismiss();
                                                // PDF goes to the chooser-based share helper with
                                                // doc set to "pdf".
                                                sharedocumentoption(position, sharingintent, "pdf");
                                            }
                                        }
                                );
                                alert.show();


                            }catch (Exception e){
                                Log.e("SHARE_ERR!!!",e.getMessage());
                                Toast.makeText(context, "Project Sharing Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
            // Same two-button dialog as share, but the intent is pinned to WhatsApp's package, so
            // Android opens that app directly instead of a chooser.
            myviewholder.whatsapp_project.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getRootView().getContext(), R.style.CustomAlertDialog);
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View dialogView = inflater.inflate(R.layout.alertdialog_stop, null);
                                Button no = dialogView.findViewById(R.id.no);
                                Button yes = dialogView.findViewById(R.id.yes);
                                TextView text = dialogView.findViewById(R.id.dialogtitle);
                                text.setText("\nChoose Document Type for "+filteredNameList.get(position).getProjectname()+" Project!!!\n");
                                no.setText("Excel Doc.");
                                yes.setText("PDF Doc.");
                                dialogBuilder.setView(dialogView);
                                AlertDialog alert = dialogBuilder.create();

                                Log.e("WHATSAPP_CLICK!!!","WHATSAPP PROJECT");
                                Intent sharingintent = new Intent(Intent.ACTION_SEND);
                                sharingintent.setPackage("com.whatsapp");
                                sharingintent.setType("text/plain");
                                no.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alert.dismiss();
                                                Toast.makeText(context, "This feature only Available in Pro Version", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                );
                                yes.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alert.dismiss();
                                                // Sends through the pinned intent; if WhatsApp is
                                                // not installed, the helper catches that and tells
                                                // the user.
                                                whatsAppsendocumentsoption(position, sharingintent, "pdf");
                                            }
                                        }
                                );
                                alert.show();
                            }catch (Exception e){
                                Log.e("SHARE ERR!!!",e.getMessage());
                                Toast.makeText(context, "Project Sharing Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
            // Builds the PDF from the project's .xls path and its saved progress, without sharing
            // it.
            myviewholder.pdf_project.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                Log.e("PDF_CLICK!!!","PDF PROJECT");
                                int AuditNumber,QuestionNumber;
                                File file = new File(context.getExternalFilesDir
                                        (Environment.DIRECTORY_DOWNLOADS), filteredNameList.get(position).getProjectname()+""+filteredNameList.get(position).getCreateddate()+".xls");
                                // Progress is kept in a SharedPreferences file named by the
                                // created date; a missing file or key gives 0 for both numbers.
                                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(filteredNameList.get(position).getCreateddate(),Context.MODE_PRIVATE);
                                QuestionNumber = prefs.getInt("questionnumber", 0);
                                AuditNumber = prefs.getInt("auditnumber",0);
                                Log.e("PDF_DEATILS!!!",String.valueOf(QuestionNumber)+"---"+String.valueOf(AuditNumber));
                                CreatePdfSheet createPdfSheet = new CreatePdfSheet();
                                // the stored question number points past the last answered one
                                if(AuditNumber <= 5 && QuestionNumber != 5){
                                    QuestionNumber = QuestionNumber-1;
                                }
                                createPdfSheet.createpdfsheet(context, String.valueOf(file),QuestionNumber,AuditNumber);
                                // The toast names the Five_report folder, which is where both
                                // share helpers look for the generated PDF.
                                Toast.makeText(context, "PDF SUCCESSFULLY CREATED in\nFive_report folder"
                                        , Toast.LENGTH_LONG).show();

                            }catch (Exception e){
                                Log.e("PDF_ERR!!!",e.getMessage());
                                Toast.makeText(context, "Project PDF Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
            myviewholder.edit_project.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                // Editing reopens the audit form only when status contains
                                // "false", passing all five project fields as extras so the form
                                // can reload that project.
                                if(filteredNameList.get(position).getStatus().contains("false")){
                                    Log.e("EDIT_CLICK!!!",filteredNameList.get(position).getAuditorname()
                                            +"---"+filteredNameList.get(position).getProjectname()
                                            +"---"+filteredNameList.get(position).getCreateddate());
                                    Intent intent = new Intent(context, FivesForm.class);
                                    intent.putExtra("createddate",filteredNameList.get(position).getCreateddate());
                                    intent.putExtra("projectname",filteredNameList.get(position).getProjectname());
                                    intent.putExtra("auditorname",filteredNameList.get(position).getAuditorname());
                                    intent.putExtra("companyname",filteredNameList.get(position).getCompanyname());
                                    intent.putExtra("auditeename",filteredNameList.get(position).getAuditeename());
                                    context.startActivity(intent);
                                }else{
                                    // A status containing neither word also lands here, because
                                    // only "false" allows editing.
                                    Toast.makeText(context, "Not Possible, Audit Report has been Completed!!!", Toast.LENGTH_SHORT).show();
                                }


                            }catch (Exception e){
                                Log.e("EDIT ERR!!!",e.getMessage());
                                Toast.makeText(context, "Project Editing Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );

        }catch (Exception e){
            myviewholder.auditorname.setText("empty");
        }


    }

    /**
     * Prepares a report and sends it through the WhatsApp-pinned intent. It picks the Five_report
     * folder, and for "pdf" regenerates the PDF from the saved progress and attaches it if the
     * file exists. It then adds labelled text extras and starts the intent.
     */
    private void whatsAppsendocumentsoption(final int position, final Intent sharingintent, final String doc) {
        File folder2=null;
        // A "Five_report" folder under shared storage is tried first. The fallback to the app's
        // internal files dir runs if building it throws or the folder can't be made, as in
        // CreatePdfSheet, so the report is looked for where it was written.
        try {
            String root_sd = Environment.getExternalStorageDirectory().toString();
            folder2 = new File(root_sd, "Five_report");
            // mkdir is tried only when the folder is missing; a false result becomes an exception
            // so the catch below takes the internal-storage path.
            if(!folder2.exists() && !folder2.mkdir())
            {
                throw new IOException("Five_report not created");
            }
            Log.e("FOLDER_CREATED!!!","Environment.getExternalStorageDirectory()");
        }catch (Exception e){
            try {
                // The fallback folder sits under the app's private files dir, which needs no
                // storage permission.
                folder2 = new File(context.getFilesDir(),  "Five_report");
                if(!folder2.exists())
                {
                    folder2.mkdir();
                }
                Log.e("FOLDER_CREATED!!!", "context.getFilesDir()");
            }catch (Exception e2){
                try {
                    Log.e("FOLDER_ERR!!!", e2.getMessage());
                    // Reached only if the fallback itself throws; the user is told storage can't
                    // be used, and the method still goes on to the send steps.
                    Toast.makeText(context, "App has not access to use your Storage!!!", Toast.LENGTH_LONG).show();
                }catch (Exception e1){
                    Toast.makeText(context, "Folder Error!!!\n"+e1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        try {
            if (doc.equals("excel")){
                File file = new File(context.getExternalFilesDir
                        (Environment.DIRECTORY_DOWNLOADS), filteredNameList.get(position).getProjectname()+""+filteredNameList.get(position).getCreateddate()+".xls");
                if(file.exists()){
                    InputStream in = new FileInputStream(file);
                    File xlsfile = new File(folder2, filteredNameList.get(position).getProjectname()+" developed by Industrial Engineering Skill App at "+filteredNameList.get(position).getCreateddate()+".xls");

                    // An existing copy is deleted and created again, so the copy that follows
                    // starts from an empty file.
                    if(!xlsfile.exists())
                    {
                        xlsfile.createNewFile();
                        Log.e("NewFILE!!!","CREATED!!!");
                    }else{
                        Log.e("ALREADY_AVAILABLE!!!","FILE AVAIABLE ALREADY!!!"+xlsfile.getAbsolutePath());
                        xlsfile.delete();
                        Log.e("FILE_DELETED!!!","DONE!!!");
                        xlsfile.createNewFile();
                        Log.e("NewFILE!!!","CREATED AGAIN!!!");
                    }
                    final OutputStream out = new FileOutputStream(xlsfile);
                    // FileUtils.copy exists only from Android 10 (Q); older versions use the local
                    // buffered copyFile loop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtils.copy(in, out);
                    }else{
                        copyFile(in, out);
                    }
                    // The authority is the package name plus ".fileprovider"; getUriForFile throws
                    // if no FileProvider is declared with that authority or the file is outside
                    // its configured paths.
                    sharingintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", xlsfile));
                }
            }
        }catch (Exception e){

        }
        try {
            if (doc.equals("pdf")) {
                // The type changes from text to PDF before any file is attached, so receiving apps
                // treat the stream as a PDF document.
                sharingintent.setType("application/pdf");
                try{
                    File file = new File(context.getExternalFilesDir
                            (Environment.DIRECTORY_DOWNLOADS), filteredNameList.get(position).getProjectname()+""+filteredNameList.get(position).getCreateddate()+".xls");
                    int AuditNumber,QuestionNumber;
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(filteredNameList.get(position).getCreateddate(),Context.MODE_PRIVATE);
                    QuestionNumber = prefs.getInt("questionnumber", 0);
                    AuditNumber = prefs.getInt("auditnumber",0);
                    Log.e("PDF_DEATILS!!!",String.valueOf(QuestionNumber)+"---"+String.valueOf(AuditNumber));
                    CreatePdfSheet createPdfSheet = new CreatePdfSheet();
                    if(AuditNumber <= 5 && QuestionNumber != 5){
                        QuestionNumber = QuestionNumber-1;
                    }

                    // CreatePdfSheet receives the .xls path as a string. The PDF is then looked
                    // for under one fixed name in folder2, so every project's report uses that
                    // same file name.
                    createPdfSheet.createpdfsheet(context, String.valueOf(file),QuestionNumber,AuditNumber);
                    File xlsfile = new File(folder2,"AuditReport_by_Sample_Works_with_Industrial_Skill_App.pdf");
                    // If the PDF is not there, the intent still goes out, but with text extras
                    // only.
                    if(xlsfile.exists()){

                        sharingintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", xlsfile));
                    }


                }catch (Exception e){
                    Log.e("PDF_ERR!!!",e.getMessage());
                    Toast.makeText(context, "Project PDF Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
            // The project name and auditor are put into four extras, each with its own prefix,
            // because receiving apps read different keys for message text.
            sharingintent.putExtra("sms_body","BODYEngineering Skill - Fives Audit Report"+filteredNameList.get(position).getProjectname()+"\n" +filteredNameList.get(position).getAuditorname());
            sharingintent.putExtra(Intent.EXTRA_TEXT,"TEXTEngineering Skill - Fives Audit Report"+filteredNameList.get(position).getProjectname()+"\n" +filteredNameList.get(position).getAuditorname());
            sharingintent.putExtra(Intent.EXTRA_TITLE,"TITLEEngineering Skill - Fives Audit Report"+filteredNameList.get(position).getProjectname()+"\n" +filteredNameList.get(position).getAuditorname());
            sharingintent.putExtra(Intent.EXTRA_SUBJECT,"SUBJECTEngineering Skill - Fives Audit Report"+filteredNameList.get(position).getProjectname()+"\n" +filteredNameList.get(position).getAuditorname());
            // Lets the receiving app read the content URI placed in EXTRA_STREAM.
            sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // ActivityNotFoundException here means no installed app matches the pinned
                // package.
                context.startActivity(sharingintent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context.getApplicationContext(), "WhatsApp not installed!!!", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(context.getApplicationContext(), "WhatsApp Share Error!!!\n"+e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Chooser-based counterpart of the WhatsApp helper. Unlike that helper, the excel and pdf
     * steps share one outer try with the send, so an exception while copying the .xls skips the
     * send and shows a share error.
     */
    private void sharedocumentoption(final int position, final Intent sharingintent, final String docs) {
        File folder2= null;
        // Folder choice follows the same rules as the single-app send: shared storage first,
        // internal files dir only if that fails.
        try {
            String root_sd = Environment.getExternalStorageDirectory().toString();
            folder2 = new File(root_sd, "Five_report");
            if(!folder2.exists() && !folder2.mkdir())
            {
                throw new IOException("Five_report not created");
            }
            Log.e("FOLDER_CREATED!!!","Environment.getExternalStorageDirectory()");
        }catch (Exception e){
            try {
                folder2 = new File(context.getFilesDir(),  "Five_report");
                if(!folder2.exists())
                {
                    folder2.mkdir();
                }
                Log.e("FOLDER_CREATED!!!", "context.getFilesDir()");
            }catch (Exception e2){
                try {
                    Log.e("FOLDER_ERR!!!", e2.getMessage());
                    Toast.makeText(context, "App has not access to use your Storage!!!", Toast.LENGTH_LONG).show();
                }catch (Exception e1){
                    Toast.makeText(context, "Folder Error!!!\n"+e1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        try {
            if (docs.equals("excel")){
                File file = new File(context.getExternalFilesDir
                        (Environment.DIRECTORY_DOWNLOADS), filteredNameList.get(position).getProjectname()+""+filteredNameList.get(position).getCreateddate()+".xls");
                if(file.exists()){
                    InputStream in = new FileInputStream(file);
                    File xlsfile = new File(folder2, filteredNameList.get(position).getProjectname()+" developed by Industrial Engineering Skill App at "+filteredNameList.get(position).getCreateddate()+".xls");

                    if(!xlsfile.exists())
                    {
                        xlsfile.createNewFile();
                        Log.e("NewFILE!!!","CREATED!!!");
                    }else{
                        Log.e("ALREADY_AVAILABLE!!!","FILE AVAIABLE ALREADY!!!"+xlsfile.getAbsolutePath());
                        xlsfile.delete();
                        Log.e("FILE_DELETED!!!","DONE!!!");
                        xlsfile.createNewFile();
                        Log.e("NewFILE!!!","CREATED AGAIN!!!");
                    }
                    final OutputStream out = new FileOutputStream(xlsfile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtils.copy(in, out);
                    }else{
                        copyFile(in, out);
                    }
                    // Same FileProvider authority as the WhatsApp helper, so both reach the file
                    // through one provider declaration.
                    sharingintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", xlsfile));
                }
            }


            if (docs.equals("pdf")) {
                sharingintent.setType("application/pdf");
                try {
                    File file = new File(context.getExternalFilesDir
                            (Environment.DIRECTORY_DOWNLOADS), filteredNameList.get(position).getProjectname()+""+filteredNameList.get(position).getCreateddate()+".xls");
                    int AuditNumber,QuestionNumber;
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(filteredNameList.get(position).getCreateddate(),Context.MODE_PRIVATE);
                    QuestionNumber = prefs.getInt("questionnumber", 0);
                    AuditNumber = prefs.getInt("auditnumber",0);
                    Log.e("PDF_DEATILS!!!",String.valueOf(QuestionNumber)+"---"+String.valueOf(AuditNumber));
                    CreatePdfSheet createPdfSheet = new CreatePdfSheet();
                    if(AuditNumber <= 5 && QuestionNumber != 5){
                        QuestionNumber = QuestionNumber-1;
                    }
                    createPdfSheet.createpdfsheet(context, String.valueOf(file),QuestionNumber,AuditNumber);
                    // Looked for under the same fixed name and folder as in the WhatsApp helper;
                    // if it is missing, only the text extras are sent.
                    File xlsfile = new File(folder2,"AuditReport_by_Sample_Works_with_Industrial_Skill_App.pdf");
                    if (xlsfile.exists()) {
                        sharingintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", xlsfile));
                    }
                } catch (Exception e) {
                    Log.e("Share_PDF_ERR!!!", e.getMessage());
                    Toast.makeText(context, "Share PDF Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // The subject is fixed. The text carries the project name, and the title joins name
            // and auditor with no separator, so "Press" and "QA" give "PressQA".
            sharingintent.putExtra(Intent.EXTRA_SUBJECT, "Engineering Skill - Fives Audit Report");

            sharingintent.putExtra(Intent.EXTRA_TEXT, filteredNameList.get(position).getProjectname());
            sharingintent.putExtra(Intent.EXTRA_TITLE, filteredNameList.get(position).getProjectname()+filteredNameList.get(position).getAuditorname());
            sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lists every app that accepts the intent's type, and the read-URI grant
            // passes to the app the user picks.
            context.startActivity(Intent.createChooser(sharingintent, "choose one"));

        }catch (Exception e){
            Log.e("Share_Error!!!",e.getMessage());
            Toast.makeText(context.getApplicationContext(), "Share_Error!!!\n"+e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * A null list counts as zero rows and shows a toast; otherwise the count is the size of the
     * shown list, not the full one.
     */
    @Override
    public int getItemCount() {
        if (filteredNameList == null){
            Toast.makeText(context, "List is Empty", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return filteredNameList.size();
    }

    /**
     * Android's Filter calls performFiltering on a worker thread and publishResults on the UI
     * thread; only the latter refreshes the rows.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // An empty query restores the full list object itself, not a copy, so both fields
                // point at one list again.
                if (charString.isEmpty()) {
                    filteredNameList = profile;
                } else {
                    List<Audit_Model> filteredList = new ArrayList<>();
                    for (Audit_Model row : profile) {
                        // keep rows whose project name contains the query, ignoring case

                        if (( row.getProjectname().toLowerCase().contains(charString.toLowerCase())) ) {
                            filteredList.add(row);
                        }
                        filteredNameList = filteredList;
                    }


                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredNameList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores a List<Audit_Model> in
                // values; the refresh then rebinds every row against the new list.
                filteredNameList = (List<Audit_Model>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text, icons
     * and listeners.
     */
    public class  Myviewholder extends RecyclerView.ViewHolder{

        TextView projectname,companyname,createddate,auditorname,auditeename;
        ImageView status,delete_project;
        LinearLayout share,whatsapp_project,pdf_project,edit_project;

        public Myviewholder(View itemView){
            super(itemView);
            projectname =itemView.findViewById(R.id.projectname);
            companyname =itemView.findViewById(R.id.companyname);
            createddate =itemView.findViewById(R.id.createddate);
            auditorname = itemView.findViewById(R.id.auditorname);
            auditeename = itemView.findViewById(R.id.auditeename);
            status = itemView.findViewById(R.id.status);
            delete_project = itemView.findViewById(R.id.delete_project);
            share = itemView.findViewById(R.id.share);
            whatsapp_project = itemView.findViewById(R.id.whatsapp_project);
            pdf_project = itemView.findViewById(R.id.pdf_project);
            edit_project = itemView.findViewById(R.id.edit_project);


            // A TextView with marquee ellipsizing scrolls only while selected, so this lets a long
            // project name scroll if the layout sets that mode.
            projectname.setSelected(true);




        }
    }
    /**
     * Copies in 1 KB chunks until read returns 0 or -1, then flushes and closes both streams. Any
     * exception during the copy is logged here and not passed on to the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            // Logs the buffer size of 1024, not the number of bytes copied.
            Log.e("COPIED!!!", "SUCCESS "+buffer.length);
        } catch (Exception e) {
            Log.e("STREAMING!!!", e.getMessage());
        }
    }

}
