/*
 * Shows four ways to hand the same bundled workbook to BigFileParser: only the first sheet, every
 * sheet, chosen sheets by name, and chosen sheets by number. Each method opens the workbook as a
 * classpath stream and builds one or more parse metas, each carrying the row class ExcelDataFile1,
 * a head row number, the file name and an ExcelDataFile1DataHandler. It then passes the stream and
 * the metas to the parser in a single call. Only main chooses which variant runs, and it runs just
 * the sheet-number one.
 */
package io.gitee.astorage.big.file.parser.examples.excel;

import io.gitee.astorage.big.file.parser.examples.excel.handler.ExcelDataFile1DataHandler;
import io.gitee.astorage.big.file.parser.examples.excel.model.ExcelDataFile1;
import io.gitee.astorage.file.parser.BigFileParser;
import io.gitee.astorage.file.parser.meta.SheetNameParseMeta;
import io.gitee.astorage.file.parser.meta.SheetNoParseMeta;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ExcelFileParseDemo {

    /**
     * To try another variant, call that method here instead; each method opens its own stream, so
     * they do not depend on each other.
     */
    public static void main(String[] args) {
        testExcelSheetNo();
    }

    public static void testExcelFirstSheet() {
        // The leading slash resolves the path from the classpath root, not from this class's
        // package.
        InputStream inputStream = ExcelFileParseDemo.class.getResourceAsStream("/data/excel/excel_data_file1.xls");
        BigFileParser bigFileParser = new BigFileParser();
        ExcelDataFile1DataHandler excelDataFile1DataHandler = new ExcelDataFile1DataHandler();
        SheetNameParseMeta<ExcelDataFile1, Object> sheetNameParseMeta = new SheetNameParseMeta<>();
        sheetNameParseMeta.setClazz(ExcelDataFile1.class);
        sheetNameParseMeta.setExtension(null);
        sheetNameParseMeta.setHeadRowNumber(1);
        sheetNameParseMeta.setFileDataHandler(excelDataFile1DataHandler);
        sheetNameParseMeta.setFileName("excel_data_file1.xls");
        // The first-sheet call takes a single meta and uses no sheet name or number, since the
        // sheet is implied by the method.
        bigFileParser.parseExcelFileFirstSheet(inputStream, sheetNameParseMeta);
    }

    public static void testExcelAllSheet() {
        InputStream inputStream = ExcelFileParseDemo.class.getResourceAsStream("/data/excel/excel_data_file1.xls");
        BigFileParser bigFileParser = new BigFileParser();
        ExcelDataFile1DataHandler excelDataFile1DataHandler = new ExcelDataFile1DataHandler();
        SheetNameParseMeta<ExcelDataFile1, Object> sheetNameParseMeta = new SheetNameParseMeta<>();
        sheetNameParseMeta.setClazz(ExcelDataFile1.class);
        sheetNameParseMeta.setExtension(null);
        sheetNameParseMeta.setHeadRowNumber(1);
        sheetNameParseMeta.setFileName("excel_data_file1.xls");
        sheetNameParseMeta.setFileDataHandler(excelDataFile1DataHandler);
        // The same single meta serves every sheet, so all sheets must share the header layout that
        // ExcelDataFile1 expects.
        bigFileParser.parseExcelFileAllSheet(inputStream, sheetNameParseMeta);
    }

    public static void testExcelSheetName() {
        InputStream inputStream = ExcelFileParseDemo.class.getResourceAsStream("/data/excel/excel_data_file1.xls");
        BigFileParser bigFileParser = new BigFileParser();
        ExcelDataFile1DataHandler excelDataFile1DataHandler = new ExcelDataFile1DataHandler();
        List<SheetNameParseMeta<ExcelDataFile1, Object>> metaList = new ArrayList<>();

        //sheetName
        SheetNameParseMeta<ExcelDataFile1, Object> sheetNameParseMeta = new SheetNameParseMeta<>();
        sheetNameParseMeta.setClazz(ExcelDataFile1.class);
        sheetNameParseMeta.setExtension(null);
        sheetNameParseMeta.setHeadRowNumber(1);
        sheetNameParseMeta.setFileName("excel_data_file1.xls");
        sheetNameParseMeta.setFileDataHandler(excelDataFile1DataHandler);
        // The name must equal the sheet's tab name exactly, including the parenthesised suffix.
        sheetNameParseMeta.setSheetName("Accrual For Current Period(1)");
        metaList.add(sheetNameParseMeta);


        SheetNameParseMeta<ExcelDataFile1, Object> sheetNameParseMeta1 = new SheetNameParseMeta<>();
        sheetNameParseMeta1.setClazz(ExcelDataFile1.class);
        sheetNameParseMeta1.setExtension(null);
        sheetNameParseMeta1.setHeadRowNumber(1);
        sheetNameParseMeta1.setFileName("excel_data_file1.xls");
        sheetNameParseMeta1.setFileDataHandler(excelDataFile1DataHandler);
        sheetNameParseMeta1.setSheetName("Accrual For Current Period(4)");
        metaList.add(sheetNameParseMeta1);

        // Stream first, then list: this argument order selects the overload that takes name-based
        // metas.
        bigFileParser.parseExcelFilePartSheet(inputStream, metaList);


    }

    public static void testExcelSheetNo() {
        InputStream inputStream = ExcelFileParseDemo.class.getResourceAsStream("/data/excel/excel_data_file1.xls");
        BigFileParser bigFileParser = new BigFileParser();
        ExcelDataFile1DataHandler excelDataFile1DataHandler = new ExcelDataFile1DataHandler();
        List<SheetNoParseMeta> metaList = new ArrayList<>();

        //sheetNo
        SheetNoParseMeta<ExcelDataFile1, Object> sheetNoParseMeta = new SheetNoParseMeta<>();
        sheetNoParseMeta.setClazz(ExcelDataFile1.class);
        sheetNoParseMeta.setExtension(null);
        sheetNoParseMeta.setHeadRowNumber(1);
        sheetNoParseMeta.setFileName("excel_data_file1.xls");
        sheetNoParseMeta.setFileDataHandler(excelDataFile1DataHandler);
        sheetNoParseMeta.setSheetNo(0);
        metaList.add(sheetNoParseMeta);


        SheetNoParseMeta<ExcelDataFile1, Object> sheetNoParseMeta1 = new SheetNoParseMeta<>();
        sheetNoParseMeta1.setClazz(ExcelDataFile1.class);
        sheetNoParseMeta1.setExtension(null);
        sheetNoParseMeta1.setHeadRowNumber(1);
        sheetNoParseMeta1.setFileName("excel_data_file1.xls");
        sheetNoParseMeta1.setFileDataHandler(excelDataFile1DataHandler);
        sheetNoParseMeta1.setSheetNo(3);
        sheetNoParseMeta.setFileName("excel_data_file1.xls");
        metaList.add(sheetNoParseMeta1);

        // The list comes before the stream here, which picks the overload for number-based metas
        // even though the method name matches the name-based call above.
        bigFileParser.parseExcelFilePartSheet(metaList, inputStream);

    }


}
