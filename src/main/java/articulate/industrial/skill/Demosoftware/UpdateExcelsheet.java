/*
 * Edits an existing .xls workbook in place with Apache POI. editexcelfile records one answered
 * question on one of five audit sheets: it writes the question text and details, embeds a JPEG of
 * the photo, colours the chosen rating cell and adds the rating's points to a running total.
 * editFirstTimeexcelfile fills the header cells of the score sheet. Both methods read the whole
 * file into memory, change cells that must already exist in the template, recalculate where
 * needed, and write back over the same path. Failures are reported with a Toast and a log line.
 */
package articulate.industrial.skill.Demosoftware;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Has no state; both methods are static and each opens, edits and saves the file on its own.
 */
public class UpdateExcelsheet {


    /**
     * Expects auditnumber and questionnumber from 1 to 5 and a template whose rows and cells
     * already exist, because getSheet, getRow and getCell return null for missing ones. Any
     * exception before the save lands in the outer catch, and then the file on disk is left
     * unchanged.
     */
    public static void editexcelfile(final Context context, String filePath, int questionnumber, int auditnumber, TextView questiontext1, EditText auditdetails1, Uri image, String rating) {
        FileInputStream myInput;
        HSSFSheet mySheet = null;
        HSSFCell myCell = null;
        try {

            File f = new File(filePath);
            myInput = new FileInputStream(f);
            // Loads the whole workbook into memory; all edits below apply to this copy until it is
            // written back at the end.
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myInput);

            // Pick the sheet for this audit
            if (auditnumber == 1) {
                // An auditnumber outside 1..5 leaves mySheet null, so the next getRow throws and
                // nothing is saved.
                mySheet = myWorkBook.getSheet("1S_Audit");
            } else if (auditnumber == 2) {
                mySheet = myWorkBook.getSheet("2S_Audit");
            } else if (auditnumber == 3) {
                mySheet = myWorkBook.getSheet("3S_Audit");
            } else if (auditnumber == 4) {
                mySheet = myWorkBook.getSheet("4S_Audit");
            } else if (auditnumber == 5) {
                mySheet = myWorkBook.getSheet("5S_Audit");
            }
            // Each question n uses a two-row block. Its text goes in row 2n column 1, its details
            // in row 2n+1 column 2, and its rating colour in row 2n. For example, question 3
            // writes row 6 and row 7.
            HSSFRow myRow = null;
            // row 12 holds the total score
            HSSFRow totalscorerow = mySheet.getRow(12);


            //create image
            Drawing drawing = null;

            // Reads the full image from the content URI and re-encodes it as JPEG at quality 50
            // before embedding.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), image);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] bytes = stream.toByteArray();
            CreationHelper helper = myWorkBook.getCreationHelper();

            // Get the drawing patriarch.  This is the top level container for all shapes.
            drawing = mySheet.getDrawingPatriarch();
            // a sheet without pictures has no patriarch yet
            if (drawing == null) {
                drawing = mySheet.createDrawingPatriarch();
            }

//add a picture shape
            ClientAnchor anchor = helper.createClientAnchor();
            // the picture moves and resizes with its cells
            anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);

            // The rating colour goes on the question's own row, so scorerow is always the same row
            // as myRow.
            HSSFRow scorerow = null;
            // Add the picture bytes to the workbook
            int pictureIdx = myWorkBook.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
            if (questionnumber == 1) {
                myRow = mySheet.getRow(2);
                scorerow = mySheet.getRow(2);
                HSSFRow mydetailrow = mySheet.getRow(3);
                HSSFCell mycelldetial;
                myCell = myRow.getCell(1);
                myCell.setCellValue((questiontext1.getText().toString()));
                mycelldetial = mydetailrow.getCell(2);
                mycelldetial.setCellValue("Details : "+auditdetails1.getText().toString());

                // With zero offsets, the anchor runs from the top-left of column 7, row 2n to the
                // top-left of column 8, row 2n+2. The picture therefore fills column 7 across both
                // rows of the question block.
                anchor.setCol1(7);
                anchor.setRow1(2);
                anchor.setRow2(4);
                anchor.setCol2(8);
            } else if (questionnumber == 2) {
                myRow = mySheet.getRow(4);
                scorerow = mySheet.getRow(4);
                HSSFRow mydetailrow = mySheet.getRow(5);
                HSSFCell mycelldetial;
                myCell = myRow.getCell(1);
                myCell.setCellValue((questiontext1.getText().toString()));
                mycelldetial = mydetailrow.getCell(2);
                mycelldetial.setCellValue("Details : "+auditdetails1.getText().toString());

                anchor.setCol1(7);
                anchor.setRow1(4);
                anchor.setRow2(6);
                anchor.setCol2(8);
            } else if (questionnumber == 3) {
                myRow = mySheet.getRow(6);
                scorerow = mySheet.getRow(6);
                HSSFRow mydetailrow = mySheet.getRow(7);
                HSSFCell mycelldetial;
                myCell = myRow.getCell(1);
                myCell.setCellValue((questiontext1.getText().toString()));
                mycelldetial = mydetailrow.getCell(2);
                mycelldetial.setCellValue("Details : "+auditdetails1.getText().toString());
                anchor.setCol1(7);
                anchor.setRow1(6);
                anchor.setRow2(8);
                anchor.setCol2(8);

            } else if (questionnumber == 4) {
                myRow = mySheet.getRow(8);
                HSSFRow mydetailrow = mySheet.getRow(9);
                HSSFCell mycelldetial;
                scorerow = mySheet.getRow(8);
                myCell = myRow.getCell(1);
                myCell.setCellValue((questiontext1.getText().toString()));
                mycelldetial = mydetailrow.getCell(2);
                mycelldetial.setCellValue("Details : "+auditdetails1.getText().toString());
                anchor.setCol1(7);
                anchor.setRow1(8);
                anchor.setRow2(10);
                anchor.setCol2(8);


            } else if (questionnumber == 5) {
                // Only the fifth question stamps the date, in row 0 column 6, as day/month/year
                // 'at' hour:minute. This marks when the sheet was finished.
                Date currentDate = Calendar.getInstance().getTime();

                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy 'at' HH:mm");
                String dateNow = formatter.format(currentDate);
                HSSFCell datecell = mySheet.getRow(0).getCell(6);
                datecell.setCellValue("DATE :- " + dateNow);

                myRow = mySheet.getRow(10);
                scorerow = mySheet.getRow(10);

                HSSFRow mydetailrow = mySheet.getRow(11);
                HSSFCell mycelldetial;
                myCell = myRow.getCell(1);
                myCell.setCellValue((questiontext1.getText().toString()));
                mycelldetial = mydetailrow.getCell(2);
                mycelldetial.setCellValue("Details : "+auditdetails1.getText().toString());
                anchor.setCol1(7);
                anchor.setRow1(10);
                anchor.setRow2(12);
                anchor.setCol2(8);


            }
            // The picture is added whatever the rating is; an unmatched rating still saves the
            // photo and text.
            drawing.createPicture(anchor, pictureIdx);


            // score points for the chosen rating
            double ratingscore = 0;

            // Labels are checked in this order and the first match wins. The points run from 1 to
            // 5, and the coloured cell is the column points + 1 on the question row. For example,
            // "Good" colours column 4 and scores 3.
            if (rating.contains("Unacceptable")) {

                HSSFCell colorcell = scorerow.getCell(2);
                // A new cell style is created for each call, because one shared style would
                // recolour every cell that uses it.
                HSSFCellStyle style = myWorkBook.createCellStyle();
                style.setFillForegroundColor(IndexedColors.RED.getIndex());
                style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                colorcell.setCellStyle(style);
                Log.e("COLOR!!!", "RED");

                ratingscore = 1;

            } else if (rating.contains("Poor")) {
                HSSFCell colorcell = scorerow.getCell(3);
                HSSFCellStyle style = myWorkBook.createCellStyle();
                style.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
                style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                colorcell.setCellStyle(style);
                Log.e("COLOR!!!", "LIGHT YELLOW");
                ratingscore = 2;

            } else if (rating.contains("Good")) {
                HSSFCell colorcell = scorerow.getCell(4);
                HSSFCellStyle style = myWorkBook.createCellStyle();
                style.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
                style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                colorcell.setCellStyle(style);
                Log.e("COLOR!!!", "YELLOW");
                ratingscore = 3;

            } else if (rating.contains("Excellent")) {
                HSSFCell colorcell = scorerow.getCell(5);
                HSSFCellStyle style = myWorkBook.createCellStyle();
                style.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
                style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                colorcell.setCellStyle(style);
                Log.e("COLOR!!!", "LIGHT GREEN");
                ratingscore = 4;

            } else if (rating.contains("Outstanding")) {
                HSSFCell colorcell = scorerow.getCell(6);
                HSSFCellStyle style = myWorkBook.createCellStyle();
                style.setFillForegroundColor(IndexedColors.GREEN.getIndex());
                style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                colorcell.setCellStyle(style);
                Log.e("COLOR!!!", "GREEN");
                ratingscore = 5;

            }

            //total score
            double totalscore = 0;
            double previoustotal = 0;
            // The total cell in row 12, column 2, must be numeric, or getNumericCellValue throws
            // into the outer catch. Converting to a string and back gives the same double.
            previoustotal = Double.parseDouble(String.valueOf(totalscorerow.getCell(2).getNumericCellValue()));
            // The total builds up across calls instead of being recomputed from the coloured
            // cells. For example, a stored 7 plus "Good" becomes 10, and each call adds its points
            // once more.
            totalscore = previoustotal + ratingscore;

            totalscorerow.getCell(2).setCellValue(totalscore);


            // recalculate formulas
            HSSFFormulaEvaluator.evaluateAllFormulaCells(myWorkBook);
            //save file
            try {
                // Writes over the file that was read. The success toast appears only after the
                // stream has been flushed and closed without error.
                FileOutputStream myOutput = new FileOutputStream(filePath);
                myWorkBook.write(myOutput);
                myOutput.flush();
                myOutput.close();
                Toast.makeText(context, "Question Saved Successfully!!!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {

                Toast.makeText(context, "File SAVE Error!!!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("WRITE_EXCEL!!!!", e.getMessage());
            }

        } catch (Exception e) {
            // Catches any failure from opening to editing, including missing sheets, rows or
            // cells, and a bad image URI.
            Toast.makeText(context, "File SAVE Error!!!" + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("EDIT_EXCEL!!!!", e.getMessage());
        }
    }

    /**
     * Fills the score sheet header once per project. Row 1 gets the model name in column 1 and
     * "Date :- " plus date in column 4; rows 2, 3 and 4 get the auditor, company and auditee names
     * in column 1. Every one of these rows and cells must already exist in the template.
     */
    public static void editFirstTimeexcelfile(final Context context, String filePath, String modelname, String date, String auditorname, String companyname, String auditeename) {
        FileInputStream myInput;
        HSSFSheet mySheet = null;
        HSSFCell myCell = null;
        try {

            File f = new File(filePath);
            myInput = new FileInputStream(f);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myInput);

            // Get the score sheet from workbook
            mySheet = myWorkBook.getSheet("Score_sheet");
            // myRow and myRow2 point at the same row 1; they differ only in the column written
            // below.
            HSSFRow myRow = mySheet.getRow(1);
            HSSFRow myRow2 = mySheet.getRow(1);
            HSSFRow myRow3 = mySheet.getRow(2);
            HSSFRow myRow4 = mySheet.getRow(3);
            HSSFRow myRow5 = mySheet.getRow(4);
            //model_name
            myCell = myRow.getCell(1);
            myCell.setCellValue((modelname));
            //dateof audit
            myCell = myRow2.getCell(4);
            myCell.setCellValue("Date :- " + date);

            //auditor_name
            myCell = myRow3.getCell(1);
            myCell.setCellValue((auditorname));
            //company_name
            myCell = myRow4.getCell(1);
            myCell.setCellValue((companyname));
            //auditee_name
            myCell = myRow5.getCell(1);
            myCell.setCellValue((auditeename));
            //save file
            try {
                // A write failure here is only logged, with no toast, unlike the read and edit
                // failures caught below.
                FileOutputStream myOutput = new FileOutputStream(filePath);
                myWorkBook.write(myOutput);
                myOutput.flush();
                myOutput.close();
                Toast.makeText(context, "File Setup done Successfully!!!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Log.e("SETUP_WRITE_EXCEL!!!!", e.getMessage());
            }


        } catch (Exception e) {
            // Any exception while opening the workbook or setting the header cells ends here, and
            // the file is not rewritten.
            Toast.makeText(context, "File Setup Error!!!" + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("SETUP_EDIT_EXCEL!!!!", e.getMessage());
        }

    }
}
