/*
 * Settings for reading one CSV file into rows of clazz: delimiter, head row, data handler with
 * optional extension, file name and batch size. Unlike the handler's setter, this batch size is
 * not clamped.
 */
package io.gitee.astorage.file.parser.meta;

import io.gitee.astorage.file.parser.constant.NormalConstant;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import lombok.Data;

@Data
public class CsvParseMeta<D, E> {

    /**
     * csv 分隔符
     */
    private Character delimiter;

    /**
     * 标题所在行
     */
    private Integer headRowNumber = NormalConstant.DEFAULT_HEAD_ROW_NUMBER;

    /**
     * 文件数据处理器
     */
    private FileDataHandler fileDataHandler;

    /**
     * 扩展参数
     */
    private E extension;

    /**
     * import 对象
     */
    private Class<D> clazz;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 批处理大小
     */
    private Integer batchSize = NormalConstant.DEFAULT_BATCH_SIZE;
}
