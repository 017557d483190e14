/*
 * Row model with the same fifteen header-to-field bindings as CsvDataFile2, so another CSV file
 * with that layout is read into its own class, with each cell kept as raw text.
 */
package io.gitee.astorage.big.file.parser.examples.csv.model;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * Lombok supplies accessors and value equality over every field.
 */
@Data
public class CsvDataFile3 {

  @ExcelProperty(value = "Date")
  private String date;

  @ExcelProperty(value = "Transaction Id")
  private String transactionId;

  @ExcelProperty(value = "Publisher")
  private String publisher;

  @ExcelProperty(value = "Publisher Site")
  private String publisherSite;

  /**
   * No numeric conversion happens on read, so the sale value keeps whatever formatting the file
   * uses.
   */
  @ExcelProperty(value = "Sale Value")
  private String saleValue;

  @ExcelProperty(value = "Order Reference")
  private String orderReference;

  @ExcelProperty(value = "Click Through Time")
  private String clickThroughTime;

  @ExcelProperty(value = "Status")
  private String status;

  @ExcelProperty(value = "Payment Status")
  private String paymentStatus;

  @ExcelProperty(value = "Lock Date")
  private String lockDate;

  /**
   * This header must match character for character, including the lowercase "date".
   */
  @ExcelProperty(value = "Status Changed date")
  private String statusChangedDate;

  @ExcelProperty(value = "Commission")
  private String commission;

  @ExcelProperty(value = "Reason")
  private String reason;

  @ExcelProperty(value = "Publisher ID")
  private String publisherId;

  @ExcelProperty(value = "Campaign ID")
  private String campaignId;

}
