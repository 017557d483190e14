/*
 * Logs the size of each batch of JsonDataFile1SalesByAsin records handed to it. The variant that
 * also takes an extension value first prints the full batch to standard output.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile1SalesByAsin;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile1SalesByAsinDataHandler implements FileDataHandler<JsonDataFile1SalesByAsin, Object> {

    private static final Logger log = LoggerFactory.getLogger(JsonDataFile1SalesByAsinDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<JsonDataFile1SalesByAsin> dataList) {
        // Calls size() on the list directly, so a null batch throws NullPointerException while an
        // empty one logs 0.
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<JsonDataFile1SalesByAsin> dataList, Object extension) {
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
