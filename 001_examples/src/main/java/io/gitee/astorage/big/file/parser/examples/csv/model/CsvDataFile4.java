/*
 * Maps rows of a CSV or Excel source onto one flat bean whose fields are all kept as plain
 * strings. Each field is bound to a source column by its header text through @ExcelProperty, and
 * Lombok @Data generates the accessors that the reading library uses to fill the bean.
 */
package io.gitee.astorage.big.file.parser.examples.csv.model;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class CsvDataFile4 {

    /**
     * Column matching uses this exact header text, so a renamed or differently cased header in the
     * source leaves the field null.
     */
    @ExcelProperty("Action_Date")
    private String actionDate;


    @ExcelProperty("Action_Id")
    private String actionId;


    @ExcelProperty("OID")
    private String oid;


    @ExcelProperty("Status")
    private String status;


    @ExcelProperty("Sale_Amount")
    private String saleAmount;


    @ExcelProperty("Payout")
    private String payout;


    @ExcelProperty("Rate")
    private String rate;


    @ExcelProperty("Promo_Code")
    private String promoCode;


    @ExcelProperty("Media_Partner")
    private String mediaPartner;


    /**
     * The header is lowercase here, unlike the others, and must be matched as written.
     */
    @ExcelProperty("mp_id")
    private String mpId;


    @ExcelProperty("Action_Tracker")
    private String actionTracker;


    @ExcelProperty("AT_Id")
    private String atId;


    @ExcelProperty("Referring_URL")
    private String referringUrl;


    @ExcelProperty("SubId1")
    private String subId1;


    @ExcelProperty("SubId2")
    private String subId2;


    @ExcelProperty("SubId3")
    private String subId3;


    @ExcelProperty("Shared_Id")
    private String sharedId;


    @ExcelProperty("ref_unique_id")
    private String refUniqueId;


    @ExcelProperty("VAT")
    private String vat;

}
