package io.gitee.astorage.file.parser;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.read.builder.ExcelReaderBuilder;
import com.alibaba.excel.read.metadata.ReadSheet;
import com.alibaba.excel.read.metadata.holder.csv.CsvReadWorkbookHolder;

import io.gitee.astorage.file.parser.constant.NormalConstant;
import io.gitee.astorage.file.parser.handler.parse.BigJsonArrayParseHandler;
import io.gitee.astorage.file.parser.handler.parse.ExcelCsvFileParseHandler;
import io.gitee.astorage.file.parser.meta.CsvParseMeta;
import io.gitee.astorage.file.parser.meta.JsonParseMeta;
import io.gitee.astorage.file.parser.meta.SheetNameParseMeta;
import io.gitee.astorage.file.parser.meta.SheetNoParseMeta;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.csv.CSVFormat;
import org.springframework.stereotype.Component;

/**
 * 大文件解析器
 *
 */
@Component
@Slf4j
public class BigFileParser {

    /**
     * excel/csv第一个sheet解析
     *
     * @param inputStream    inputStream
     * @param sheetNameMeta sheetNameMeta
     */
    public <D, E> void parseExcelFileFirstSheet(InputStream inputStream, SheetNameParseMeta<D, E> sheetNameMeta) {
        // The no-argument sheet() selects the first sheet; a null head row number falls back to 1,
        // so the first row is taken as the title.
        EasyExcel
            .read(inputStream, new ExcelCsvFileParseHandler<>(sheetNameMeta.getFileDataHandler(), sheetNameMeta.getExtension(),
                sheetNameMeta.getFileName(), sheetNameMeta.getBatchSize()))
            .head(sheetNameMeta.getClazz())
            // 指定标题占用行数
            .headRowNumber(Objects.isNull(sheetNameMeta.getHeadRowNumber()) ? NormalConstant.DEFAULT_HEAD_ROW_NUMBER :
                sheetNameMeta.getHeadRowNumber())
            .sheet()
            .doRead();
    }

    /**
     * excel所有sheet解析
     *
     * @param inputStream inputStream
     */
    public <D, E> void parseExcelFileAllSheet(InputStream inputStream, SheetNameParseMeta<D, E> sheetNameMeta) {
        // Every sheet is read with the same listener and head class, so one handler and one
        // extension receive the rows of all sheets.
        EasyExcel.read(inputStream, new ExcelCsvFileParseHandler<>(sheetNameMeta.getFileDataHandler(), sheetNameMeta.getExtension(),
                sheetNameMeta.getFileName(), sheetNameMeta.getBatchSize()))
            .head(sheetNameMeta.getClazz())
            // 指定标题占用行数
            .headRowNumber(Objects.isNull(sheetNameMeta.getHeadRowNumber()) ? NormalConstant.DEFAULT_HEAD_ROW_NUMBER :
                sheetNameMeta.getHeadRowNumber())
            .doReadAll();
    }

    /**
     * excel部分sheet解析
     *
     * @param inputStream inputStream
     * @param metaList   metaList
     */
    public <D, E> void parseExcelFilePartSheet(InputStream inputStream, List<SheetNameParseMeta<D, E>> metaList) {
        // Closing the reader in try-with-resources finishes the read and releases its resources.
        try (ExcelReader excelReader = EasyExcel.read(inputStream).build()) {
            excelReader.excelExecutor().sheetList().size();
            List<ReadSheet> readSheetList = new ArrayList<>();
            for (SheetNameParseMeta<D, E> readSheetInfo : metaList) {
                // Sheets are chosen by name; each one gets its own listener, head class and head
                // row count from its meta entry.
                ReadSheet readSheet = EasyExcel.readSheet(readSheetInfo.getSheetName())
                    // 指定标题占用行数
                    .headRowNumber(Objects.isNull(readSheetInfo.getHeadRowNumber()) ? NormalConstant.DEFAULT_HEAD_ROW_NUMBER :
                        readSheetInfo.getHeadRowNumber())
                    .head(readSheetInfo.getClazz())
                    .registerReadListener(new ExcelCsvFileParseHandler<>(readSheetInfo.getFileDataHandler(),
                        readSheetInfo.getExtension(), readSheetInfo.getFileName(), readSheetInfo.getBatchSize()))
                    .build();

                readSheetList.add(readSheet);
            }

            // This one call reads every listed sheet, each through its own listener.
            excelReader.read(readSheetList);
        }
    }


    /**
     * excel部分sheet解析
     *
     * @param metaList    metaList
     * @param inputStream inputStream
     */
    public <D, E> void parseExcelFilePartSheet(List<SheetNoParseMeta> metaList, InputStream inputStream) {
        // Parameters are in the reverse order of the sheet-name overload; in the same order both
        // methods would erase to one signature and fail to compile.
        try (ExcelReader excelReader = EasyExcel.read(inputStream).build()) {
            excelReader.excelExecutor().sheetList().size();
            List<ReadSheet> readSheetList = new ArrayList<>();
            for (SheetNoParseMeta<D, E> readSheetInfo : metaList) {
                // Sheets are chosen by zero-based index instead of by name.
                ReadSheet readSheet = EasyExcel.readSheet(readSheetInfo.getSheetNo())
                    // 指定标题占用行数
                    .headRowNumber(Objects.isNull(readSheetInfo.getHeadRowNumber()) ? NormalConstant.DEFAULT_HEAD_ROW_NUMBER :
                        readSheetInfo.getHeadRowNumber())
                    .head(readSheetInfo.getClazz())
                    .registerReadListener(new ExcelCsvFileParseHandler<>(readSheetInfo.getFileDataHandler(),
                        readSheetInfo.getExtension(), readSheetInfo.getFileName(), readSheetInfo.getBatchSize()))
                    .build();

                readSheetList.add(readSheet);
            }

            excelReader.read(readSheetList);
        }
    }

    /**
     * csv文件解析
     *
     * @param inputStream inputStream
     */
    public <D, E> void parseCsvFile(InputStream inputStream, CsvParseMeta<D, E> csvParseMeta) {
        ExcelReaderBuilder excelReaderBuilder =
            EasyExcel.read(inputStream, new ExcelCsvFileParseHandler<>(csvParseMeta.getFileDataHandler(), csvParseMeta.getExtension(),
                csvParseMeta.getFileName(), csvParseMeta.getBatchSize()));
        // 获取excel的build对象
        ExcelReaderBuilder excelReaderBuilderWithHead = excelReaderBuilder.head(csvParseMeta.getClazz())
            // 指定标题占用行数
            .headRowNumber(Objects.isNull(csvParseMeta.getHeadRowNumber()) ? NormalConstant.DEFAULT_HEAD_ROW_NUMBER :
                csvParseMeta.getHeadRowNumber());
        // The reader is built first so its workbook holder can be changed before reading. The cast
        // to CsvReadWorkbookHolder holds only when the input is read as CSV. A delimiter replaces
        // the format with CSVFormat.DEFAULT plus that delimiter; without one the default comma
        // format stays. Closing the reader finishes the read and releases its resources.
        try (ExcelReader excelReader = excelReaderBuilderWithHead.build()) {
            // 指定delimiter不为空时设置
            if (!Objects.isNull(csvParseMeta.getDelimiter())) {
                ((CsvReadWorkbookHolder)excelReader.analysisContext().readWorkbookHolder()).setCsvFormat(
                    CSVFormat.DEFAULT.withDelimiter(csvParseMeta.getDelimiter()));
            }

            excelReader.read(new ReadSheet());
        }
    }


    /**
     * json array大数组解析处理
     *
     * @param inputStream    inputStream
     * @param jsonParseMeta jsonParseMeta
     */
    public <D, E> void parseJsonArray(InputStream inputStream, JsonParseMeta<D, E> jsonParseMeta) {
        // The whole document must be one JSON array; parse and handler errors are logged inside
        // the handler and rethrown.
        BigJsonArrayParseHandler<D, E> bigJsonArrayParseHandler = new BigJsonArrayParseHandler<>(jsonParseMeta);
        bigJsonArrayParseHandler.parseJsonBigArray(inputStream);
    }

    /**
     * 根据字段路径进行大数组解析处理
     *
     * @param inputStream         inputStream
     * @param jsonParseMeta       jsonParseMeta
     */
    public <D, E> void parseArrayInComplexJson(InputStream inputStream, List<JsonParseMeta> jsonParseMeta, String fileName) {
        // Only fields whose dotted path matches a meta key are read; a failure at one path is
        // logged and the scan goes on, a malformed document is rethrown, and nothing is returned.
        BigJsonArrayParseHandler<D,E> bigJsonArrayParseHandler = new BigJsonArrayParseHandler<>(jsonParseMeta, fileName);
        bigJsonArrayParseHandler.parseArrayInComplexJson(inputStream);
    }

    /**
     * 根据字段路径进行大数组解析处理，大数组会自动进行批量处理，小文件返回，返回结构中的非数组类型的数据大小不受控，使用时要谨慎
     *
     * @param inputStream   inputStream
     * @param jsonParseMeta jsonParseMeta
     * @param fileName      fileName
     * @return key：数据（单个对象）
     */
    public <D, E> Map<String, ?> parseArrayInComplexJsonWithObjReturn(InputStream inputStream, List<JsonParseMeta> jsonParseMeta, String fileName) {
        // Returns only single objects found at paths without a handler; paths with a handler are
        // streamed in batches and left out. Parse failures are rethrown.
        BigJsonArrayParseHandler<D, E> bigJsonArrayParseHandler = new BigJsonArrayParseHandler<>(jsonParseMeta, fileName);
       return bigJsonArrayParseHandler.parseArrayInComplexJsonWithObjReturn(inputStream);
    }

    /**
     * 根据字段路径进行大数组解析处理，大数组会自动进行批量处理，小文件返回（list），小文件返回结构中的非数组类型的数据大小不受控，使用时要谨慎
     *
     * @param inputStream   inputStream
     * @param jsonParseMeta jsonParseMeta
     * @param fileName      fileName
     * @return key：数据（单个对象|小数组（列表））
     */
    public <D, E> Map<String, ?> parseArrayInComplexJsonWithMixReturn(InputStream inputStream, List<JsonParseMeta> jsonParseMeta, String fileName) {
        // Like the object variant, but arrays at paths without a handler are also returned, as
        // lists of at most the batch size; a longer array is logged and left out.
        BigJsonArrayParseHandler<D, E> bigJsonArrayParseHandler = new BigJsonArrayParseHandler<>(jsonParseMeta, fileName);
        return bigJsonArrayParseHandler.parseArrayInComplexJsonWithMixReturn(inputStream);
    }
}
