/*
 * Reports batches of JsonDataFile2NetPureProductMarginByAsin records: both handleData overloads
 * log the batch size, and the one that takes an extension also prints the batch.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile2NetPureProductMarginByAsin;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile2NetPureProductMarginByAsinDataHandler implements FileDataHandler<JsonDataFile2NetPureProductMarginByAsin, Object> {

    private static final Logger log = LoggerFactory.getLogger(JsonDataFile2NetPureProductMarginByAsinDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<JsonDataFile2NetPureProductMarginByAsin> dataList) {
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<JsonDataFile2NetPureProductMarginByAsin> dataList, Object extension) {
        // Concatenation renders the list through its toString, so a batch of two records gives one
        // line such as dataList: [r1, r2]. That line is built in full even for large batches.
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
