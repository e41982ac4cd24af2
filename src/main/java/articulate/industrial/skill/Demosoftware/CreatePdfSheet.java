/*
 * Builds a 5S audit report PDF from an existing .xls workbook. createpdfsheet first reads the
 * Score_sheet summary and the 1S_Audit to 5S_Audit sheets into parallel lists, using
 * setdatafromexcel for each question's text, detail, status labels and date and getimagesbyte for
 * its picture bytes. It then starts one 900 by 600 page per section and passes each page to
 * createpdfpages. That method draws either the overview table, which setlevelwithcolor finishes
 * after drawing the level legend, or one section's question table, which it finishes itself.
 * PdfDocument needs each page finished before the next startPage call, and the file is written
 * only after the last page.
 */
package articulate.industrial.skill.Demosoftware;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Toast;

import articulate.industrial.skill.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * Has no fields: each call works only on its arguments and on the locals of createpdfsheet, so
 * separate calls share no state.
 */
public class CreatePdfSheet {
    /**
     * date is the path of the workbook file opened below, not a date. page_no is the highest sheet
     * index to read and print: 0 gives the overview only, and 1 to 5 add the 1S to 5S sections.
     * page is how many questions of that last sheet are read, while every earlier sheet is read
     * for questions 1 to 5.
     */
    public void createpdfsheet(Context context,String date,int page,int page_no){
        // Any page_no above 5 sets both values to 5, so the full report is read: all five sheets
        // with all five questions each. A page_no of 5 or less leaves page exactly as passed.
        if(page_no>5){
            page_no=5;
            page=5;
        }
        // Any exception that escapes page drawing lands in the last catch of this method, and then
        // no file is written and the exception goes on to the caller.
        try{
            //Data ArrayList
            ArrayList Severity_Question_1s= new ArrayList();
            ArrayList Severity_Question_2s= new ArrayList();
            ArrayList Severity_Question_3s= new ArrayList();
            ArrayList Severity_Question_4s= new ArrayList();
            ArrayList Severity_Question_5s= new ArrayList();
            ArrayList Severity_Detail_1s= new ArrayList();
            ArrayList Severity_Detail_2s= new ArrayList();
            ArrayList Severity_Detail_3s= new ArrayList();
            ArrayList Severity_Detail_4s= new ArrayList();
            ArrayList Severity_Detail_5s= new ArrayList();
            ArrayList Result_1s= new ArrayList();
            ArrayList Result_2s= new ArrayList();
            ArrayList Result_3s= new ArrayList();
            ArrayList Result_4s= new ArrayList();
            ArrayList Result_5s= new ArrayList();
            ArrayList dates= new ArrayList();
            ArrayList images_5s= new ArrayList();
            ArrayList images_4s= new ArrayList();
            ArrayList audit_info= new ArrayList();
            ArrayList images_2s= new ArrayList();
            ArrayList images_3s= new ArrayList();
            ArrayList images_1s= new ArrayList();
            try {
                Log.e("INPUTSTREAM!!!","OKKKKKK");
                // A missing or unreadable file throws here, and the catch below only logs it. The
                // PDF is then built from empty lists, so the overview page fails on its first
                // audit_info lookup and no file is written.
                FileInputStream inputStream = new FileInputStream(new File(date));
                //Instantiate Excel workbook using existing file:
                HSSFWorkbook excelWBook =new HSSFWorkbook(inputStream);
                Log.e("HSSF!!!","OKKKKKK");
                // Sheet index i runs from 0 to page_no, so page_no 2 reads Score_sheet, 1S_Audit
                // and 2S_Audit. A negative page_no reads nothing.
                for (int i = 0; i <=page_no ; i++) {
                    Log.e("FORLOOP!!!","OKKKKKK");
                    if(i==0){
                        //Worksheet By Name
                        HSSFSheet excelWSheet1 = excelWBook.getSheet("Score_sheet");
                        HSSFRow row_project,row_date,row_auditor,row_auditee,row_org,overview_1,overview_2,overview_3,overview_4,overview_5;
                        // The project and the date share row 1: the project is in cell 1 and the
                        // date in cell 4.
                        row_project = excelWSheet1.getRow(1);
                        row_date = excelWSheet1.getRow(1);
                        row_auditor = excelWSheet1.getRow(2);
                        row_auditee = excelWSheet1.getRow(3);
                        row_org = excelWSheet1.getRow(4);
                        // The five scores are in cell 3 of rows 6 to 10, and the overview shows
                        // them as its five section rows.
                        overview_1 = excelWSheet1.getRow(6);
                        overview_2 = excelWSheet1.getRow(7);
                        overview_3 = excelWSheet1.getRow(8);
                        overview_4 = excelWSheet1.getRow(9);
                        overview_5 = excelWSheet1.getRow(10);
                        // The order of audit_info matters. createpdfpages reads indexes 0 to 4 as
                        // project, date, auditor, auditee and company, and indexes 5 to 9 as the
                        // five scores.
                        audit_info.add(row_project.getCell(1).getStringCellValue());
                        // Only the first 18 characters of the date cell are kept. A shorter string
                        // throws, which ends all reading with just one value in audit_info.
                        audit_info.add(row_date.getCell(4).getStringCellValue().substring(0,18));
                        audit_info.add(row_auditor.getCell(1).getStringCellValue());
                        audit_info.add(row_auditee.getCell(1).getStringCellValue());
                        audit_info.add(row_org.getCell(1).getStringCellValue());
                        // Scores are stored as the text of a double, so a cell holding 20 becomes
                        // "20.0". The overview parses them back to sum them and compares the fifth
                        // one with "0.0".
                        audit_info.add(String.valueOf(overview_1.getCell(3).getNumericCellValue()));
                        audit_info.add(String.valueOf(overview_2.getCell(3).getNumericCellValue()));
                        audit_info.add(String.valueOf(overview_3.getCell(3).getNumericCellValue()));
                        audit_info.add(String.valueOf(overview_4.getCell(3).getNumericCellValue()));
                        audit_info.add(String.valueOf(overview_5.getCell(3).getNumericCellValue()));
                        Log.e("AUDIT_OVERVIEW!!!","OKKKKKK");
                    }
                    else if(i==1) {
                        //Worksheet By Name
                        HSSFSheet excelWSheet2 = excelWBook.getSheet("1S_Audit");
                        //For Set Data in ArrayList
                        if (i == page_no) {
                            // Only the last sheet requested is cut to page questions. For example,
                            // page_no 3 with page 2 reads all five questions of 1S and 2S but only
                            // questions 1 and 2 of 3S. A page above 5 makes j reach 6, for which
                            // setdatafromexcel leaves its row null, and that ends the reading.
                            for (int j = 1; j <=page ; j++) {
                                Log.e("A1_FINAL!!!", "OKKKKKK Question" + String.valueOf(j));
                                // setdatafromexcel runs before getimagesbyte for each question,
                                // and both only append. Index j-1 of each list therefore belongs
                                // to question j, as long as each earlier question added exactly
                                // one entry.
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet2,Severity_Question_1s,Severity_Detail_1s,dates,Result_1s);
                                getimagesbyte(excelWSheet2,j,images_1s);

                            }
                        } else {
                            // Sheets before the last one always run questions 1 to 5, so each
                            // reaches j == 5 and adds its date, unless reading stops earlier on an
                            // exception.
                            for (int j = 1; j <= 5; j++) {
                                Log.e("A1!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet2,Severity_Question_1s,Severity_Detail_1s,dates,Result_1s);
                                getimagesbyte(excelWSheet2,j,images_1s);
                            }
                        }
                    }
                    else if(i==2){
                        //Worksheet By Name
                        HSSFSheet excelWSheet3 = excelWBook.getSheet("2S_Audit");
                        //For Set Data in ArrayList
                        if (i == page_no) {
                            // Follows the 1S_Audit pattern, but fills the 2s lists. dates stays
                            // shared, so this sheet's date lands right after the 1S date.
                            for (int j = 1; j <=page ; j++) {
                                Log.e("A2_FINAL!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet3,Severity_Question_2s,Severity_Detail_2s,dates,Result_2s);
                                getimagesbyte(excelWSheet3,j,images_2s);
                            }
                        } else {
                            for (int j = 1; j <= 5; j++) {
                                Log.e("A2!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet3,Severity_Question_2s,Severity_Detail_2s,dates,Result_2s);
                                getimagesbyte(excelWSheet3,j,images_2s);
                            }
                        }
                    }
                    else if(i==3) {
                        //Worksheet By Name
                        HSSFSheet excelWSheet6 = excelWBook.getSheet("3S_Audit");
                        //For Set Data in ArrayList
                        if (i == page_no) {
                            for (int j = 1; j <=page ; j++) {
                                Log.e("A3_FINAL!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet6,Severity_Question_3s,Severity_Detail_3s,dates,Result_3s);
                                getimagesbyte(excelWSheet6,j,images_3s);
                            }
                        } else {
                            for (int j = 1; j <= 5; j++) {
                                Log.e("A3!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet6,Severity_Question_3s,Severity_Detail_3s,dates,Result_3s);
                                getimagesbyte(excelWSheet6,j,images_3s);

                            }
                        }
                    }
                    else if(i==4) {
                        //Worksheet By Name
                        HSSFSheet excelWSheet8 = excelWBook.getSheet("4S_Audit");
                        //For Set Data in ArrayList
                        if (i == page_no) {
                            for (int j = 1; j <=page ; j++) {
                                Log.e("A4_FINAL!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet8,Severity_Question_4s,Severity_Detail_4s,dates,Result_4s);
                                getimagesbyte(excelWSheet8,j,images_4s);
                            }
                        } else {
                            for (int j = 1; j <= 5; j++) {
                                Log.e("A4!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet8,Severity_Question_4s,Severity_Detail_4s,dates,Result_4s);
                                getimagesbyte(excelWSheet8,j,images_4s);

                            }
                        }
                    }
                    else if(i==5) {
                        //Worksheet By Name
                        HSSFSheet excelWSheet10 = excelWBook.getSheet("5S_Audit");
                        //For Set Data in ArrayList
                        if (i == page_no) {
                            for (int j = 1; j <=page ; j++) {
                                // These log tags repeat those of the 4S branch, so the log lines
                                // alone don't tell the two sheets apart.
                                Log.e("A4_FINAL!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet10,Severity_Question_5s,Severity_Detail_5s,dates,Result_5s);
                                getimagesbyte(excelWSheet10,j,images_5s);
                            }
                        } else {
                            for (int j = 1; j <= 5; j++) {
                                Log.e("A4!!!", "OKKKKKK Question" + String.valueOf(j));
                                setdatafromexcel(j,excelWBook,null,null,null,excelWSheet10,Severity_Question_5s,Severity_Detail_5s,dates,Result_5s);
                                getimagesbyte(excelWSheet10,j,images_5s);
                            }
                        }
                    }
                }
            }
            catch (final Exception e) {
                // A failure while reading only stops the reading. The lists keep what was added so
                // far, and PDF building goes on with them.
                Log.e("DATA_ARRAY_ERR!!!",e.getMessage());
            }
            // PdfDocument needs API level 19 (KITKAT). On older devices the method returns without
            // writing or reporting anything.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
                return;
            }
            //PDF Creation
            PdfDocument myPdfDocument = new PdfDocument();
            // One Paint is shared by every page, so whatever a page leaves set carries into the
            // next. Each page ends with the colour set back to black, and the next page's title
            // relies on that.
            Paint myPaint = new Paint();
            // data_count counts the pages started and doubles as the section index passed to
            // createpdfpages.
            int data_count = 0;

            // The overview page is made whenever page_no is 0 or more. data_count 0 tells
            // createpdfpages to draw the overview from audit_info, and the section lists passed
            // along with it go unused.
            if(page_no>=0){
                Log.e("PDF_OVERVIEW!!!","OKKKKKK Pdf_Page "+String.valueOf(data_count));
                // Every page is created with page_no as its page number. All pages share the 900
                // by 600 size on which the drawing code's fractions are based.
                PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(900, 600, page_no).create();
                PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo);
                Canvas canvas = myPage.getCanvas();
                createpdfpages(context,"5S Audit Overview",myPdfDocument,myPage,myPaint,canvas,myPageInfo,audit_info,Severity_Detail_1s,data_count,page,dates,Result_1s,images_1s);
                data_count++;
            }

            //For PDF Data from Arraylist
            if(data_count<=page_no) {
                Log.e("PDF_A1!!!","OKKKKKK Pdf_Page "+String.valueOf(data_count));
                PdfDocument.PageInfo myPageInfo1 = new PdfDocument.PageInfo.Builder(900, 600, page_no).create();
                PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo1);
                Canvas canvas = myPage.getCanvas();
                // Each section passes its own question, detail, result and picture lists, while
                // dates and page are the same for all sections.
                createpdfpages(context,"1S - SEIRI(Sorting Out)",myPdfDocument,myPage,myPaint,canvas,myPageInfo1,Severity_Question_1s,Severity_Detail_1s,data_count,page,dates,Result_1s,images_1s);
                data_count++;
            }
            if(data_count<=page_no) {
                Log.e("PDF_A2!!!","OKKKKKK Pdf_Page "+String.valueOf(data_count));
                PdfDocument.PageInfo myPageInfo2 = new PdfDocument.PageInfo.Builder(900, 600, page_no).create();
                PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo2);
                Canvas canvas = myPage.getCanvas();
                createpdfpages(context,"2S - SEITON(Set In Order)",myPdfDocument,myPage,myPaint,canvas,myPageInfo2,Severity_Question_2s,Severity_Detail_2s,data_count,page,dates,Result_2s,images_2s);
                data_count++;
            }
            if(data_count<=page_no) {
                Log.e("PDF_A3!!!","OKKKKKK Pdf_Page "+String.valueOf(data_count));
                PdfDocument.PageInfo myPageInfo3 = new PdfDocument.PageInfo.Builder(900, 600, page_no).create();
                PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo3);
                Canvas canvas = myPage.getCanvas();
                createpdfpages(context,"3S - SEISO(Shine)",myPdfDocument,myPage,myPaint,canvas,myPageInfo3,Severity_Question_3s,Severity_Detail_3s,data_count,page,dates,Result_3s,images_3s);
                data_count++;
            }
            if(data_count<=page_no) {
                Log.e("PDF_A4!!!","OKKKKKK Pdf_Page "+String.valueOf(data_count));
                PdfDocument.PageInfo myPageInfo4 = new PdfDocument.PageInfo.Builder(900, 600, page_no).create();
                PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo4);
                Canvas canvas = myPage.getCanvas();
                createpdfpages(context,"4S - SEIKETSU(Standardize)",myPdfDocument,myPage,myPaint,canvas,myPageInfo4,Severity_Question_4s,Severity_Detail_4s,data_count,page,dates,Result_4s,images_4s);
                data_count++;
            }
            // The 5S page is the last possible one, so data_count is not advanced after it.
            if(data_count<=page_no) {
                Log.e("PDF_A5!!!","OKKKKKK Pdf_Page "+String.valueOf(data_count));
                PdfDocument.PageInfo myPageInfo5 = new PdfDocument.PageInfo.Builder(900, 600, page_no).create();
                PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo5);
                Canvas canvas = myPage.getCanvas();
                createpdfpages(context,"5S - SHITSUKE(Sustain)",myPdfDocument,myPage,myPaint,canvas,myPageInfo5,Severity_Question_5s,Severity_Detail_5s,data_count,page,dates,Result_5s,images_5s);
            }
            //After Creating Pages- Save PDF to Storage
            String myFilePath =null;
            File myFolder = null,myFile=null;
            //Create Folder
            try {
                // The fallback below runs if something in this block throws, or the folder can't
                // be made.
                myFilePath = Environment.getExternalStorageDirectory().toString();
                // The report goes to a Five_report folder under external storage first, and an
                // existing folder is reused.
                myFolder = new File(myFilePath, "Five_report");
                if (!myFolder.exists()) {
                    if (!myFolder.mkdir()) {
                        throw new IOException("Five_report not created");
                    }
                }
                Log.e("FOLDER_CREATED!!!", "Environment.getExternalStorageDirectory()");
            } catch (final Exception e) {
                try {
                    // Here a false result from mkdir raises no error, so a folder that still can't
                    // be made only shows up when the file is created below.
                    myFolder = new File(context.getFilesDir(), "Five_report");
                    if (!myFolder.exists()) {
                        myFolder.mkdir();
                    }
                    Log.e("FOLDER_CREATED!!!", "context.getFilesDir()");
                }
                catch (final Exception f1){
                    try {
                        Log.e("FOLDER_ERR!!!", f1.getMessage());
                        // The toasts only report the problem. Control still goes on to create the
                        // file in whatever myFolder holds.
                        Toast.makeText(context, "App has not access to use your Storage!!!", Toast.LENGTH_LONG).show();
                    }
                    catch (final Exception f2){
                        Toast.makeText(context, "Folder Error!!!\n"+f2.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            //Create File
            myFile = new File(myFolder, "AuditReport_by_Sample_Works_with_Industrial_Skill_App" + ".pdf");
            // The file name is fixed, so each run replaces the previous report: the
            // FileOutputStream truncates an existing file before writing.
            try {
                if (!myFile.exists())
                    myFile.createNewFile();
                myPdfDocument.writeTo(new FileOutputStream(myFile));
                // close is reached only after a successful write.
                myPdfDocument.close();
                Log.e("PDF CREATED!!!", "PDF SUCCESSFULLY CREATED");
            }
            catch (final Exception e) {
                // A failed write becomes a RuntimeException, which the outer catch logs and then
                // wraps again before rethrowing.
                throw new RuntimeException(e);
            }

        }
        catch (final Exception e) {
            Log.e("PDF_CREAT_ERR!!!",e.getMessage());
            // The caller reports it, rather than a report that was not written
            throw new RuntimeException(e);
        }
    }
    //Create PDF Pages
    private void createpdfpages(Context context, String name, PdfDocument myPdfDocument, PdfDocument.Page myPage, Paint myPaint, Canvas canvas, PdfDocument.PageInfo myPageInfo, ArrayList exceldata, ArrayList Severity_Detail_1s, int data_count, int page, ArrayList dates, ArrayList results, ArrayList<byte[]> images) {
        // With data_count 0 this draws the overview: the header, a five-row score table with its
        // total, and the level legend through setlevelwithcolor, which also finishes the page. Any
        // other value draws one section's question table and finishes the page at the end of that
        // branch. Either way the page is closed before the caller starts the next one.
        if(data_count==0) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                Log.e("PDF_PAGE!!!","CREATING "+String.valueOf(data_count));
                //For Logo:-
                Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.software_logo), myPageInfo.getPageWidth(), myPageInfo.getPageHeight() / 6, false);
                canvas.drawBitmap(logo, 0,0 , myPaint);
                //For Title:-
                myPaint.setTextAlign(Paint.Align.CENTER);
                myPaint.setTextSize(14);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                // The title's baseline is at 30 and the credit line's at 50, both inside the
                // 100-high logo band, so they are drawn over the logo.
                canvas.drawText(name, myPageInfo.getPageWidth() / 2, myPageInfo.getPageHeight()/20, myPaint);
                //For Credit :-
                myPaint.setTextSize(10);
                myPaint.setColor(Color.rgb(122, 119, 119));
                canvas.drawText("Designed by - Acme Labs with Industrial Engineering Skill App",myPageInfo.getPageWidth() / 2, myPageInfo.getPageHeight()/12, myPaint);
                //For Columns Headings and Details:-
                //Details
                myPaint.setTextScaleX(1);
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setColor(Color.BLACK);
                myPaint.setTextSize(12);
                // Header text rows start at 600/4 - 600/30 = 130 and are 13 apart (600/45), which
                // puts the company line at 169. The date from audit_info goes on the first row at
                // x 675.
                canvas.drawText("Project Name     :-  " + exceldata.get(0).toString(), myPageInfo.getPageWidth() / 20, myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/30, myPaint);
                canvas.drawText(exceldata.get(1).toString(),myPageInfo.getPageWidth()/2+myPageInfo.getPageWidth()/4, myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/30, myPaint);
                canvas.drawText("Auditor Name     :-  " + exceldata.get(2).toString(), myPageInfo.getPageWidth() / 20, (myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/30)+myPageInfo.getPageHeight() / 45, myPaint);
                canvas.drawText("Auditee Name    :-  " + exceldata.get(3).toString(), myPageInfo.getPageWidth() / 20, (myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/30)+(2*(myPageInfo.getPageHeight() / 45)), myPaint);
                canvas.drawText("Company Name :-  " + exceldata.get(4).toString(), myPageInfo.getPageWidth() / 20, (myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/30)+(3*(myPageInfo.getPageHeight() / 45)), myPaint);
                //Columns heading
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.DEFAULT,0));
                myPaint.setTextSize(8);
                // x and y are the table's left and right edges: 45 and 855 on a page 900 wide.
                int x=myPageInfo.getPageWidth()/20;
                int y=myPageInfo.getPageWidth()-myPageInfo.getPageWidth()/20;
                //Baseline of the company name line, top of the table
                int top=(myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/30)+(3*(myPageInfo.getPageHeight() / 45));
                // z = 169 + 40 = 209. The column headings sit at 206 and the line under them at
                // 212.
                int z=myPageInfo.getPageHeight()/15+top;

                double totalpoint=0.0;
                //For Show Data by loop
                for (int i=0;i<5;i++) {
                    Log.e("OVERVIEW_COLUMN!!!","OKKKKKK  "+String.valueOf(i)+"--" + exceldata.get(i).toString());
                    // Sums the five scores from audit_info. A value that isn't a number throws
                    // NumberFormatException, and then no file is written. For scores 20.0, 15.0,
                    // 10.0, 25.0 and 0.0, the total is 70.0.
                    totalpoint = totalpoint+Double.parseDouble(exceldata.get(i+5).toString());
                    // Only the first pass draws the table's top line, at 169 + 24 = 193, and the
                    // headings. Later passes reuse z.
                    if (i == 0) {
                        //Columns
                        canvas.drawLine(x,top+(myPageInfo.getPageHeight() / 25),y, top+(myPageInfo.getPageHeight() / 25), myPaint);
                        //For Columns Heading:-
                        myPaint.setTextAlign(Paint.Align.CENTER);
                        //Column headings
                        myPaint.setTextSize(10);
                        myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        canvas.drawText("Sr. No.", myPageInfo.getPageWidth() / 13, z - 3, myPaint);
                        canvas.drawText("5S Description", myPageInfo.getPageWidth() / 5, z - 3, myPaint);
                        canvas.drawText("Points Achieved", myPageInfo.getPageWidth() / 4 + myPageInfo.getPageWidth() / 7, z - 3, myPaint);
                        canvas.drawText("Remarks", myPageInfo.getPageWidth() / 2 + myPageInfo.getPageWidth() / 4, z - 3, myPaint);
                        canvas.drawLine(x,z+ 3,y,z+ 3, myPaint);
                        //Column End
                        //For Details:
                        //Set Row Position
                        int t = z + myPageInfo.getPageHeight() / 20;
                        // Row 1 has t = 209 + 30 = 239, so its text blocks start at 219 and its
                        // bottom line is at 242. Each row is 30 high.
                        myPaint.setTextAlign(Paint.Align.LEFT);
                        myPaint.setTextSize(8);
                        myPaint.setTypeface(Typeface.create(Typeface.DEFAULT,0));
                        TextPaint textPaint1 = new TextPaint();
                        // Each cell is a StaticLayout, so long text wraps within the given width
                        // instead of running on. The canvas is translated to the cell's top-left
                        // corner and then restored, so later drawing keeps page coordinates.
                        StaticLayout staticLayout1 = new StaticLayout(String.valueOf(i+1), textPaint1, canvas.getWidth()/4 - canvas.getWidth()/20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(x +myPageInfo.getPageWidth() / 50, t - 20);
                        staticLayout1.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint2 = new TextPaint();
                        StaticLayout staticLayout2 = new StaticLayout(exceldata.get(i+5).toString(), textPaint2, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/4 + myPageInfo.getPageWidth()/50, t - 20);
                        staticLayout2.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint3 = new TextPaint();
                        StaticLayout staticLayout3 = new StaticLayout("SEIRI(SORTING OUT)", textPaint3, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/10 + myPageInfo.getPageWidth()/90, t - 20);
                        staticLayout3.draw(canvas);
                        canvas.restore();
                        //column
                        canvas.drawLine(x,t+ 3,y,t+ 3, myPaint);
                        // z moves to 269, the base from which row 2 is placed.
                        z=t+myPageInfo.getPageHeight() / 20;
                    } else {
                        // The section names for rows 2 to 5 are fixed here and don't come from the
                        // workbook.
                        String sep=null;
                        if (i == 1) {
                            sep = "SEITON(SET IN ORDER)";
                        } else if (i == 2) {
                            sep = "SEISO(SHINE)";
                        } else if (i == 3) {
                            sep = "SKITESHU(STANDARDIZE)";
                        } else if (i == 4) {
                            sep = "SHITSUKE(SUSTAIN)";
                        }
                        myPaint.setTextAlign(Paint.Align.LEFT);
                        TextPaint textPaint1 = new TextPaint();
                        StaticLayout staticLayout1 = new StaticLayout(String.valueOf(i+1), textPaint1, canvas.getWidth()/4 - canvas.getWidth()/20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(x +myPageInfo.getPageWidth() / 50, z - 20);
                        staticLayout1.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint2 = new TextPaint();
                        StaticLayout staticLayout2 = new StaticLayout(exceldata.get(i+5).toString(), textPaint2, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/4 + myPageInfo.getPageWidth()/50, z - 20);
                        staticLayout2.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint3 = new TextPaint();
                        StaticLayout staticLayout3 = new StaticLayout(sep, textPaint3, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/10 + myPageInfo.getPageWidth()/90, z - 20);
                        staticLayout3.draw(canvas);
                        canvas.restore();
                        //column
                        canvas.drawLine(x,z+ 3,y,z+ 3, myPaint);
                        // z moves 30 per row, and a second line is drawn one row lower. After row
                        // 5, with its text at 339 and a line at 362, a line at 392 therefore
                        // closes one extra band, which holds the total row.
                        z = z + myPageInfo.getPageHeight() / 20;
                        canvas.drawLine(x,z+ 3,y,z+ 3, myPaint);

                    }
                }

                // The total row puts its label in the description column and the sum in the points
                // column, both at z - 20, which is 369 for five rows.
                TextPaint textPaint3 = new TextPaint();
                StaticLayout staticLayout3 = new StaticLayout("Total Points Achieved", textPaint3, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                canvas.save();
                canvas.translate(myPageInfo.getPageWidth()/10 + myPageInfo.getPageWidth()/90, z-20);
                staticLayout3.draw(canvas);
                canvas.restore();

                TextPaint textPaint2 = new TextPaint();
                StaticLayout staticLayout2 = new StaticLayout(String.valueOf(totalpoint), textPaint2, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                canvas.save();
                canvas.translate(myPageInfo.getPageWidth()/4 + myPageInfo.getPageWidth()/50, z-20);
                staticLayout2.draw(canvas);
                canvas.restore();

                // The audit counts as pending when the fifth score's text is exactly "0.0", that
                // is, when its cell held zero. The red note goes in the total row's remarks cell,
                // with its baseline at z - 7 = 382.
                if(exceldata.get(9).toString().equals("0.0")){
                    myPaint.setColor(Color.RED);
                    myPaint.setTextAlign(Paint.Align.CENTER);
                    myPaint.setTextSize(10);
                    myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    canvas.drawText("Audit Not completed - Still Pending!!!",myPageInfo.getPageWidth()/2+myPageInfo.getPageWidth()/4,z-7,myPaint);
                }

                // The colour goes back to black because the pending note may have left it red, and
                // the legend drawn next uses the same paint.
                myPaint.setColor(Color.BLACK);
                // The column lines run from the table top at 193 to z + 30 - 27 = 392, the bottom
                // of the total row. The line at x 90 stops at z - 27 = 362, so the total row has
                // no divider between the Sr. No. and description columns.
                canvas.drawLine(x,top+myPageInfo.getPageHeight() / 25,x,z+myPageInfo.getPageHeight() / 20-27,myPaint);
                canvas.drawLine(myPageInfo.getPageWidth()/10,top+myPageInfo.getPageHeight() / 25,myPageInfo.getPageWidth()/10,z-27,myPaint);
                canvas.drawLine(myPageInfo.getPageWidth()/4+ myPageInfo.getPageWidth()/25+ myPageInfo.getPageWidth()/90,top+myPageInfo.getPageHeight() / 25,myPageInfo.getPageWidth()/4+ myPageInfo.getPageWidth()/25+myPageInfo.getPageWidth()/90,z+myPageInfo.getPageHeight() / 20-27,myPaint);
                canvas.drawLine(myPageInfo.getPageWidth()/2-myPageInfo.getPageWidth()/90,top+myPageInfo.getPageHeight() / 25,myPageInfo.getPageWidth()/2-myPageInfo.getPageWidth()/90,z+myPageInfo.getPageHeight() / 20-27,myPaint);
                canvas.drawLine(y,top+myPageInfo.getPageHeight() / 25,y,z+myPageInfo.getPageHeight() / 20-27,myPaint);

                // The legend starts 60 below: 389 + 60 = 449.
                z = z + myPageInfo.getPageHeight()/10;
                // This must be the last drawing on the overview page, because setlevelwithcolor
                // finishes the page and nothing can be drawn on it afterwards.
                setlevelwithcolor(context,x,z,y,canvas,myPageInfo,myPdfDocument,myPage,myPaint);

            }
        }
        else {
            // A section page holds the title, the credit, the section name, the sheet's date and a
            // table with one row for each question read.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                Log.e("PDF_PAGE!!!","CREATING "+String.valueOf(data_count));

                //For Logo:-
                Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.software_logo), myPageInfo.getPageWidth(), myPageInfo.getPageHeight() / 6, false);
                canvas.drawBitmap(logo, 0,0 , myPaint);

                //For Title:-
                myPaint.setTextAlign(Paint.Align.CENTER);
                myPaint.setTextSize(14);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                // Every section page has this same title. The section's own name goes in the
                // header below it, at 600/4 - 600/60 = 140.
                canvas.drawText("5S -Audit Report ", myPageInfo.getPageWidth() / 2, myPageInfo.getPageHeight()/20, myPaint);

                //For Credit :-
                myPaint.setTextSize(10);
                myPaint.setColor(Color.rgb(122, 119, 119));
                canvas.drawText("Designed by - Acme Labs with Industrial Engineering Skill App",myPageInfo.getPageWidth() / 2, myPageInfo.getPageHeight()/12, myPaint);

                //For Columns Headings and Details:-
                //Details
                myPaint.setTextScaleX(1);
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setColor(Color.BLACK);
                myPaint.setTextSize(12);
                canvas.drawText(name, myPageInfo.getPageWidth()/20, myPageInfo.getPageHeight()/4- myPageInfo.getPageHeight()/60, myPaint);
                try{
                    // dates holds one entry for each sheet that reached question 5, in sheet
                    // order, so page k reads index k-1. If the last sheet stopped before question
                    // 5 (page below 5), the lookup is out of range and the catch skips the date.
                    if (dates!=null || dates.size()>0) {
                        if(data_count==5 && page==5){
                            canvas.drawText(dates.get(data_count-1).toString(),myPageInfo.getPageWidth()-(myPageInfo.getPageWidth()/5+myPageInfo.getPageWidth()/27), myPageInfo.getPageHeight()/4-10 , myPaint);
                        }
                        else {
                            canvas.drawText(dates.get(data_count-1).toString(),myPageInfo.getPageWidth()-(myPageInfo.getPageWidth()/5+myPageInfo.getPageWidth()/27), myPageInfo.getPageHeight()/4-10 , myPaint);
                        }
                    }
                }
                catch (Exception e){
                    Log.e("DATE_ERR!!!",e.getMessage());
                }

                //Columns heading
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.DEFAULT,0));
                myPaint.setTextSize(8);
                // z = 200 - 30 = 170. The header line is at 155, the headings at 167 and the line
                // under them at 173.
                int x=myPageInfo.getPageWidth()/20;
                int y=myPageInfo.getPageWidth()-myPageInfo.getPageWidth()/20;
                int z=myPageInfo.getPageHeight()/3-myPageInfo.getPageHeight()/20;

                //For Show Data by loop
                for (int i=0;i<exceldata.size();i++) {
                    Log.e("PDF_COLUMN!!!","OKKKKKK  "+String.valueOf(i)+"--" + exceldata.get(i).toString());
                    if (i == 0) {
                        //Columns
                        canvas.drawLine(x,myPageInfo.getPageHeight() / 3-45,y,myPageInfo.getPageHeight() / 3-45, myPaint);

                        //For Columns Heading:-
                        myPaint.setTextAlign(Paint.Align.CENTER);

                        //Column headings
                        myPaint.setTextSize(10);
                        myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        canvas.drawText("Sr. No.", myPageInfo.getPageWidth() / 13, z - 3, myPaint);
                        canvas.drawText("Question", myPageInfo.getPageWidth() / 5, z - 3, myPaint);
                        canvas.drawText("Description", myPageInfo.getPageWidth() / 2 - myPageInfo.getPageWidth() / 25, z - 3, myPaint);
                        canvas.drawText("Status", myPageInfo.getPageWidth() / 2 + myPageInfo.getPageWidth() / 7 + myPageInfo.getPageWidth() / 40, z - 3, myPaint);
                        canvas.drawText("Evidence", myPageInfo.getPageWidth() - myPageInfo.getPageWidth() / 8, z - 3, myPaint);
                        canvas.drawLine(x,z+ 3,y,z+ 3, myPaint);
                        //Column End

                        //For Details:
                        //Set Row Position
                        int t = z+(myPageInfo.getPageHeight() / 6 - myPageInfo.getPageHeight() / 30);
                        // Rows are 600/6 - 600/30 = 80 high. Row 1 has t = 250, with text blocks
                        // from 180, the picture from 173 and the bottom line at 253. Row k
                        // therefore spans 80(k-1) + 173 to 80k + 173.
                        myPaint.setTextAlign(Paint.Align.LEFT);
                        myPaint.setTextSize(8);
                        myPaint.setTypeface(Typeface.create(Typeface.DEFAULT,0));
                        TextPaint textPaint1 = new TextPaint();
                        // The column widths are narrow: Sr. No. gets 112 - 45 = 67 pixels and the
                        // question 225 - 45 = 180. A longer question wraps onto more lines and can
                        // run past its 80-pixel row.
                        StaticLayout staticLayout1 = new StaticLayout(String.valueOf(i+1), textPaint1, canvas.getWidth()/8 - canvas.getWidth()/20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(x +myPageInfo.getPageWidth() / 50, t - 70);
                        staticLayout1.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint2 = new TextPaint();
                        StaticLayout staticLayout2 = new StaticLayout(exceldata.get(i).toString(), textPaint2, canvas.getWidth()/4 - canvas.getWidth()/20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/15 + x, t - 70);
                        staticLayout2.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint3 = new TextPaint();
                        // Severity_Detail_1s holds the details of whichever section this page
                        // shows, not always 1S.
                        StaticLayout staticLayout3 = new StaticLayout(Severity_Detail_1s.get(i).toString(), textPaint3, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/4 + myPageInfo.getPageWidth()/10, t - 70);
                        staticLayout3.draw(canvas);
                        canvas.restore();

                        // Status text is drawn only when results has exactly one label per
                        // question. setdatafromexcel adds one label for each coloured rating cell,
                        // so a question with no coloured cell, or with two, changes the count and
                        // leaves the whole status column blank on this page.
                        if(results.size() !=0 && results.size()== exceldata.size()) {
                            TextPaint textPaint4 = new TextPaint();
                            StaticLayout staticLayout4 = new StaticLayout(results.get(i).toString(), textPaint4, canvas.getWidth() / 4 - canvas.getWidth() / 90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                            canvas.save();
                            canvas.translate(myPageInfo.getPageWidth() / 2 + myPageInfo.getPageWidth() / 9, t - 70);
                            staticLayout4.draw(canvas);
                            canvas.restore();
                        }
                        Log.e("IMAGE_SIZE!!!", String.valueOf(images.size()) + "--" + String.valueOf(exceldata.size()));
                        // Question i takes the image at index i, so once any image is present the
                        // list needs at least exceldata.size() entries. Bytes that
                        // BitmapFactory cannot decode give null, and scaling that throws. Either
                        // case ends drawing and no file is written.
                        if (images.size()!=0) {
                            Bitmap logoBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(images.get(i), 0, images.get(i).length), myPageInfo.getPageWidth() / 6, myPageInfo.getPageHeight() / 6 - myPageInfo.getPageHeight() / 30, false);
                            // The picture is scaled to 150 by 80 and placed at x 690, y t - 77.
                            // This fills the row band inside the evidence column, which runs from
                            // 675 to 855.
                            canvas.drawBitmap(logoBitmap, myPageInfo.getPageWidth() / 2 + myPageInfo.getPageWidth() / 4+ myPageInfo.getPageWidth()/60, t- 77, myPaint);
                        }

                        //column
                        canvas.drawLine(x,t+ 3,y,t+ 3, myPaint);
                        // z moves down 80 to the next row.
                        z=t+(myPageInfo.getPageHeight() / 6 - myPageInfo.getPageHeight() / 30);
                    } else {
                        myPaint.setTextAlign(Paint.Align.LEFT);
                        TextPaint textPaint1 = new TextPaint();
                        StaticLayout staticLayout1 = new StaticLayout(String.valueOf(i+1), textPaint1, canvas.getWidth()/8 - canvas.getWidth()/20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(x +myPageInfo.getPageWidth() / 50, z - 70);
                        staticLayout1.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint2 = new TextPaint();
                        StaticLayout staticLayout2 = new StaticLayout(exceldata.get(i).toString(), textPaint2, canvas.getWidth()/4 - canvas.getWidth()/20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/15 + x, z - 70);
                        staticLayout2.draw(canvas);
                        canvas.restore();

                        TextPaint textPaint3 = new TextPaint();
                        StaticLayout staticLayout3 = new StaticLayout(Severity_Detail_1s.get(i).toString(), textPaint3, canvas.getWidth()/4 - canvas.getWidth()/90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        canvas.translate(myPageInfo.getPageWidth()/4 + myPageInfo.getPageWidth()/10, z - 70);
                        staticLayout3.draw(canvas);
                        canvas.restore();
                        if(results.size() !=0 && results.size()== exceldata.size()) {
                            TextPaint textPaint4 = new TextPaint();
                            StaticLayout staticLayout4 = new StaticLayout(results.get(i).toString(), textPaint4, canvas.getWidth() / 4 - canvas.getWidth() / 90, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                            canvas.save();
                            canvas.translate(myPageInfo.getPageWidth() / 2 + myPageInfo.getPageWidth() / 9, z - 70);
                            staticLayout4.draw(canvas);
                            canvas.restore();
                        }
                        Log.e("IMAGE_SIZE!!!", String.valueOf(images.size()) + "--" + String.valueOf(exceldata.size()));
                        // Pictures are matched to rows by list position, not by question, so if
                        // one question has no picture, every later picture moves up a row.
                        if (images.size()!=0) {
                            Bitmap logoBitmap1 = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(images.get(i), 0, images.get(i).length), myPageInfo.getPageWidth() / 6, myPageInfo.getPageHeight() / 6 - myPageInfo.getPageHeight() / 30, false);
                            canvas.drawBitmap(logoBitmap1, myPageInfo.getPageWidth() / 2 + myPageInfo.getPageWidth() / 4+ myPageInfo.getPageWidth()/60, z - 77, myPaint);
                        }

                        //column
                        canvas.drawLine(x,z+ 3,y,z+ 3, myPaint);
                        z=z+(myPageInfo.getPageHeight() / 6 - myPageInfo.getPageHeight() / 30);

                    }
                }


                // The column lines run from the header line at 155 down to z - 77, the last row's
                // bottom line; five rows end with z = 650, giving 573. The headings and top line
                // are drawn only in the first row, so a section with no questions gets just these
                // vertical lines.
                int m=myPageInfo.getPageHeight() / 3-45;
                z=z-77;
                // The dividers at 45, 90, 300, 540, 675 and 855 bound the Sr. No., Question,
                // Description, Status and Evidence columns, whose headings sit at 58, 180, 414,
                // 600 and 788.
                canvas.drawLine(x,m, x, z, myPaint);
                canvas.drawLine(myPageInfo.getPageWidth() / 10, m, myPageInfo.getPageWidth() / 10,  z, myPaint);
                canvas.drawLine(myPageInfo.getPageWidth()/4+myPageInfo.getPageWidth()/12, m, myPageInfo.getPageWidth()/4+myPageInfo.getPageWidth()/12,  z, myPaint);
                canvas.drawLine(myPageInfo.getPageWidth()/2 + myPageInfo.getPageWidth() / 10, m, myPageInfo.getPageWidth()/2 + myPageInfo.getPageWidth() / 10,  z, myPaint);
                canvas.drawLine(myPageInfo.getPageWidth()/2 + myPageInfo.getPageWidth() / 4, m, myPageInfo.getPageWidth()/2 + myPageInfo.getPageWidth() / 4,  z, myPaint);
                canvas.drawLine(y,m, y, z, myPaint);
                // Closing the page here lets createpdfsheet start the next one.
                myPdfDocument.finishPage(myPage);
            }
        }

    }

    /**
     * Reads question j of one audit sheet: the question text from cell 1 of row 2j, and the detail
     * from cell 2 of row 2j+1 with its "Details : " prefix removed. Every caller passes hssfRow,
     * hssfRow1 and hssfRow2 as null, and they serve as locals. hssfRow1 is used only when j is
     * outside 1 to 5, which leaves row null, so the colour loop then throws.
     */
    private void setdatafromexcel(int j, HSSFWorkbook excelWBook, HSSFRow hssfRow , HSSFRow hssfRow1, HSSFRow hssfRow2, HSSFSheet excelWSheet3, ArrayList Severity_Question_2s, ArrayList Severity_Detail_2s, ArrayList dates, ArrayList results) {
        Log.e("SET_DATA!!!","OKKKKKK ");
        HSSFCell hssfCell;
        HSSFRow row;
        if(j==1) {
            hssfRow = excelWSheet3.getRow(2);
            row = excelWSheet3.getRow(2);
            hssfRow2 = excelWSheet3.getRow(3);
            // The question is added before its detail. If reading the detail cell throws, the
            // question list ends up one longer, and the exception ends the reading.
            Severity_Question_2s.add(hssfRow.getCell(1).getStringCellValue());
            Severity_Detail_2s.add(hssfRow2.getCell(2).getStringCellValue().replace("Details : ", ""));
            Log.e("Q1_SET!!!", "OKKKKKK " + Severity_Question_2s.get(j-1).toString() + "--" + Severity_Detail_2s.get(j-1).toString());
        }
        else if(j==2){
            hssfRow = excelWSheet3.getRow(4);
            row=excelWSheet3.getRow(4);
            hssfRow2 = excelWSheet3.getRow(5);
            Severity_Question_2s.add(hssfRow.getCell(1).getStringCellValue());
            Severity_Detail_2s.add(hssfRow2.getCell(2).getStringCellValue().replace("Details : ", ""));
            Log.e("Q2_SET!!!", "OKKKKKK " + Severity_Question_2s.get(j-1).toString() + "--" + Severity_Detail_2s.get(j-1).toString());
        }
        else if(j==3){
            hssfRow = excelWSheet3.getRow(6);
            row=excelWSheet3.getRow(6);
            hssfRow2 = excelWSheet3.getRow(7);
            Severity_Question_2s.add(hssfRow.getCell(1).getStringCellValue());
            Severity_Detail_2s.add(hssfRow2.getCell(2).getStringCellValue().replace("Details : ", ""));
            Log.e("Q3_SET!!!", "OKKKKKK " + Severity_Question_2s.get(j-1).toString() + "--" + Severity_Detail_2s.get(j-1).toString());

        }
        else if(j==4){
            hssfRow = excelWSheet3.getRow(8);
            row=excelWSheet3.getRow(8);
            hssfRow2 = excelWSheet3.getRow(9);
            Severity_Question_2s.add(hssfRow.getCell(1).getStringCellValue());
            Severity_Detail_2s.add(hssfRow2.getCell(2).getStringCellValue().replace("Details : ", ""));
            Log.e("Q4_SET!!!", "OKKKKKK " + Severity_Question_2s.get(j-1).toString() + "--" + Severity_Detail_2s.get(j-1).toString());
        }
        else if(j==5){
            // The sheet date is read only with question 5, from cell 6 of row 0. A sheet read for
            // fewer questions adds no date, so dates gets one entry per completed sheet.
            HSSFRow row_date;
            row_date = excelWSheet3.getRow(0);
            dates.add(row_date.getCell(6).getStringCellValue());
            hssfRow = excelWSheet3.getRow(10);
            row=excelWSheet3.getRow(10);
            hssfRow2 = excelWSheet3.getRow(11);
            Severity_Question_2s.add(hssfRow.getCell(1).getStringCellValue());
            Severity_Detail_2s.add(hssfRow2.getCell(2).getStringCellValue().replace("Details : ", ""));
            Log.e("Q5_SET!!!", "OKKKKKK " + Severity_Question_2s.get(j-1).toString() + "--" + Severity_Detail_2s.get(j-1).toString());
        }
        else {
            row=hssfRow1;
        }
        //Status from the fill colour of the rating cells
        for (int m=2;m<7;m++) {
            hssfCell=row.getCell(m);
            Log.e("CELL_COLOR!!!",String.valueOf(hssfCell.getCellStyle().getFillForegroundColor())+"--"+m);
            // Fills are compared by palette index, so a fill with any other index adds nothing.
            if(hssfCell.getCellStyle().getFillForegroundColor()== IndexedColors.RED.getIndex()){
                results.add("Unacceptable");
                Log.e("QUES_STATUS!!!","Unacceptable");
            }
            else if(hssfCell.getCellStyle().getFillForegroundColor()== IndexedColors.LIGHT_YELLOW.getIndex()){
                results.add("Poor");
                Log.e("QUES_STATUS!!!","Poor");
            }
            else if(hssfCell.getCellStyle().getFillForegroundColor()== IndexedColors.YELLOW.getIndex()){
                results.add("Good");
                Log.e("QUES_STATUS!!!","Good");
            }
            else if(hssfCell.getCellStyle().getFillForegroundColor()== IndexedColors.LIGHT_GREEN.getIndex()){
                results.add("Excellent");
                Log.e("QUES_STATUS!!!","Excellent");
            }
            else if(hssfCell.getCellStyle().getFillForegroundColor()== IndexedColors.GREEN.getIndex()){
                results.add("Outstanding");
                Log.e("QUES_STATUS!!!","Outstanding");
            }
        }

    }

    /**
     * Adds the bytes of each picture on the sheet that is anchored at question j's evidence cell,
     * column 7 of row 2j, where UpdateExcelsheet places it, if that row and its cell 7 exist. The
     * sheet's other pictures, such as a logo, are left out.
     */
    private void getimagesbyte(HSSFSheet excelWSheet, int j, ArrayList<byte[]> images) {
            // Each call scans every shape on the sheet, so across the calls for j = 1, 2 and
            // onward the pictures are appended in question order.
            for (HSSFShape shape : excelWSheet.getDrawingPatriarch().getChildren()) {
                if (shape instanceof HSSFPicture) {
                    HSSFPicture img = (HSSFPicture) shape;
                    // question j's evidence cell, which the picture's own anchor must start at
                    HSSFClientAnchor xssfAnchor = new HSSFClientAnchor();
                    // Question j's evidence cell is column 7 of row 2j, the same row that holds
                    // its question text in setdatafromexcel. The end column and end row set here
                    // are never compared.
                    if (j == 1) {
                        xssfAnchor.setCol1(7);
                        xssfAnchor.setRow1(2);
                        xssfAnchor.setRow2(4);
                        xssfAnchor.setCol2(8);
                    } else if (j == 2) {
                        xssfAnchor.setCol1(7);
                        xssfAnchor.setRow1(4);
                        xssfAnchor.setRow2(6);
                        xssfAnchor.setCol2(8);
                    } else if (j == 3) {
                        xssfAnchor.setCol1(7);
                        xssfAnchor.setRow1(6);
                        xssfAnchor.setRow2(8);
                        xssfAnchor.setCol2(8);

                    } else if (j == 4) {
                        xssfAnchor.setCol1(7);
                        xssfAnchor.setRow1(8);
                        xssfAnchor.setRow2(10);
                        xssfAnchor.setCol2(8);

                    } else if (j == 5) {
                        xssfAnchor.setCol1(7);
                        xssfAnchor.setRow1(10);
                        xssfAnchor.setRow2(12);
                        xssfAnchor.setCol2(8);

                    }

                    // The row is looked up from the expected anchor, so this test passes whenever
                    // row 2j exists in the sheet, whatever picture is being checked.
                    HSSFRow row=excelWSheet.getRow(xssfAnchor.getRow1());
                    // Only the picture's starting column and row have to match. Its end cell and
                    // offsets can be anything.
                    HSSFClientAnchor anchor = (HSSFClientAnchor) img.getAnchor();
                    // The else branch also runs for each picture anchored at another cell, such as
                    // those of other questions, and not only when a row is missing.
                    if(row!=null && anchor.getCol1() == xssfAnchor.getCol1() && anchor.getRow1() == xssfAnchor.getRow1()) {
                        if (row.getCell(xssfAnchor.getCol1()) != null) {
                            HSSFPictureData pertureData = img.getPictureData();
                            byte[] bytes = pertureData.getData();
                            // Every matching picture is added, so two pictures starting at the
                            // same cell give that question two entries.
                            images.add(bytes);
                            Log.e("IMAGES_BYTE!!!", "ADDED in Question " + String.valueOf(j));
                        }
                         else {
                             Log.e("IMAGES_BYTE_ERR!!!", "CELL Is EMPTY " + String.valueOf(j));
                         }
                    }
                    else {
                        Log.e("IMAGES_BYTE_ERR!!!", "ROW Is EMPTY " + String.valueOf(j));
                    }

                }
            }
    }



    /**
     * Draws the level legend: a header row and five coloured bands, each 20 high (600/30), between
     * x + 300 = 345 and y - 300 = 555. It then finishes the overview page, so it must be the last
     * drawing call for that page.
     */
    private void setlevelwithcolor(Context context,int x, int z, int y, Canvas canvas, PdfDocument.PageInfo myPageInfo,PdfDocument myPdfDocument,PdfDocument.Page myPage,Paint myPaint) {


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            // level and level_points are indexed together with the band number i, so each needs
            // five entries.
            String[] level=new String[]{"Worst","Below Average","Average","Good","Best"};
            String[] level_points=new String[]{"01‐25","26‐50","51‐75","76‐100","101‐125"};
            //For Columns Headings and Details:-
            //Details
            myPaint.setTextScaleX(1);
            myPaint.setTextAlign(Paint.Align.CENTER);
            myPaint.setColor(Color.BLACK);
            myPaint.setTextSize(8);
            myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            // The header baseline is z + 15. For the overview's z of 449 that is 464, inside the
            // header row from 449 to 469.
            canvas.drawText("Levels",x+myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/40, z-5+myPageInfo.getPageHeight()/30, myPaint);
            canvas.drawText("Total points",x+myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/11, z-5+myPageInfo.getPageHeight()/30, myPaint);
            canvas.drawText("Audit Status",x+myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/5-myPageInfo.getPageWidth()/80, z-5+myPageInfo.getPageHeight()/30, myPaint);
            int g=z;
            // Seven lines serve five bands. Each pass draws its line before moving z down 20 and
            // filling the band, so each line lies on top of the band filled in the pass before it.
            // Passes 5 and 6 add the lines under the last two bands. With z at 449, the lines fall
            // at 449, 469 and so on, down to 569.
            for (int i=0;i<7;i++) {
                canvas.drawLine(x+(myPageInfo.getPageWidth() / 3),z, y-(myPageInfo.getPageWidth() / 3),z,myPaint);
                z=z+(myPageInfo.getPageHeight() / 30);
                if (i < 5) {
                    // Each band spans the full legend width, from 345 to 450 + 112 - 7 = 555,
                    // under all three text columns.
                    Rect rect = new Rect(myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/20, z, myPageInfo.getPageWidth() /2+myPageInfo.getPageWidth()/8-myPageInfo.getPageWidth()/115, z + myPageInfo.getPageHeight() / 30);
                    if (i == 0) {
                        myPaint.setColor(Color.argb(255, 244, 67, 54));
                    } else if (i == 1) {
                        myPaint.setColor(Color.argb(255, 255, 152, 0));
                    } else if (i == 2) {
                        myPaint.setColor(Color.argb(255, 255, 235, 59));
                    } else if (i == 3) {
                        myPaint.setColor(Color.argb(255, 139, 195, 74));
                    } else if (i == 4) {
                        myPaint.setColor(Color.argb(255, 76, 175, 80));
                    }
                    canvas.drawRect(rect, myPaint);
                    // Black is set before each band's text, so the labels print over the fill.
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Level " + String.valueOf(i + 1),x+myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/40, z-5+myPageInfo.getPageHeight()/30, myPaint);
                    canvas.drawText(level_points[i],x+myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/11, z-5+myPageInfo.getPageHeight()/30, myPaint);
                    canvas.drawText(level[i],x+myPageInfo.getPageWidth()/3+myPageInfo.getPageWidth()/5-myPageInfo.getPageWidth()/80, z-5+myPageInfo.getPageHeight()/30, myPaint);
                }

            }
            myPaint.setColor(Color.BLACK);
            // The vertical dividers run from the legend top g down to z - 20, the bottom of the
            // last band: from 449 to 569. They sit at 345, 390, 469 and 555.
            canvas.drawLine(x+(myPageInfo.getPageWidth() / 3),g, x+(myPageInfo.getPageWidth() / 3),z-myPageInfo.getPageHeight()/30, myPaint);
            canvas.drawLine(x+(myPageInfo.getPageWidth() / 3)+myPageInfo.getPageWidth()/20,g,x+(myPageInfo.getPageWidth() / 3)+myPageInfo.getPageWidth()/20,z-myPageInfo.getPageHeight()/30, myPaint);
            canvas.drawLine(x+(myPageInfo.getPageWidth() / 3)+myPageInfo.getPageWidth()/70+myPageInfo.getPageWidth()/8,g,x+(myPageInfo.getPageWidth() / 3)+myPageInfo.getPageWidth()/70+myPageInfo.getPageWidth()/8,z-myPageInfo.getPageHeight()/30, myPaint);
            canvas.drawLine(y-(myPageInfo.getPageWidth() / 3),g, y-(myPageInfo.getPageWidth() / 3),z-myPageInfo.getPageHeight()/30,myPaint);

            // Finishing here closes the overview page that createpdfsheet started, before it
            // starts the 1S page.
            myPdfDocument.finishPage(myPage);
        }
    }


}
