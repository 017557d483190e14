/*
 * Receives batches of parsed JsonDataFile1SalesAggregate records and only reports them: the
 * single-argument handleData logs the batch size, and the two-argument form first prints the whole
 * batch to standard output. The @Component annotation lets Spring component scanning register it
 * as a bean.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile1SalesAggregate;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile1SalesAggregateDataHandler implements FileDataHandler<JsonDataFile1SalesAggregate, Object> {

    private static final Logger log = LoggerFactory.getLogger(JsonDataFile1SalesAggregateDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<JsonDataFile1SalesAggregate> dataList) {
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<JsonDataFile1SalesAggregate> dataList, Object extension) {
        // This goes to standard output rather than the logger, so log level settings do not
        // silence it. Printing the list calls each element's toString.
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
