/*
 * Buffers rows that an EasyExcel read delivers one at a time and passes them to the file data
 * handler in batches. invoke adds each row to the buffer and flushes it once it reaches the batch
 * size. doAfterAllAnalysed flushes the remainder when the sheet or CSV ends, logs the row count
 * and resets it. The buffer and running total are instance state, so one listener serves one read
 * at a time.
 */
package io.gitee.astorage.file.parser.handler.parse;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.read.listener.ReadListener;
import com.alibaba.excel.support.ExcelTypeEnum;

import io.gitee.astorage.file.parser.constant.NormalConstant;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.experimental.Accessors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@Accessors(chain = true)
public class ExcelCsvFileParseHandler<D, E> implements ReadListener<D> {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(ExcelCsvFileParseHandler.class);

    /**
     * 文件数据处理器
     */
    private FileDataHandler fileDataHandler;

    /**
     * 扩展参数
     */
    private E extension;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 批处理大小
     */
    private Integer batchSize = NormalConstant.DEFAULT_BATCH_SIZE;

    /**
     * 暂存集合
     */
    private List<D> stashList = new ArrayList<>();

    /**
     * 累计个数
     */
    int total = 0;

    /**
     * Example with batch size 3: rows 1 and 2 stay stashed, and row 3 brings the size to 3, so
     * total becomes 3 and all three rows go out. A zero or negative size makes every row flush on
     * its own.
     */
    @Override
    public void invoke(D data, AnalysisContext analysisContext) {
        stashList.add(data);
        if (stashList.size() >= batchSize) {
            // Counted before handing off, because handleData clears the list afterwards.
            total += stashList.size();
            handleData(stashList);
        }

    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Catches the partial last batch. When there were no rows at all, nothing is sent and
        // total stays zero.
        if (CollectionUtils.isNotEmpty(stashList)) {
            total += stashList.size();
            handleData(stashList);
        }
        // The workbook's type picks the log wording; only Excel reads have a sheet name to report.
        if (ExcelTypeEnum.CSV.equals(analysisContext.readWorkbookHolder().getExcelType())) {
            log.info("csv [{}] parse finish! total: {}", fileName, total);
        } else {
            log.info("excel [{}] sheet [{}] parse finish! total: {}", fileName, analysisContext.readSheetHolder().getSheetName(), total);
        }
        // Reset so that a further read with this listener counts from zero.
        total = 0;
    }

    private void handleData(List<D> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        // A null extension routes to the one-argument overload; otherwise the extension goes along
        // with the rows.
        if (Objects.isNull(extension)) {
            fileDataHandler.handleData(dataList);
        } else {
            fileDataHandler.handleData(dataList, extension);
        }

        // The handler receives the stash list itself, not a copy, so the list it got is emptied
        // here after the call returns. If the handler throws, the rows stay stashed.
        dataList.clear();
    }

    public ExcelCsvFileParseHandler<D, E> setBatchSize(Integer batchSize) {
        // Same fallback as the constructors, so a later set can't pass null or a size above 500.
        this.batchSize = batchSize == null ? NormalConstant.DEFAULT_BATCH_SIZE :
            batchSize > NormalConstant.BATCH_SIZE_LIMIT ? NormalConstant.DEFAULT_BATCH_SIZE : batchSize;
        return this;
    }

    public ExcelCsvFileParseHandler(FileDataHandler fileDataHandler, String fileName, Integer batchSize) {
        this.fileDataHandler = fileDataHandler;
        this.fileName = fileName;
        // Null or over-limit sizes fall back to the default, while smaller values, including zero,
        // are kept.
        this.batchSize = batchSize == null ? NormalConstant.DEFAULT_BATCH_SIZE :
            batchSize > NormalConstant.BATCH_SIZE_LIMIT ? NormalConstant.DEFAULT_BATCH_SIZE : batchSize;
    }

    public ExcelCsvFileParseHandler(FileDataHandler fileDataHandler, E extension, String fileName, Integer batchSize) {
        this.fileDataHandler = fileDataHandler;
        this.extension = extension;
        this.fileName = fileName;
        this.batchSize = batchSize == null ? NormalConstant.DEFAULT_BATCH_SIZE :
            batchSize > NormalConstant.BATCH_SIZE_LIMIT ? NormalConstant.DEFAULT_BATCH_SIZE : batchSize;
    }
}
