/*
 * Handles batches of String elements. The single-argument handleData logs both the list and its
 * size, and the two-argument one prints the list to standard output before logging the size.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile5DataStringDataHandler implements FileDataHandler<String, Object> {

    private static final Logger log = LoggerFactory.getLogger(JsonDataFile5DataStringDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<String> dataList) {
        log.info("dataList: {}", dataList);
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<String> dataList, Object extension) {
        // This line is built eagerly by concatenation and written to standard output, so it
        // appears whatever the logger configuration.
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
