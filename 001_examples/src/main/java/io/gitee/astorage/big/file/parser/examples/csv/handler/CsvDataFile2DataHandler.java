/*
 * Logs batches of CsvDataFile2 rows; the plain overload sends both the list and its size to the
 * logger, while the extension overload ignores the extension, writes the list to System.out and
 * logs only the size.
 */
package io.gitee.astorage.big.file.parser.examples.csv.handler;

import io.gitee.astorage.big.file.parser.examples.csv.model.CsvDataFile2;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Marked as a Spring component, but the demo creates it with new.
 */
@Component
public class CsvDataFile2DataHandler implements FileDataHandler<CsvDataFile2, Object> {
    
    private static final Logger log = LoggerFactory.getLogger(CsvDataFile2DataHandler.class);

    @Override
    public void handleData(List<CsvDataFile2> dataList) {
        log.info("dataList: {}", dataList);
        log.info("dataList.size(): {}", dataList.size());
    }

    @Override
    public void handleData(List<CsvDataFile2> dataList, Object extension) {
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
