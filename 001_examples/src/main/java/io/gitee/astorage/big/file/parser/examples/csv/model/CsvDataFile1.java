/*
 * Row model for the first CSV example: each field is bound to the column whose header text equals
 * its @ExcelProperty value. Every field is a String, so dates, amounts and ids arrive as raw text.
 * Lombok's @Data generates the accessors and the toString that the handlers print.
 */
package io.gitee.astorage.big.file.parser.examples.csv.model;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

@Data
public class CsvDataFile1 {

    @ExcelProperty(value = "Action_Date")
    private String actionDate;

    @ExcelProperty(value = "Action_Id")
    private String actionId;

    @ExcelProperty(value = "OID")
    private String oid;

    @ExcelProperty(value = "Status")
    private String status;

    @ExcelProperty(value = "Sale_Amount")
    private String saleAmount;

    @ExcelProperty(value = "Payout")
    private String payout;

    @ExcelProperty(value = "Rate")
    private String rate;

    @ExcelProperty(value = "Promo_Code")
    private String promoCode;

    @ExcelProperty(value = "Media_Partner")
    private String mediaPartner;

    /**
     * These names follow the file's own header spelling, which is lower-case for this column and
     * ref_unique_id, unlike most others.
     */
    @ExcelProperty(value = "mp_id")
    private String mpId;

    @ExcelProperty(value = "Action_Tracker")
    private String actionTracker;

    @ExcelProperty(value = "AT_Id")
    private String atId;

    @ExcelProperty(value = "Referring_URL")
    private String referringUrl;

    @ExcelProperty(value = "SubId1")
    private String subId1;

    @ExcelProperty(value = "SubId2")
    private String subId2;

    @ExcelProperty(value = "SubId3")
    private String subId3;

    @ExcelProperty(value = "Shared_Id")
    private String sharedId;

    @ExcelProperty(value = "ref_unique_id")
    private String refUniqueId;

    /**
     * Held as a String like Sale_Amount and Payout, so a blank or non-numeric cell needs no
     * numeric conversion on this model.
     */
    @ExcelProperty(value = "VAT")
    private String vat;
    
}
