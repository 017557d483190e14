/*
 * Handles parsed JsonDataFile2NetPureProductMarginAggregate batches by logging their size at info
 * level, and with an extension value it also prints the batch contents. As a Spring @Component it
 * is registered as a single bean during component scanning.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile2NetPureProductMarginAggregate;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile2NetPureProductMarginAggregateDataHandler implements FileDataHandler<JsonDataFile2NetPureProductMarginAggregate, Object> {

    /**
     * The logger is named after this class, so each size line can be traced to this handler among
     * the otherwise identical ones.
     */
    private static final Logger log = LoggerFactory.getLogger(JsonDataFile2NetPureProductMarginAggregateDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<JsonDataFile2NetPureProductMarginAggregate> dataList) {
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<JsonDataFile2NetPureProductMarginAggregate> dataList, Object extension) {
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
