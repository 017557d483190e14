/*
 * Runnable scenarios that drive BigFileParser over JSON files bundled on the classpath under
 * /data/json. Each scenario opens a resource stream, builds a list of JsonParseMeta entries
 * pairing a dot-separated key path with the class its values bind to and an optional
 * FileDataHandler, then hands the stream, the list and a file name to one parser entry point.
 * Scenarios differ in the entry point: parseArrayInComplexJson returns nothing used here, while
 * the WithMixReturn and WithObjReturn variants return a map that is printed. main runs only
 * testS11; the other scenarios run only when called from it.
 */
package io.gitee.astorage.big.file.parser.examples.json;

import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile1SalesAggregateDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile1SalesByAsinDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile2NetPureProductMarginAggregateDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile2NetPureProductMarginByAsinDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile3DataCampaignDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile5DataAsinDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.handler.JsonDataFile5DataObjectDataHandler;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile1SalesAggregate;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile1SalesByAsin;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile2NetPureProductMarginAggregate;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile2NetPureProductMarginByAsin;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile3DataCampaign;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile4Item;
import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile5;
import io.gitee.astorage.file.parser.BigFileParser;
import io.gitee.astorage.file.parser.meta.JsonParseMeta;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonFileParseDemo {

    /**
     * Only testS11 is wired in; replace this call to try another scenario.
     */
    public static void main(String[] args) {
        testS11();
    }


    /**
     * Mixes two scalar String paths with an object path bound to JsonDataFile5, none with a
     * handler, so the outcome is read only from the map the mix-return entry point returns.
     */
    public static void testJsonStr() {
        String fileName = "json_data_file6.json";
        // getResourceAsStream returns null when the resource is missing from the classpath, so
        // this path must match a bundled file exactly.
        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file6.json");

        // The raw element type lets entries with different type arguments, String here and
        // JsonDataFile5 below, share one list.
        List<JsonParseMeta> handles = new ArrayList<>();

        JsonParseMeta<String, Object> jsonParseMeta = new JsonParseMeta<>();
        // Each dot steps one level into nested objects: reportType is found inside the
        // reportSpecification object.
        jsonParseMeta.setKey("reportSpecification.reportType");
        jsonParseMeta.setClazz(String.class);
        jsonParseMeta.setFileDataHandler(null);
        handles.add(jsonParseMeta);

        JsonParseMeta jsonParseMeta2 = new JsonParseMeta<>();
        jsonParseMeta2.setKey("reportSpecification.reportOptions.reportPeriod");
        jsonParseMeta2.setClazz(String.class);
        jsonParseMeta2.setFileDataHandler(null);
        handles.add(jsonParseMeta2);

        JsonParseMeta<JsonDataFile5, Object> jsonParseMeta3 = new JsonParseMeta<>();
        jsonParseMeta3.setKey("netPureProductMarginAggregate");
        jsonParseMeta3.setClazz(JsonDataFile5.class);
        jsonParseMeta3.setFileDataHandler(null);
        handles.add(jsonParseMeta3);

        BigFileParser bigFileParser1 = new BigFileParser();
        Map<String, ?> map = bigFileParser1.parseArrayInComplexJsonWithMixReturn(inputStream, handles, fileName);

        System.out.println(map);


    }


    /**
     * Same file as testJsonStr but with only the object path and the entry point whose result is
     * discarded, so this method neither keeps a result nor supplies a handler for the entry.
     */
    public static void testJsonStr1() {

        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file6.json");

        List<JsonParseMeta> handles = new ArrayList<>();

        JsonParseMeta jsonParseMeta3 = new JsonParseMeta<>();
        jsonParseMeta3.setKey("netPureProductMarginAggregate");
        jsonParseMeta3.setClazz(JsonDataFile5.class);
        jsonParseMeta3.setFileDataHandler(null);
        handles.add(jsonParseMeta3);

        BigFileParser bigFileParser1 = new BigFileParser();

        bigFileParser1.parseArrayInComplexJson(inputStream, handles, "json_data_file6.json");


    }


    /**
     * Two top-level keys of json_data_file1, each with its own handler instance, so records under
     * each key reach a handler typed for that key's model class.
     */
    public static void testJson2() {

        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file1.json");

        // Handlers are created with new here, outside any Spring context, so they must work
        // without injected dependencies.
        JsonDataFile1SalesAggregateDataHandler jsonDataFile1SalesAggregateDataHandler = new JsonDataFile1SalesAggregateDataHandler();

        List<JsonParseMeta> handles = new ArrayList<>();
        JsonParseMeta jsonParseMeta2 = new JsonParseMeta<>();
        jsonParseMeta2.setKey("salesAggregate");
        jsonParseMeta2.setClazz(JsonDataFile1SalesAggregate.class);
        jsonParseMeta2.setFileDataHandler(jsonDataFile1SalesAggregateDataHandler);
        handles.add(jsonParseMeta2);

        JsonDataFile1SalesByAsinDataHandler jsonDataFile1SalesByAsinDataHandler = new JsonDataFile1SalesByAsinDataHandler();
        JsonParseMeta jsonParseMeta3 = new JsonParseMeta<>();
        jsonParseMeta3.setKey("salesByAsin");
        jsonParseMeta3.setClazz(JsonDataFile1SalesByAsin.class);
        jsonParseMeta3.setFileDataHandler(jsonDataFile1SalesByAsinDataHandler);
        handles.add(jsonParseMeta3);

        BigFileParser bigFileParser = new BigFileParser();

        bigFileParser.parseArrayInComplexJson(inputStream, handles, "json_data_file1.json");


    }


    /**
     * Same pattern as testJson2 for json_data_file2: an aggregate key and a per-ASIN key, each
     * bound to its own model class and handler.
     */
    public static void testJson3() {

        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file2.json");

        List<JsonParseMeta> handles = new ArrayList<>();


        JsonDataFile2NetPureProductMarginAggregateDataHandler aggregateDataHandler = new JsonDataFile2NetPureProductMarginAggregateDataHandler();
        JsonParseMeta jsonParseMeta2 = new JsonParseMeta<>();
        jsonParseMeta2.setKey("netPureProductMarginAggregate");
        jsonParseMeta2.setClazz(JsonDataFile2NetPureProductMarginAggregate.class);
        jsonParseMeta2.setFileDataHandler(aggregateDataHandler);
        handles.add(jsonParseMeta2);


        JsonDataFile2NetPureProductMarginByAsinDataHandler asinDataHandler = new JsonDataFile2NetPureProductMarginByAsinDataHandler();
        JsonParseMeta jsonParseMeta3 = new JsonParseMeta<>();
        jsonParseMeta3.setKey("netPureProductMarginByAsin");
        jsonParseMeta3.setClazz(JsonDataFile2NetPureProductMarginByAsin.class);
        jsonParseMeta3.setFileDataHandler(asinDataHandler);
        handles.add(jsonParseMeta3);

        BigFileParser bigFileParser = new BigFileParser();
        bigFileParser.parseArrayInComplexJson(inputStream, handles, "json_data_file2.json");


    }


    /**
     * Combines a nested array path, data.campaigns, sent to a handler, with two scalar siblings
     * under the same data object that have no handler; the object-return entry point hands back a
     * map that is printed.
     */
    public static void testJson4() {
        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file3.json");
        List<JsonParseMeta> handles = new ArrayList<>();
        JsonDataFile3DataCampaignDataHandler dataHandler = new JsonDataFile3DataCampaignDataHandler();
        JsonParseMeta jsonParseMeta2 = new JsonParseMeta<>();
        jsonParseMeta2.setKey("data.campaigns");
        jsonParseMeta2.setClazz(JsonDataFile3DataCampaign.class);
        jsonParseMeta2.setFileDataHandler(dataHandler);
        handles.add(jsonParseMeta2);


        JsonParseMeta jsonParseMeta3 = new JsonParseMeta<>();
        jsonParseMeta3.setKey("data.nextToken");
        jsonParseMeta3.setClazz(String.class);
        jsonParseMeta3.setFileDataHandler(null);
        handles.add(jsonParseMeta3);

        JsonParseMeta jsonParseMeta4 = new JsonParseMeta<>();
        jsonParseMeta4.setKey("data.totalCount");
        // Integer.class asks for the count to be bound as a number rather than as text.
        jsonParseMeta4.setClazz(Integer.class);
        jsonParseMeta4.setFileDataHandler(null);
        handles.add(jsonParseMeta4);


        BigFileParser bigFileParser = new BigFileParser();

        Map<String, ?> map = bigFileParser.parseArrayInComplexJsonWithObjReturn(inputStream, handles, "json_data_file3.json");


        System.out.println(map);

    }


    /**
     * Reads two paths under reportSpecification as String values with no handlers and prints the
     * map from the mix-return entry point; marketplaceIds is requested as String like the scalar
     * period beside it.
     */
    public static void testJson5() {
        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file6.json");
        List<JsonParseMeta> handles = new ArrayList<>();
        JsonParseMeta jsonParseMeta2 = new JsonParseMeta<>();
        jsonParseMeta2.setKey("reportSpecification.marketplaceIds");
        jsonParseMeta2.setClazz(String.class);
        jsonParseMeta2.setFileDataHandler(null);
        handles.add(jsonParseMeta2);

        JsonParseMeta jsonParseMeta3 = new JsonParseMeta<>();
        jsonParseMeta3.setKey("reportSpecification.reportOptions.reportPeriod");
        jsonParseMeta3.setClazz(String.class);
        jsonParseMeta3.setFileDataHandler(null);
        handles.add(jsonParseMeta3);


        BigFileParser bigFileParser = new BigFileParser();

        Map<String, ?> map = bigFileParser.parseArrayInComplexJsonWithMixReturn(inputStream, handles, "json_data_file6.json");


        System.out.println(map);
    }


    /**
     * The smallest case: a single scalar path three levels deep in json_data_file4, no handler,
     * and an entry point whose result is not used.
     */
    public static void testS11() {
        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file4.json");
        List<JsonParseMeta> handles = new ArrayList<>();
        JsonParseMeta jsonParseMeta1 = new JsonParseMeta<>();
        jsonParseMeta1.setKey("data.order.desc");
        jsonParseMeta1.setClazz(String.class);
        jsonParseMeta1.setFileDataHandler(null);
        handles.add(jsonParseMeta1);
        BigFileParser bigFileParser = new BigFileParser();
        bigFileParser.parseArrayInComplexJson(inputStream, handles, "json_data_file4.json");

    }

    /**
     * Extends testS11 on the same file with a second entry: data.items bound to JsonDataFile4Item
     * and passed to JsonDataFile5DataObjectDataHandler, while data.order.desc stays handler-less.
     */
    public static void testS1() {
        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file4.json");
        List<JsonParseMeta> handles = new ArrayList<>();
        JsonParseMeta jsonParseMeta = new JsonParseMeta<>();
        jsonParseMeta.setKey("data.order.desc");
        jsonParseMeta.setClazz(String.class);
        jsonParseMeta.setFileDataHandler(null);
        handles.add(jsonParseMeta);
        JsonDataFile5DataObjectDataHandler objectDataHandler = new JsonDataFile5DataObjectDataHandler();
        JsonParseMeta jsonParseMeta2 = new JsonParseMeta<>();
        jsonParseMeta2.setKey("data.items");
        jsonParseMeta2.setClazz(JsonDataFile4Item.class);
        jsonParseMeta2.setFileDataHandler(objectDataHandler);
        handles.add(jsonParseMeta2);

        BigFileParser bigFileParser1 = new BigFileParser();
        bigFileParser1.parseArrayInComplexJson(inputStream, handles, "json_data_file4.json");

    }


    /**
     * For a file whose values sit in an array rather than under named keys: parseJsonArray takes
     * one JsonParseMeta instead of a list, with the placeholder key ARRAY instead of a path.
     */
    private static void testArray() {
        InputStream inputStream = JsonFileParseDemo.class.getResourceAsStream("/data/json/json_data_file5.json");
        JsonDataFile5DataAsinDataHandler dataHandler = new JsonDataFile5DataAsinDataHandler();
        BigFileParser bigFileParser1 = new BigFileParser();
        JsonParseMeta<JsonDataFile5, Object> jsonParseMeta = new JsonParseMeta<>();
        jsonParseMeta.setClazz(JsonDataFile5.class);
        // No extension object is attached to this entry.
        jsonParseMeta.setExtension(null);
        jsonParseMeta.setKey("ARRAY");
        jsonParseMeta.setFileDataHandler(dataHandler);
        // Unlike the list-based entry points, parseJsonArray gets the file name through the meta
        // object instead of a separate argument.
        jsonParseMeta.setFileName("json_data_file5.json");
        bigFileParser1.parseJsonArray(inputStream, jsonParseMeta);

    }
}
