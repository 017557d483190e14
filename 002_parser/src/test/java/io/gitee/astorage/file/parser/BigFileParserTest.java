/*
 * Drives BigFileParser over in-memory inputs: CSV text, xlsx workbooks written on the fly with
 * EasyExcel, and JSON strings. Each test puts a fresh Recorder into a parse meta as its handler,
 * then checks the batches and extensions that reached it. The object- and mixed-return JSON
 * variants are checked through the map they return instead. The helpers only assemble streams and
 * metas, so each test states its own batch size, delimiter, head rows or sheet choice. One test
 * takes the parser from a Spring context built from FileParserCoreConfig rather than constructing
 * it.
 */
package io.gitee.astorage.file.parser;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.support.ExcelTypeEnum;

import io.gitee.astorage.file.parser.config.FileParserCoreConfig;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;
import io.gitee.astorage.file.parser.meta.CsvParseMeta;
import io.gitee.astorage.file.parser.meta.JsonParseMeta;
import io.gitee.astorage.file.parser.meta.SheetNameParseMeta;
import io.gitee.astorage.file.parser.meta.SheetNoParseMeta;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import lombok.Data;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BigFileParserTest {

    /**
     * JUnit 5 creates a new test instance per method by default, so each test works on its own
     * parser.
     */
    private final BigFileParser parser = new BigFileParser();

    /**
     * Serves all three formats: Excel and CSV bind the columns by the header texts Name and Qty,
     * and JSON binds by the field names name and qty. Qty is text, so assertions compare strings
     * such as "7".
     */
    @Data
    public static class Row {
        @ExcelProperty("Name")
        private String name;
        @ExcelProperty("Qty")
        private String qty;
    }

    /**
     * Keeps a copy of every batch and the extension of each call ("none" for the one-argument one).
     */
    static class Recorder<D> implements FileDataHandler<D, Object> {
        /**
         * Each batch is copied, so later changes to the list passed in cannot alter what was
         * recorded.
         */
        final List<List<D>> batches = new ArrayList<>();
        final List<Object> extensions = new ArrayList<>();

        @Override
        public void handleData(List<D> dataList) {
            // Delegates so both paths record a batch; the "none" marker shows the extension-less
            // path was taken.
            handleData(dataList, "none");
        }

        @Override
        public void handleData(List<D> dataList, Object extension) {
            batches.add(new ArrayList<>(dataList));
            extensions.add(extension);
        }

        List<Integer> sizes() {
            return batches.stream().map(List::size).collect(Collectors.toList());
        }

        List<Object> items() {
            // Flattens every batch in arrival order and maps each Row to its name, so assertions
            // can compare plain lists. Integers, strings and maps pass through unchanged.
            return batches.stream().flatMap(List::stream).map(d -> d instanceof Row ? ((Row)d).getName() : d)
                .collect(Collectors.toList());
        }
    }

    /**
     * UTF-8 is fixed here, which the é test relies on.
     */
    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String csv(int rows) {
        // csv(2) yields "Name,Qty\nr1,1\nr2,2\n": a header plus rows named r1..rN with Qty equal
        // to the row number.
        return "Name,Qty\n" + IntStream.rangeClosed(1, rows).mapToObj(i -> "r" + i + "," + i + "\n").collect(Collectors.joining());
    }

    /**
     * An xlsx whose sheet named s holds the rows s1 .. sN.
     */
    private static InputStream workbook(int rows, String... sheetNames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The xlsx bytes are complete only once the writer is closed. That is why the byte array
        // is taken after the try block.
        try (ExcelWriter writer = EasyExcel.write(out, Row.class).excelType(ExcelTypeEnum.XLSX).build()) {
            for (int s = 0; s < sheetNames.length; s++) {
                List<Row> data = new ArrayList<>();
                for (int r = 1; r <= rows; r++) {
                    Row row = new Row();
                    row.setName(sheetNames[s] + r);
                    row.setQty(String.valueOf(r));
                    data.add(row);
                }
                // Sheet index s gets name sheetNames[s], so workbook(2, "A", "B") gives A1, A2 on
                // sheet 0 and B1, B2 on sheet 1.
                writer.write(data, EasyExcel.writerSheet(s, sheetNames[s]).build());
            }
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static CsvParseMeta<Row, Object> csvMeta(Recorder<Row> recorder) {
        // Sets only the class and handler, so the delimiter, head rows and batch size stay at
        // their defaults unless a test sets them.
        CsvParseMeta<Row, Object> meta = new CsvParseMeta<>();
        meta.setClazz(Row.class);
        meta.setFileDataHandler(recorder);
        return meta;
    }

    private static SheetNameParseMeta<Row, Object> sheetMeta(String sheetName, Recorder<Row> recorder) {
        // Tests that pick sheets by position pass a null sheet name.
        SheetNameParseMeta<Row, Object> meta = new SheetNameParseMeta<>();
        meta.setSheetName(sheetName);
        meta.setClazz(Row.class);
        meta.setFileDataHandler(recorder);
        return meta;
    }

    private static <D> JsonParseMeta<D, Object> jsonMeta(String key, Class<D> clazz, Recorder<D> recorder) {
        // The recorder may be null; such paths are the ones whose values come back in the returned
        // map instead.
        JsonParseMeta<D, Object> meta = new JsonParseMeta<>();
        meta.setKey(key);
        meta.setClazz(clazz);
        meta.setFileDataHandler(recorder);
        return meta;
    }

    @Test
    void firstSheetReadsOnlySheetZero() {
        Recorder<Row> recorder = new Recorder<>();
        // The workbook has sheets A and B, and only A's rows arrive, so the first sheet means
        // index 0.
        parser.parseExcelFileFirstSheet(workbook(2, "A", "B"), sheetMeta(null, recorder));
        assertEquals(Arrays.asList("A1", "A2"), recorder.items());
    }

    @Test
    void allSheetsGoToOneHandler() {
        Recorder<Row> recorder = new Recorder<>();
        parser.parseExcelFileAllSheet(workbook(2, "A", "B", "C"), sheetMeta(null, recorder));
        // One handler receives every sheet in workbook order.
        assertEquals(Arrays.asList("A1", "A2", "B1", "B2", "C1", "C2"), recorder.items());
        // Sizes 2, 2, 2 rather than one batch of 6 show that a batch never spans two sheets, even
        // with room left under the default size.
        assertEquals(Arrays.asList(2, 2, 2), recorder.sizes());
    }

    @Test
    void partSheetByNameUsesEachMeta() {
        Recorder<Row> first = new Recorder<>();
        Recorder<Row> third = new Recorder<>();
        // The metas are listed C first, yet each sheet's rows reach only the recorder of the meta
        // that names it, whatever the list order.
        parser.parseExcelFilePartSheet(workbook(2, "A", "B", "C"), Arrays.asList(sheetMeta("C", third), sheetMeta("A", first)));
        assertEquals(Arrays.asList("A1", "A2"), first.items());
        assertEquals(Arrays.asList("C1", "C2"), third.items());
    }

    @Test
    void partSheetByNumberIsZeroBased() {
        Recorder<Row> recorder = new Recorder<>();
        List<SheetNoParseMeta> metas = new ArrayList<>();
        for (int sheetNo : new int[] {0, 2}) {
            SheetNoParseMeta<Row, Object> meta = new SheetNoParseMeta<>();
            meta.setSheetNo(sheetNo);
            meta.setClazz(Row.class);
            meta.setFileDataHandler(recorder);
            metas.add(meta);
        }
        // This overload takes the meta list first and the stream second. Sheet numbers 0 and 2
        // yield A1 and C1, so numbering starts at zero and sheet B is skipped.
        parser.parseExcelFilePartSheet(metas, workbook(1, "A", "B", "C"));
        assertEquals(Arrays.asList("A1", "C1"), recorder.items());
    }

    @Test
    void csvIsCommaSeparatedUnlessTheMetaSetsADelimiter() {
        Recorder<Row> comma = new Recorder<>();
        CsvParseMeta<Row, Object> meta = csvMeta(comma);
        parser.parseCsvFile(stream(csv(2)), meta);
        assertEquals(Arrays.asList("r1", "r2"), comma.items());
        // The second row of csv(2) is "r2,2", so its Qty is the text "2".
        assertEquals("2", comma.batches.get(0).get(1).getQty());

        Recorder<Row> semicolon = new Recorder<>();
        meta.setFileDataHandler(semicolon);
        meta.setDelimiter(';');
        // The meta is reused with a new recorder. With ';' as delimiter the comma no longer
        // splits, so "x,y" stays one Name value and 7 lands in Qty.
        parser.parseCsvFile(stream("Name;Qty\nx,y;7\n"), meta);
        assertEquals(Collections.singletonList("x,y"), semicolon.items());
        assertEquals("7", semicolon.batches.get(0).get(0).getQty());
    }

    @Test
    void jsonArrayIsHandedOnInBatches() {
        Recorder<Integer> recorder = new Recorder<>();
        JsonParseMeta<Integer, Object> meta = jsonMeta("ARRAY", Integer.class, recorder);
        meta.setBatchSize(2);
        parser.parseJsonArray(stream("[1, 2, 3, 4, 5]"), meta);
        // Batch size 2 over five elements gives [1,2], [3,4], [5]: full batches first, then the
        // remainder as a final short batch.
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Collections.singletonList(5)), recorder.batches);
    }

    @Test
    void jsonIsReadAsUtf8WhateverThePlatformCharset() {
        Recorder<String> recorder = new Recorder<>();
        // é is two bytes in UTF-8. Reading it back intact shows the parser decodes as UTF-8 and
        // not with the platform default charset.
        parser.parseJsonArray(stream("[\"caf\u00e9\"]"), jsonMeta("ARRAY", String.class, recorder));
        assertEquals(Collections.singletonList("caf\u00e9"), recorder.items());
    }

    @Test
    void arrayAtDottedPathIsStreamed() {
        Recorder<Map> recorder = new Recorder<>();
        List<JsonParseMeta> metas = Collections.singletonList(jsonMeta("data.campaigns", Map.class, recorder));
        // The top-level campaigns array with id 9 is not under data, so it must not match. The
        // class is Map, so each element arrives as a map.
        parser.parseArrayInComplexJson(stream("{\"campaigns\": [{\"id\": 9}], \"data\": {\"total\": 2, \"campaigns\": [{\"id\": 1}, {\"id\": 2}]}}"),
            metas, "f.json");
        assertEquals(Arrays.asList(Collections.singletonMap("id", 1), Collections.singletonMap("id", 2)), recorder.items());
    }

    @Test
    void objReturnHoldsSingleValuesAtPathsWithoutHandler() {
        Recorder<Integer> recorder = new Recorder<>();
        List<JsonParseMeta> metas = Arrays.asList(jsonMeta("data.items", Integer.class, recorder),
            jsonMeta("data.nextToken", String.class, null), jsonMeta("data.totalCount", Integer.class, null),
            jsonMeta("data.tags", String.class, null));
        // Four paths: data.items has a handler, nextToken and totalCount are scalars without one,
        // and data.tags is an array without one.
        Map<String, ?> map = parser.parseArrayInComplexJsonWithObjReturn(
            stream("{\"data\": {\"items\": [1, 2, 3], \"nextToken\": \"t\", \"totalCount\": 3, \"tags\": [\"a\"]}}"), metas, "f.json");
        // Array elements at a handler path go only to the handler, never into the returned map.
        assertEquals(Arrays.asList(1, 2, 3), recorder.items());
        // Size 2 means only the two scalar paths are returned; data.items and the handlerless
        // array data.tags are both left out.
        assertEquals(2, map.size());
        assertEquals("t", map.get("data.nextToken"));
        assertEquals(3, map.get("data.totalCount"));
    }

    @Test
    void mixReturnAddsArraysUpToTheBatchSize() {
        JsonParseMeta<Integer, Object> ids = jsonMeta("ids", Integer.class, null);
        ids.setBatchSize(2);
        // The ids path has batch size 2 and two elements, name is a scalar, and big keeps the
        // default batch size and holds three elements.
        List<JsonParseMeta> metas = Arrays.asList(ids, jsonMeta("name", String.class, null), jsonMeta("big", Integer.class, null));
        Map<String, ?> map = parser.parseArrayInComplexJsonWithMixReturn(
            stream("{\"ids\": [1, 2], \"big\": [1, 2, 3], \"name\": \"x\"}"), metas, "f.json");
        assertEquals(Arrays.asList(1, 2), map.get("ids"));
        assertEquals("x", map.get("name"));
        // The asserted outcome: ids comes back as a list, name as its value, and big has no entry.
        assertFalse(map.containsKey("big"));
    }

    @Test
    void springContextProvidesTheParser() {
        // try-with-resources closes the context once the bean has parsed one array.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(FileParserCoreConfig.class)) {
            Recorder<Integer> recorder = new Recorder<>();
            context.getBean(BigFileParser.class).parseJsonArray(stream("[7]"), jsonMeta("ARRAY", Integer.class, recorder));
            assertEquals(Collections.singletonList(7), recorder.items());
        }
    }

    @Test
    void extensionSelectsTheTwoArgumentHandleData() {
        Recorder<Row> csvRecorder = new Recorder<>();
        CsvParseMeta<Row, Object> csvMeta = csvMeta(csvRecorder);
        csvMeta.setExtension("csv-ext");
        parser.parseCsvFile(stream(csv(1)), csvMeta);

        Recorder<Row> excelRecorder = new Recorder<>();
        SheetNameParseMeta<Row, Object> sheetMeta = sheetMeta(null, excelRecorder);
        sheetMeta.setExtension("excel-ext");
        parser.parseExcelFileFirstSheet(workbook(1, "A"), sheetMeta);

        Recorder<Integer> jsonRecorder = new Recorder<>();
        JsonParseMeta<Integer, Object> jsonMeta = jsonMeta("a", Integer.class, jsonRecorder);
        jsonMeta.setExtension("json-ext");
        parser.parseArrayInComplexJson(stream("{\"a\": [1]}"), Collections.singletonList(jsonMeta), "f.json");

        assertEquals(Collections.singletonList("csv-ext"), csvRecorder.extensions);
        assertEquals(Collections.singletonList("excel-ext"), excelRecorder.extensions);
        assertEquals(Collections.singletonList("json-ext"), jsonRecorder.extensions);
    }

    @Test
    void headRowNumberSkipsThatManyRows() {
        Recorder<Row> recorder = new Recorder<>();
        CsvParseMeta<Row, Object> meta = csvMeta(recorder);
        meta.setHeadRowNumber(2);
        // A title line sits above the header. With two head rows both lines are skipped and data
        // starts at r1.
        parser.parseCsvFile(stream("Report,\n" + csv(2)), meta);
        assertEquals(Arrays.asList("r1", "r2"), recorder.items());

        Recorder<Row> defaulted = new Recorder<>();
        meta.setFileDataHandler(defaulted);
        // Null head rows still skips the single header line, so the same r1, r2 arrive.
        meta.setHeadRowNumber(null);
        parser.parseCsvFile(stream(csv(2)), meta);
        assertEquals(Arrays.asList("r1", "r2"), defaulted.items());
    }

    @Test
    void batchSizeComesFromTheMetaAndFallsBackTo200() {
        Recorder<Row> csvRecorder = new Recorder<>();
        CsvParseMeta<Row, Object> csvMeta = csvMeta(csvRecorder);
        csvMeta.setBatchSize(2);
        parser.parseCsvFile(stream(csv(5)), csvMeta);
        // Five rows at batch size 2 give 2, 2, 1, and Excel below behaves the same.
        assertEquals(Arrays.asList(2, 2, 1), csvRecorder.sizes());

        Recorder<Row> excelRecorder = new Recorder<>();
        SheetNameParseMeta<Row, Object> sheetMeta = sheetMeta("A", excelRecorder);
        sheetMeta.setBatchSize(2);
        parser.parseExcelFilePartSheet(workbook(5, "A"), Collections.singletonList(sheetMeta));
        assertEquals(Arrays.asList(2, 2, 1), excelRecorder.sizes());

        // 450 elements at the 200 fallback trace to 200, 200, 50.
        String array = IntStream.rangeClosed(1, 450).mapToObj(String::valueOf).collect(Collectors.joining(",", "[", "]"));
        // Both null and 800 must give 200, 200, 50, so neither a missing size nor one above 200
        // changes the batch length.
        for (Integer batchSize : new Integer[] {null, 800}) {
            Recorder<Row> csvFallback = new Recorder<>();
            // The same meta is reused with a fresh recorder, so the sizes checked are only this
            // run's.
            csvMeta.setFileDataHandler(csvFallback);
            csvMeta.setBatchSize(batchSize);
            parser.parseCsvFile(stream(csv(450)), csvMeta);
            assertEquals(Arrays.asList(200, 200, 50), csvFallback.sizes());

            Recorder<Integer> jsonFallback = new Recorder<>();
            JsonParseMeta<Integer, Object> jsonMeta = jsonMeta("ARRAY", Integer.class, jsonFallback);
            jsonMeta.setBatchSize(batchSize);
            parser.parseJsonArray(stream(array), jsonMeta);
            assertEquals(Arrays.asList(200, 200, 50), jsonFallback.sizes());
        }
    }

    @Test
    void nonArrayValueAtAHandlerPathIsLoggedAndTheScanGoesOn() {
        Recorder<Integer> recorder = new Recorder<>();
        List<JsonParseMeta> metas = Arrays.asList(jsonMeta("a", Integer.class, recorder), jsonMeta("b", String.class, null));
        // "a" holds 5, not an array, at a handler path. The handler gets nothing, yet "b" is still
        // read and returned.
        Map<String, ?> map = parser.parseArrayInComplexJsonWithObjReturn(stream("{\"a\": 5, \"b\": \"v\"}"), metas, "f.json");
        assertEquals(Collections.emptyList(), recorder.batches);
        assertEquals(Collections.singletonMap("b", "v"), map);
    }

    @Test
    void itemsOfAFailedPathDoNotReachTheNextPathsHandler() {
        // The handler for "a" throws on its first batch.
        Recorder<Integer> failing = new Recorder<Integer>() {
            @Override
            public void handleData(List<Integer> dataList, Object extension) {
                throw new IllegalStateException("handler fails");
            }
        };
        Recorder<Integer> recorder = new Recorder<>();
        // The call must not throw, because no assertThrows surrounds it.
        parser.parseArrayInComplexJson(stream("{\"a\": [1], \"b\": [2]}"),
            Arrays.asList(jsonMeta("a", Integer.class, failing), jsonMeta("b", Integer.class, recorder)), "f.json");
        // "b" receives only its own element 2. Element 1 from the failed path does not spill into
        // "b"'s batch.
        assertEquals(Collections.singletonList(Collections.singletonList(2)), recorder.batches);
    }

    @Test
    void fieldsThatTheClassLacksAreSkippedAndTheDeclaredOnesBound() {
        Recorder<Row> recorder = new Recorder<>();
        List<JsonParseMeta> metas = Arrays.asList(jsonMeta("rows", Row.class, recorder), jsonMeta("next", String.class, null));
        Map<String, ?> map = parser.parseArrayInComplexJsonWithObjReturn(
            stream("{\"rows\": [{\"name\": \"x\", \"extra\": {\"a\": [1]}, \"qty\": \"7\"}], \"next\": \"t\"}"), metas, "f.json");
        assertEquals(Collections.singletonList("x"), recorder.items());
        assertEquals("7", recorder.batches.get(0).get(0).getQty());
        assertEquals(Collections.singletonMap("next", "t"), map);
    }

    @Test
    void malformedJsonIsRethrownByEveryVariant() {
        // The array is cut off mid-way, and "b" is never reached.
        String malformed = "{\"a\": [1, }";
        Recorder<Integer> recorder = new Recorder<>();
        List<JsonParseMeta> metas = Collections.singletonList(jsonMeta("b", Integer.class, recorder));
        assertThrows(RuntimeException.class, () -> parser.parseArrayInComplexJson(stream(malformed), metas, "f.json"));
        // The element 1 before the syntax error is not delivered to the handler, which the next
        // assertion confirms.
        assertThrows(RuntimeException.class, () -> parser.parseJsonArray(stream("[1, }"), jsonMeta("ARRAY", Integer.class, recorder)));
        assertEquals(Collections.emptyList(), recorder.batches);
        // The map-returning variants rethrow as well, rather than returning a partial map.
        assertThrows(RuntimeException.class, () -> parser.parseArrayInComplexJsonWithObjReturn(stream(malformed), metas, "f.json"));
        assertThrows(RuntimeException.class, () -> parser.parseArrayInComplexJsonWithMixReturn(stream(malformed), metas, "f.json"));
    }

    @Test
    void pathWithoutIndexMatchesInsideAnUnmatchedArray() {
        Recorder<Integer> recorder = new Recorder<>();
        // "list.items" names no array index, yet it matches items inside every element of the list
        // array. The second element's "other" field before items does not stop the match, so 1, 2
        // and 3 all arrive.
        parser.parseArrayInComplexJson(stream("{\"list\": [{\"items\": [1, 2]}, {\"other\": 0, \"items\": [3]}]}"),
            Collections.singletonList(jsonMeta("list.items", Integer.class, recorder)), "f.json");
        assertEquals(Arrays.asList(1, 2, 3), recorder.items());
    }
}
