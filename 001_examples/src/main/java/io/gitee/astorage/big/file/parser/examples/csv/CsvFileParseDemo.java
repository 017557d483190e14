/*
 * Four runnable examples, each reading a CSV resource from the classpath and building a parse-meta
 * object that names the row model class, the header row count and a matching data handler, then
 * passing the stream and meta to BigFileParser. The handler is where the parsed rows end up, so
 * each example pairs one model class with the handler typed for it. Examples 1, 3 and 4 use
 * parseCsvFile with CsvParseMeta, and example 2 uses parseExcelFileFirstSheet with
 * SheetNameParseMeta. Only example 2 is run from main.
 */
package io.gitee.astorage.big.file.parser.examples.csv;

import io.gitee.astorage.big.file.parser.examples.csv.handler.CsvDataFile1DataHandler;
import io.gitee.astorage.big.file.parser.examples.csv.handler.CsvDataFile2DataHandler;
import io.gitee.astorage.big.file.parser.examples.csv.handler.CsvDataFile3DataHandler;
import io.gitee.astorage.big.file.parser.examples.csv.handler.CsvDataFile4DataHandler;
import io.gitee.astorage.big.file.parser.examples.csv.model.CsvDataFile1;
import io.gitee.astorage.big.file.parser.examples.csv.model.CsvDataFile2;
import io.gitee.astorage.big.file.parser.examples.csv.model.CsvDataFile3;
import io.gitee.astorage.big.file.parser.examples.csv.model.CsvDataFile4;
import io.gitee.astorage.file.parser.BigFileParser;
import io.gitee.astorage.file.parser.meta.CsvParseMeta;
import io.gitee.astorage.file.parser.meta.SheetNameParseMeta;

import java.io.InputStream;

public class CsvFileParseDemo {

    public static void main(String[] args) throws Exception {
        // The other three examples run only if called here instead.
        testCsv2();
    }

    /**
     * Csv解析示例1
     */
    public static void testCsv1() {
        // The leading slash resolves from the classpath root, and getResourceAsStream returns null
        // when the file is absent, so the CSV must be packaged under data/csv.
        InputStream inputStream = CsvFileParseDemo.class
                .getResourceAsStream("/data/csv/csv_data_file1.csv");

        BigFileParser bigFileParser = new BigFileParser();

        CsvDataFile1DataHandler csvDataFile1DataHandler = new CsvDataFile1DataHandler();

        // The second type argument Object matches the handler's extension type, and the extension
        // itself is left null.
        CsvParseMeta<CsvDataFile1, Object> csvParseMeta = new CsvParseMeta<CsvDataFile1, Object>();
        csvParseMeta.setClazz(CsvDataFile1.class);
        csvParseMeta.setExtension(null);
        // One header row, whose cell text is what the @ExcelProperty names on the model refer to.
        csvParseMeta.setHeadRowNumber(1);
        csvParseMeta.setFileDataHandler(csvDataFile1DataHandler);
        csvParseMeta.setFileName("csv_data_file1.csv");

        bigFileParser.parseCsvFile(inputStream, csvParseMeta);
    }

    /**
     * Csv解析示例2
     */
    public static void testCsv2() {
        InputStream inputStream = CsvFileParseDemo.class
                .getResourceAsStream("/data/csv/csv_data_file2.csv");

        BigFileParser bigFileParser = new BigFileParser();

        CsvDataFile2DataHandler csvDataFile2DataHandler = new CsvDataFile2DataHandler();

        // Unlike the other examples, this one sends a .csv resource through SheetNameParseMeta and
        // the first-sheet entry point, with the same model, header and handler settings.
        SheetNameParseMeta<CsvDataFile2, Object> sheetNameParseMeta = new SheetNameParseMeta<CsvDataFile2, Object>();
        sheetNameParseMeta.setClazz(CsvDataFile2.class);
        sheetNameParseMeta.setExtension(null);
        sheetNameParseMeta.setHeadRowNumber(1);
        sheetNameParseMeta.setFileDataHandler(csvDataFile2DataHandler);
        sheetNameParseMeta.setFileName("csv_data_file2.csv");

        bigFileParser.parseExcelFileFirstSheet(inputStream, sheetNameParseMeta);
    }

    /**
     * Csv解析示例3
     */
    public static void testCsv3() {
        InputStream inputStream = CsvFileParseDemo.class
                .getResourceAsStream("/data/csv/csv_data_file3.csv");

        BigFileParser bigFileParser = new BigFileParser();

        CsvDataFile3DataHandler csvDataFile3DataHandler = new CsvDataFile3DataHandler();

        CsvParseMeta<CsvDataFile3, Object> csvParseMeta = new CsvParseMeta<CsvDataFile3, Object>();
        csvParseMeta.setClazz(CsvDataFile3.class);
        csvParseMeta.setExtension(null);
        csvParseMeta.setHeadRowNumber(1);
        csvParseMeta.setFileDataHandler(csvDataFile3DataHandler);
        // This file separates fields with '@', while the other examples set no delimiter at all.
        csvParseMeta.setDelimiter('@');
        csvParseMeta.setFileName("csv_data_file3.csv");

        bigFileParser.parseCsvFile(inputStream, csvParseMeta);
    }

    /**
     * Csv解析示例4
     */
    public static void testCsv4() {
        InputStream inputStream = CsvFileParseDemo.class
                .getResourceAsStream("/data/csv/csv_data_file4.csv");

        BigFileParser bigFileParser = new BigFileParser();

        CsvDataFile4DataHandler csvDataFile4DataHandler = new CsvDataFile4DataHandler();

        // Neither a delimiter nor a file name is set, so both keep whatever CsvParseMeta holds by
        // default.
        CsvParseMeta<CsvDataFile4, Object> csvParseMeta = new CsvParseMeta<CsvDataFile4, Object>();
        csvParseMeta.setClazz(CsvDataFile4.class);
        csvParseMeta.setExtension(null);
        csvParseMeta.setHeadRowNumber(1);
        csvParseMeta.setFileDataHandler(csvDataFile4DataHandler);

        bigFileParser.parseCsvFile(inputStream, csvParseMeta);
    }
}
