package io.gitee.astorage.big.file.parser.examples.excel.model;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * A row of the "Accrual For Current Period" sheets, bound to columns by header text; every cell
 * stays raw text.
 */
@Data
public class ExcelDataFile1 {

    @ExcelProperty(value = "Transaction Id")
    private String transactionId;

    @ExcelProperty(value = "Publisher")
    private String publisher;

    @ExcelProperty(value = "Sale Value")
    private String saleValue;

    @ExcelProperty(value = "Commission")
    private String commission;

    @ExcelProperty(value = "Status")
    private String status;

}
