/*
 * Streams JSON through Jackson's token parser, reading either one top-level array or values found
 * at dotted field paths. A constructor fills per-path maps with the handler, target class and
 * extension from the meta. Paths with a handler are read element by element into stashList and
 * flushed in batches through handleData. Paths without one are bound whole into returnObjMap or
 * returnMixMap, with arrays capped at batchSize. parseJsonObj walks objects recursively, building
 * each path and dispatching on a match; all state lives on the instance, and BigFileParser creates
 * a new handler per call.
 */
package io.gitee.astorage.file.parser.handler.parse;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import io.gitee.astorage.file.parser.constant.NormalConstant;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;
import io.gitee.astorage.file.parser.meta.JsonParseMeta;
import io.gitee.astorage.file.parser.utils.JacksonUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 大的json array解析处理
 *
 */
@Slf4j
public class BigJsonArrayParseHandler<D, E> {

    /**
     * 批量大小
     */
    private Integer batchSize;

    /**
     * 暂存数据：方便批量处理
     */
    private List<D> stashList = new ArrayList<>();

    /**
     * json数组对应的key
     */
    private String key;

    /**
     * 根据字段路径(key)，表示字段路径上的值进行数据自定义处理
     */
    private Map<String, FileDataHandler> arrayDataHandlerMap = new HashMap<>();

    /**
     * 额外信息
     */
    private Map<String, E> extensionMap = new HashMap<>();

    /**
     * Single values bound at matched paths that have no handler, filled only by parseSmallJsonObj.
     * Never cleared, so results build up across parses on one instance.
     */
    private Map<String, D> returnObjMap = new HashMap<>();

    /**
     * Like returnObjMap, but small arrays are also stored here, as lists keyed by their dotted
     * path.
     */
    private Map<String, Object> returnMixMap = new HashMap<>();

    /**
     * 实体映射
     */
    private Map<String, Class<D>> clazzMap = new HashMap<>();

    /**
     * Only creates the streaming parsers; each element is bound by JacksonUtil's mapper reading
     * from the parser.
     */
    @SuppressWarnings("all")
    private JsonFactory jsonFactory = new JsonFactory();

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 根据字段路径对应的数据大数组解析
     *
     * @param inputStream json file
     */
    public void parseJsonBigArray(InputStream inputStream) {
        // The file is decoded as UTF-8 whatever the platform default. Closing the reader also closes
        // the given stream. Errors are logged and rethrown.
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             JsonParser parser = jsonFactory.createParser(inputStreamReader)) {
            // Uses the key field, which only the single-meta constructor sets, so the stream's
            // first token must open the array for that key.
            parseJsonBigArray(parser, key);
        } catch (Exception e) {
            log.error("json array解析报错", e);
            throw new RuntimeException("json array解析报错", e);
        }
    }

    /**
     * 根据字段路径解析json数组|单个obj
     *
     * @param inputStream json file
     */
    public void parseArrayInComplexJson(InputStream inputStream) {
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             JsonParser parser = jsonFactory.createParser(inputStreamReader)) {
            // 读取根节点
            parser.nextValue();
            // nextValue moves onto the root token, normally START_OBJECT; the walk then starts
            // with an empty path, so top-level fields get bare names such as "items".
            parseJsonObj(parser, "", clazzMap);
        } catch (Exception e) {
            log.error("complexJsonArray解析报错", e);
            throw new RuntimeException("complexJsonArray解析报错", e);
        }
    }

    /**
     * 根据字段路径解析json数组|单个obj（有返回值）
     *
     * @param inputStream json file
     */
    public Map<String, D> parseArrayInComplexJsonWithObjReturn(InputStream inputStream) {
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             JsonParser parser = jsonFactory.createParser(inputStreamReader)) {
            parser.nextValue();
            parseJsonObj(parser, "", clazzMap);
            // Holds only values bound at paths without a handler; arrays sent to handlers and
            // small arrays are absent.
            return returnObjMap;
        } catch (Exception e) {
            log.error("complexJsonArray解析报错", e);
            throw new RuntimeException("complexJsonArray解析报错", e);
        }
    }

    /**
     * 根据字段路径解析json数组|单个obj（有返回值）
     *
     * @param inputStream json file
     */
    public Map<String, Object> parseArrayInComplexJsonWithMixReturn(InputStream inputStream) {
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             JsonParser parser = jsonFactory.createParser(inputStreamReader)) {
            parser.nextValue();
            parseJsonObj(parser, "", clazzMap);
            // Small arrays appear here as lists and single values as objects; handler-streamed
            // arrays do not appear.
            return returnMixMap;
        } catch (Exception e) {
            log.error("complexJsonArray解析报错", e);
            throw new RuntimeException("complexJsonArray解析报错", e);
        }
    }

    /**
     * 根据字段路径对应的数据大数组解析
     *
     * @param parser 解析器
     */
    private void parseJsonBigArray(JsonParser parser, String key) throws Exception {
        // The parser sits on a field name or at the start of input, so nextToken yields the value
        // itself; anything but an array start is rejected, naming the key and its handler class.
        if (!StringUtils.equals(parser.nextToken().name(), JsonToken.START_ARRAY.name())) {
            throw new RuntimeException(String.format("key[%s]'s value is not collection, dataHandler[%s] is used to handle big json array",
                key, arrayDataHandlerMap.get(key) == null ? null : arrayDataHandlerMap.get(key).getClass().getSimpleName()));
        }
        int count = 0;
        // Each nextToken lands on the start of the next element and readValue consumes that
        // element through its end, so the loop stops at this array's END_ARRAY.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            D data = JacksonUtil.getMapper().readValue(parser, clazzMap.get(key));
            stashList.add(data);

            // handleData clears stashList, so its size is added to count first. Example: batchSize
            // 200 and 450 elements give flushes of 200, 200 and a tail of 50, count 450.
            if (stashList.size() >= batchSize) {
                count += stashList.size();
                handleData(stashList, key);
            }
        }

        // 处理批量数据
        if (CollectionUtils.isNotEmpty(stashList)) {
            count += stashList.size();
            handleData(stashList, key);
            // The total is logged only here, so when the element count is an exact multiple of
            // batchSize nothing is logged.
            log.info("fileName: [{}] key: [{}] size: {}", fileName, key, count);
        }
    }

    /**
     * parse当前token对应的json obj
     *
     * @param parser 解析器
     */
    private void parseJsonObj(JsonParser parser, String prefix, Map<String, Class<D>> meta) throws Exception {
        // Path of the last field name read at this level; a START_OBJECT that follows uses it as
        // the prefix for the nested fields.
        String tmpPrefix = "";
        // Runs until input ends or this object's END_OBJECT; each nested object level is handled
        // by one recursive call.
        while (!parser.isClosed()) {
            // 没有需要解析的字段路径时不再解析
            if (MapUtils.isEmpty(meta)) {
                return;
            }

            // nextFieldName always advances one token and returns the name only when that token is
            // FIELD_NAME; otherwise it returns null and the token is inspected below.
            String nextFieldName = parser.nextFieldName();
            // 表明当前token不是字段名
            if (Objects.isNull(nextFieldName)) {
                // 表明是对象结束了
                if (StringUtils.equals(parser.getCurrentToken().name(), JsonToken.END_OBJECT.name())) {
                    return;
                }

                // Objects inside arrays also recurse with the array's field name as prefix, so
                // fields of elements of "data" are matched as "data.field"; array start and end
                // tokens are skipped.
                if (StringUtils.equals(parser.getCurrentToken().name(), JsonToken.START_OBJECT.name())) {
                    parseJsonObj(parser, tmpPrefix, meta);
                }
                continue;
            }

            // Example: prefix "data" and field "items" give "data.items"; at the root the empty
            // prefix gives "items".
            tmpPrefix = appendPrefix(prefix, nextFieldName);

            // 当前是这个类型的key才读取
            for (String key : meta.keySet()) {
                // 对应字段位置对应的数组进行解析
                if (StringUtils.equals(key, tmpPrefix)) {
                    log.info("field path match success：" + key);
                    try {
                        // A path with a handler is streamed in batches; without one its value is
                        // bound whole into the return maps.
                        if (!Objects.isNull(arrayDataHandlerMap.get(key))) {
                            parseJsonBigArray(parser, key);
                        } else {
                            parseSmallJson(key, parser);
                        }

                    } catch (Exception e) {
                        // A failure at one path is logged, its unhandled items are dropped so the next
                        // path's handler does not get them, and the scan goes on with the following
                        // tokens.
                        stashList.clear();
                        log.error("json obj's array {} parse ex", key, e);
                    }
                    // After a match the parser sits at the end of the consumed value and the loop
                    // resumes with the next token; unmatched scalar values are stepped over as
                    // non-field tokens.
                    break;
                }
            }
        }
    }

    /**
     * 根据字段路径对应的数据进行解析
     *
     * @param parser 解析器
     */
    private void parseSmallJsonArray(String key, JsonParser parser) throws Exception {
        // Collected locally rather than in stashList, so a failure here leaves no partial list in
        // the return maps.
        List<D> dataList = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            D data = JacksonUtil.getMapper().readValue(parser, clazzMap.get(key));
            dataList.add(data);

            // With batchSize 200 the 201st element throws; parseJsonObj logs it and the key is
            // left out of the result.
            if (dataList.size() > batchSize) {
                throw new RuntimeException(String.format("fileNme: [%s] key [%s] collection's size over batchSize[%s], it leads to memory overflow probably, it's " +
                    "better to handle with dataHandler", fileName, key, batchSize));
            }
        }
        // Lists go only into returnMixMap, never into returnObjMap.
        returnMixMap.put(key, dataList);
    }

    private void parseSmallJson(String key, JsonParser parser) throws Exception {
        // Moves from the field name onto its value to choose list or single binding; any non-array
        // value, scalars included, is bound by readValue from that token.
        if (StringUtils.equals(parser.nextToken().name(), JsonToken.START_ARRAY.name())) {
            parseSmallJsonArray(key, parser);
        } else {
            parseSmallJsonObj(key, parser);
        }
    }

    /**
     * Binding errors are logged and swallowed here, so the key is absent from both maps and the
     * walk goes on.
     */
    private void parseSmallJsonObj(String key, JsonParser parser) {
        try {
            D data = JacksonUtil.getMapper().readValue(parser, clazzMap.get(key));
            returnObjMap.put(key, data);
            returnMixMap.put(key, data);
        } catch (Exception e) {
            log.error("return key ({})info parse ex", key, e);
        }
    }

    /**
     * The separator is left out only while the prefix is blank, which is the case at the root.
     */
    private String appendPrefix(String prefix, String fieldName) {
        if (StringUtils.isBlank(prefix)) {
            return prefix + fieldName;
        }
        return prefix + "." + fieldName;
    }

    /**
     * A key without handler throws. The extension variant is called only when the key has an
     * extension. The same list object is cleared after the handler returns, so a handler that
     * keeps the reference sees it emptied.
     */
    private void handleData(List<D> dataList, String key) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        FileDataHandler fileDataHandler = arrayDataHandlerMap.get(key);
        if (Objects.isNull(fileDataHandler)) {
            throw new RuntimeException(key + " data handler is null");
        }

        E extension = extensionMap.get(key);
        if (Objects.isNull(extension)) {
            fileDataHandler.handleData(dataList);
        } else {
            fileDataHandler.handleData(dataList, extension);
        }
        dataList.clear();
    }

    /**
     * Registers one path and keeps it in key for parseJsonBigArray(InputStream). batchSize null or
     * above 500 becomes 200, other values stay: 1000 gives 200, 300 stays 300; 0 or less flushes
     * after every element.
     */
    public BigJsonArrayParseHandler(JsonParseMeta<D, E> jsonParseMeta) {
        arrayDataHandlerMap.put(jsonParseMeta.getKey(), jsonParseMeta.getFileDataHandler());
        clazzMap.put(jsonParseMeta.getKey(), jsonParseMeta.getClazz());
        extensionMap.put(jsonParseMeta.getKey(), jsonParseMeta.getExtension());
        key = jsonParseMeta.getKey();
        this.fileName = jsonParseMeta.getFileName();
        this.batchSize = jsonParseMeta.getBatchSize();
        this.batchSize = Objects.isNull(batchSize) ? NormalConstant.DEFAULT_BATCH_SIZE :
            (batchSize > NormalConstant.BATCH_SIZE_LIMIT ? NormalConstant.DEFAULT_BATCH_SIZE : batchSize);
    }

    /**
     * A null or empty list throws. File name and batch size come from the first meta only; a later
     * meta with the same key replaces an earlier one, and a null handler makes that path a
     * small-return path.
     */
    public BigJsonArrayParseHandler(List<JsonParseMeta> metaList) {
        if (CollectionUtils.isEmpty(metaList)) {
            throw new RuntimeException("JsonArrayDataHandler construct fail");
        }
        this.fileName = metaList.get(0).getFileName();
        this.batchSize = metaList.get(0).getBatchSize();
        this.batchSize = Objects.isNull(batchSize) ? NormalConstant.DEFAULT_BATCH_SIZE :
            (batchSize > NormalConstant.BATCH_SIZE_LIMIT ? NormalConstant.DEFAULT_BATCH_SIZE : batchSize);

        for (JsonParseMeta jsonParseMeta : metaList) {
            // 当途中遇到给定的字段是数组字段，则对数组进行处理
            arrayDataHandlerMap.put(jsonParseMeta.getKey(), jsonParseMeta.getFileDataHandler());
            clazzMap.put(jsonParseMeta.getKey(), jsonParseMeta.getClazz());
            extensionMap.put(jsonParseMeta.getKey(), (E)jsonParseMeta.getExtension());
        }
    }

    /**
     * As the list constructor, except the given fileName wins and the first meta's name is used
     * only when it is null or empty.
     */
    public BigJsonArrayParseHandler(List<JsonParseMeta> metaList, String fileName) {
        if (CollectionUtils.isEmpty(metaList)) {
            throw new RuntimeException("JsonArrayDataHandler construct fail");
        }
        this.fileName = fileName;
        if (StringUtils.isEmpty(this.fileName)) {
            this.fileName = metaList.get(0).getFileName();
        }

        this.batchSize = metaList.get(0).getBatchSize();
        this.batchSize = Objects.isNull(batchSize) ? NormalConstant.DEFAULT_BATCH_SIZE :
            (batchSize > NormalConstant.BATCH_SIZE_LIMIT ? NormalConstant.DEFAULT_BATCH_SIZE : batchSize);

        for (JsonParseMeta jsonParseMeta : metaList) {
            // 当途中遇到给定的字段是数组字段，则对数组进行处理
            arrayDataHandlerMap.put(jsonParseMeta.getKey(), jsonParseMeta.getFileDataHandler());
            clazzMap.put(jsonParseMeta.getKey(), jsonParseMeta.getClazz());
            extensionMap.put(jsonParseMeta.getKey(), (E)jsonParseMeta.getExtension());
        }
    }

}
