/*
 * Receives lists of ExcelDataFile1 rows through both FileDataHandler callbacks and only reports
 * them, the list and its size; being a Spring component lets it be injected where the parser needs
 * a handler.
 */
package io.gitee.astorage.big.file.parser.examples.excel.handler;

import io.gitee.astorage.big.file.parser.examples.excel.model.ExcelDataFile1;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExcelDataFile1DataHandler implements FileDataHandler<ExcelDataFile1, Object> {

    private final static Logger log = LoggerFactory.getLogger(ExcelDataFile1DataHandler.class);

    @Override
    public void handleData(List<ExcelDataFile1> dataList) {
        log.info("dataList: {}", dataList);
        log.info("dataList.size(): {}", dataList.size());
    }

    @Override
    public void handleData(List<ExcelDataFile1> dataList, Object extension) {
        System.out.println("dataList: " + dataList);
        log.info("dataList.size(): {}", dataList.size());
    }
}
