/*
 * Each test runs one or more demo entry points inside output(), which sends both standard streams
 * to one buffer for the duration of the run. The test then searches the captured text for fixed
 * fragments of log and print lines. output() restores the real streams before it asserts anything,
 * and it replays the captured text to the console. A run fails if any demo prints the word
 * Exception, even when the demo catches the error itself.
 */
package io.gitee.astorage.big.file.parser.examples;

import io.gitee.astorage.big.file.parser.examples.csv.CsvFileParseDemo;
import io.gitee.astorage.big.file.parser.examples.excel.ExcelFileParseDemo;
import io.gitee.astorage.big.file.parser.examples.json.JsonFileParseDemo;
import io.gitee.astorage.big.file.parser.examples.spring.FileParseDemo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the example programs on their bundled files and reads what they print and log (the simple
 * SLF4J binding writes to System.err).
 */
class ExampleProgramsTest {

    /**
     * Needed because Runnable cannot throw checked exceptions, and the demo mains and test methods
     * declare them.
     */
    interface Program {
        void run() throws Exception;
    }

    /**
     * Both streams must be swapped before the program runs, because the logger writes to
     * System.err and the demos print to System.out. The finally block puts the originals back even
     * when the program throws, so a failing demo does not leave later tests writing into a dead
     * buffer.
     */
    private static String output(Program program) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on and the encoding is fixed to UTF-8, and the buffer is decoded with the
        // same charset below, so non-ASCII log text survives the round trip.
        PrintStream capture = new PrintStream(buffer, true, "UTF-8");
        System.setOut(capture);
        System.setErr(capture);
        try {
            program.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String text = buffer.toString("UTF-8");
        // Writes to the saved stream, since System.out is the original again at this point; the
        // text shows in the test log as well.
        out.print(text);
        // A demo that catches an error and only logs its stack trace would otherwise pass; the
        // whole capture is the failure message.
        assertFalse(text.contains("Exception"), text);
        return text;
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts) {
            // Names the first fragment that is absent, so a failure points at the exact
            // expectation.
            assertTrue(text.contains(part), "missing: " + part);
        }
    }

    @Test
    void csvDemo() throws Exception {
        String text = output(() -> {
            CsvFileParseDemo.main(new String[0]);
            CsvFileParseDemo.testCsv1();
            CsvFileParseDemo.testCsv3();
            CsvFileParseDemo.testCsv4();
        });
        // One fragment per demo parse: each of the three CSV files reports three rows. One call
        // has no file name and is logged as null.
        assertHas(text, "csv [csv_data_file2.csv] parse finish! total: 3", "csv [csv_data_file1.csv] parse finish! total: 3",
            "transactionId=T-6002", "csv [csv_data_file3.csv] parse finish! total: 3", "oid=OID-2003", "csv [null] parse finish! total: 3");
    }

    @Test
    void excelDemo() throws Exception {
        String text = output(() -> {
            ExcelFileParseDemo.main(new String[0]);
            ExcelFileParseDemo.testExcelFirstSheet();
            ExcelFileParseDemo.testExcelAllSheet();
            ExcelFileParseDemo.testExcelSheetName();
        });
        // The filled-in pattern expects sheet n to report n+1 rows, for example Period(3) with
        // total 4.
        String sheet = "excel [excel_data_file1.xls] sheet [Accrual For Current Period(%d)] parse finish! total: %d";
        assertHas(text, String.format(sheet, 1, 2), String.format(sheet, 2, 3), String.format(sheet, 3, 4), String.format(sheet, 4, 5));
        // Splitting on the sheet-4 finish marker gives four pieces only if it appears three times,
        // once each for the by-number, by-name and all-sheet reads. Text always follows each
        // marker, so no trailing piece is dropped.
        assertTrue(text.split("Period\\(4\\)\\] parse finish").length == 4, "sheet 4 read by number, by name and with all sheets");
    }

    @Test
    void jsonDemo() throws Exception {
        String text = output(() -> {
            JsonFileParseDemo.main(new String[0]);
            JsonFileParseDemo.testS1();
            JsonFileParseDemo.testJsonStr();
            JsonFileParseDemo.testJsonStr1();
            JsonFileParseDemo.testJson2();
            JsonFileParseDemo.testJson3();
            JsonFileParseDemo.testJson4();
            JsonFileParseDemo.testJson5();
            // testArray is not public, so it is looked up and made accessible, then invoked with a
            // null target because it is static.
            Method testArray = JsonFileParseDemo.class.getDeclaredMethod("testArray");
            testArray.setAccessible(true);
            testArray.invoke(null);
        });
        assertHas(text, "field path match success：data.order.desc", "key: [data.items] size: 2",
            "reportSpecification.reportType=GET_VENDOR_NET_PURE_PRODUCT_MARGIN_REPORT", "reportPeriod=DAY",
            "netPureProductMarginAggregate=[JsonDataFile5(keyword=water bottle, asins=[B000000001]), JsonDataFile5(keyword=lunch box",
            "key: [salesAggregate] size: 2", "key: [salesByAsin] size: 3",
            "key: [netPureProductMarginAggregate] size: 2", "key: [netPureProductMarginByAsin] size: 3",
            "key: [data.campaigns] size: 2", "data.totalCount=2", "data.nextToken=next-page-token-2",
            "reportSpecification.marketplaceIds=[MARKETPLACE-US, MARKETPLACE-CA]", "key: [ARRAY] size: 3");
    }

    @Test
    void springDemoUsesTheInjectedParser() throws Exception {
        // The Spring demo main is the only program run here. Its output must show rows parsed
        // through the parser the context injects.
        String text = output(() -> FileParseDemo.main(new String[0]));
        assertHas(text, "oid=OID-1002", "csv [csv_data_file1.csv] parse finish! total: 3");
    }
}
