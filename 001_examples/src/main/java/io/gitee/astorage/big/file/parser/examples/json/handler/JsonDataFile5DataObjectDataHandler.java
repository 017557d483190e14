/*
 * Accepts batches typed only as Object, so any element type fits. Unlike the typed handlers, the
 * single-argument handleData logs the batch contents as well as its size, and the two-argument
 * form prints them to standard output instead.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile5DataObjectDataHandler implements FileDataHandler<Object, Object> {

    private static final Logger log = LoggerFactory.getLogger(JsonDataFile5DataObjectDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<Object> dataList) {
        // Passing the list as a placeholder argument defers its toString until info logging is
        // enabled, unlike the eager concatenation in the other overload.
        log.info("dataList: {}", dataList);
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<Object> dataList, Object extension) {
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
